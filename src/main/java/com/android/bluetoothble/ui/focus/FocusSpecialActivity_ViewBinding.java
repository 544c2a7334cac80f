package com.android.bluetoothble.ui.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class FocusSpecialActivity_ViewBinding implements Unbinder {
  private FocusSpecialActivity target;

  @UiThread
  public FocusSpecialActivity_ViewBinding(FocusSpecialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusSpecialActivity_ViewBinding(FocusSpecialActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusSpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
