/*
 * Drives the launched main screen's errors bar by faking connectivity changes. The helper sets the
 * active network through Robolectric's ConnectivityManager shadow, sends CONNECTIVITY_ACTION and
 * idles through AppDriver before each check. The single test is one ordered sequence, so each step
 * depends on the throttle state that the earlier steps left behind.
 */
package be.fentenix.pokemap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 9: the errors bar follows connectivity broadcasts, at most once a second for a loss.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionBarTest {
    private Activity main;
    private ConnectivityManager cm;

    /**
     * A null info means no active network; passing the info captured at launch brings back the
     * connected state.
     */
    private void network(NetworkInfo info) {
        shadowOf(cm).setActiveNetworkInfo(info);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.idle();
    }

    @Test
    public void lossShowsTheBarAtMostOnceASecondAndRegainOrATapHidesIt() throws Exception {
        main = AppDriver.launch();
        cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        View bar = main.findViewById(R.id.errorsBar);
        assertEquals(View.GONE, bar.getVisibility());

        network(null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();
        assertEquals(View.GONE, bar.getVisibility());

        network(online);
        // This loss comes well within a second of the first one, so the bar stays hidden.
        network(null);
        assertEquals("a second loss within a second is not shown", View.GONE, bar.getVisibility());

        network(online);
        // Thread.sleep advances real time, not Robolectric's scheduler; 1100 ms clears the
        // one-second window with a margin.
        Thread.sleep(1100);
        network(null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        network(online);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
