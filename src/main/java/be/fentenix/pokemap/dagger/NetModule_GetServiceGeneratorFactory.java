/*
 * Supplies the ServiceGenerator: get() fetches the Application from its provider, passes it to
 * NetModule.getServiceGenerator and returns the result.
 */
package be.fentenix.pokemap.dagger;

import android.app.Application;

import be.fentenix.pokemap.network.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_GetServiceGeneratorFactory implements Factory<ServiceGenerator> {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  public NetModule_GetServiceGeneratorFactory(NetModule module, Provider<Application> applicationProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null module or provider
    // is stored and only fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ServiceGenerator get() {  
    return Preconditions.checkNotNull(
        module.getServiceGenerator(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceGenerator> create(NetModule module, Provider<Application> applicationProvider) {  
    return new NetModule_GetServiceGeneratorFactory(module, applicationProvider);
  }
}
