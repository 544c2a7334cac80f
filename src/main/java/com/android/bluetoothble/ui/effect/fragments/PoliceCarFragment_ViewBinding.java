/*
 * Copies PoliceCarFragment's views from the inflated layout into its package-visible fields, and
 * clears them again on unbind. The constructor resolves each field by layout id. unbind nulls both
 * its own target reference and every bound field, so the fields are only valid between the two
 * calls.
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

public  class PoliceCarFragment_ViewBinding implements Unbinder {
  private PoliceCarFragment target;

  @UiThread
  public PoliceCarFragment_ViewBinding(PoliceCarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the string names the field in that error.
    target.policeCarActivityRedBlueWhite = Utils.findRequiredViewAsType(source, R.id.policeCarActivityRedBlueWhite, "field 'policeCarActivityRedBlueWhite'", AppCompatRadioButton.class);
    target.policeCarActivityBlueWhite = Utils.findRequiredViewAsType(source, R.id.policeCarActivityBlueWhite, "field 'policeCarActivityBlueWhite'", AppCompatRadioButton.class);
    target.policeCarActivityRedBlue = Utils.findRequiredViewAsType(source, R.id.policeCarActivityRedBlue, "field 'policeCarActivityRedBlue'", AppCompatRadioButton.class);
    target.policeCarActivityBlue = Utils.findRequiredViewAsType(source, R.id.policeCarActivityBlue, "field 'policeCarActivityBlue'", AppCompatRadioButton.class);
    target.policeCarActivitySpeed = Utils.findRequiredViewAsType(source, R.id.policeCarActivitySpeed, "field 'policeCarActivitySpeed'", CommonCtrlView.class);
    target.policeCarActivityBrightness = Utils.findRequiredViewAsType(source, R.id.policeCarActivityBrightness, "field 'policeCarActivityBrightness'", CommonCtrlView.class);
    target.policeCar_include_radio = Utils.findRequiredViewAsType(source, R.id.policeCar_include_radio, "field 'policeCar_include_radio'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoliceCarFragment target = this.target;
    // A second unbind finds target already null and throws, rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.policeCarActivityRedBlueWhite = null;
    target.policeCarActivityBlueWhite = null;
    target.policeCarActivityRedBlue = null;
    target.policeCarActivityBlue = null;
    target.policeCarActivitySpeed = null;
    target.policeCarActivityBrightness = null;
    target.policeCar_include_radio =null;
  }
}
