/*
 * ButterKnife binding for ColorRotationFragment: the constructor resolves the speed, saturation
 * and brightness sliders by id, failing with the field name if one is missing or is not a
 * CommonCtrlView, and unbind clears them.
 */
package com.android.bluetoothble.ui.effect.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class ColorRotationFragment_ViewBinding implements Unbinder {
  private ColorRotationFragment target;

  @UiThread
  public ColorRotationFragment_ViewBinding(ColorRotationFragment target, View source) {
    this.target = target;

    target.colorRotationActivitySpeed = Utils.findRequiredViewAsType(source, R.id.colorRotationActivitySpeed, "field 'colorRotationActivitySpeed'", CommonCtrlView.class);
    target.colorRotationActivitySaturation = Utils.findRequiredViewAsType(source, R.id.colorRotationActivitySaturation, "field 'colorRotationActivitySaturation'", CommonCtrlView.class);
    target.colorRotationActivityBrightness = Utils.findRequiredViewAsType(source, R.id.colorRotationActivityBrightness, "field 'colorRotationActivityBrightness'", CommonCtrlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorRotationFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorRotationActivitySpeed = null;
    target.colorRotationActivitySaturation = null;
    target.colorRotationActivityBrightness = null;
  }
}
