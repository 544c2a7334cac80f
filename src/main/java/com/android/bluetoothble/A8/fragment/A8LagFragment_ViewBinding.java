/*
 * Stores the two language TextViews from the layout into A8LagFragment's fields, failing at bind
 * time if either id is missing or is not a TextView. unbind nulls them and throws if it was
 * already called.
 */
package com.android.bluetoothble.A8.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class A8LagFragment_ViewBinding implements Unbinder {
  private A8LagFragment target;

  public A8LagFragment_ViewBinding(A8LagFragment target, View source) {
    this.target = target;

    target.idLangCh = Utils.findRequiredViewAsType(source, R.id.idLangCh, "field 'idLangCh'", TextView.class);
    target.idLangEn = Utils.findRequiredViewAsType(source, R.id.idLangEn, "field 'idLangEn'", TextView.class);
  }

  @Override
  public void unbind() {
    A8LagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLangCh = null;
    target.idLangEn = null;
  }
}
