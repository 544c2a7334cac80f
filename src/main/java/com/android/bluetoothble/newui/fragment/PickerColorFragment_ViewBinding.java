/*
 * Finds the eight views that PickerColorFragment uses in the inflated layout and stores them in
 * its fields; unbind nulls the same fields and may run only once.
 */
package com.android.bluetoothble.newui.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.newui.widget.SeekBarPickerColor;

public class PickerColorFragment_ViewBinding implements Unbinder {
  private PickerColorFragment target;

  public PickerColorFragment_ViewBinding(PickerColorFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, so the layout must contain each of
    // these views.
    target.btnPickColor = Utils.findRequiredViewAsType(source, R.id.btnPickColor, "field 'btnPickColor'", TextView.class);
    target.selectColor = Utils.findRequiredViewAsType(source, R.id.selectColor, "field 'selectColor'", CardView.class);
    target.tvH = Utils.findRequiredViewAsType(source, R.id.tvH, "field 'tvH'", TextView.class);
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tvS, "field 'tvS'", TextView.class);
    // pvColor is used only as a plain View, so no class is requested.
    target.pvColor = Utils.findRequiredView(source, R.id.pvColor, "field 'pvColor'");
    target.sbLight = Utils.findRequiredViewAsType(source, R.id.sb_light, "field 'sbLight'", SeekBarPickerColor.class);
    target.sbHue = Utils.findRequiredViewAsType(source, R.id.sb_hue, "field 'sbHue'", SeekBarPickerColor.class);
    target.sbSat = Utils.findRequiredViewAsType(source, R.id.sb_sat, "field 'sbSat'", SeekBarPickerColor.class);
  }

  @Override
  public void unbind() {
    PickerColorFragment target = this.target;
    // target is nulled first, so a repeated unbind fails here.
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
