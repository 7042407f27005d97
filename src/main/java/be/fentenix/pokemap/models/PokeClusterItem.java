/*
 * Gives ClusterManager one sighting to place, at the PokeEntry's latitude and longitude.
 */
package be.fentenix.pokemap.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One sighting on the map, at its position.
 */
public class PokeClusterItem implements ClusterItem {
    private final LatLng mPosition;

    public PokeClusterItem(PokeEntry entry) {
        // The position is read once here; the item keeps no link to the entry.
        mPosition = new LatLng(entry.getLat(), entry.getLng());
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }
}
