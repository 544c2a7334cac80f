/*
 * ButterKnife binder for LampTypeActivity. The constructors find the two annotated views under a
 * root view and write them into the activity's fields, and unbind clears those fields once and
 * rejects a second call.
 */
package com.android.bluetoothble.ui.launch;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class LampTypeActivity_ViewBinding implements Unbinder {
  private LampTypeActivity target;

  @UiThread
  public LampTypeActivity_ViewBinding(LampTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LampTypeActivity_ViewBinding(LampTypeActivity target, View source) {
    this.target = target;

    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    LampTypeActivity target = this.target;
    // A null target means unbind already ran, so the binder cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.tvVersion = null;
  }
}
