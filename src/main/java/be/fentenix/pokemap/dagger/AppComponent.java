/*
 * Declares the singleton dependency graph built from AppModule and NetModule, and lists each class
 * whose fields it fills through an inject method.
 */
package be.fentenix.pokemap.dagger;

import be.fentenix.pokemap.activities.AddPoiActivity;
import be.fentenix.pokemap.activities.BaseActivity;
import be.fentenix.pokemap.activities.SplashActivity;
import be.fentenix.pokemap.fragments.AddPOIFragment;
import be.fentenix.pokemap.fragments.MapFragment;
import be.fentenix.pokemap.network.PokemonApi;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {AppModule.class, NetModule.class}
)
public interface AppComponent {

    void inject(SplashActivity target);

    void inject(BaseActivity target);

    void inject(AddPoiActivity target);

    void inject(AddPOIFragment target);

    void inject(MapFragment target);

    // PokemonApi is itself provided by NetModule, yet it also gets its fields through this method.
    void inject(PokemonApi target);
}
