/*
 * Butter Knife binding for Model2Activity that assigns its two LinearLayout fields by view id and
 * nulls them on unbind. The one-argument constructor uses the window's decor view as the root to
 * search.
 */
package com.android.bluetoothble.newui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class Model2Activity_ViewBinding implements Unbinder {
  private Model2Activity target;

  @UiThread
  public Model2Activity_ViewBinding(Model2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Model2Activity_ViewBinding(Model2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.layoutModelTube = Utils.findRequiredViewAsType(source, R.id.layout_model_tube, "field 'layoutModelTube'", LinearLayout.class);
    target.layoutModelPocket = Utils.findRequiredViewAsType(source, R.id.layout_model_pocket, "field 'layoutModelPocket'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Model2Activity target = this.target;
    // Unbinding works once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutModelTube = null;
    target.layoutModelPocket = null;
  }
}
