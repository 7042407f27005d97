/*
 * Fills AddPOIFragment's three view fields and two string fields from a source view and resources,
 * and clears the view fields on unbind. The string fields stay set after unbind, and the target
 * reference is dropped so a second unbind fails.
 */
package be.fentenix.pokemap.fragments;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import be.fentenix.pokemap.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtetra.widget.FloatingSearchView;

public class AddPOIFragment_ViewBinding<T extends AddPOIFragment> implements Unbinder {
  protected T target;

  public AddPOIFragment_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has a different type,
    // naming the field in the message.
    target.mParentLayout = finder.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", RelativeLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.pokeRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchView = finder.findRequiredViewAsType(source, R.id.pokeSearchView, "field 'mSearchView'", FloatingSearchView.class);

    target.mAppList = res.getString(R.string.app_parcelable_list);
    target.mSaySomething = res.getString(R.string.speech_prompt);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mParentLayout = null;
    target.mRecyclerView = null;
    target.mSearchView = null;

    this.target = null;
  }
}
