/*
 * Binds the activity's sbLight field to the view with id sb_light, looked up in the activity's
 * window. unbind nulls that field and clears the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.android.bluetoothble.ui.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonSeekBar;

public class FocusLightActivity_ViewBinding implements Unbinder {
  private FocusLightActivity target;

  @UiThread
  public FocusLightActivity_ViewBinding(FocusLightActivity target) {
    // The window's decor view is the search root, so the whole content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusLightActivity_ViewBinding(FocusLightActivity target, View source) {
    this.target = target;

    target.sbLight = Utils.findRequiredViewAsType(source, R.id.sb_light, "field 'sbLight'", CommonSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusLightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any repeat call hit the check above.
    this.target = null;

    target.sbLight = null;
  }
}
