/*
 * Supplies the IPokemonApi dependency: each get() fetches the current Application from its
 * provider, passes it to NetModule.getPokemonApi and rejects a null result. The constructor and
 * create only store the module and provider, so no work happens until get() is called.
 */
package be.fentenix.pokemap.dagger;

import android.app.Application;

import be.fentenix.pokemap.network.IPokemonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_GetPokemonApiFactory implements Factory<IPokemonApi> {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  public NetModule_GetPokemonApiFactory(NetModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IPokemonApi get() {  
    return Preconditions.checkNotNull(
        module.getPokemonApi(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPokemonApi> create(NetModule module, Provider<Application> applicationProvider) {  
    return new NetModule_GetPokemonApiFactory(module, applicationProvider);
  }
}
