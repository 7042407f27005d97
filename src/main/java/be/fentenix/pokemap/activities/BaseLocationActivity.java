/*
 * Gives each subclass a SimpleLocation in mLocation and asks for fine location permission on
 * create when it is missing. Location updates run between onResume and onPause, and fragments read
 * the position from the public field.
 */
package be.fentenix.pokemap.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import be.fentenix.pokemap.util.SimpleLocation;

/**
 * A screen that knows the device position: updates run while it is resumed.
 */
public abstract class BaseLocationActivity extends BaseActivity {
    /**
     * Request code that ties the permission answer back to this activity in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 7;

    public SimpleLocation mLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the permission check, so onResume and the permission result always find
        // an object.
        mLocation = new SimpleLocation(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLocation.beginUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLocation.endUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // Runs whether or not the permission was granted. beginUpdates swallows the
            // SecurityException, so a denial leaves the position at 0.
            mLocation.beginUpdates();
        }
    }
}
