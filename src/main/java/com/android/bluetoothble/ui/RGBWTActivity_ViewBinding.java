/*
 * ButterKnife binding for RGBWTActivity that looks up its five sliders by id, stores them in the
 * activity's fields, and clears them on unbind.
 */
package com.android.bluetoothble.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class RGBWTActivity_ViewBinding implements Unbinder {
  private RGBWTActivity target;

  public RGBWTActivity_ViewBinding(RGBWTActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RGBWTActivity_ViewBinding(RGBWTActivity target, View source) {
    this.target = target;

    // The ids here end in 2, unlike the RGBWActivity binding, while the field names are the same;
    // a missing id or wrong view class throws.
    target.rgbw_red = Utils.findRequiredViewAsType(source, R.id.rgbw_red2, "field 'rgbw_red'", CommonCtrlView.class);
    target.rgbw_green = Utils.findRequiredViewAsType(source, R.id.rgbw_green2, "field 'rgbw_green'", CommonCtrlView.class);
    target.rgbw_blue = Utils.findRequiredViewAsType(source, R.id.rgbw_blue2, "field 'rgbw_blue'", CommonCtrlView.class);
    target.rgbw_white = Utils.findRequiredViewAsType(source, R.id.rgbw_white2, "field 'rgbw_white'", CommonCtrlView.class);
    target.idWarnColor = Utils.findRequiredViewAsType(source, R.id.idWarnColor2, "field 'idWarnColor'", CommonCtrlView.class);
  }

  @Override
  public void unbind() {
    RGBWTActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.rgbw_red = null;
    target.rgbw_green = null;
    target.rgbw_blue = null;
    target.rgbw_white = null;
    target.idWarnColor = null;
  }
}
