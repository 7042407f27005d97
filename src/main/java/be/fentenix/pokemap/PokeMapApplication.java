package be.fentenix.pokemap;

import android.app.Application;

import be.fentenix.pokemap.dagger.AppComponent;
import be.fentenix.pokemap.dagger.AppModule;
import be.fentenix.pokemap.dagger.DaggerAppComponent;

/**
 * Builds the Dagger component once, for every screen and for PokemonApi to inject from.
 */
public class PokeMapApplication extends Application {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
