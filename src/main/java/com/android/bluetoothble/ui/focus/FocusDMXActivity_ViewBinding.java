/*
 * Butter Knife binding for FocusDMXActivity. The constructor finds the address text, the seek bar
 * and the minus and plus buttons by id and stores them in the activity's fields. It fails if a
 * view is missing or has the wrong type. unbind clears those fields.
 */
package com.android.bluetoothble.ui.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class FocusDMXActivity_ViewBinding implements Unbinder {
  private FocusDMXActivity target;

  @UiThread
  public FocusDMXActivity_ViewBinding(FocusDMXActivity target) {
    // Searches the whole window's view tree for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusDMXActivity_ViewBinding(FocusDMXActivity target, View source) {
    this.target = target;

    target.value = Utils.findRequiredViewAsType(source, R.id.DMXActivity_DMXAddress, "field 'value'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.DMXAddressActivity_SeekBar, "field 'seekBar'", SeekBar.class);
    target.reduce = Utils.findRequiredViewAsType(source, R.id.idDMXAddressActivityReduce, "field 'reduce'", TextView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.idDMXAddressActivityPlus, "field 'plus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusDMXActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value = null;
    target.seekBar = null;
    target.reduce = null;
    target.plus = null;
  }
}
