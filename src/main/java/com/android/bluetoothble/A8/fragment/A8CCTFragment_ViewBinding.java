package com.android.bluetoothble.A8.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.ArcSeekBar;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.newui.widget.LightGroupView;

/**
 * Binds the fragment's view fields from the inflated layout. Each lookup is required and
 * type-checked, so a missing id or a view of another class fails at bind time.
 */
public class A8CCTFragment_ViewBinding implements Unbinder {
  private A8CCTFragment target;

  public A8CCTFragment_ViewBinding(A8CCTFragment target, View source) {
    this.target = target;

    target.arcSeekBar = Utils.findRequiredViewAsType(source, R.id.arc_seek_bar, "field 'arcSeekBar'", ArcSeekBar.class);
    target.cctGn = Utils.findRequiredViewAsType(source, R.id.cct_gn, "field 'cctGn'", CommonSeekBar.class);
    target.cctLiangdu = Utils.findRequiredViewAsType(source, R.id.cct_liangdu, "field 'cctLiangdu'", CommonSeekBar.class);
    target.tvCctProgress = Utils.findRequiredViewAsType(source, R.id.tv_cct_progress, "field 'tvCctProgress'", TextView.class);
    target.tvSpinner = Utils.findRequiredViewAsType(source, R.id.tvSpinner, "field 'tvSpinner'", TextView.class);
    target.groupView = Utils.findRequiredViewAsType(source, R.id.groupLight, "field 'groupView'", LightGroupView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws. Afterwards the fragment's view fields are null, so any code touching
    // them after this point sees null.
    A8CCTFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arcSeekBar = null;
    target.cctGn = null;
    target.cctLiangdu = null;
    target.tvCctProgress = null;
    target.tvSpinner = null;
    target.groupView = null;
  }
}
