/*
 * Butter Knife binding for FocusFanActivity. The constructor finds the three level buttons, the
 * auto switch, the radio group and fanTemp by id and stores them in the activity's fields. It
 * fails when a view is missing or has the wrong type. unbind sets all six fields back to null and
 * allows only one call. The activity also calls ButterKnife.bind in onCreate, which creates a
 * binding of this kind.
 */
package com.android.bluetoothble.ui.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class FocusFanActivity_ViewBinding implements Unbinder {
  private FocusFanActivity target;

  @UiThread
  public FocusFanActivity_ViewBinding(FocusFanActivity target) {
    // Without an explicit root view, it looks up ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusFanActivity_ViewBinding(FocusFanActivity target, View source) {
    this.target = target;

    target.fanActivityLow = Utils.findRequiredViewAsType(source, R.id.fanActivityLow, "field 'fanActivityLow'", RadioButton.class);
    target.fanActivityMiddle = Utils.findRequiredViewAsType(source, R.id.fanActivityMiddle, "field 'fanActivityMiddle'", RadioButton.class);
    target.fanActivityHigh = Utils.findRequiredViewAsType(source, R.id.fanActivityHigh, "field 'fanActivityHigh'", RadioButton.class);
    target.fanActivityAuto = Utils.findRequiredViewAsType(source, R.id.fanActivityAuto, "field 'fanActivityAuto'", SwitchCompat.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.fanTemp = Utils.findRequiredViewAsType(source, R.id.fanTemp, "field 'fanTemp'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusFanActivity target = this.target;
    // Throws if bindings were already cleared, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanActivityLow = null;
    target.fanActivityMiddle = null;
    target.fanActivityHigh = null;
    target.fanActivityAuto = null;
    target.radioGroup = null;
    target.fanTemp = null;
  }
}
