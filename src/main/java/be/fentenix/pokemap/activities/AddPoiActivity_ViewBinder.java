/*
 * Reads the Resources from the source's context so the binding can load the two bound strings
 * along with the views.
 */
package be.fentenix.pokemap.activities;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddPoiActivity_ViewBinder implements ViewBinder<AddPoiActivity> {
  @Override public Unbinder bind(Finder finder, final AddPoiActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new AddPoiActivity_ViewBinding<>(target, finder, source, res);
  }
}
