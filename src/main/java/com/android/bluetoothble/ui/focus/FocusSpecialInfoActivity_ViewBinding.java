/*
 * Binds six view fields of FocusSpecialInfoActivity by id from the activity's window. It fails at
 * construction if any view is missing or has another type. unbind nulls all six fields and clears
 * the stored target, so a second call throws IllegalStateException.
 */
package com.android.bluetoothble.ui.focus;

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

public class FocusSpecialInfoActivity_ViewBinding implements Unbinder {
  private FocusSpecialInfoActivity target;

  @UiThread
  public FocusSpecialInfoActivity_ViewBinding(FocusSpecialInfoActivity target) {
    // The window's decor view is the search root, so views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusSpecialInfoActivity_ViewBinding(FocusSpecialInfoActivity target, View source) {
    this.target = target;

    // The field description string names the field in the error raised when the view is absent or
    // of the wrong type.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.cctLight = Utils.findRequiredViewAsType(source, R.id.cct_light, "field 'cctLight'", CommonSeekBar.class);
    target.sbSpd = Utils.findRequiredViewAsType(source, R.id.sb_spd, "field 'sbSpd'", CommonSeekBar.class);
    // sb_cct is bound even on models where the activity leaves it hidden, so the layout must
    // always contain it.
    target.sbCCT = Utils.findRequiredViewAsType(source, R.id.sb_cct, "field 'sbCCT'", CommonSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusSpecialInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.imgIcon = null;
    target.tvName = null;
    target.layout = null;
    target.cctLight = null;
    target.sbSpd = null;
    target.sbCCT = null;
  }
}
