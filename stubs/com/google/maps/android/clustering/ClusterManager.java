// Stand-in for android-maps-utils, which needs Play services and can't be used here: groups
// items that stand close together at the map's current zoom and hands the groups to a renderer.
// Clustering is synchronous and happens only when cluster() is called.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.StandInProjection;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> {
    /** Items within this many world pixels of a group's first item join that group. */
    private static final double CLUSTER_DISTANCE_PX = 100.0;

    private final Context context;
    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;

    public ClusterManager(Context context, GoogleMap map) {
        this.context = context;
        this.map = map;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    /** Groups the items greedily at the current zoom and renders the groups. */
    public void cluster() {
        if (renderer == null) {
            renderer = new DefaultClusterRenderer<>(context, map, this);
        }
        float zoom = map.getCameraPosition().zoom;
        int n = items.size();
        double[] xs = new double[n];
        double[] ys = new double[n];
        for (int i = 0; i < n; i++) {
            xs[i] = StandInProjection.worldX(items.get(i).getPosition(), zoom);
            ys[i] = StandInProjection.worldY(items.get(i).getPosition(), zoom);
        }
        boolean[] taken = new boolean[n];
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        for (int i = 0; i < n; i++) {
            if (taken[i]) {
                continue;
            }
            List<T> group = new ArrayList<>();
            for (int j = i; j < n; j++) {
                if (!taken[j] && Math.hypot(xs[j] - xs[i], ys[j] - ys[i]) <= CLUSTER_DISTANCE_PX) {
                    taken[j] = true;
                    group.add(items.get(j));
                }
            }
            clusters.add(new StaticCluster<>(group));
        }
        renderer.onClustersChanged(clusters);
    }

    /** A fixed group of items placed at the mean of their positions. */
    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> items;
        private final LatLng position;

        StaticCluster(List<T> items) {
            this.items = Collections.unmodifiableList(items);
            double lat = 0;
            double lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            this.position = new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
