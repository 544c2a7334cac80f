/*
 * Binds the four DMXActivity view fields to their layout ids by searching the window's decor view,
 * and clears them again on unbind.
 */
package com.android.bluetoothble.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class DMXActivity_ViewBinding implements Unbinder {
  private DMXActivity target;

  public DMXActivity_ViewBinding(DMXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DMXActivity_ViewBinding(DMXActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change must keep these ids.
    target.value = Utils.findRequiredViewAsType(source, R.id.DMXActivity_DMXAddress, "field 'value'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.DMXAddressActivity_SeekBar, "field 'seekBar'", SeekBar.class);
    target.reduce = Utils.findRequiredViewAsType(source, R.id.idDMXAddressActivityReduce, "field 'reduce'", TextView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.idDMXAddressActivityPlus, "field 'plus'", TextView.class);
  }

  @Override
  public void unbind() {
    DMXActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value = null;
    target.seekBar = null;
    target.reduce = null;
    target.plus = null;
  }
}
