/*
 * Fills AddPoiActivity's injected fields from two providers: injectMembers sets the Connection
 * field declared in BaseActivity and the PokemonApi field, taking a fresh get() from each provider
 * per call, and rejects a null activity.
 */
package be.fentenix.pokemap.activities;

import be.fentenix.pokemap.network.IConnection;
import be.fentenix.pokemap.network.IPokemonApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPoiActivity_MembersInjector implements MembersInjector<AddPoiActivity> {
  private final Provider<IConnection> connectionProvider;

  private final Provider<IPokemonApi> pokemonApiProvider;

  public AddPoiActivity_MembersInjector(
      Provider<IConnection> connectionProvider, Provider<IPokemonApi> pokemonApiProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null provider surfaces
    // later at get().
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
    assert pokemonApiProvider != null;
    this.pokemonApiProvider = pokemonApiProvider;
  }

  public static MembersInjector<AddPoiActivity> create(
      Provider<IConnection> connectionProvider, Provider<IPokemonApi> pokemonApiProvider) {
    return new AddPoiActivity_MembersInjector(connectionProvider, pokemonApiProvider);
  }

  @Override
  public void injectMembers(AddPoiActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.Connection = connectionProvider.get();
    instance.PokemonApi = pokemonApiProvider.get();
  }

  /**
   * Sets only PokemonApi, leaving Connection as it is.
   */
  public static void injectPokemonApi(
      AddPoiActivity instance, Provider<IPokemonApi> PokemonApiProvider) {
    instance.PokemonApi = PokemonApiProvider.get();
  }
}
