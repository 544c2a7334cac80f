/*
 * Attaches LightingFragment's frequency and bright fields to the views idLightingFragmentFrequency
 * and idLightingFragmentBright. unbind nulls them so the fragment no longer holds the views.
 */
package com.android.bluetoothble.ui.effect.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class LightingFragment_ViewBinding implements Unbinder {
  private LightingFragment target;

  @UiThread
  public LightingFragment_ViewBinding(LightingFragment target, View source) {
    this.target = target;

    target.frequency = Utils.findRequiredViewAsType(source, R.id.idLightingFragmentFrequency, "field 'frequency'", CommonCtrlView.class);
    target.bright = Utils.findRequiredViewAsType(source, R.id.idLightingFragmentBright, "field 'bright'", CommonCtrlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightingFragment target = this.target;
    // Throws on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frequency = null;
    target.bright = null;
  }
}
