/*
 * ButterKnife binding for HSIActivity: it looks up the five annotated views by id and assigns them
 * to the activity's fields, and unbind clears those fields again.
 */
package com.android.bluetoothble.ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.ColorPickerView;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class HSIActivity_ViewBinding implements Unbinder {
  private HSIActivity target;

  public HSIActivity_ViewBinding(HSIActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HSIActivity_ViewBinding(HSIActivity target, View source) {
    this.target = target;

    // Throws, with the quoted field name in the message, if the id is missing from the layout or
    // the view has another type.
    target.sediao = Utils.findRequiredViewAsType(source, R.id.CommonCtrlViewSeDiao, "field 'sediao'", CommonCtrlView.class);
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.idColorSelectView, "field 'colorPickerView'", ColorPickerView.class);
    target.baohe = Utils.findRequiredViewAsType(source, R.id.CommonCtrlViewBaoHeDu, "field 'baohe'", CommonCtrlView.class);
    target.liangdu = Utils.findRequiredViewAsType(source, R.id.CommonCtrlViewLiangDu, "field 'liangdu'", CommonCtrlView.class);
    target.groupView = Utils.findRequiredViewAsType(source, R.id.idCommonRadioGroup, "field 'groupView'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    HSIActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled.
    this.target = null;

    target.sediao = null;
    target.colorPickerView = null;
    target.baohe = null;
    target.liangdu = null;
    target.groupView = null;
  }
}
