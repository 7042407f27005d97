/*
 * Fills the backend with sightings through PokemonApi, then opens the main screen's map page and
 * checks the markers drawn for the Pokemon picked in its list. The GoogleMap comes from
 * getMapAsync, and its markers are counted through MapMarkers.of. The counts are polled because
 * each pick starts a query that answers later. The second test checks TimeHelper's AM/PM split and
 * three-hour blocks at their boundaries on fixed local times.
 */
package be.fentenix.pokemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import be.fentenix.pokemap.fragments.MapFragment;
import be.fentenix.pokemap.models.PokeEntry;
import be.fentenix.pokemap.network.PokemonApi;
import be.fentenix.pokemap.util.TimeHelper;

import backend.PokeMapBackend;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapMarkers;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 11: MainActivity's map page shows the sightings of the picked Pokemon around the user.
 */
@RunWith(RobolectricTestRunner.class)
public class SightingsMapTest {
    /**
     * The map test stops this one and sets it to null so the last query fails; tearDown then has
     * nothing to stop.
     */
    private PokeMapBackend backend;

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /**
     * Stores one sighting seen now, in seconds since the epoch, and waits for the answer so every
     * entry exists before the app launches.
     */
    private void sighting(int id, double lat, double lng) throws Exception {
        PokeEntry entry = new PokeEntry();
        entry.setPokeId(id);
        entry.setLat(lat);
        entry.setLng(lng);
        entry.setSeen(System.currentTimeMillis() / 1000);
        AppDriver.Answer answer = new AppDriver.Answer();
        new PokemonApi(AppDriver.app()).addPokemonEntry(entry, answer);
        answer.await();
    }

    @Test
    public void pickingAPokemonShowsItsNearbySightingsWithCloseOnesClustered() throws Exception {
        backend = AppDriver.backend();
        sighting(1, 50.8500, 4.3500);         // three Bulbasaur close together
        sighting(1, 50.8502, 4.3503);
        sighting(1, 50.8499, 4.3498);
        sighting(1, 50.8680, 4.3500);         // one 2 km away
        // 51.30 is 0.45 degrees north of the user, about 50 km, while the sighting at 50.868 is
        // about 2 km off.
        sighting(1, 51.3000, 4.3500);         // out of range
        sighting(133, 50.8500, 4.3500);       // two Eevee close together
        sighting(133, 50.8501, 4.3501);
        sighting(4, 50.8500, 4.3500);         // another Pokemon

        Activity main = AppDriver.launch();
        AppDriver.fixLocation(50.85, 4.35);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppDriver.idle();
        MapFragment page = null;
        // The MapFragment is found by type among the activity's fragments; if there are several,
        // the last one found wins.
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MapFragment) page = (MapFragment) f;
        }
        // Filled by onMapReady, so maps.get(0) is the map once the following idle has let the
        // callback run.
        final List<GoogleMap> maps = new ArrayList<>();
        ((SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.mapContainer))
                .getMapAsync(new OnMapReadyCallback() {
                    public void onMapReady(GoogleMap googleMap) { maps.add(googleMap); }
                });
        AppDriver.idle();
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.mapRecyclerView);

        AppDriver.tap(AppDriver.cell(list, "Bulbasaur"));
        // For Bulbasaur, the three sightings lie within about 50 m of each other and the fourth
        // lies about 2 km off.
        waitForMarkers(maps.get(0), 2);   // one cluster of three, one single sighting
        for (MarkerOptions marker : MapMarkers.of(maps.get(0))) {
            // Every marker must carry a drawn bitmap icon.
            assertNotNull(marker.getIcon().getBitmap());
        }

        AppDriver.tap(AppDriver.cell(list, "Eevee"));
        // The count is 2 again, now from the Eevee query, so the new result replaces the Bulbasaur
        // markers rather than adding to them.
        waitForMarkers(maps.get(0), 2);   // two close together are not a cluster

        backend.stop();
        backend = null;
        AppDriver.tap(AppDriver.cell(list, "Bulbasaur"));
        // Real time for the failing request to come back, then an idle so any reaction would have
        // reached the map before the count.
        Thread.sleep(300);
        AppDriver.idle();
        assertEquals("a failed query leaves the map as it was", 2, MapMarkers.of(maps.get(0)).size());
    }

    private void waitForMarkers(final GoogleMap map, final int count) throws Exception {
        // The 200 ms sleep gives the network round trip real time before polling starts.
        Thread.sleep(200);
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() { return MapMarkers.of(map).size() == count; }
        });
    }

    /**
     * Local-time milliseconds for the given hour and minute on one fixed day with seconds zeroed;
     * the millisecond field keeps whatever the current instant had.
     */
    private static long at(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.MARCH, 1, hour, minute, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void hoursGiveAmPmAndThreeHourBlocksAtTheirEdges() {
        assertEquals("AM", TimeHelper.isAmOrPmFromTime(at(0, 0)));
        assertEquals("AM", TimeHelper.isAmOrPmFromTime(at(11, 59)));
        assertEquals("PM", TimeHelper.isAmOrPmFromTime(at(12, 0)));
        assertEquals("PM", TimeHelper.isAmOrPmFromTime(at(23, 59)));
        // Blocks are three hours wide and numbered from 1: hour 2 is block 1, hour 3 block 2, hour
        // 12 block 12/3+1 = 5, and hour 23 block 8.
        assertEquals(1, TimeHelper.getBlockFromTime(at(0, 0)));
        assertEquals(1, TimeHelper.getBlockFromTime(at(2, 59)));
        assertEquals(2, TimeHelper.getBlockFromTime(at(3, 0)));
        assertEquals(5, TimeHelper.getBlockFromTime(at(12, 0)));
        assertEquals(8, TimeHelper.getBlockFromTime(at(23, 59)));
    }
}
