/*
 * Butter Knife binder for MapMarkerActivity; bind simply passes target, finder and source to a new
 * MapMarkerActivity_ViewBinding, which does the lookups.
 */
package be.fentenix.pokemap.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapMarkerActivity_ViewBinder implements ViewBinder<MapMarkerActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MapMarkerActivity target, Object source) {
    return new MapMarkerActivity_ViewBinding<>(target, finder, source);
  }
}
