package be.fentenix.pokemap.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import backend.PokeMapBackend;
import be.fentenix.pokemap.AppDriver;
import be.fentenix.pokemap.R;
import be.fentenix.pokemap.models.PokeEntry;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PokemonApi as the app wires it (Dagger, ServiceGenerator, SecurityInterceptor) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PokemonApiTest {
    private Application app;
    private PokeMapBackend backend;
    private PokemonApi api;

    /** Records the callbacks; done flips once one of them has fired. */
    private static class Recorder implements IPokeMapApiCallbacks {
        boolean done;
        boolean added;
        List<PokeEntry> entries;

        @Override
        public void onAddPokemonResponse(boolean success) {
            added = success;
            done = true;
        }

        @Override
        public void onPokemonQueryResponse(List<PokeEntry> response) {
            entries = response;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = AppDriver.backend(app.getString(R.string.api_key), app.getString(R.string.api_secret));
        api = new PokemonApi(app);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    private static void await(final Recorder r) throws Exception {
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() { return r.done; }
        });
    }

    private boolean add(int id, double lat, double lng, long seen) throws Exception {
        PokeEntry e = new PokeEntry();
        e.setPokeId(id);
        e.setLat(lat);
        e.setLng(lng);
        e.setSeen(seen);
        Recorder r = new Recorder();
        api.addPokemonEntry(e, r);
        await(r);
        return r.added;
    }

    private List<PokeEntry> query(int id, double lat, double lng, int rangeMetres) throws Exception {
        Recorder r = new Recorder();
        api.queryPokemon(id, lat, lng, rangeMetres, r);
        await(r);
        return r.entries;
    }

    @Test
    public void addedEntryIsFoundNearbyButNotForOtherIdOrFarAway() throws Exception {
        assertTrue(add(25, 50.8503, 4.3517, 1000L));     // Brussels
        assertTrue(add(25, 51.2194, 4.4025, 2000L));     // Antwerp, about 41 km away
        assertTrue(add(133, 50.8504, 4.3518, 3000L));    // another id, same place
        assertEquals(3, backend.entryCount());

        List<PokeEntry> found = query(25, 50.8466, 4.3528, 1000);   // about 430 m away
        assertEquals(1, found.size());
        assertEquals(25, found.get(0).getPokeId());
        assertEquals(50.8503, found.get(0).getLat(), 1e-9);
        assertEquals(4.3517, found.get(0).getLng(), 1e-9);
        assertEquals(1000L, found.get(0).getSeen());

        assertEquals(0, query(7, 50.8466, 4.3528, 1000).size());
        assertEquals(2, query(25, 50.8466, 4.3528, 50000).size());
    }

    @Test
    public void backendWithOtherCredentialsRefuses() throws Exception {
        backend.stop();
        backend = AppDriver.backend("other-key", "c29tZSBvdGhlciBzZWNyZXQ=");
        assertFalse(add(25, 50.85, 4.35, 1L));
        assertNull(query(25, 50.85, 4.35, 1000));
        assertEquals(0, backend.entryCount());
    }

    @Test
    public void backendDownReportsFailure() throws Exception {
        backend.stop();
        backend = null;
        assertFalse(add(25, 50.85, 4.35, 1L));
        assertNull(query(25, 50.85, 4.35, 1000));
    }
}
