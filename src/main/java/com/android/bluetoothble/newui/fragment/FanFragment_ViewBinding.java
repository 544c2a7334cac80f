/*
 * Copies nine view references from an inflated layout into a FanFragment's package-visible fields,
 * and clears them again. The constructor looks up each id under the source view and casts it to
 * the stated widget type. findRequiredViewAsType throws if a view is missing or has another type,
 * and names the field in its message. unbind must follow construction exactly once, because it
 * forgets the target before nulling the fields.
 */
package com.android.bluetoothble.newui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class FanFragment_ViewBinding implements Unbinder {
  private FanFragment target;

  public FanFragment_ViewBinding(FanFragment target, View source) {
    this.target = target;

    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tvSwitch, "field 'tvSwitch'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    target.llSwtich = Utils.findRequiredViewAsType(source, R.id.llSwtich, "field 'llSwtich'", LinearLayout.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.ivSpeed = Utils.findRequiredViewAsType(source, R.id.ivSpeed, "field 'ivSpeed'", ImageView.class);
    target.llSpeed = Utils.findRequiredViewAsType(source, R.id.llSpeed, "field 'llSpeed'", LinearLayout.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tvAuto, "field 'tvAuto'", TextView.class);
    target.ivAuto = Utils.findRequiredViewAsType(source, R.id.ivAuto, "field 'ivAuto'", ImageView.class);
    target.llAuto = Utils.findRequiredViewAsType(source, R.id.llAuto, "field 'llAuto'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FanFragment target = this.target;
    // A second unbind call finds target already null and throws here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwitch = null;
    target.ivSwitch = null;
    target.llSwtich = null;
    target.tvSpeed = null;
    target.ivSpeed = null;
    target.llSpeed = null;
    target.tvAuto = null;
    target.ivAuto = null;
    target.llAuto = null;
  }
}
