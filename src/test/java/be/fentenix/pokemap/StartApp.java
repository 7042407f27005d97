/*
 * Runs the app as a launcher would. It reads the launch intent from the package manager, builds
 * that activity with Robolectric, then starts the activity it launched through AppDriver. It
 * prints each laid-out grid cell's label and marks the ones whose lock view is visible. It then
 * draws the window's root view into a bitmap and saves it as a PNG. Native graphics mode makes the
 * drawing produce real pixels, and the qualifier sets a 411 by 1150 dp screen.
 */
package be.fentenix.pokemap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the manifest's launcher activity, follows the splash into
 * MainActivity, prints the names in the grid and saves a screenshot to target/start-screen.png.
 * Excluded from the test run; run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1150dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest gives the launcher only as a class name, so it is loaded by reflection and
        // narrowed to Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, and the next line expects
        // it to have started its successor by then.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = AppDriver.start(next);

        RecyclerView grid = (RecyclerView) main.findViewById(R.id.pokeRecyclerView);
        System.out.println("Grid of " + main.getClass().getSimpleName() + ":");
        // A RecyclerView has children only for cells it has laid out, so the screen height limits
        // which names are printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            boolean locked = cell.findViewById(R.id.lock).getVisibility() == View.VISIBLE;
            System.out.println("  " + ((TextView) cell.findViewById(R.id.text)).getText() + (locked ? " (locked)" : ""));
        }

        View root = main.getWindow().getDecorView().getRootView();
        // The bitmap takes the root view's laid-out size; ARGB_8888 keeps full colour and alpha,
        // and PNG ignores the quality argument because it is lossless.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create a
        // missing target directory.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
