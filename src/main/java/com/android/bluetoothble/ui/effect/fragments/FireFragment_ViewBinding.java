/*
 * Binds FireFragment's two slider fields to the views with ids FireActivitySpeed and
 * FireActivityBrightness inside the given root view. unbind sets those fields back to null.
 */
package com.android.bluetoothble.ui.effect.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class FireFragment_ViewBinding implements Unbinder {
  private FireFragment target;

  @UiThread
  public FireFragment_ViewBinding(FireFragment target, View source) {
    this.target = target;

    target.FireActivitySpeed = Utils.findRequiredViewAsType(source, R.id.FireActivitySpeed, "field 'FireActivitySpeed'", CommonCtrlView.class);
    target.FireActivityBrightness = Utils.findRequiredViewAsType(source, R.id.FireActivityBrightness, "field 'FireActivityBrightness'", CommonCtrlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireFragment target = this.target;
    // The first unbind clears target, so a second call throws rather than touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FireActivitySpeed = null;
    target.FireActivityBrightness = null;
  }
}
