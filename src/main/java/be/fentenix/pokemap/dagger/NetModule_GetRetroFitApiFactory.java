/*
 * Supplies IRetroFitApi by combining two other dependencies: each get() pulls a ServiceGenerator
 * and the Application from their providers and hands both to NetModule.getRetroFitApi. Both
 * providers are asked again on every call, so whether instances are shared depends on the
 * providers passed in, not on this class.
 */
package be.fentenix.pokemap.dagger;

import android.app.Application;

import be.fentenix.pokemap.network.ServiceGenerator;
import be.fentenix.pokemap.network.retrofit.IRetroFitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_GetRetroFitApiFactory implements Factory<IRetroFitApi> {
  private final NetModule module;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  private final Provider<Application> applicationProvider;

  public NetModule_GetRetroFitApiFactory(
      NetModule module,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert serviceGeneratorProvider != null;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IRetroFitApi get() {  
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so null never reaches the consumer.
    return Preconditions.checkNotNull(
        module.getRetroFitApi(serviceGeneratorProvider.get(), applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRetroFitApi> create(
      NetModule module,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<Application> applicationProvider) {  
    return new NetModule_GetRetroFitApiFactory(module, serviceGeneratorProvider, applicationProvider);
  }
}
