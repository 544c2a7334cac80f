/*
 * ButterKnife binding for LagActivity: it finds the two language rows by id under the window's
 * decor view and assigns them, and unbind sets both fields back to null.
 */
package com.android.bluetoothble.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class LagActivity_ViewBinding implements Unbinder {
  private LagActivity target;

  public LagActivity_ViewBinding(LagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LagActivity_ViewBinding(LagActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks this id or holds another view
    // type there.
    target.idLangCh = Utils.findRequiredViewAsType(source, R.id.idLangCh, "field 'idLangCh'", TextView.class);
    target.idLangEn = Utils.findRequiredViewAsType(source, R.id.idLangEn, "field 'idLangEn'", TextView.class);
  }

  @Override
  public void unbind() {
    LagActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLangCh = null;
    target.idLangEn = null;
  }
}
