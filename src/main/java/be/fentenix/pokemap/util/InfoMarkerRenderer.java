/*
 * Renders map markers for PokeClusterItem entries with one inflated cluster_item layout, which an
 * IconGenerator turns into bitmaps. Single items and clusters both reuse that view. Before each
 * render its image is set to the drawable from setCurrentDrawable and its text to the current
 * AM/PM value. Single items also get the current hour block on the clock view. Groups of three or
 * more items are drawn as clusters.
 */
package be.fentenix.pokemap.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.fentenix.pokemap.R;
import be.fentenix.pokemap.models.PokeClusterItem;
import be.fentenix.pokemap.views.ClockView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import java.util.Date;

public class InfoMarkerRenderer extends DefaultClusterRenderer<PokeClusterItem> {

    private Context mContext;
    private IconGenerator mClusterIconGenerator;
    private Drawable mDrawableSelectedPoi;
    /**
     * One view shared by all markers; its contents are overwritten before every makeIcon call, so
     * each icon reflects the state at render time.
     */
    private final View mClusterView;
    private final ImageView mClusterImageView;
    private TextView mClusterText;

    public InfoMarkerRenderer(Context context, GoogleMap map, ClusterManager<PokeClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.mContext = context;
        mClusterIconGenerator = new IconGenerator(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mClusterView = inflater.inflate(R.layout.cluster_item, null);
        mClusterIconGenerator.setContentView(mClusterView);

        mClusterImageView = mClusterView.findViewById(R.id.cluster_image);
        mClusterText = mClusterView.findViewById(R.id.cluster_text);
    }

    /**
     * Before pokeitem gets rendered fill with the correct data
     * @param item the item to render in the map
     * @param markerOptions the options of the marker
     */
    @Override
    protected void onBeforeClusterItemRendered(PokeClusterItem item, MarkerOptions markerOptions) {
        // Draw a single cluster item.
        Log.i("TEST", "" + mDrawableSelectedPoi);
        ImageView image = mClusterView.findViewById(R.id.cluster_image);
        // The drawable stays null until setCurrentDrawable is called, which leaves the image
        // empty.
        image.setImageDrawable(mDrawableSelectedPoi);

        TextView amPmTView = mClusterView.findViewById(R.id.cluster_text);
        amPmTView.setText(TimeHelper.isAmOrPmFromTime(new Date().getTime()));

        ClockView clockView = mClusterView.findViewById(R.id.cluster_clock);
        // The time is read at render time, so markers drawn at different moments can show
        // different hour blocks.
        clockView.setHourBlock(TimeHelper.getBlockFromTime(new Date().getTime()));

        // makeIcon snapshots the shared view as it stands now, so every field must be set before
        // this call.
        final Bitmap icon = mClusterIconGenerator.makeIcon();
        // A zIndex of 1 draws these markers above markers left at the default zIndex of 0.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon)).zIndex(1.0f);
    }

    /**
     * Before the cluster will render it
     */
    @Override
    protected void onBeforeClusterRendered(Cluster<PokeClusterItem> cluster, MarkerOptions markerOptions) {
        mClusterImageView.setImageDrawable(mDrawableSelectedPoi);
        mClusterText.setText(TimeHelper.isAmOrPmFromTime(new Date().getTime()));
        final Bitmap icon = mClusterIconGenerator.makeIcon();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon)).zIndex(1.0f);
    }

    /**
     * Affects only markers rendered after this call; icons already drawn keep their bitmap.
     */
    public void setCurrentDrawable(Drawable drawable) {
        mDrawableSelectedPoi = drawable;
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<PokeClusterItem> cluster) {
        // Groups of one or two stay as individual markers; e.g. a group of 3 is drawn as a
        // cluster.
        return cluster.getSize() > 2;
    }
}
