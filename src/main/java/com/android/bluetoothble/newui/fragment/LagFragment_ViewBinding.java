/*
 * Finds the two language option views in the inflated layout and stores them in LagFragment;
 * unbind clears them.
 */
package com.android.bluetoothble.newui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class LagFragment_ViewBinding implements Unbinder {
  private LagFragment target;

  public LagFragment_ViewBinding(LagFragment target, View source) {
    this.target = target;

    target.idLangCh = Utils.findRequiredViewAsType(source, R.id.idLangCh, "field 'idLangCh'", TextView.class);
    target.idLangEn = Utils.findRequiredViewAsType(source, R.id.idLangEn, "field 'idLangEn'", TextView.class);
  }

  @Override
  public void unbind() {
    LagFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLangCh = null;
    target.idLangEn = null;
  }
}
