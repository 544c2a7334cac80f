/*
 * Binds TubeSpecialInfoActivity's four view fields to views looked up by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view. Each lookup
 * through Utils.findRequiredViewAsType fails when the id is missing or has the wrong type, and the
 * error names the field. unbind nulls every field and forgets the target.
 */
package com.android.bluetoothble.ui.tube;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonSeekBar;

public class TubeSpecialInfoActivity_ViewBinding implements Unbinder {
  private TubeSpecialInfoActivity target;

  @UiThread
  public TubeSpecialInfoActivity_ViewBinding(TubeSpecialInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TubeSpecialInfoActivity_ViewBinding(TubeSpecialInfoActivity target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.cctLight = Utils.findRequiredViewAsType(source, R.id.cct_light, "field 'cctLight'", CommonSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TubeSpecialInfoActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.layout = null;
    target.cctLight = null;
  }
}
