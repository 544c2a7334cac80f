/*
 * ButterKnife binding for SettingAddressActivity that fetches the all-addresses checkbox and the
 * twelve numbered checkboxes by id into the activity's fields, and clears every one of them on
 * unbind.
 */
package com.android.bluetoothble.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class SettingAddressActivity_ViewBinding implements Unbinder {
  private SettingAddressActivity target;

  public SettingAddressActivity_ViewBinding(SettingAddressActivity target) {
    // The two-argument constructor is given the window's decor view, so lookups cover the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public SettingAddressActivity_ViewBinding(SettingAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not a CheckBox, and the quoted text
    // names the field in that error. Fields are filled from address12 down to address1, and this
    // order does not change the result.
    target.addressALL = Utils.findRequiredViewAsType(source, R.id.addressALL, "field 'addressALL'", CheckBox.class);
    target.address12 = Utils.findRequiredViewAsType(source, R.id.address12, "field 'address12'", CheckBox.class);
    target.address11 = Utils.findRequiredViewAsType(source, R.id.address11, "field 'address11'", CheckBox.class);
    target.address10 = Utils.findRequiredViewAsType(source, R.id.address10, "field 'address10'", CheckBox.class);
    target.address9 = Utils.findRequiredViewAsType(source, R.id.address9, "field 'address9'", CheckBox.class);
    target.address8 = Utils.findRequiredViewAsType(source, R.id.address8, "field 'address8'", CheckBox.class);
    target.address7 = Utils.findRequiredViewAsType(source, R.id.address7, "field 'address7'", CheckBox.class);
    target.address6 = Utils.findRequiredViewAsType(source, R.id.address6, "field 'address6'", CheckBox.class);
    target.address5 = Utils.findRequiredViewAsType(source, R.id.address5, "field 'address5'", CheckBox.class);
    target.address4 = Utils.findRequiredViewAsType(source, R.id.address4, "field 'address4'", CheckBox.class);
    target.address3 = Utils.findRequiredViewAsType(source, R.id.address3, "field 'address3'", CheckBox.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", CheckBox.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SettingAddressActivity target = this.target;
    // Guards against unbinding twice: target is set to null right after, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are set to null, so the activity no longer holds the views after unbind.
    target.addressALL = null;
    target.address12 = null;
    target.address11 = null;
    target.address10 = null;
    target.address9 = null;
    target.address8 = null;
    target.address7 = null;
    target.address6 = null;
    target.address5 = null;
    target.address4 = null;
    target.address3 = null;
    target.address2 = null;
    target.address1 = null;
  }
}
