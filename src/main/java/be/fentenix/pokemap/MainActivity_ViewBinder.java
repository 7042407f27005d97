/*
 * Binds a MainActivity by creating a MainActivity_ViewBinding for it and returning that object as
 * the Unbinder.
 */
package be.fentenix.pokemap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override public Unbinder bind(final Finder finder, final MainActivity target, Object source) {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
