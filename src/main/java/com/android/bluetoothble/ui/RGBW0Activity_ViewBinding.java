/*
 * ButterKnife binding for RGBW0Activity: it finds the six annotated views by id under the window's
 * decor view and assigns them to the activity, and unbind nulls them again.
 */
package com.android.bluetoothble.ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class RGBW0Activity_ViewBinding implements Unbinder {
  private RGBW0Activity target;

  public RGBW0Activity_ViewBinding(RGBW0Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RGBW0Activity_ViewBinding(RGBW0Activity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if the id is missing or the
    // view has another type.
    target.rgbw_red = Utils.findRequiredViewAsType(source, R.id.rgbw_red, "field 'rgbw_red'", CommonCtrlView.class);
    target.rgbw_green = Utils.findRequiredViewAsType(source, R.id.rgbw_green, "field 'rgbw_green'", CommonCtrlView.class);
    target.rgbw_blue = Utils.findRequiredViewAsType(source, R.id.rgbw_blue, "field 'rgbw_blue'", CommonCtrlView.class);
    // The white slider is required here even though initView may hide it, so the layout must
    // always contain it. A hidden view is still found by id.
    target.rgbw_white = Utils.findRequiredViewAsType(source, R.id.rgbw_white, "field 'rgbw_white'", CommonCtrlView.class);
    target.idWarnColor = Utils.findRequiredViewAsType(source, R.id.idWarnColor, "field 'idWarnColor'", CommonCtrlView.class);
    target.groupView = Utils.findRequiredViewAsType(source, R.id.idCommonRadioGroup, "field 'groupView'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    RGBW0Activity target = this.target;
    // Unbinding twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.rgbw_red = null;
    target.rgbw_green = null;
    target.rgbw_blue = null;
    target.rgbw_white = null;
    target.idWarnColor = null;
    target.groupView = null;
  }
}
