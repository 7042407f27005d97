// Stand-in for Google Maps (Play services), which can't be had here: a marker placed on a map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final Runnable onRemove;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker; onRemove takes the marker off its map. */
    public Marker(LatLng position, Runnable onRemove) {
        this.position = position;
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        infoWindowShown = false;
        onRemove.run();
    }

    /** No info window is drawn; only a flag is set. */
    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
