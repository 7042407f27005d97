/*
 * Produces the ICountryHelper binding by pulling settings and the Application from their providers
 * on each get() and passing them to AppModule.getCountryHelper; the component wraps it in
 * DoubleCheck, so this runs once.
 */
package be.fentenix.pokemap.dagger;

import android.app.Application;

import be.fentenix.pokemap.util.ICountryHelper;
import be.fentenix.pokemap.util.ISettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetCountryHelperFactory
    implements Factory<ICountryHelper> {
  private final AppModule module;
  private final Provider<ISettings> settingsProvider;
  private final Provider<Application> applicationProvider;

  public AppModule_GetCountryHelperFactory(
      AppModule module,
      Provider<ISettings> settingsProvider,
      Provider<Application> applicationProvider) {
   // These assert checks run only when the runtime enables assertions; otherwise a null argument
   // goes unnoticed until get().
   assert module != null;
    this.module = module;
   assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
   assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ICountryHelper get() {  
    // A null result throws NullPointerException with this message instead of reaching an injected
    // field.
    return Preconditions.checkNotNull(
        module.getCountryHelper(settingsProvider.get(), applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICountryHelper> create(
      AppModule module,
      Provider<ISettings> settingsProvider,
      Provider<Application> applicationProvider) {  
    return new AppModule_GetCountryHelperFactory(module, settingsProvider, applicationProvider);
  }
}
