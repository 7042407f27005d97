/*
 * Produces the IConnection binding by calling NetModule.getConnection with the Application from
 * its provider on each get(); the component's DoubleCheck wrapper makes that happen only once.
 */
package be.fentenix.pokemap.dagger;

import android.app.Application;

import be.fentenix.pokemap.network.IConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_GetConnectionFactory implements Factory<IConnection> {
  private final NetModule module;
  private final Provider<Application> applicationProvider;

  public NetModule_GetConnectionFactory(
      NetModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IConnection get() {
    // A null connection from the module throws NullPointerException with this message at injection
    // time.
    return Preconditions.checkNotNull(
        module.getConnection(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by the component's initialize with the shared Application provider.
   */
  public static Factory<IConnection> create(
      NetModule module, Provider<Application> applicationProvider) {
    return new NetModule_GetConnectionFactory(module, applicationProvider);
  }
}
