/*
 * Finds the color picker and the three CommonCtrlView sliders by id in HSI2Activity's decor view,
 * assigns them to its fields and clears them on unbind. HSI2Activity reads these fields in
 * initView, so this binding must run before that.
 */
package com.android.bluetoothble.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.ColorPickerView;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class HSI2Activity_ViewBinding implements Unbinder {
  private HSI2Activity target;

  public HSI2Activity_ViewBinding(HSI2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HSI2Activity_ViewBinding(HSI2Activity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or bound to a view of another class. The ids end in
    // 2, and they must match the ones in activity_hsi2.
    target.sediao = Utils.findRequiredViewAsType(source, R.id.CommonCtrlViewSeDiao2, "field 'sediao'", CommonCtrlView.class);
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.idColorSelectView2, "field 'colorPickerView'", ColorPickerView.class);
    target.baohe = Utils.findRequiredViewAsType(source, R.id.CommonCtrlViewBaoHeDu2, "field 'baohe'", CommonCtrlView.class);
    target.liangdu = Utils.findRequiredViewAsType(source, R.id.CommonCtrlViewLiangDu2, "field 'liangdu'", CommonCtrlView.class);
  }

  @Override
  public void unbind() {
    HSI2Activity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sediao = null;
    target.colorPickerView = null;
    target.baohe = null;
    target.liangdu = null;
  }
}
