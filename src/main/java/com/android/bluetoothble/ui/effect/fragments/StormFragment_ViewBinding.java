/*
 * Binds StormFragment's frequency and bright fields to the views with ids idStormFragmentFrequency
 * and idStormFragmentBright, and throws if either is missing or is not a CommonCtrlView. unbind
 * clears both fields and the target, and a second call throws IllegalStateException.
 */
package com.android.bluetoothble.ui.effect.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;

public  class StormFragment_ViewBinding implements Unbinder {
  private StormFragment target;

  @UiThread
  public StormFragment_ViewBinding(StormFragment target, View source) {
    this.target = target;

    target.frequency = Utils.findRequiredViewAsType(source, R.id.idStormFragmentFrequency, "field 'frequency'", CommonCtrlView.class);
    target.bright = Utils.findRequiredViewAsType(source, R.id.idStormFragmentBright, "field 'bright'", CommonCtrlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frequency = null;
    target.bright = null;
  }
}
