/*
 * Shows a searchable three-column grid of Pokemon passed in as fragment arguments, and lets the
 * user report or open one. The full list is unwrapped once, and each change of search text
 * rebuilds a second list, the one given to PoiAdapter, by case-insensitive substring match. A long
 * press uploads a sighting at the host MainActivity's location through the injected IPokemonApi,
 * with this fragment as the callback that updates and then dismisses a non-cancelable progress
 * dialog. A single press opens AddPoiActivity, and onActivityResult handles that result and the
 * speech result that fills the search box.
 */
package be.fentenix.pokemap.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import be.fentenix.pokemap.MainActivity;
import be.fentenix.pokemap.PokeMapApplication;
import be.fentenix.pokemap.R;
import be.fentenix.pokemap.activities.AddPoiActivity;
import be.fentenix.pokemap.adapter.PoiAdapter;
import be.fentenix.pokemap.models.PokeEntry;
import be.fentenix.pokemap.models.Pokemon;
import be.fentenix.pokemap.network.IPokeMapApiCallbacks;
import be.fentenix.pokemap.network.IPokemonApi;
import be.fentenix.pokemap.util.KeyBoardUtil;
import be.fentenix.pokemap.util.PackageUtils;
import be.fentenix.pokemap.views.CheckmarkView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtetra.drawable.SearchArrowDrawable;
import com.valtetra.widget.FloatingSearchView;
import com.valtetra.widget.internal.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class AddPOIFragment extends Fragment implements ActionMenuView.OnMenuItemClickListener, PoiAdapter.OnPOIClickListener, IPokeMapApiCallbacks {

    /**
     * Request code for AddPoiActivity; it must differ from REQ_CODE_SPEECH_INPUT because
     * onActivityResult tells the two results apart only by this number.
     */
    private static final int REQUEST_SENT = 41;
    /**
     * Filled by injection in onCreate and used by onLongClick to send sightings.
     */
    @Inject
    IPokemonApi PokemonAPI;

    /**
     * Constants
     */
    private static final int REQ_CODE_SPEECH_INPUT = 42;

    /**
     * Params
     */
    private Context mContext;
    /**
     * Full unfiltered list from the 'pokemons' argument; search always filters from this, so
     * clearing the query restores every entry.
     */
    private List<Pokemon> DataList;
    /**
     * Filtered list passed to PoiAdapter; search clears and refills this same instance rather than
     * assigning a new one.
     */
    private List<Pokemon> mAdapterList;

    /**
     * Views and Adapters
     */
    private PoiAdapter mAdapter;
    /**
     * Null until the first upload starts; each long press with a valid location replaces it with a
     * new dialog, which the network callback and hideLoadingProgressDialog then read.
     */
    private AlertDialog mUploadingDialog;

    /**
     * View Binding
     */
    @BindView(R.id.parentLayout)
    RelativeLayout mParentLayout;
    @BindView(R.id.pokeRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pokeSearchView)
    FloatingSearchView mSearchView;

    @BindString(R.string.app_parcelable_list)
    String mAppList;
    @BindString(R.string.speech_prompt)
    String mSaySomething;

    public AddPOIFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreate, which needs it to reach the application component; onAttach runs
        // before onCreate, so it is set by then.
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must happen after onAttach stored mContext; the cast assumes the application
        // object is a PokeMapApplication.
        super.onCreate(savedInstanceState);
        // Dagger DI
        ((PokeMapApplication) mContext.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_poi, container, false);
        // Binding fills the three views and the two strings before onViewCreated uses them.
        ButterKnife.bind(this, v);

        initDataList();

        return v;
    }

    private void initDataList() {
        // Parcels.unwrap restores the List<Pokemon> wrapped under 'pokemons'; without arguments
        // getArguments() returns null and this throws.
        this.DataList = Parcels.unwrap(getArguments().getParcelable("pokemons"));
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Order matters: initRecyclerView creates mAdapterList and mAdapter, which search()
        // dereferences, so it runs before initSearchView attaches the text listener that calls
        // search().
        setupUi(mParentLayout);
        initRecyclerView();
        initSearchView();
    }

    private void setupUi(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof FloatingSearchView)) {
            // A touch outside the search view closes the keyboard and deactivates the search;
            // returning false leaves the touch to the view's normal handling.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (mSearchView.isActivated()) {
                        KeyBoardUtil.hideSoftKeyboard(getActivity());
                        mSearchView.setActivated(false);
                    }
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup && !(view instanceof FloatingSearchView)) {
            // Recurses into every child but the search view's, so nested containers are covered too.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUi(innerView);
            }
        }
    }

    private void initSearchView() {
        // The logo is hidden and a tinted SearchArrowDrawable is shown as the icon, whose click
        // toggles the search's activated state.
        this.mSearchView.showLogo(false);
        this.mSearchView.setIcon(getSearchIcon());
        this.mSearchView.showIcon(true);

        this.mSearchView.setOnIconClickListener(new FloatingSearchView.OnIconClickListener() {
            @Override
            public void onNavigationClick() {
                mSearchView.setActivated(!mSearchView.isActivated());
            }
        });

        this.mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(CharSequence currentQuery) {
                // Submitting only deactivates the view; filtering already happened as the text
                // changed.
                mSearchView.setActivated(false);
            }
        });

        this.mSearchView.setOnMenuItemClickListener(this);

        this.mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button once text exists but never hides it here; hiding is left
                // to the clear action and the focus listener.
                if (s.length() > 0) {
                    showClearButton(true);
                }
                // Surrounding spaces are dropped before filtering, so '  pika ' searches for
                // 'pika'.
                search(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.mSearchView.setOnSearchFocusChangedListener(new FloatingSearchView.OnSearchFocusChangedListener() {
            @Override
            public void onFocusChanged(boolean focused) {
                // On any focus change the clear button follows whether text exists, and the icon
                // is shown again.
                boolean empty = mSearchView.getText().length() == 0;
                showClearButton(!empty);
                mSearchView.showIcon(true);
            }
        });

        this.mSearchView.setText(null);
        this.showClearButton(false);
    }

    private Drawable getSearchIcon() {
        Drawable drawable = new SearchArrowDrawable(getActivity());
        // The drawable is wrapped so DrawableCompat can tint it with the theme's
        // colorControlNormal colour.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ViewUtils.getThemeAttrColor(getActivity(), R.attr.colorControlNormal));

        return drawable;
    }

    private void showClearButton(boolean show) {
        // Assumes the search view's menu contains menu_clear; findItem returns null otherwise and
        // this throws.
        mSearchView.getMenu().findItem(R.id.menu_clear).setVisible(show);
    }

    private void search(String query) {
        List<Pokemon> dataToShow = new ArrayList<>();
        // An empty query shows everything; otherwise a Pokemon is kept when its upper-cased
        // display name contains the upper-cased query, so 'pi' keeps 'Pikachu' because 'PIKACHU'
        // contains 'PI'.
        if (query.length() == 0) {
            dataToShow.addAll(this.DataList);
        } else {
            for (Pokemon pokemon : this.DataList) {
                if (pokemon.getDisplayName().toUpperCase().contains(query.toUpperCase())) {
                    dataToShow.add(pokemon);
                } else if (pokemon.getDisplayName().toUpperCase().equals(query.toUpperCase())) {
                    this.mSearchView.setText(pokemon.getDisplayName());
                }
            }
        }

        // The adapter's list is refilled in place and the adapter notified of a full change, which
        // redraws the grid.
        this.mAdapterList.clear();
        this.mAdapterList.addAll(dataToShow);
        this.mAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        // recycler view
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(glm);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        mRecyclerView.addItemDecoration(itemDecoration);
        // Starts with every entry of the full list, so the grid shows everything before any query.
        this.mAdapterList = new ArrayList<>();
        this.mAdapterList.addAll(this.DataList);
        this.mAdapter = new PoiAdapter(getActivity(), this.mAdapterList, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Clear empties the query and hides its button; the speech item launches recognition with
        // REQ_CODE_SPEECH_INPUT, answered in onActivityResult.
        switch (item.getItemId()) {
            case R.id.menu_clear:
                mSearchView.setText(null);
                showClearButton(false);
                break;

            case R.id.menu_tts:
                PackageUtils.startTextToSpeech(this, mSaySomething, REQ_CODE_SPEECH_INPUT);
                break;
        }
        // Returns true for every item, including ids not handled above.
        return true;
    }

    @Override
    public void onLongClick(Pokemon pokemon) {
        // The host must be a MainActivity with a non-null mLocation; otherwise the cast or the
        // dereference throws here.
        double lat = ((MainActivity) mContext).mLocation.getLatitude();
        double lng = ((MainActivity) mContext).mLocation.getLongitude();
        // A zero in either coordinate counts as no fix yet, so lat 50.8 with lng 0.0 shows the
        // waiting toast instead of uploading.
        if (isLocationValid(lat, lng)) {
            Date date = new Date();
            // The seen time is whole seconds since the epoch: 1,500,000,000,999 ms becomes
            // 1,500,000,000 after integer division.
            PokeEntry entry = createPokeEntry(pokemon.getId(), lat, lng, (date.getTime() / 1000));
            // The result comes back through onAddPokemonResponse on this fragment.
            PokemonAPI.addPokemonEntry(entry, this);
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            // A 100 ms vibration confirms the long press; the non-cancelable dialog then stays up
            // until the response handler dismisses it.
            vibrator.vibrate(100);
            showLoadingProgressDialog();
        } else {
            Toast.makeText(mContext, R.string.waiting_location_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    private void showLoadingProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(R.layout.dialog_uploading);
        builder.setCancelable(false);
        mUploadingDialog = builder.create();
        mUploadingDialog.show();
    }

    private void hideLoadingProgressDialog() {
        // Assumes a dialog was created; before any upload mUploadingDialog is null and this
        // throws.
        if (mUploadingDialog.isShowing()) {
            mUploadingDialog.dismiss();
        }
    }

    private PokeEntry createPokeEntry(int id, double lat, double lng, long seen) {
        PokeEntry entry = new PokeEntry();
        entry.setPokeId(id);
        entry.setLat(lat);
        entry.setLng(lng);
        entry.setSeen(seen);
        return entry;
    }

    private boolean isLocationValid(double lat, double lng) {
        return lat != 0.0 && lng != 0.0;
    }

    /**
     * Adapter Click Listeners
     */
    @Override
    public void onSingleClick(Pokemon pokemon, ImageView image) {
        // The Pokemon travels parceled under 'pokemon', and the tapped image is the shared element
        // named 'pokeImage'; the cast assumes mContext is an Activity.
        Intent intent = new Intent(mContext, AddPoiActivity.class);
        intent.putExtra("pokemon", Parcels.wrap(pokemon));

        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(((Activity) mContext), image, "pokeImage");
        // Started for a result so onActivityResult can show the sent snackbar.
        startActivityForResult(intent, REQUEST_SENT, options.toBundle());
    }

    /*
    ===============================================
                 BEGIN NETWORK CALLBACKS
    ===============================================
     */


    @Override
    public void onPokemonQueryResponse(List<PokeEntry> resultSet) {
        // not used
    }

    @Override
    public void onAddPokemonResponse(boolean isSuccessful) {
        // Light up checkmark
        mUploadingDialog.findViewById(R.id.avLoadingIndicator).setVisibility(View.GONE);
        // All three views come from the dialog_uploading layout inside mUploadingDialog, which
        // must still exist from the long press.
        CheckmarkView checkmarkView = mUploadingDialog.findViewById(R.id.checkMark);
        TextView textView = mUploadingDialog.findViewById(R.id.dialog_text);

        // Only success starts the checkmark animation; failure only changes the text.
        if (isSuccessful) {
            textView.setText(R.string.server_upload_complete);
            checkmarkView.start();
        } else {
            textView.setText(R.string.server_error_upload);
        }

        // The dialog closes 1.5 seconds later so the result stays readable; a Handler built with
        // no arguments posts to the calling thread's Looper.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingProgressDialog();
            }
        }, 1500);
    }

    /* ============== END NETWORK CALLBACKS ================= */

    /**
     * Utility classes
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        private int mItemOffset;

        public ItemOffsetDecoration(int itemOffset) {
            this.mItemOffset = itemOffset;
        }

        public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            // Converts the dimension resource to whole pixels before delegating.
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Equal insets on all four sides put neighbouring cells twice the offset apart: 8 px
            // gives 16 px between cells and 8 px at the grid edge.
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }


    /* ============== ActivityResult handling ================= */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code passes through with no effect.
        switch (requestCode) {
            case REQUEST_SENT: {
                // Only an OK result for REQUEST_SENT shows the snackbar.
                if (resultCode == Activity.RESULT_OK) {
                    Snackbar.make(mParentLayout, R.string.sent_to_server, Snackbar.LENGTH_SHORT).show();
                }
            }
            break;
            case REQ_CODE_SPEECH_INPUT:
                // The recognizer's best match fills the search, which filters the grid.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> words = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (words != null && !words.isEmpty()) {
                        mSearchView.setText(words.get(0));
                    }
                }
                break;
        }
    }

}
