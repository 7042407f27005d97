/*
 * Runs the app under Robolectric the way a device would. launch() and start() create activities
 * whose intent has been sent through a Parcel, and idle() and waitFor() let main-looper work and
 * background threads finish. fixLocation() feeds a GPS fix, and backend() starts PokeMapBackend on
 * the port of the app's base URL. tap(), hold(), cell() and names() act on the Pokemon grid.
 */
package be.fentenix.pokemap;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import be.fentenix.pokemap.models.PokeEntry;
import be.fentenix.pokemap.network.IPokeMapApiCallbacks;

import backend.PokeMapBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a user would: from the launcher, with touches, a position fix and the backend
 * stand-in.
 */
public final class AppDriver {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity and returns the activity it started. */
    public static Activity launch() throws Exception {
        // Granting the permission before start keeps BaseLocationActivity from asking for it, and
        // the enabled GPS provider is the one SimpleLocation subscribes to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The launcher activity may start another at once; that one is then started the same way
        // and returned instead.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = start(launch);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? splash : start(next);
    }

    /** Starts the activity an intent names, as the system would: the intent crosses a Parcel. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Parcel parcel = Parcel.obtain();
        // Writing the intent out and reading it back delivers its extras as rebuilt copies, as
        // between processes, not the sender's objects.
        intent.writeToParcel(parcel, 0);
        // Rewinds so the read starts at the first written byte.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // setup() takes the activity through create, start and resume, and idle() then runs what
        // those steps posted.
        Activity activity = Robolectric.buildActivity(type, delivered).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; fails after 5 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Real time, not looper time: 5,000,000,000 ns is the 5 s limit.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            // The sleep lets background threads such as network calls progress. idle() then runs
            // the callbacks they posted to the main thread, which is where ServiceGenerator
            // delivers Retrofit answers.
            Thread.sleep(10);
            idle();
        }
    }

    /** Records what PokemonApi answers; await() waits for the answer. */
    public static class Answer implements IPokeMapApiCallbacks {
        /**
         * Set by either callback, so await() returns after the first answer of any kind.
         */
        private boolean done;
        public boolean added;
        public List<PokeEntry> entries;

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

        public Answer await() throws Exception {
            waitFor(new Callable<Boolean>() {
                public Boolean call() { return done; }
            });
            return this;
        }
    }

    public static void fixLocation(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // A current timestamp makes the fix newer than any last known location that beginUpdates
        // compares it with.
        location.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(location);
        idle();
    }

    public static PokeMapBackend backend(String key, String secret) throws Exception {
        // Uses the port of the app's configured base URL, so requests from the app reach this
        // server; Uri.getPort gives -1 when the URL names no port.
        int port = Uri.parse(app().getString(R.string.PokeMap_API_BASE_URL)).getPort();
        PokeMapBackend backend = new PokeMapBackend(port, key, secret);
        backend.start();
        return backend;
    }

    public static PokeMapBackend backend() throws Exception {
        // Uses the app's own key and secret; the two-argument form lets a test start the server
        // with other values.
        return backend(app().getString(R.string.api_key), app().getString(R.string.api_secret));
    }

    private static boolean touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at (10, 10) inside the view, with no meta keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        return view.dispatchTouchEvent(event);
    }

    public static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        idle();
    }

    /** Holds the view until its arc has filled and the long press has fired. */
    public static void hold(final View view) throws Exception {
        touch(view, MotionEvent.ACTION_DOWN);
        final View arc = view.findViewById(R.id.arcView);
        // Lets some real time pass before the first check of the arc's visibility.
        Thread.sleep(150);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return arc.getVisibility() == View.GONE;
            }
        });
        touch(view, MotionEvent.ACTION_UP);
        idle();
    }

    /** The grid cell that shows this name. */
    public static View cell(RecyclerView grid, String name) {
        // Only attached children are searched, so a cell scrolled out of the grid is not found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (name.contentEquals(((TextView) child.findViewById(R.id.text)).getText())) return child;
        }
        throw new AssertionError("no cell " + name);
    }

    public static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Names come in the child order of the attached cells.
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return names;
    }
}
