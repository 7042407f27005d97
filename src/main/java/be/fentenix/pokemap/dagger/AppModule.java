/*
 * Supplies app-wide objects tied to the Application: settings, list sorting, a country helper and
 * the parser, each a singleton within the component. Dagger fills method parameters from other
 * providers, so the parser receives the same settings and country helper instances the rest of the
 * graph gets.
 */
package be.fentenix.pokemap.dagger;

import android.app.Application;

import be.fentenix.pokemap.sorting.AlphabeticalSorting;
import be.fentenix.pokemap.sorting.IPokemonListSorting;
import be.fentenix.pokemap.util.CountryHelper;
import be.fentenix.pokemap.util.FilePokemonParser;
import be.fentenix.pokemap.util.ICountryHelper;
import be.fentenix.pokemap.util.IPokemonParser;
import be.fentenix.pokemap.util.ISettings;
import be.fentenix.pokemap.util.Settings;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    /**
     * Required: the component builder throws if no AppModule is set, since nothing else supplies
     * this Application.
     */
    private Application mApplication;

    public AppModule(Application application) {
        this.mApplication = application;
    }

    @Provides
    @Singleton
    public Application getApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    public ISettings getSettings(Application context) {
        return new Settings(context);
    }

    @Provides
    @Singleton
    public IPokemonListSorting getSorting() {
        return new AlphabeticalSorting();
    }

    @Provides
    @Singleton
    public IPokemonParser getParser(ISettings settings, ICountryHelper countryHelper, Application context) {
        return new FilePokemonParser(settings, context, countryHelper);
    }

    @Provides
    @Singleton
    public ICountryHelper getCountryHelper(ISettings settings, Application context) {
        return new CountryHelper(settings, context);
    }


}
