/*
 * Looks up the six FanActivity controls by layout id in the window's decor view, assigns them to
 * the activity's fields and clears them on unbind. Each lookup also fixes the widget type: both
 * fanActivityOff and fanActivityAuto are SwitchCompat, the three speeds are RadioButton and the
 * label is a TextView.
 */
package com.android.bluetoothble.ui;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class FanActivity_ViewBinding implements Unbinder {
  private FanActivity target;

  public FanActivity_ViewBinding(FanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FanActivity_ViewBinding(FanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the type does not match. For example,
    // turning the auto switch into a RadioButton in the layout would need this class changed too.
    target.fanActivityOff = Utils.findRequiredViewAsType(source, R.id.fanActivityOff, "field 'fanActivityOff'", SwitchCompat.class);
    target.fanActivityLow = Utils.findRequiredViewAsType(source, R.id.fanActivityLow, "field 'fanActivityLow'", RadioButton.class);
    target.fanActivityMiddle = Utils.findRequiredViewAsType(source, R.id.fanActivityMiddle, "field 'fanActivityMiddle'", RadioButton.class);
    target.fanActivityHigh = Utils.findRequiredViewAsType(source, R.id.fanActivityHigh, "field 'fanActivityHigh'", RadioButton.class);
    target.fanActivityAuto = Utils.findRequiredViewAsType(source, R.id.fanActivityAuto, "field 'fanActivityAuto'", SwitchCompat.class);
    target.idFanShowText = Utils.findRequiredViewAsType(source, R.id.idFanShowText, "field 'idFanShowText'", TextView.class);
  }

  @Override
  public void unbind() {
    FanActivity target = this.target;
    // After the first unbind, target is null, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanActivityOff = null;
    target.fanActivityLow = null;
    target.fanActivityMiddle = null;
    target.fanActivityHigh = null;
    target.fanActivityAuto = null;
    target.idFanShowText = null;
  }
}
