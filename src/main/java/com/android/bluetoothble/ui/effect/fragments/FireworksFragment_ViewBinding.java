/*
 * Connects FireworksFragment's two sliders, three colour radio buttons and radio row to their
 * views by id, casting each to its field's type. unbind sets all six fields back to null.
 */
package com.android.bluetoothble.ui.effect.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class FireworksFragment_ViewBinding implements Unbinder {
  private FireworksFragment target;

  @UiThread
  public FireworksFragment_ViewBinding(FireworksFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception quoting the field description if the id is
    // missing or the view is of another type.
    target.CommonCtrlViewFrequency = Utils.findRequiredViewAsType(source, R.id.CommonCtrlViewFrequency, "field 'CommonCtrlViewFrequency'", CommonCtrlView.class);
    target.FireworksActivityBrightness = Utils.findRequiredViewAsType(source, R.id.FireworksActivityBrightness, "field 'FireworksActivityBrightness'", CommonCtrlView.class);
    target.idColorColour = Utils.findRequiredViewAsType(source, R.id.idColorColour, "field 'idColorColour'", AppCompatRadioButton.class);
    target.idColorWhite = Utils.findRequiredViewAsType(source, R.id.idColorWhite, "field 'idColorWhite'", AppCompatRadioButton.class);
    target.idColorColourWhite = Utils.findRequiredViewAsType(source, R.id.idColorColourWhite, "field 'idColorColourWhite'", AppCompatRadioButton.class);
    target.fireworks_include_radio = Utils.findRequiredViewAsType(source, R.id.fireworks_include_radio, "field 'fireworks_include_radio'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireworksFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CommonCtrlViewFrequency = null;
    target.FireworksActivityBrightness = null;
    target.idColorColour = null;
    target.idColorWhite = null;
    target.idColorColourWhite = null;
    target.fireworks_include_radio = null;
  }
}
