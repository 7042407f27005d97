/*
 * Fills BaseActivity's injected IConnection field, asking the provider once per injected instance.
 * Whether that yields a fresh or a shared object depends on the provider it was built with.
 */
package be.fentenix.pokemap.activities;

import be.fentenix.pokemap.network.IConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the Connection field on a BaseActivity, taking it from the provider.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<IConnection> connectionProvider;

  public BaseActivity_MembersInjector(Provider<IConnection> connectionProvider) {
    // The assert checks only when Java assertions are enabled; otherwise a null provider fails
    // later, at injection.
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<IConnection> connectionProvider) {
    return new BaseActivity_MembersInjector(connectionProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.Connection = connectionProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance throws NullPointerException
   * at the field write.
   */
  public static void injectConnection(BaseActivity instance, Provider<IConnection> connectionProvider) {
    instance.Connection = connectionProvider.get();
  }
}
