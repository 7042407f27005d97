// Stand-in for Google Maps (Play services), which can't be had here: holds the camera, the
// markers and the click listener; the stand-in map view of SupportMapFragment draws them.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final UiSettings uiSettings = new UiSettings();
    /** Each marker with a snapshot of the options it was added with, in insertion order. */
    private final Map<Marker, MarkerOptions> markers = new LinkedHashMap<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private OnMapClickListener clickListener;
    private View view;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        if (options == null || options.getPosition() == null) {
            throw new IllegalArgumentException("marker position must be set");
        }
        MarkerOptions snapshot = new MarkerOptions()
                .position(options.getPosition())
                .icon(options.getIcon())
                .zIndex(options.getZIndex());
        final Marker[] holder = new Marker[1];
        holder[0] = new Marker(snapshot.getPosition(), new Runnable() {
            @Override
            public void run() {
                if (markers.remove(holder[0]) != null) {
                    redraw();
                }
            }
        });
        markers.put(holder[0], snapshot);
        redraw();
        return holder[0];
    }

    public void animateCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, update.zoom);
        redraw();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Options of the markers on the map, in insertion order (for the map view). */
    List<MarkerOptions> markerOptions() {
        return new ArrayList<>(markers.values());
    }

    void setView(View view) {
        this.view = view;
        redraw();
    }

    void dispatchMapClick(LatLng latLng) {
        if (clickListener != null) {
            clickListener.onMapClick(latLng);
        }
    }

    private void redraw() {
        if (view != null) {
            view.postInvalidate();
        }
    }
}
