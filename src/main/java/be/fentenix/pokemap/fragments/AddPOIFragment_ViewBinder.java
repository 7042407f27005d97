/*
 * Creates the view binding for an AddPOIFragment, taking resources from the context the Finder
 * resolves for the source so that string bindings can be read.
 */
package be.fentenix.pokemap.fragments;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddPOIFragment_ViewBinder implements ViewBinder<AddPOIFragment> {
  @Override
  public Unbinder bind(Finder finder, AddPOIFragment target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new AddPOIFragment_ViewBinding<AddPOIFragment>(target, finder, source, res);
  }
}
