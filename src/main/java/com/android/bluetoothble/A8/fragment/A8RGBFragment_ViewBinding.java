/*
 * Binds the fragment's ten view fields to views inside the inflated layout and later clears them,
 * in the manner of ButterKnife. The constructor looks up each view in source by its id and assigns
 * it to the matching field. findRequiredViewAsType throws if a view is missing or of another type,
 * and its message names the field. unbind() nulls every field so the fragment no longer holds its
 * views.
 */
package com.android.bluetoothble.A8.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.common.view.RectColorPickerView;
import com.android.bluetoothble.newui.widget.LightGroupView;

public class A8RGBFragment_ViewBinding implements Unbinder {
  private A8RGBFragment target;

  /**
   * All bindings run here, at once, so the layout must already be inflated when this is
   * constructed.
   */
  public A8RGBFragment_ViewBinding(A8RGBFragment target, View source) {
    this.target = target;

    target.viewColorPicker = Utils.findRequiredViewAsType(source, R.id.view_color_picker, "field 'viewColorPicker'", RectColorPickerView.class);
    target.sbR = Utils.findRequiredViewAsType(source, R.id.sb_r, "field 'sbR'", CommonSeekBar.class);
    target.sbG = Utils.findRequiredViewAsType(source, R.id.sb_g, "field 'sbG'", CommonSeekBar.class);
    target.sbB = Utils.findRequiredViewAsType(source, R.id.sb_b, "field 'sbB'", CommonSeekBar.class);
    target.sbA = Utils.findRequiredViewAsType(source, R.id.sb_a, "field 'sbA'", CommonSeekBar.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.tvG = Utils.findRequiredViewAsType(source, R.id.tv_g, "field 'tvG'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.groupView = Utils.findRequiredViewAsType(source, R.id.groupLight, "field 'groupView'", LightGroupView.class);
  }

  @Override
  public void unbind() {
    A8RGBFragment target = this.target;
    // Clearing target first makes a second unbind() throw instead of silently doing nothing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewColorPicker = null;
    target.sbR = null;
    target.sbG = null;
    target.sbB = null;
    target.sbA = null;
    target.tvR = null;
    target.tvG = null;
    target.tvB = null;
    target.tvA = null;
    target.groupView = null;
  }
}
