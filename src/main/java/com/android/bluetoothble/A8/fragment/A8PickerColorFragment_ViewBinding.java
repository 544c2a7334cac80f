/*
 * ButterKnife view binding for A8PickerColorFragment. The constructor looks up each required view
 * in the inflated layout by id and assigns it to the fragment's package-private field, and unbind
 * clears those fields again. ButterKnife.bind creates this object in the fragment's onCreateView,
 * and the fragment calls unbind from onDestroyView.
 */
package com.android.bluetoothble.A8.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.newui.widget.SeekBarPickerColor;

public class A8PickerColorFragment_ViewBinding implements Unbinder {
  private A8PickerColorFragment target;

  public A8PickerColorFragment_ViewBinding(A8PickerColorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has a different view type, and names
    // the field in its message.
    target.btnPickColor = Utils.findRequiredViewAsType(source, R.id.btnPickColor, "field 'btnPickColor'", TextView.class);
    target.selectColor = Utils.findRequiredViewAsType(source, R.id.selectColor, "field 'selectColor'", CardView.class);
    target.tvH = Utils.findRequiredViewAsType(source, R.id.tvH, "field 'tvH'", TextView.class);
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tvS, "field 'tvS'", TextView.class);
    // pvColor is used only as a plain View, so no type check is requested.
    target.pvColor = Utils.findRequiredView(source, R.id.pvColor, "field 'pvColor'");
    target.sbLight = Utils.findRequiredViewAsType(source, R.id.sb_light, "field 'sbLight'", SeekBarPickerColor.class);
    target.sbHue = Utils.findRequiredViewAsType(source, R.id.sb_hue, "field 'sbHue'", SeekBarPickerColor.class);
    target.sbSat = Utils.findRequiredViewAsType(source, R.id.sb_sat, "field 'sbSat'", SeekBarPickerColor.class);
  }

  @Override
  public void unbind() {
    A8PickerColorFragment target = this.target;
    // target doubles as the bound flag: null means the bindings are already cleared, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPickColor = null;
    target.selectColor = null;
    target.tvH = null;
    target.tvS = null;
    target.pvColor = null;
    target.sbLight = null;
    target.sbHue = null;
    target.sbSat = null;
  }
}
