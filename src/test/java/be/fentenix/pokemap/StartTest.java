/*
 * Checks the app's start and the data rules behind its list: region locks per continent, country
 * lookup and sorting by name. The default Locale sets the device country, and restoreLocale resets
 * it after each test. The rule tests wire AppModule's settings, country helper and parser by hand
 * instead of launching an activity. MissingListApp overrides Settings so the splash screen gets a
 * list path that names no asset.
 */
package be.fentenix.pokemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import be.fentenix.pokemap.activities.SplashActivity;
import be.fentenix.pokemap.dagger.AppComponent;
import be.fentenix.pokemap.dagger.AppModule;
import be.fentenix.pokemap.dagger.DaggerAppComponent;
import be.fentenix.pokemap.models.Pokemon;
import be.fentenix.pokemap.sorting.IPokemonListSorting;
import be.fentenix.pokemap.util.ICountryHelper;
import be.fentenix.pokemap.util.ISettings;
import be.fentenix.pokemap.util.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 1 and 2: the start, and the rules the list rests on (region locks, countries, sorting).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Read when JUnit creates the test instance, one per test, so each test restores the default
     * it started with.
     */
    private final Locale original = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(original);
    }

    @Test
    public void startShowsTheSortedListWithRegionLocksOfTheDeviceCountry() throws Exception {
        // nl-BE puts the device in Belgium, so the European region locks decide which cells are
        // enabled.
        Locale.setDefault(new Locale("nl", "BE"));
        Activity main = AppDriver.launch();
        assertTrue(main instanceof MainActivity);
        List<String> names = AppDriver.names((RecyclerView) main.findViewById(R.id.pokeRecyclerView));
        assertEquals(20, names.size());
        List<String> sorted = new ArrayList<>(names);
        // Collections.sort uses natural String order, which is case sensitive, as the app's own
        // sorting is shown to be below.
        Collections.sort(sorted);
        assertEquals(sorted, names);
        assertEquals("Articuno", names.get(0));
    }

    /** The app with a PokeMap_PokeFilePath setting that names no asset. */
    public static class MissingListApp extends PokeMapApplication {
        /**
         * Built once per application instance from an AppModule with only getSettings overridden,
         * so the rest of the wiring stays as the app has it.
         */
        private final AppComponent component = DaggerAppComponent.builder().appModule(new AppModule(this) {
            @Override
            public ISettings getSettings(Application context) {
                return new Settings(context) {
                    @Override
                    public String get(Integer key) {
                        // Only the list path key is redirected; every other key goes to the normal
                        // settings.
                        return key == R.string.PokeMap_PokeFilePath ? "missing.json" : super.get(key);
                    }
                };
            }
        }).build();

        @Override
        public AppComponent getAppComponent() {
            return component;
        }
    }

    @Test
    @Config(application = MissingListApp.class)
    public void unreadableListShowsTheErrorDialogWhoseButtonClosesTheApp() throws Exception {
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.file_eror_btn).performClick();
        assertFalse(dialog.isShowing());
        // The dialog's button both dismisses the dialog and finishes the splash activity.
        assertTrue(splash.isFinishing());
    }

    /**
     * Sets the locale's country, wires settings, country helper and parser from a fresh AppModule,
     * and maps each parsed display name to its enabled flag; a repeated display name would keep
     * only its last flag.
     */
    private Map<String, Boolean> enabledByName(String country) throws Exception {
        Locale.setDefault(new Locale("en", country));
        AppModule module = new AppModule(RuntimeEnvironment.getApplication());
        ISettings settings = module.getSettings(module.getApplication());
        ICountryHelper countries = module.getCountryHelper(settings, module.getApplication());
        Map<String, Boolean> result = new HashMap<>();
        for (Pokemon p : module.getParser(settings, countries, module.getApplication()).LoadPokemon()) {
            result.put(p.getDisplayName(), p.getEnabled());
        }
        return result;
    }

    @Test
    public void regionLocksFollowTheContinentOfTheDeviceCountry() throws Exception {
        Map<String, Boolean> belgium = enabledByName("BE");
        assertTrue(belgium.get("Mr. Mime"));      // locked to Europe
        assertTrue(belgium.get("Lapras"));        // Europe or North America
        assertFalse(belgium.get("Tauros"));       // North America only
        assertTrue(belgium.get("Pikachu"));       // no lock
        assertFalse(belgium.get("Mewtwo"));       // disabled in the file
        Map<String, Boolean> australia = enabledByName("AU");
        assertTrue(australia.get("Kangaskhan"));
        assertFalse(australia.get("Lapras"));
        assertFalse(australia.get("Mr. Mime"));
        // A country that countries.json does not know keeps the list: only region locks close.
        Map<String, Boolean> unknown = enabledByName("ZZ");
        // All 20 entries still load when the country is unknown.
        assertEquals(20, unknown.size());
        assertTrue(unknown.get("Pikachu"));
        // Lapras, locked to Europe or North America, is disabled when no continent is found.
        assertFalse(unknown.get("Lapras"));
    }

    @Test
    public void countryCodesMapToContinentsIgnoringCase() throws Exception {
        AppModule module = new AppModule(RuntimeEnvironment.getApplication());
        ICountryHelper countries = module.getCountryHelper(module.getSettings(module.getApplication()), module.getApplication());
        countries.loadCountries();
        assertEquals("europe", countries.getContinent("be"));
        assertEquals("north america", countries.getContinent("US"));
        assertEquals("oceania", countries.getContinent("Au"));
        // An unknown code gives null rather than a default continent.
        assertNull(countries.getContinent("ZZ"));
    }

    @Test
    public void sortingIsByNameAndCaseSensitive() {
        List<Pokemon> list = new ArrayList<>();
        for (String name : new String[]{"Pikachu", "abra", "Eevee", "Abra"}) {
            Pokemon p = new Pokemon();
            p.setDisplayName(name);
            list.add(p);
        }
        IPokemonListSorting sorting = new AppModule(RuntimeEnvironment.getApplication()).getSorting();
        sorting.Sort(list);
        List<String> names = new ArrayList<>();
        for (Pokemon p : list) names.add(p.getDisplayName());
        // Natural String order puts every upper-case initial before a lower-case one, so "Abra"
        // comes first and "abra" comes after "Pikachu".
        assertEquals(Arrays.asList("Abra", "Eevee", "Pikachu", "abra"), names);
    }
}
