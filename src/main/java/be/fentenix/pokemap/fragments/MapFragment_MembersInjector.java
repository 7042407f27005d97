/*
 * Gives a MapFragment its IPokemonApi by assigning the field from the provider, once per
 * injectMembers call.
 */
package be.fentenix.pokemap.fragments;

import be.fentenix.pokemap.network.IPokemonApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MapFragment.PokemonAPI from the provider. The field is assigned directly, so it must not be
 * private.
 */
public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<IPokemonApi> pokemonAPIProvider;

  public MapFragment_MembersInjector(Provider<IPokemonApi> pokemonAPIProvider) {
    // Checked only when Java assertions are enabled.
    assert pokemonAPIProvider != null;
    this.pokemonAPIProvider = pokemonAPIProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<IPokemonApi> pokemonAPIProvider) {
    return new MapFragment_MembersInjector(pokemonAPIProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // A null fragment fails here with a clear message, rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.PokemonAPI = pokemonAPIProvider.get();
  }

  /**
   * Sets the field with no null check on the instance; a null instance throws NullPointerException
   * at the write.
   */
  public static void injectPokemonAPI(MapFragment instance, Provider<IPokemonApi> PokemonAPIProvider) {
    instance.PokemonAPI = PokemonAPIProvider.get();
  }
}
