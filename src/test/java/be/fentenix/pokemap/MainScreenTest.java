/*
 * Exercises MainActivity's grid and floating search right after AppDriver.launch, and setUp looks
 * up the grid and search view again for each test. Cells are found by name through AppDriver.cell
 * and driven with tap and hold. Results are read from Robolectric shadows of started activities,
 * toasts and dialogs. A test that needs a server starts one through AppDriver.backend and keeps it
 * in a field so tearDown can stop it. The upload-error test starts none.
 */
package be.fentenix.pokemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.speech.RecognizerIntent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.PokeMapBackend;

import com.valtetra.widget.FloatingSearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 3 to 6 on MainActivity as the launcher opens it: the grid, search, voice search and the
 * quick report by holding a cell.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Activity main;
    private RecyclerView grid;
    private FloatingSearchView search;
    /**
     * Null unless a test starts a backend; tearDown stops only a non-null one.
     */
    private PokeMapBackend backend;

    @Before
    public void setUp() throws Exception {
        main = AppDriver.launch();
        grid = (RecyclerView) main.findViewById(R.id.pokeRecyclerView);
        search = (FloatingSearchView) main.findViewById(R.id.pokeSearchView);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void gridShowsEnabledCellsPlainAndLockedOnesAsSilhouettesThatIgnoreTouches() {
        View pikachu = AppDriver.cell(grid, "Pikachu");
        View mewtwo = AppDriver.cell(grid, "Mewtwo");
        assertNull(((ImageView) pikachu.findViewById(R.id.image)).getColorFilter());
        assertEquals(View.INVISIBLE, pikachu.findViewById(R.id.lock).getVisibility());
        // The filter on a locked cell's image is checked only for presence, not for its kind.
        ColorFilter filter = ((ImageView) mewtwo.findViewById(R.id.image)).getColorFilter();
        assertNotNull(filter);
        assertEquals(View.VISIBLE, mewtwo.findViewById(R.id.lock).getVisibility());
        AppDriver.tap(mewtwo);
        // A null next started activity shows that the tap on a locked cell opened no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void searchFiltersByNameIgnoringCaseAndSpacesAndClearEmptiesIt() {
        Menu menu = search.getMenu();
        // The clear item starts hidden while the field is empty.
        assertFalse(menu.findItem(R.id.menu_clear).isVisible());
        search.setActivated(true);
        AppDriver.tap(search.findFocus());   // a tap inside the field keeps the search open
        assertTrue(search.isActivated());
        // The query " CHU ", with spaces and upper case, still narrows the 20 names to Pikachu
        // alone.
        search.setText("  CHU ");
        AppDriver.idle();
        assertEquals(Arrays.asList("Pikachu"), AppDriver.names(grid));
        assertTrue(menu.findItem(R.id.menu_clear).isVisible());
        menu.performIdentifierAction(R.id.menu_clear, 0);
        AppDriver.idle();
        assertEquals(0, search.getText().length());
        assertFalse(menu.findItem(R.id.menu_clear).isVisible());
        // Clearing brings back the full list of 20 cells, the same count seen at launch.
        assertEquals(20, AppDriver.names(grid).size());
    }

    @Test
    public void speechItemStartsTheRecognizerWithThePromptAndItsWordsFillTheSearch() {
        search.getMenu().performIdentifierAction(R.id.menu_tts, 0);
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        assertEquals(main.getString(R.string.speech_prompt), request.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        // The recognizer returns two candidates, and only the first, "eevee", ends up in the
        // field.
        Intent words = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("eevee", "evie")));
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, words);
        AppDriver.idle();
        assertEquals("eevee", search.getText().toString());
        assertEquals(Arrays.asList("Eevee"), AppDriver.names(grid));
    }

    /**
     * Reads the message view of the most recent AlertDialog; the cast fails if the latest dialog
     * is of another kind.
     */
    private TextView dialogText() {
        return (TextView) ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_text);
    }

    @Test
    public void holdingACellWithAFixSendsTheSightingAndTheDialogReportsSuccess() throws Exception {
        backend = AppDriver.backend();
        // The fix must be set before the hold; without one the waiting toast appears instead, as a
        // later test checks.
        AppDriver.fixLocation(50.85, 4.35);
        AppDriver.hold(AppDriver.cell(grid, "Pikachu"));
        // The upload answers later, so the dialog text is polled until it matches instead of being
        // asserted at once.
        waitForText(R.string.server_upload_complete);
        assertEquals(1, backend.entryCount());
    }

    @Test
    public void holdingWithTheBackendDownShowsTheUploadError() throws Exception {
        AppDriver.fixLocation(50.85, 4.35);
        AppDriver.hold(AppDriver.cell(grid, "Pikachu"));
        waitForText(R.string.server_error_upload);
    }

    @Test
    public void holdingWithoutAFixShowsTheWaitingToastAndSendsNothing() throws Exception {
        backend = AppDriver.backend();
        AppDriver.hold(AppDriver.cell(grid, "Pikachu"));
        assertEquals(main.getString(R.string.waiting_location_try_again), ShadowToast.getTextOfLatestToast());
        // No dialog and zero stored entries together show that nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, backend.entryCount());
    }

    @Test
    public void aTapAfterATapStillLetsAHoldFillTheArc() throws Exception {
        AppDriver.fixLocation(50.85, 4.35);
        View cell = AppDriver.cell(grid, "Eevee");
        // The tap opens the detailed report, and its intent is consumed here, so the later null
        // check only sees what the hold starts.
        AppDriver.tap(cell);
        assertNotNull(shadowOf(main).getNextStartedActivity());
        AppDriver.hold(cell);
        // The hold starts no activity but shows the dialog, so the earlier tap did not stop the
        // hold from completing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Polls through AppDriver.waitFor until the latest dialog's text equals the given string
     * resource; contentEquals compares the CharSequence from getText without converting it.
     */
    private void waitForText(final int text) throws Exception {
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return main.getString(text).contentEquals(dialogText().getText());
            }
        });
    }
}
