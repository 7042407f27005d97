/*
 * Resolves the four views marked @BindView in MapMarkerActivity and writes them into its fields
 * when constructed. unbind nulls those fields and drops the target reference, so a second unbind
 * call fails.
 */
package be.fentenix.pokemap.activities;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.widget.Button;

import be.fentenix.pokemap.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MapMarkerActivity_ViewBinding<T extends MapMarkerActivity> implements Unbinder {
  protected T target;

  public MapMarkerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or of another type; the quoted field name
    // is used in that error message.
    target.mHiddenLayout = finder.findRequiredViewAsType(source, R.id.hiddenLayout, "field 'mHiddenLayout'", CardView.class);
    target.mFabLocation = finder.findRequiredViewAsType(source, R.id.fab_location, "field 'mFabLocation'", FloatingActionButton.class);
    target.mFabMarker = finder.findRequiredViewAsType(source, R.id.fab_marker, "field 'mFabMarker'", FloatingActionButton.class);
    target.btnAllSet = finder.findRequiredViewAsType(source, R.id.btnAllSet, "field 'btnAllSet'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHiddenLayout = null;
    target.mFabLocation = null;
    target.mFabMarker = null;
    target.btnAllSet = null;

    this.target = null;
  }
}
