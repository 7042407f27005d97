/*
 * Supplies network singletons built from the Application: the Pokemon API, a connection helper, a
 * service generator, and the Retrofit API created from that generator.
 */
package be.fentenix.pokemap.dagger;

import android.app.Application;

import be.fentenix.pokemap.network.ConnectionHelper;
import be.fentenix.pokemap.network.IConnection;
import be.fentenix.pokemap.network.IPokemonApi;
import be.fentenix.pokemap.network.PokemonApi;
import be.fentenix.pokemap.network.ServiceGenerator;
import be.fentenix.pokemap.network.retrofit.IRetroFitApi;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NetModule {

    @Provides
    @Singleton
    public IPokemonApi getPokemonApi(Application context) {
        return new PokemonApi(context);
    }

    @Provides
    @Singleton
    public IRetroFitApi getRetroFitApi(ServiceGenerator serviceGenerator, Application context) {
        // Takes the service generator from the graph rather than creating one, so the Retrofit API
        // and any other user of ServiceGenerator share one instance.
        return serviceGenerator.createService(IRetroFitApi.class, context);
    }

    @Provides
    @Singleton
    public ServiceGenerator getServiceGenerator(Application context) {
        return new ServiceGenerator(context);
    }

    @Provides
    @Singleton
    public IConnection getConnection(Application context) {
        return new ConnectionHelper(context);
    }
}
