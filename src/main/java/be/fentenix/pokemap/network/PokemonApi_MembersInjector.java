/*
 * Fills PokemonApi's injected field from a provider. Each injectMembers call asks the provider for
 * an IRetroFitApi and assigns it to PokeMapApi. The static injectPokeMapApi does the same for one
 * given instance and provider.
 */
package be.fentenix.pokemap.network;

import be.fentenix.pokemap.network.retrofit.IRetroFitApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PokemonApi_MembersInjector implements MembersInjector<PokemonApi> {
  private final Provider<IRetroFitApi> pokeMapApiProvider;

  public PokemonApi_MembersInjector(Provider<IRetroFitApi> pokeMapApiProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider fails later,
    // when injectMembers calls get.
    assert pokeMapApiProvider != null;
    this.pokeMapApiProvider = pokeMapApiProvider;
  }

  public static MembersInjector<PokemonApi> create(Provider<IRetroFitApi> pokeMapApiProvider) {
    return new PokemonApi_MembersInjector(pokeMapApiProvider);
  }

  @Override
  public void injectMembers(PokemonApi instance) {
    // A null instance is rejected with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.PokeMapApi = pokeMapApiProvider.get();
  }

  public static void injectPokeMapApi(
      PokemonApi instance, Provider<IRetroFitApi> PokeMapApiProvider) {
    instance.PokeMapApi = PokeMapApiProvider.get();
  }
}
