/*
 * Builds the IPokemonParser binding from settings, country helper and Application providers. Each
 * get() resolves all three before calling AppModule.getParser, so asking for the parser also
 * creates the country helper and settings if they do not exist yet. Because those providers are
 * cached by the component, the parser shares their instances.
 */
package be.fentenix.pokemap.dagger;

import android.app.Application;

import be.fentenix.pokemap.util.ICountryHelper;
import be.fentenix.pokemap.util.IPokemonParser;
import be.fentenix.pokemap.util.ISettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetParserFactory implements Factory<IPokemonParser> {
  private final AppModule module;
  private final Provider<ISettings> settingsProvider;
  private final Provider<ICountryHelper> countryHelperProvider;
  private final Provider<Application> applicationProvider;

  public AppModule_GetParserFactory(
      AppModule module,
      Provider<ISettings> settingsProvider,
      Provider<ICountryHelper> countryHelperProvider,
      Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert countryHelperProvider != null;
    this.countryHelperProvider = countryHelperProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IPokemonParser get() {
    // Arguments follow the getParser signature (settings, country helper, application), which
    // differs from the argument order AppModule uses for the FilePokemonParser constructor.
    return Preconditions.checkNotNull(
        module.getParser(
            settingsProvider.get(), countryHelperProvider.get(), applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component's initialize.
   */
  public static Factory<IPokemonParser> create(
      AppModule module,
      Provider<ISettings> settingsProvider,
      Provider<ICountryHelper> countryHelperProvider,
      Provider<Application> applicationProvider) {
    return new AppModule_GetParserFactory(
        module, settingsProvider, countryHelperProvider, applicationProvider);
  }
}
