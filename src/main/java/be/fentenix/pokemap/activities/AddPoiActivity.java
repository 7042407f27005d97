/*
 * Lets the user report a sighting of the Pokemon passed in through the launching intent. They pick
 * the current or a map-chosen location and the current or a picked time, then send it. The send
 * button validates the form, builds a PokeEntry from the chosen coordinates and a timestamp in
 * seconds, hands it to the injected IPokemonApi, and shows a non-cancelable uploading dialog. The
 * API answers through onAddPokemonResponse, which updates that dialog and, after a short pause,
 * closes it and finishes the screen on success. The location and time choices are held in mCoords
 * and mDate, filled by the map screen's result and the time picker callbacks.
 */
package be.fentenix.pokemap.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import be.fentenix.pokemap.PokeMapApplication;
import be.fentenix.pokemap.R;
import be.fentenix.pokemap.models.PokeEntry;
import be.fentenix.pokemap.models.Pokemon;
import be.fentenix.pokemap.network.IPokeMapApiCallbacks;
import be.fentenix.pokemap.network.IPokemonApi;
import be.fentenix.pokemap.util.ImageUtils;
import be.fentenix.pokemap.views.CheckmarkView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddPoiActivity extends BaseLocationActivity implements TimePickerDialog.OnTimeSetListener, DialogInterface.OnCancelListener, IPokeMapApiCallbacks {

  /**
   * Request code that routes the map marker screen's result back to onActivityResult.
   */
  private static final int REQUEST_MARKER_LOCATION = 123;
  /**
   * Set from the intent extra in receiveBundleValues; isPoiValid rejects the form while it is
   * null.
   */
  private Pokemon CurrentPokemon;
  /**
   * Coordinates returned by the map marker screen; read only when the 'other' location radio is
   * checked.
   */
  private LatLng mCoords;
  /**
   * Sighting time: set to now when the 'current' time radio is checked or validated, or to today's
   * date at the picked hour and minute by onTimeSet.
   */
  private Date mDate;
  /**
   * Built on each send and read by the API response callback to show the outcome.
   */
  private AlertDialog mUploadingDialog;

  @Inject IPokemonApi PokemonApi;
  @BindView(R.id.poiImage) ImageView poiImage;
  @BindView(R.id.poiName) TextView poiName;
  @BindView(R.id.radiosLocation) RadioGroup radioLocationGroup;
  @BindView(R.id.radioLocationCurrent) RadioButton radioLocationCurrent;
  @BindView(R.id.radioLocationOther) RadioButton radioLocationOther;
  @BindView(R.id.radiosTime) RadioGroup radioTimeGroup;
  @BindView(R.id.radioTimeCurrent) RadioButton radioTimeCurrent;
  @BindView(R.id.radioTimeOther) RadioButton radioTimeOther;
  @BindView(R.id.sendButton) Button btnSend;
  @BindString(R.string.time_other) String stringTimeOther;
  @BindString(R.string.location_other) String stringLocationOther;

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping the base context lets the Calligraphy library apply its custom fonts to views
    // inflated by this activity.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_poi);
    // Views and bound strings must be in place before initLayout fills them, and the injected API
    // must be set before any send.
    ButterKnife.bind(this);
    ((PokeMapApplication) getApplication()).getAppComponent().inject(this);
    // Must run before initLayout, which reads CurrentPokemon to fill the header.
    receiveBundleValues();
    initLayout();
    initOnClick();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Brings the errors bar in line with the current connection, since BaseActivity ignores
    // connectivity broadcasts while paused.
    checkConnectivity();
  }

  private void checkConnectivity() {
    if (Connection.isConnectedOrConnecting()) {
      hideErrorsBar(true);
    } else {
      hideErrorsBar(false);
    }
  }

  private void initOnClick() {
    btnSend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // isOnline is the flag that BaseActivity's receiver keeps, not a fresh check; when it is
        // false the errors bar is shown and the button shakes instead of sending.
        if (Connection.isOnline()) {
          if (isValid()) {
            // Sends first, then shows the dialog that the response callback fills with the
            // outcome.
            sendDataToServer();
            showUploadingDialog();
          } else
            Toast.makeText(AddPoiActivity.this, getString(R.string.add_poi_not_valid), Toast.LENGTH_SHORT).show();
        } else {
          hideErrorsBar(false);
          Animation shake = AnimationUtils.loadAnimation(AddPoiActivity.this, R.anim.shake);
          btnSend.startAnimation(shake);
        }
      }
    });
  }

  private void showUploadingDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(R.layout.dialog_uploading);
    // The user cannot dismiss it while the upload runs; the response callback closes it.
    builder.setCancelable(false);
    mUploadingDialog = builder.create();
    mUploadingDialog.show();
  }

  private void hideLoadingProgressDialog() {
    if (mUploadingDialog.isShowing()) {
      mUploadingDialog.dismiss();
    }
  }

  private void sendDataToServer() {
    int id = CurrentPokemon.getId();
    double lat;
    double lng;
    // Uses the device location for the 'current' radio and the map-picked mCoords for any other
    // checked state, the same choice isLocationValid checked.
    if (radioLocationGroup.getCheckedRadioButtonId() == radioLocationCurrent.getId()) {
      lat = mLocation.getLatitude();
      lng = mLocation.getLongitude();
    } else {
      lat = mCoords.latitude;
      lng = mCoords.longitude;
    }
    // Converts milliseconds to whole seconds: 1,500,000,000,750 ms becomes 1,500,000,000 because
    // integer division drops the fraction.
    long seen = mDate.getTime() / 1000;

    PokeEntry pokeEntry = createPokeEntry(id, lat, lng, seen);
    PokemonApi.addPokemonEntry(pokeEntry, AddPoiActivity.this);

  }

  private PokeEntry createPokeEntry(int id, double lat, double lng, long seen) {
    PokeEntry entry = new PokeEntry();
    entry.setPokeId(id);
    entry.setLat(lat);
    entry.setLng(lng);
    entry.setSeen(seen);
    return entry;
  }

  /**
   * Checks location, then time, then the Pokemon, and stops at the first failure; isTimeValid also
   * refreshes mDate, so it only does so once location passes.
   */
  private boolean isValid() {
    boolean result = false;
    if (isLocationValid())
      if (isTimeValid())
        if (isPoiValid()) {
          result = true;
        }
    return result;
  }

  private boolean isPoiValid() {
    boolean result = false;
    if (CurrentPokemon != null) {
      result = true;
    }
    return result;
  }

  private boolean isTimeValid() {
    boolean result = false;
    // With 'current' time checked, the time is reset to the moment of validation, so the
    // send-click time is what gets sent.
    if (radioTimeGroup.getCheckedRadioButtonId() == radioTimeCurrent.getId()) {
      mDate = new Date();
      result = true;
    }
    // Otherwise a time chosen with the picker is needed, though mDate may still hold the value set
    // when 'current' was last checked.
    if (mDate != null) {
      result = true;
    }
    return result;
  }

  private boolean isLocationValid() {
    // Same radio choice as sendDataToServer, so the coordinates validated are the ones sent.
    if (radioLocationGroup.getCheckedRadioButtonId() == radioLocationCurrent.getId()) {
      return isLocationValid(mLocation.getLatitude(), mLocation.getLongitude());
    } else {
      return isLocationValid(mCoords.latitude, mCoords.longitude);
    }
  }

  private boolean isLocationValid(double lat, double lng) {
    // A zero latitude or longitude counts as no location: (0.0, 4.35) is rejected, so points on
    // the equator or the prime meridian cannot be sent.
    return lat != 0 && lng != 0;
  }

  private void initLayout() {
    // The header stays empty when no Pokemon came with the intent.
    if (CurrentPokemon != null) {
      poiName.setText(CurrentPokemon.getDisplayName());
      poiImage.setImageDrawable(ImageUtils.getImageFromAssets(CurrentPokemon.getImagePath()));
    }
    initRadioButtons();
  }

  private void initRadioButtons() {
    // Re-checking 'current' drops the 'location set' suffix from the 'other' label; mCoords itself
    // is kept.
    radioLocationCurrent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
          radioLocationOther.setText(stringLocationOther);
        }
      }
    });
    // A click, not a check change, opens the map screen, so tapping 'other' again picks a new
    // point.
    radioLocationOther.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(AddPoiActivity.this, MapMarkerActivity.class);
        startActivityForResult(intent, REQUEST_MARKER_LOCATION);
      }
    });
    radioTimeOther.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Calendar now = Calendar.getInstance();
        // The picker opens at the current hour and minute in 24-hour mode.
        TimePickerDialog dialog = TimePickerDialog.newInstance(
          AddPoiActivity.this,
          now.get(Calendar.HOUR_OF_DAY),
          now.get(Calendar.MINUTE),
          true
        );
        dialog.vibrate(false);
        dialog.setOkText(getString(R.string.ok));
        dialog.setCancelText(getString(R.string.cancel));
        // Cancelling the picker falls back to 'current' time through onCancel.
        dialog.setOnCancelListener(AddPoiActivity.this);
        dialog.show(getFragmentManager(), "TimePickerDialog");
      }
    });
    radioTimeCurrent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
          radioTimeOther.setText(stringTimeOther);
          // Resets mDate to now, so a picked time is discarded when the user switches back.
          mDate = new Date();
        }
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_MARKER_LOCATION:
        if (resultCode == Activity.RESULT_OK) {
          // An OK result without extras leaves mCoords and the label unchanged.
          if (data.getExtras() != null) {
            mCoords = data.getExtras().getParcelable(getString(R.string.app_parcelable_location_coords));
            radioLocationOther.setText(stringLocationOther.concat(": ").concat(getString(R.string.location_set)));
          }
        } else {
          // Any other result, such as backing out of the map, checks 'current' location so 'other'
          // is not left checked without a map result.
          radioLocationCurrent.setChecked(true);
        }
        break;
    }
  }

  private void receiveBundleValues() {
    // The 'pokemon' extra holds a Parceler-wrapped Pokemon.
    CurrentPokemon = Parcels.unwrap(getIntent().getParcelableExtra("pokemon"));
  }

  private String getStringTime(int hourOfDay, int minute) {
    // Pads to two digits: hour 9 and minute 5 give "09:05".
    DecimalFormat format = new DecimalFormat("00");
    String stringHour = format.format(hourOfDay);
    String stringMinute = format.format(minute);
    return stringHour.concat(":").concat(stringMinute);
  }

  @Override
  public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
    // Starts from now, so the picked time falls on today's date and keeps the current
    // milliseconds; a time later than now lies in the future.
    Calendar cal = Calendar.getInstance();
    cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
    cal.set(Calendar.MINUTE, minute);
    cal.set(Calendar.SECOND, second);

    mDate = cal.getTime();

    String time = getStringTime(hourOfDay, minute);
    radioTimeOther.setText(stringTimeOther.concat(": ").concat(time));
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    // Checking 'current' fires its listener, which resets the 'other' label and sets mDate to now.
    radioTimeCurrent.setChecked(true);
  }


  @Override
  public void onPokemonQueryResponse(List<PokeEntry> resultSet) {
    /* Not in use */
  }

  @Override
  public void onAddPokemonResponse(final boolean isSuccessful) {
    // Replaces the spinner with the outcome text; the checkmark animation runs only on success.
    mUploadingDialog.findViewById(R.id.avLoadingIndicator).setVisibility(View.GONE);
    CheckmarkView checkmarkView = mUploadingDialog.findViewById(R.id.checkMark);
    TextView textView = mUploadingDialog.findViewById(R.id.dialog_text);
    if (isSuccessful) {
      textView.setText(R.string.server_upload_complete);
      checkmarkView.start();
    } else {
      textView.setText(R.string.server_error_upload);
    }

    // A Handler on the current thread's looper keeps the outcome visible for 1.5 seconds before
    // closing.
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        hideLoadingProgressDialog();
        // On failure the dialog closes but the screen stays open with the form intact, so the user
        // can send again.
        if (isSuccessful) {
          // Tells the grid that started this screen to show its "sent to server" snackbar.
          setResult(Activity.RESULT_OK);
          finish();
        }
      }
    }, 1500);

  }
}
