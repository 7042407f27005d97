/*
 * Sets the IPokemonApi field of an AddPOIFragment from a provider, taking a fresh value from the
 * provider on each injection.
 */
package be.fentenix.pokemap.fragments;

import be.fentenix.pokemap.network.IPokemonApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPOIFragment_MembersInjector implements MembersInjector<AddPOIFragment> {
  private final Provider<IPokemonApi> pokemonAPIProvider;

  public AddPOIFragment_MembersInjector(Provider<IPokemonApi> pokemonAPIProvider) {
    assert pokemonAPIProvider != null;
    this.pokemonAPIProvider = pokemonAPIProvider;
  }

  public static MembersInjector<AddPOIFragment> create(Provider<IPokemonApi> pokemonAPIProvider) {  
    return new AddPOIFragment_MembersInjector(pokemonAPIProvider);
  }

  @Override
  public void injectMembers(AddPOIFragment instance) {
    // A null fragment is rejected explicitly, unlike the static injectPokemonAPI below, which has
    // no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.PokemonAPI = pokemonAPIProvider.get();
  }

  /**
   * Lets a caller set this one field from any provider without building an injector.
   */
  public static void injectPokemonAPI(AddPOIFragment instance, Provider<IPokemonApi> PokemonAPIProvider) {
    instance.PokemonAPI = PokemonAPIProvider.get();
  }
}
