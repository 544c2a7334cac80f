/*
 * Fills the fragment's tab layout, color type tag view and three seek bar fields from a view
 * hierarchy by resource id. unbind later nulls those fields and drops the held fragment, so
 * binding must come before use and unbind may run only once.
 */
package com.android.bluetoothble.A8.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.newui.widget.ColorTypeTagView;
import com.android.bluetoothble.newui.widget.NewSeekBar;

public class A8SpecialFragment_ViewBinding implements Unbinder {
  private A8SpecialFragment target;

  public A8SpecialFragment_ViewBinding(A8SpecialFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the quoted
    // field name goes into the error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.colorTypeTagView = Utils.findRequiredViewAsType(source, R.id.colorTypeView, "field 'colorTypeTagView'", ColorTypeTagView.class);
    target.sb1 = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb1'", NewSeekBar.class);
    target.sb2 = Utils.findRequiredViewAsType(source, R.id.sb_2, "field 'sb2'", NewSeekBar.class);
    target.sb3 = Utils.findRequiredViewAsType(source, R.id.sb_3, "field 'sb3'", NewSeekBar.class);
  }

  @Override
  public void unbind() {
    A8SpecialFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.colorTypeTagView = null;
    target.sb1 = null;
    target.sb2 = null;
    target.sb3 = null;
  }
}
