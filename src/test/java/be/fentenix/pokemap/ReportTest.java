/*
 * Walks through the detailed report. A tap on a grid cell opens AddPoiActivity, and its
 * other-location radio opens MapMarkerActivity. Results are passed back by hand. Each test takes
 * the started intent from the launching activity's shadow, starts it with AppDriver.start, then
 * feeds the result back with receiveResult against the request kept in reportRequest or
 * pickerRequest. Outcomes are read from the result dialog, toasts, the finishing state and result
 * code and, in the first test, from a query back through PokemonApi.
 */
package be.fentenix.pokemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import be.fentenix.pokemap.activities.AddPoiActivity;
import be.fentenix.pokemap.activities.MapMarkerActivity;
import be.fentenix.pokemap.models.PokeEntry;
import be.fentenix.pokemap.network.PokemonApi;

import backend.PokeMapBackend;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 7 and 8: the detailed report from a tap on a grid cell, and the map picker it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private PokeMapBackend backend;
    private Activity main;
    /**
     * Kept so receiveResult can match the report's result to the request that started it;
     * openReport sets it.
     */
    private Intent reportRequest;
    private Intent pickerRequest;

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /**
     * Launches the main screen, taps the named cell and starts the report from the intent that the
     * tap produced. main is kept so the grid can later receive the report's result.
     */
    private AddPoiActivity openReport(String name) throws Exception {
        main = AppDriver.launch();
        AppDriver.tap(AppDriver.cell((RecyclerView) main.findViewById(R.id.pokeRecyclerView), name));
        reportRequest = shadowOf(main).getNextStartedActivity();
        return (AddPoiActivity) AppDriver.start(reportRequest);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for a TextView with exactly this text; isShown is false
     * when the view or any ancestor is not visible, so hidden copies of the text do not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Clicking "other location" starts the picker, and its request is kept so the picker's result
     * can be handed back.
     */
    private MapMarkerActivity openPicker(AddPoiActivity report) throws Exception {
        report.findViewById(R.id.radioLocationOther).performClick();
        pickerRequest = shadowOf(report).getNextStartedActivity();
        return (MapMarkerActivity) AppDriver.start(pickerRequest);
    }

    /**
     * Polls until the latest dialog's message view holds the given string resource, resolved
     * against the passed activity.
     */
    private void waitForDialogText(final Activity activity, final int text) throws Exception {
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TextView view = (TextView) ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_text);
                return activity.getString(text).contentEquals(view.getText());
            }
        });
    }

    @Test
    public void reportWithAPickedPlaceAndTimeIsStoredAndTheGridShowsTheSnackbar() throws Exception {
        backend = AppDriver.backend();
        AddPoiActivity report = openReport("Pikachu");
        assertEquals("Pikachu", text(report, R.id.poiName));
        // The fix is set after the report opens but before sending, because a send without a fix
        // is rejected, as a later test shows.
        AppDriver.fixLocation(50.85, 4.35);

        MapMarkerActivity picker = openPicker(report);
        View map = ((SupportMapFragment) picker.getSupportFragmentManager().findFragmentById(R.id.map)).getView();
        // A tap on the map view places a marker and reveals the hidden confirm layout.
        AppDriver.tap(map);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.hiddenLayout).getVisibility());
        picker.findViewById(R.id.btnAllSet).performClick();
        ShadowActivity shadowPicker = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());
        // The picked LatLng is read from the result extra, whose key is a string resource, and is
        // reused at the end to query the backend.
        LatLng picked = shadowPicker.getResultIntent().getParcelableExtra(report.getString(R.string.app_parcelable_location_coords));
        // The picker's result intent goes to the report by hand; after that the radio label reads
        // "Other location: set".
        shadowOf(report).receiveResult(pickerRequest, Activity.RESULT_OK, shadowPicker.getResultIntent());
        assertEquals("Other location: set", text(report, R.id.radioLocationOther));

        report.findViewById(R.id.radioTimeOther).performClick();
        AppDriver.idle();
        DialogFragment timePicker = (DialogFragment) report.getFragmentManager().findFragmentByTag("TimePickerDialog");
        // The time picker opens at the current time, so the expected label is built from now with
        // zero-padded hour and minute: 9:05 gives "Other time: 09:05".
        Calendar now = Calendar.getInstance();
        timePicker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        AppDriver.idle();
        assertEquals(String.format("Other time: %02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)),
                text(report, R.id.radioTimeOther));

        report.findViewById(R.id.sendButton).performClick();
        waitForDialogText(report, R.string.server_upload_complete);
        // idleFor moves the main looper's clock 1600 ms past the success dialog, after which the
        // report is finishing; the failure test waits the same time and the screen stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(report.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());

        AppDriver.Answer answer = new AppDriver.Answer();
        // Queries id 25 within 10 m of the picked point, and the first entry must lie at the
        // picked latitude.
        new PokemonApi(AppDriver.app()).queryPokemon(25, picked.latitude, picked.longitude, 10, answer);
        List<PokeEntry> found = answer.await().entries;
        assertEquals(picked.latitude, found.get(0).getLat(), 1e-9);
        // Compared in minutes: now in milliseconds is divided by 60000 and seen by 60, so seen is
        // stored in seconds. A seen of 120 s and a now of 120500 ms both give minute 2.
        assertEquals(now.getTimeInMillis() / 60000, found.get(0).getSeen() / 60);

        // The grid receives the report's OK result with no data, which is enough for the
        // sent_to_server text to show somewhere in its window.
        shadowOf(main).receiveResult(reportRequest, Activity.RESULT_OK, null);
        AppDriver.idle();
        assertTrue(shows(main.getWindow().getDecorView(), main.getString(R.string.sent_to_server)));
    }

    @Test
    public void sendOfflineShowsTheErrorsBarAndShakesTheButton() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        AddPoiActivity report = openReport("Eevee");
        // The network is cut only after the report has opened, and the broadcast tells the open
        // report about it.
        shadowOf(cm).setActiveNetworkInfo(null);
        report.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.idle();
        // Tapping the bar hides it first, so the VISIBLE state after the send click comes from the
        // send itself.
        report.findViewById(R.id.errorsBar).performClick();
        View send = report.findViewById(R.id.sendButton);
        send.performClick();
        assertEquals(View.VISIBLE, report.findViewById(R.id.errorsBar).getVisibility());
        // The shake shows up as a non-null animation on the button.
        assertNotNull(send.getAnimation());
    }

    @Test
    public void aFailingBackendShowsTheErrorAndTheScreenStays() throws Exception {
        AddPoiActivity report = openReport("Eevee");
        AppDriver.fixLocation(50.85, 4.35);
        report.findViewById(R.id.sendButton).performClick();
        waitForDialogText(report, R.string.server_error_upload);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // After a failed upload and the same 1600 ms wait, the report is not finishing.
        assertFalse(report.isFinishing());
    }

    @Test
    public void sendWithoutAFixIsNotValidAndCancellingTheTimeGoesBackToNow() throws Exception {
        AddPoiActivity report = openReport("Eevee");
        // No fix was set, so the report is not valid and a toast is the only result.
        report.findViewById(R.id.sendButton).performClick();
        assertEquals(report.getString(R.string.add_poi_not_valid), ShadowToast.getTextOfLatestToast());

        report.findViewById(R.id.radioTimeOther).performClick();
        AppDriver.idle();
        DialogFragment timePicker = (DialogFragment) report.getFragmentManager().findFragmentByTag("TimePickerDialog");
        // Cancelling the time picker puts the choice back on current time.
        timePicker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.cancel).performClick();
        AppDriver.idle();
        assertTrue(((RadioButton) report.findViewById(R.id.radioTimeCurrent)).isChecked());
    }

    @Test
    public void allSetWithoutAMarkerWarnsAndBackReturnsToTheCurrentLocation() throws Exception {
        AddPoiActivity report = openReport("Eevee");
        MapMarkerActivity picker = openPicker(report);
        // All Set with no marker placed shows location_error and keeps the picker open.
        picker.findViewById(R.id.btnAllSet).performClick();
        assertEquals(picker.getString(R.string.location_error), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // The CANCELED result checks current location again and restores the plain label.
        shadowOf(report).receiveResult(pickerRequest, Activity.RESULT_CANCELED, null);
        assertTrue(((RadioButton) report.findViewById(R.id.radioLocationCurrent)).isChecked());
        assertEquals("Other location", text(report, R.id.radioLocationOther));
    }
}
