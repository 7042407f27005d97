package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * Test access to the markers that the map stand-in holds.
 */
public final class MapMarkers {
    public static List<MarkerOptions> of(GoogleMap map) {
        return map.markerOptions();
    }
}
