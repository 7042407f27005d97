/*
 * Lets the user pick a point on a map and return it to the calling activity as a result. onCreate
 * binds the views and asks for the map asynchronously. onMapReady then configures the map, shows
 * the user's position if a fix exists, wires the buttons and subscribes to location updates. A map
 * tap places a single red marker, reveals the marker button and the bottom card, and zooms there.
 * "All set" returns that marker's position with RESULT_OK, and back returns RESULT_CANCELED; the
 * user's position is always read from the inherited mLocation.
 */
package be.fentenix.pokemap.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import be.fentenix.pokemap.R;
import be.fentenix.pokemap.util.SimpleLocation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapMarkerActivity extends BaseLocationActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener, SimpleLocation.Listener {
    @BindView(R.id.hiddenLayout)
    CardView mHiddenLayout;
    @BindView(R.id.fab_location)
    FloatingActionButton mFabLocation;
    @BindView(R.id.fab_marker)
    FloatingActionButton mFabMarker;
    @BindView(R.id.btnAllSet)
    Button btnAllSet;
    /**
     * Null until onMapReady. Every method that touches the map is reached only from onMapReady or
     * from listeners registered inside it, so none runs before this is set.
     */
    private GoogleMap mMap;
    /**
     * Trainer icon for the user's position; at most one exists because each redraw removes the
     * previous one.
     */
    private Marker mUserLocation;
    /**
     * The user's chosen point, null until the first map tap. checkMapResult uses that null to tell
     * that nothing was picked yet.
     */
    private Marker mCustomMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_marker);
        ButterKnife.bind(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later, so all map-dependent setup waits there instead of running
        // here.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The built-in location and toolbar buttons are turned off; the floating buttons bound
        // above cover recentring on the user and on the marker.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setOnMapClickListener(this);
        // Without a fix the camera stays where it is, and the trainer marker first appears when
        // onPositionChanged fires.
        if (isLocationValid()) {
            zoomToLocation(mLocation.getLatitude(), mLocation.getLongitude());
            showUserLocation(mLocation.getLatitude(), mLocation.getLongitude());
        }
        initOnClick();
        // Registered last, after mMap is assigned, so a position update can always draw its
        // marker.
        mLocation.setListener(this);
    }

    // A zero coordinate means no location fix has been received yet
    private boolean isLocationValid() {
        return mLocation.getLatitude() != 0 && mLocation.getLongitude() != 0;
    }

    private void initOnClick() {
        mFabLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLocationValid()) {
                    showUserLocation(mLocation.getLatitude(), mLocation.getLongitude());
                    zoomToLocation(mLocation.getLatitude(), mLocation.getLongitude());
                }
            }
        });
        mFabMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zoomToLocation(mCustomMarker.getPosition().latitude, mCustomMarker.getPosition().longitude);
            }
        });
        btnAllSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkMapResult();
            }
        });
    }

    private void checkMapResult() {
        if (mCustomMarker != null) {
            LatLng data = mCustomMarker.getPosition();
            Intent result = new Intent();
            // The caller must read a LatLng parcelable extra under this same string-resource key.
            result.putExtra(getString(R.string.app_parcelable_location_coords), data);
            setResult(Activity.RESULT_OK, result);
            finish();
        } else {
            // With no marker placed the activity stays open and only shows a short toast.
            Toast.makeText(this, getString(R.string.location_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before super finishes the activity, so it is the result the
        // caller receives.
        this.setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    private void showUserLocation(double lat, double lng) {
        if (mUserLocation != null) {
            mUserLocation.remove();
        }
        // zIndex 0 puts the trainer icon on the lowest layer beneath other markers.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(lat, lng)).icon
                        (BitmapDescriptorFactory.fromResource(R.drawable.trainer))
                .zIndex(0);
        mUserLocation = mMap.addMarker(markerOptions);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Each tap replaces the previous pick, so only the latest tapped point can be returned.
        addMarker(latLng);
        showHideMarkerButton(true);
        zoomToLocation(latLng.latitude, latLng.longitude);
        showHideHiddenLayout(true);
    }

    private void addMarker(LatLng coords) {
        if (mCustomMarker != null) {
            mCustomMarker.remove();
        }
        // Uses the default pin tinted red to set the pick apart from the trainer icon.
        MarkerOptions markerOptions = new MarkerOptions().position(coords
        ).icon(BitmapDescriptorFactory
                .defaultMarker(BitmapDescriptorFactory.HUE_RED));
        mCustomMarker = mMap.addMarker(markerOptions);
        mCustomMarker.showInfoWindow();

    }

    private void showHideMarkerButton(boolean show) {
        // isShown is true only if the view and all its ancestors are visible; the guard keeps
        // repeated taps from replaying the slide-in animation.
        if (show && !mFabMarker.isShown()) {
            animateLeftAndShow(mFabMarker);
        } else if (!show && mFabMarker.isShown() && mHiddenLayout.isShown()) {
            animateRightAndHide(mFabMarker);
            showHideHiddenLayout(false);
        }
    }

    private void animateLeftAndShow(View v) {
        Animation animateLeft = AnimationUtils.loadAnimation(this, R.anim.right_in);

        v.startAnimation(animateLeft);
        // The animation is started first, then visibility is switched to make the view appear.
        v.setVisibility(View.VISIBLE);

    }

    private void animateRightAndHide(View v) {
        Animation animateRight = AnimationUtils.loadAnimation(this, R.anim.right_out);

        v.startAnimation(animateRight);
        // Visibility changes to GONE right after the slide-out animation starts.
        v.setVisibility(View.GONE);
    }

    private void animateDownAndHide(View v) {
        Animation animateDown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);

        v.startAnimation(animateDown);
        v.setVisibility(View.GONE);
    }

    private void animateUpAndShow(View v) {
        Animation animateUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);

        v.startAnimation(animateUp);
        v.setVisibility(View.VISIBLE);
    }

    private void showHideHiddenLayout(boolean show) {
        // Same guard as the marker button: the animation plays only when visibility actually
        // changes.
        if (show && !mHiddenLayout.isShown()) {
            animateUpAndShow(mHiddenLayout);
        } else if (!show && mHiddenLayout.isShown()) {
            animateDownAndHide(mHiddenLayout);
        }
    }

    private void zoomToLocation(double lat, double lng) {
        // Every zoom in this activity uses the same fixed level of 16.5, animated from the current
        // camera.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16.5f));
    }

    @Override
    public void onPositionChanged() {
        // Only the trainer marker is redrawn; the camera is not moved, so the user's current view
        // and pick stay put.
        showUserLocation(mLocation.getLatitude(), mLocation.getLongitude());
    }
}
