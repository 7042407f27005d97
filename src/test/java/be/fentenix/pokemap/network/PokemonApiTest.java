/*
 * Runs PokemonApi, built from the application, against a local backend started with the app's own
 * key and secret. AppDriver.Answer turns its callbacks into return values: add gives the added
 * flag, and query gives the entries, which are null when the request fails. To get a refusing or
 * absent backend, a test stops the one from setUp and then either starts another or sets the field
 * to null so tearDown skips it.
 */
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

    /**
     * Waits for the answer so the entry is stored before the next call.
     */
    private boolean add(int id, double lat, double lng, long seen) throws Exception {
        PokeEntry e = new PokeEntry();
        e.setPokeId(id);
        e.setLat(lat);
        e.setLng(lng);
        e.setSeen(seen);
        AppDriver.Answer answer = new AppDriver.Answer();
        api.addPokemonEntry(e, answer);
        return answer.await().added;
    }

    private List<PokeEntry> query(int id, double lat, double lng, int rangeMetres) throws Exception {
        AppDriver.Answer answer = new AppDriver.Answer();
        api.queryPokemon(id, lat, lng, rangeMetres, answer);
        return answer.await().entries;
    }

    @Test
    public void addedEntryIsFoundNearbyButNotForOtherIdOrFarAway() throws Exception {
        assertTrue(add(25, 50.8503, 4.3517, 1000L));     // Brussels
        assertTrue(add(25, 51.2194, 4.4025, 2000L));     // Antwerp, about 41 km away
        assertTrue(add(133, 50.8504, 4.3518, 3000L));    // another id, same place
        assertEquals(3, backend.entryCount());

        // Only the Brussels entry for id 25 is about 430 m away and so inside 1000 m; Antwerp is
        // too far, and the other entry has another id.
        List<PokeEntry> found = query(25, 50.8466, 4.3528, 1000);   // about 430 m away
        assertEquals(1, found.size());
        assertEquals(25, found.get(0).getPokeId());
        assertEquals(50.8503, found.get(0).getLat(), 1e-9);
        assertEquals(4.3517, found.get(0).getLng(), 1e-9);
        // seen comes back unchanged, so each entry's distinct seen value shows which one was
        // found.
        assertEquals(1000L, found.get(0).getSeen());

        assertEquals(0, query(7, 50.8466, 4.3528, 1000).size());
        // A 50 km range also takes in Antwerp, about 41 km off, giving 2 entries.
        assertEquals(2, query(25, 50.8466, 4.3528, 50000).size());
    }

    @Test
    public void backendWithOtherCredentialsRefuses() throws Exception {
        backend.stop();
        // This backend expects other credentials, so requests signed with the app's key are
        // refused: the add reports false, the query null, and nothing is stored.
        backend = AppDriver.backend("other-key", "c29tZSBvdGhlciBzZWNyZXQ=");
        assertFalse(add(25, 50.85, 4.35, 1L));
        assertNull(query(25, 50.85, 4.35, 1000));
        assertEquals(0, backend.entryCount());
    }

    @Test
    public void backendDownReportsFailure() throws Exception {
        backend.stop();
        backend = null;
        // With no server listening, both calls report failure the same way a refusal does.
        assertFalse(add(25, 50.85, 4.35, 1L));
        assertNull(query(25, 50.85, 4.35, 1000));
    }
}
