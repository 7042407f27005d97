/*
 * Hosts two tab pages over one ViewPager: page 0 is AddPOIFragment and page 1 is MapFragment. Each
 * page is built with the same arguments Bundle, which carries the Pokemon list from the launching
 * intent. The tab strip takes its labels from the adapter's page titles.
 */
package be.fentenix.pokemap;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import be.fentenix.pokemap.activities.BaseLocationActivity;
import be.fentenix.pokemap.fragments.AddPOIFragment;
import be.fentenix.pokemap.fragments.MapFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Main screen: the Pokemon grid for reports and the map of sightings, switched with tabs. Both pages
 * get the list that SplashActivity sent, under the same "pokemons" key.
 */
public class MainActivity extends BaseLocationActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout that call inflated.
        ButterKnife.bind(this);

        final Bundle args = new Bundle();
        // The parcel is passed on as received, still wrapped; MapFragment unwraps it itself with
        // Parcels.
        args.putParcelable("pokemons", getIntent().getParcelableExtra("pokemons"));
        final String[] titles = {getString(R.string.tab_report), getString(R.string.tab_map)};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the map; with two titles, only 0 and 1 occur.
                Fragment fragment = position == 0 ? new AddPOIFragment() : new MapFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
