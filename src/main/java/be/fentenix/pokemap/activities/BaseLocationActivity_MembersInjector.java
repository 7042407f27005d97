/*
 * Injects only the Connection field that BaseLocationActivity inherits from BaseActivity, taking a
 * fresh value from the provider on each injectMembers call; a null activity is rejected with a
 * NullPointerException.
 */
package be.fentenix.pokemap.activities;

import be.fentenix.pokemap.network.IConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLocationActivity_MembersInjector
    implements MembersInjector<BaseLocationActivity> {
  private final Provider<IConnection> connectionProvider;

  public BaseLocationActivity_MembersInjector(Provider<IConnection> connectionProvider) {
    // Checked only when Java assertions are enabled.
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
  }

  public static MembersInjector<BaseLocationActivity> create(
      Provider<IConnection> connectionProvider) {
    return new BaseLocationActivity_MembersInjector(connectionProvider);
  }

  @Override
  public void injectMembers(BaseLocationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.Connection = connectionProvider.get();
  }
}
