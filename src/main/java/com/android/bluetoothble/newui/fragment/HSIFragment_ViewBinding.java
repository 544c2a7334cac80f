/*
 * Wires an HSIFragment to its inflated layout. The constructor finds the color picker, the
 * intensity seek bar, the two edit fields and the light group view, and stores them in the
 * fragment's fields. It then finds twelve color swatch views and sends each one's clicks to the
 * fragment's onClick. The swatch views are kept here so that unbind can later remove their
 * listeners. unbind may run only once per binding, and after it the fragment's view fields are
 * null.
 */
package com.android.bluetoothble.newui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.newui.widget.LightGroupView;

import top.defaults.colorpicker.ColorPickerView;

public class HSIFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here means the binding has already been released.
   */
  private HSIFragment target;

  /**
   * Swatch views are held only so unbind can remove the click listeners set on them; the fragment
   * has no field for them.
   */
  private View color1;
  private View color2;
  private View color3;
  private View color4;
  private View color5;
  private View color6;
  private View color7;
  private View color8;
  private View color9;
  private View color10;
  private View color11;
  private View color12;

  public HSIFragment_ViewBinding(final HSIFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or the view is not of the requested
    // class, so a layout that drops or retypes one of these views fails here at bind time.
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPicker'", ColorPickerView.class);
    target.sbInt = Utils.findRequiredViewAsType(source, R.id.sb_int, "field 'sbInt'", CommonSeekBar.class);
    target.edtHub = Utils.findRequiredViewAsType(source, R.id.edt_hub, "field 'edtHub'", EditText.class);
    target.edtSat = Utils.findRequiredViewAsType(source, R.id.edt_sat, "field 'edtSat'", EditText.class);
    target.groupView = Utils.findRequiredViewAsType(source, R.id.groupLight, "field 'groupView'", LightGroupView.class);
    // One local is reused for all twelve swatches, and it is copied into the matching field before
    // its listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.color1, "method 'onClick'");
    color1 = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread has moved
    // past the current one. The fragment gets the clicked view, which is the only thing that tells
    // the twelve swatches apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color2, "method 'onClick'");
    color2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color3, "method 'onClick'");
    color3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color4, "method 'onClick'");
    color4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color5, "method 'onClick'");
    color5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color6, "method 'onClick'");
    color6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color7, "method 'onClick'");
    color7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color8, "method 'onClick'");
    color8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color9, "method 'onClick'");
    color9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color10, "method 'onClick'");
    color10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color11, "method 'onClick'");
    color11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Adding a swatch needs a field, a block like this one, and a matching pair of lines in
    // unbind.
    view = Utils.findRequiredView(source, R.id.color12, "method 'onClick'");
    color12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HSIFragment target = this.target;
    // target is nulled before anything else, so any repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding on to the destroyed view hierarchy.
    target.colorPicker = null;
    target.sbInt = null;
    target.edtHub = null;
    target.edtSat = null;
    target.groupView = null;

    // Each listener is removed before its reference is dropped, so the swatches no longer call
    // back into the fragment.
    color1.setOnClickListener(null);
    color1 = null;
    color2.setOnClickListener(null);
    color2 = null;
    color3.setOnClickListener(null);
    color3 = null;
    color4.setOnClickListener(null);
    color4 = null;
    color5.setOnClickListener(null);
    color5 = null;
    color6.setOnClickListener(null);
    color6 = null;
    color7.setOnClickListener(null);
    color7 = null;
    color8.setOnClickListener(null);
    color8 = null;
    color9.setOnClickListener(null);
    color9 = null;
    color10.setOnClickListener(null);
    color10 = null;
    color11.setOnClickListener(null);
    color11 = null;
    color12.setOnClickListener(null);
    color12 = null;
  }
}
