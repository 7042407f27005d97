/*
 * Shows a three-column grid of Pokemon from its arguments, above a Google map added as a child
 * fragment. The injected PokemonAPI is set in onCreate from the application's component, using the
 * context stored in onAttach. Tapping or holding a cell reads the host activity's position, moves
 * the camera there and queries that Pokemon's sightings; the answer replaces the cluster manager's
 * items. A toast refuses the query until both the map and a position fix exist.
 */
package be.fentenix.pokemap.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import be.fentenix.pokemap.PokeMapApplication;
import be.fentenix.pokemap.R;
import be.fentenix.pokemap.activities.BaseLocationActivity;
import be.fentenix.pokemap.adapter.PoiAdapter;
import be.fentenix.pokemap.models.PokeClusterItem;
import be.fentenix.pokemap.models.PokeEntry;
import be.fentenix.pokemap.models.Pokemon;
import be.fentenix.pokemap.network.IPokeMapApiCallbacks;
import be.fentenix.pokemap.network.IPokemonApi;
import be.fentenix.pokemap.util.ImageUtils;
import be.fentenix.pokemap.util.InfoMarkerRenderer;
import be.fentenix.pokemap.util.SimpleLocation;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Map of where a Pokemon was seen: picking one in the list under the map queries its sightings
 * around the host's position and shows them through the cluster manager.
 */
public class MapFragment extends Fragment implements OnMapReadyCallback, PoiAdapter.OnPOIClickListener, IPokeMapApiCallbacks {

    /**
     * Search radius around the user, in metres (the backend's unit for range).
     */
    static final int SEARCH_RANGE = 5000;
    /**
     * Camera zoom level used when centring on the user.
     */
    private static final float ZOOM = 14f;

    @Inject
    IPokemonApi PokemonAPI;

    private Context mContext;
    /**
     * Null until onMapReady; showSightings checks it before touching the map or the renderer built
     * with it.
     */
    private GoogleMap mMap;
    private ClusterManager<PokeClusterItem> mClusterManager;
    private InfoMarkerRenderer mRenderer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The injection below needs mContext, so it relies on onAttach, which the fragment
        // lifecycle runs before onCreate.
        super.onCreate(savedInstanceState);
        ((PokeMapApplication) mContext.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_map, container, false);
        List<Pokemon> pokemons = Parcels.unwrap(getArguments().getParcelable("pokemons"));
        RecyclerView recyclerView = v.findViewById(R.id.mapRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The list is copied, so the adapter holds its own ArrayList; this fragment is the click
        // listener for every cell.
        recyclerView.setAdapter(new PoiAdapter(getActivity(), new ArrayList<>(pokemons), this));
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SupportMapFragment mapFragment = new SupportMapFragment();
        // The child map fragment is created in code and committed asynchronously; getMapAsync
        // reports back through onMapReady once the map exists.
        getChildFragmentManager().beginTransaction().replace(R.id.mapContainer, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mClusterManager = new ClusterManager<>(mContext, mMap);
        mRenderer = new InfoMarkerRenderer(mContext, mMap, mClusterManager);
        mClusterManager.setRenderer(mRenderer);
    }

    private void showSightings(Pokemon pokemon) {
        // The cast means this fragment works only inside a BaseLocationActivity, such as
        // MainActivity.
        SimpleLocation location = ((BaseLocationActivity) mContext).mLocation;
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // SimpleLocation returns 0 until its first fix, so a 0 coordinate counts as no position
        // yet. With lat 0 and lng 0 the user gets the toast; with 51.05 and 3.72 the query goes
        // ahead.
        if (mMap == null || lat == 0 || lng == 0) {
            Toast.makeText(mContext, R.string.waiting_location_try_again, Toast.LENGTH_SHORT).show();
            return;
        }
        // The renderer gets the picked Pokemon's image before any result for it arrives.
        mRenderer.setCurrentDrawable(ImageUtils.getImageFromAssets(pokemon.getImagePath()));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), ZOOM));
        // The range is SEARCH_RANGE metres around the user; the answer comes back to
        // onPokemonQueryResponse on this fragment.
        PokemonAPI.queryPokemon(pokemon.getId(), lat, lng, SEARCH_RANGE, this);
    }

    @Override
    public void onSingleClick(Pokemon pokemon, ImageView v) {
        showSightings(pokemon);
    }

    @Override
    public void onLongClick(Pokemon pokemon) {
        showSightings(pokemon);
    }

    @Override
    public void onPokemonQueryResponse(List<PokeEntry> response) {
        // A failed query leaves the map as it was.
        if (response == null || mClusterManager == null) {
            return;
        }
        // Clearing first makes each answer replace the previous Pokemon's sightings; an empty list
        // leaves the map without markers.
        mClusterManager.clearItems();
        List<PokeClusterItem> items = new ArrayList<>();
        for (PokeEntry entry : response) {
            items.add(new PokeClusterItem(entry));
        }
        mClusterManager.addItems(items);
        mClusterManager.cluster();
    }

    @Override
    public void onAddPokemonResponse(boolean success) {
        // not used
    }
}
