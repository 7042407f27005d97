/*
 * Creates the ISettings binding by handing the Application from its provider to
 * AppModule.getSettings and rejecting a null result.
 */
package be.fentenix.pokemap.dagger;

import android.app.Application;

import be.fentenix.pokemap.util.ISettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetSettingsFactory implements Factory<ISettings> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  /**
   * Only stores the module and provider; nothing is built until get() is called.
   */
  public AppModule_GetSettingsFactory(
      AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ISettings get() {
    return Preconditions.checkNotNull(
        module.getSettings(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Called once while the component initializes; the returned factory is uncached until the
   * component wraps it.
   */
  public static Factory<ISettings> create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_GetSettingsFactory(module, applicationProvider);
  }
}
