// Stand-in for android-maps-utils, which needs Play services and can't be used here: an item
// that can be clustered.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
