/*
 * Butter Knife binding that fills DMXFragment's label, seek bar and two step buttons from the
 * layout and nulls them on unbind, which throws if called twice.
 */
package com.android.bluetoothble.newui.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class DMXFragment_ViewBinding implements Unbinder {
  private DMXFragment target;

  public DMXFragment_ViewBinding(DMXFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type.
    target.value = Utils.findRequiredViewAsType(source, R.id.DMXActivity_DMXAddress, "field 'value'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.DMXAddressActivity_SeekBar, "field 'seekBar'", SeekBar.class);
    target.reduce = Utils.findRequiredViewAsType(source, R.id.idDMXAddressActivityReduce, "field 'reduce'", TextView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.idDMXAddressActivityPlus, "field 'plus'", TextView.class);
  }

  @Override
  public void unbind() {
    DMXFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value = null;
    target.seekBar = null;
    target.reduce = null;
    target.plus = null;
  }
}
