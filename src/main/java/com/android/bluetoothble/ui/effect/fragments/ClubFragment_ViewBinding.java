/*
 * ButterKnife binding for ClubFragment: the constructor finds the two CommonCtrlView sliders and
 * three TextViews by id, casting each and failing with the field name if one is absent, and unbind
 * sets them back to null.
 */
package com.android.bluetoothble.ui.effect.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class ClubFragment_ViewBinding implements Unbinder {
  private ClubFragment target;

  @UiThread
  public ClubFragment_ViewBinding(ClubFragment target, View source) {
    this.target = target;

    target.clubActivitySpeed = Utils.findRequiredViewAsType(source, R.id.clubActivitySpeed, "field 'clubActivitySpeed'", CommonCtrlView.class);
    target.clubActivityBrightness = Utils.findRequiredViewAsType(source, R.id.clubActivityBrightness, "field 'clubActivityBrightness'", CommonCtrlView.class);
    target.idClubReduce = Utils.findRequiredViewAsType(source, R.id.idClubReduce, "field 'idClubReduce'", TextView.class);
    target.idClubResult = Utils.findRequiredViewAsType(source, R.id.idClubResult, "field 'idClubResult'", TextView.class);
    target.idClubPlus = Utils.findRequiredViewAsType(source, R.id.idClubPlus, "field 'idClubPlus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clubActivitySpeed = null;
    target.clubActivityBrightness = null;
    target.idClubReduce = null;
    target.idClubResult = null;
    target.idClubPlus = null;
  }
}
