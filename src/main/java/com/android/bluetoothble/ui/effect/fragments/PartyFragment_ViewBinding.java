/*
 * Binds PartyFragment's speed, saturation and brightness fields to the views partyActivitySpeed,
 * partyActivitySaturation and partyActivityBrightness. unbind sets them back to null.
 */
package com.android.bluetoothble.ui.effect.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class PartyFragment_ViewBinding implements Unbinder {
  private PartyFragment target;

  @UiThread
  public PartyFragment_ViewBinding(PartyFragment target, View source) {
    this.target = target;

    target.speed = Utils.findRequiredViewAsType(source, R.id.partyActivitySpeed, "field 'speed'", CommonCtrlView.class);
    target.saturation = Utils.findRequiredViewAsType(source, R.id.partyActivitySaturation, "field 'saturation'", CommonCtrlView.class);
    target.brightness = Utils.findRequiredViewAsType(source, R.id.partyActivityBrightness, "field 'brightness'", CommonCtrlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyFragment target = this.target;
    // Once target is null, any later unbind throws, so each binder unbinds at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speed = null;
    target.saturation = null;
    target.brightness = null;
  }
}
