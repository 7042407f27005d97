/*
 * Binds AddPoiActivity's annotated fields: the constructor looks up each view by id in the source
 * and casts it to the field's type, then reads the two strings from resources. unbind clears the
 * view fields and drops the target, so a second call throws.
 */
package be.fentenix.pokemap.activities;

import android.content.res.Resources;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import be.fentenix.pokemap.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class AddPoiActivity_ViewBinding<T extends AddPoiActivity> implements Unbinder {
  protected T target;

  public AddPoiActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when a view id is missing or has the
    // wrong type.
    target.poiImage = finder.findRequiredViewAsType(source, R.id.poiImage, "field 'poiImage'", ImageView.class);
    target.poiName = finder.findRequiredViewAsType(source, R.id.poiName, "field 'poiName'", TextView.class);
    target.radioLocationGroup = finder.findRequiredViewAsType(source, R.id.radiosLocation, "field 'radioLocationGroup'", RadioGroup.class);
    target.radioLocationCurrent = finder.findRequiredViewAsType(source, R.id.radioLocationCurrent, "field 'radioLocationCurrent'", RadioButton.class);
    target.radioLocationOther = finder.findRequiredViewAsType(source, R.id.radioLocationOther, "field 'radioLocationOther'", RadioButton.class);
    target.radioTimeGroup = finder.findRequiredViewAsType(source, R.id.radiosTime, "field 'radioTimeGroup'", RadioGroup.class);
    target.radioTimeCurrent = finder.findRequiredViewAsType(source, R.id.radioTimeCurrent, "field 'radioTimeCurrent'", RadioButton.class);
    target.radioTimeOther = finder.findRequiredViewAsType(source, R.id.radioTimeOther, "field 'radioTimeOther'", RadioButton.class);
    target.btnSend = finder.findRequiredViewAsType(source, R.id.sendButton, "field 'btnSend'", Button.class);

    target.stringTimeOther = res.getString(R.string.time_other);
    target.stringLocationOther = res.getString(R.string.location_other);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only views are cleared; the string fields keep their values.
    target.poiImage = null;
    target.poiName = null;
    target.radioLocationGroup = null;
    target.radioLocationCurrent = null;
    target.radioLocationOther = null;
    target.radioTimeGroup = null;
    target.radioTimeCurrent = null;
    target.radioTimeOther = null;
    target.btnSend = null;

    this.target = null;
  }
}
