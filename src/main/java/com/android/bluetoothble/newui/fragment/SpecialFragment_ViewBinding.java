/*
 * Butter Knife binding for SpecialFragment. The constructor looks up the tab layout, the tag view
 * and the three seekbars by id in the given root view and assigns them to the fragment's fields,
 * failing if one is missing or of the wrong type. unbind nulls those fields and releases the
 * fragment.
 */
package com.android.bluetoothble.newui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.newui.widget.ColorTypeTagView;
import com.android.bluetoothble.newui.widget.NewSeekBar;

public class SpecialFragment_ViewBinding implements Unbinder {
  private SpecialFragment target;

  @UiThread
  public SpecialFragment_ViewBinding(SpecialFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.colorTypeTagView = Utils.findRequiredViewAsType(source, R.id.colorTypeView, "field 'colorTypeTagView'", ColorTypeTagView.class);
    target.sb1 = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb1'", NewSeekBar.class);
    target.sb2 = Utils.findRequiredViewAsType(source, R.id.sb_2, "field 'sb2'", NewSeekBar.class);
    target.sb3 = Utils.findRequiredViewAsType(source, R.id.sb_3, "field 'sb3'", NewSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.colorTypeTagView = null;
    target.sb1 = null;
    target.sb2 = null;
    target.sb3 = null;
  }
}
