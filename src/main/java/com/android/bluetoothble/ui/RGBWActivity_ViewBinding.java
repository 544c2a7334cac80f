/*
 * ButterKnife binding that looks up the five sliders and the radio group of RGBWActivity, stores
 * them in its fields, and clears those fields on unbind.
 */
package com.android.bluetoothble.ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class RGBWActivity_ViewBinding implements Unbinder {
  private RGBWActivity target;

  public RGBWActivity_ViewBinding(RGBWActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RGBWActivity_ViewBinding(RGBWActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.rgbw_red = Utils.findRequiredViewAsType(source, R.id.rgbw_red, "field 'rgbw_red'", CommonCtrlView.class);
    target.rgbw_green = Utils.findRequiredViewAsType(source, R.id.rgbw_green, "field 'rgbw_green'", CommonCtrlView.class);
    target.rgbw_blue = Utils.findRequiredViewAsType(source, R.id.rgbw_blue, "field 'rgbw_blue'", CommonCtrlView.class);
    target.rgbw_white = Utils.findRequiredViewAsType(source, R.id.rgbw_white, "field 'rgbw_white'", CommonCtrlView.class);
    target.idWarnColor = Utils.findRequiredViewAsType(source, R.id.idWarnColor, "field 'idWarnColor'", CommonCtrlView.class);
    // groupView is bound to the view with id idCommonRadioGroup.
    target.groupView = Utils.findRequiredViewAsType(source, R.id.idCommonRadioGroup, "field 'groupView'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    RGBWActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgbw_red = null;
    target.rgbw_green = null;
    target.rgbw_blue = null;
    target.rgbw_white = null;
    target.idWarnColor = null;
    target.groupView = null;
  }
}
