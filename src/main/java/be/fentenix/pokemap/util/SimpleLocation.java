package be.fentenix.pokemap.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * The device position from Android's LocationManager. Latitude and longitude stay 0 until a fix
 * arrives; each new fix is passed on to the Listener.
 */
public class SimpleLocation implements LocationListener {
    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 5;

    private final LocationManager mLocationManager;
    private Location mPosition;
    private Listener mListener;

    public interface Listener {
        void onPositionChanged();
    }

    public SimpleLocation(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Asks every enabled provider for updates and starts from the best last known fix. Without the
     * location permission nothing is requested.
     */
    public void beginUpdates() {
        try {
            for (String provider : mLocationManager.getProviders(true)) {
                mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
                Location last = mLocationManager.getLastKnownLocation(provider);
                if (last != null && (mPosition == null || last.getTime() > mPosition.getTime())) {
                    mPosition = last;
                }
            }
        } catch (SecurityException e) {
            // no permission yet: the position stays as it is
        }
    }

    public void endUpdates() {
        mLocationManager.removeUpdates(this);
    }

    public double getLatitude() {
        return mPosition == null ? 0 : mPosition.getLatitude();
    }

    public double getLongitude() {
        return mPosition == null ? 0 : mPosition.getLongitude();
    }

    @Override
    public void onLocationChanged(Location location) {
        mPosition = location;
        if (mListener != null) {
            mListener.onPositionChanged();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
