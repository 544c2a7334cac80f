/*
 * ButterKnife binding for CandlelightFragment: the constructor looks up each view by id in the
 * inflated layout, casts it to the field's type and stores it in the fragment, and unbind clears
 * those fields again. findRequiredViewAsType fails with an error naming the field if a view is
 * missing or has the wrong type, so the layout must contain all six ids.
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

public class CandlelightFragment_ViewBinding implements Unbinder {
  private CandlelightFragment target;

  @UiThread
  public CandlelightFragment_ViewBinding(CandlelightFragment target, View source) {
    this.target = target;

    target.candlelightActivitySpeed = Utils.findRequiredViewAsType(source, R.id.candlelightActivitySpeed, "field 'candlelightActivitySpeed'", CommonCtrlView.class);
    target.candlelightActivityBrightness = Utils.findRequiredViewAsType(source, R.id.candlelightActivityBrightness, "field 'candlelightActivityBrightness'", CommonCtrlView.class);
    target.idRadioWarn = Utils.findRequiredViewAsType(source, R.id.idRadioWarn, "field 'idRadioWarn'", AppCompatRadioButton.class);
    target.idRadioMid = Utils.findRequiredViewAsType(source, R.id.idRadioMid, "field 'idRadioMid'", AppCompatRadioButton.class);
    target.idRadioLeng = Utils.findRequiredViewAsType(source, R.id.idRadioLeng, "field 'idRadioLeng'", AppCompatRadioButton.class);
    target.candlelight_include_radio = Utils.findRequiredViewAsType(source, R.id.candlelight_include_radio, "field 'candlelight_include_radio'", LinearLayout.class);
  }

  /**
   * Drops the target reference first so that a second call throws IllegalStateException instead of
   * clearing fields twice; after unbind the fragment's view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CandlelightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.candlelightActivitySpeed = null;
    target.candlelightActivityBrightness = null;
    target.idRadioWarn = null;
    target.idRadioMid = null;
    target.idRadioLeng = null;
    target.candlelight_include_radio = null;
  }
}
