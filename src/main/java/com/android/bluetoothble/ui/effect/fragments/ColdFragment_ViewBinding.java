/*
 * ButterKnife binding that looks up ColdFragment's speed and brightness CommonCtrlView fields by
 * id when the view is created, and nulls them in unbind, which throws IllegalStateException if
 * called a second time.
 */
package com.android.bluetoothble.ui.effect.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class ColdFragment_ViewBinding implements Unbinder {
  private ColdFragment target;

  @UiThread
  public ColdFragment_ViewBinding(ColdFragment target, View source) {
    this.target = target;

    target.coldActivitySpeed = Utils.findRequiredViewAsType(source, R.id.coldActivitySpeed, "field 'coldActivitySpeed'", CommonCtrlView.class);
    target.coldActivityBrightness = Utils.findRequiredViewAsType(source, R.id.coldActivityBrightness, "field 'coldActivityBrightness'", CommonCtrlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coldActivitySpeed = null;
    target.coldActivityBrightness = null;
  }
}
