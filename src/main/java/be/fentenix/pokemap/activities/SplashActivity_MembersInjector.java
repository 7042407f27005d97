/*
 * Dagger members injector for SplashActivity. It holds one Provider per injected field and asserts
 * each is non-null at construction. injectMembers pulls a value from every provider into the
 * matching field, including Connection. The static inject methods each set one field from a given
 * provider, and create is a plain factory for the injector.
 */
package be.fentenix.pokemap.activities;

import be.fentenix.pokemap.network.IConnection;
import be.fentenix.pokemap.sorting.IPokemonListSorting;
import be.fentenix.pokemap.util.ICountryHelper;
import be.fentenix.pokemap.util.IPokemonParser;
import be.fentenix.pokemap.util.ISettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  /**
   * Fills the Connection field, which SplashActivity inherits since its own body declares none.
   */
  private final Provider<IConnection> connectionProvider;
  private final Provider<ISettings> settingsProvider;
  private final Provider<IPokemonListSorting> sortingProvider;
  private final Provider<IPokemonParser> parserProvider;
  private final Provider<ICountryHelper> countryHelperProvider;

  public SplashActivity_MembersInjector(
      Provider<IConnection> connectionProvider,
      Provider<ISettings> settingsProvider,
      Provider<IPokemonListSorting> sortingProvider,
      Provider<IPokemonParser> parserProvider,
      Provider<ICountryHelper> countryHelperProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert sortingProvider != null;
    this.sortingProvider = sortingProvider;
    assert parserProvider != null;
    this.parserProvider = parserProvider;
    assert countryHelperProvider != null;
    this.countryHelperProvider = countryHelperProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<IConnection> connectionProvider,
      Provider<ISettings> settingsProvider,
      Provider<IPokemonListSorting> sortingProvider,
      Provider<IPokemonParser> parserProvider,
      Provider<ICountryHelper> countryHelperProvider) {
    return new SplashActivity_MembersInjector(
        connectionProvider,
        settingsProvider,
        sortingProvider,
        parserProvider,
        countryHelperProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null instance throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call may return a new or a shared object, depending on how the binding is scoped.
    instance.Connection = connectionProvider.get();
    instance.settings = settingsProvider.get();
    instance.sorting = sortingProvider.get();
    instance.parser = parserProvider.get();
    instance.countryHelper = countryHelperProvider.get();
  }

  /**
   * Four single-field helpers follow, one each for settings, sorting, parser and country helper,
   * with none for Connection; unlike injectMembers, they do not check the instance for null.
   */
  public static void injectSettings(
      SplashActivity instance, Provider<ISettings> settingsProvider) {
    instance.settings = settingsProvider.get();
  }

  public static void injectSorting(
      SplashActivity instance, Provider<IPokemonListSorting> sortingProvider) {
    instance.sorting = sortingProvider.get();
  }

  public static void injectParser(
      SplashActivity instance, Provider<IPokemonParser> parserProvider) {
    instance.parser = parserProvider.get();
  }

  public static void injectCountryHelper(
      SplashActivity instance, Provider<ICountryHelper> countryHelperProvider) {
    instance.countryHelper = countryHelperProvider.get();
  }
}
