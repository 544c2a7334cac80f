/*
 * Connects A8HSIFragment to its inflated layout. The constructor looks up five views by id and
 * stores them in the fragment's fields, then finds twelve color swatches, keeps each in its own
 * field and gives it a click listener that forwards to target.onClick. unbind reverses both steps,
 * nulling the fragment's fields and removing the swatch listeners, and may be called only once.
 */
package com.android.bluetoothble.A8.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.newui.widget.LightGroupView;

import top.defaults.colorpicker.ColorPickerView;

public class A8HSIFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null marks the binding as already
   * cleared.
   */
  private A8HSIFragment target;

  /**
   * Swatch views are kept only so unbind can detach their listeners later.
   */
  private View viewColor1;

  private View viewColor2;

  private View viewColor3;

  private View viewColor4;

  private View viewColor5;

  private View viewColor6;

  private View viewColor7;

  private View viewColor8;

  private View viewColor9;

  private View viewColor10;

  private View viewColor11;

  private View viewColor12;

  public A8HSIFragment_ViewBinding(final A8HSIFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout change fails here at bind time rather than later in initView; the description
    // string names the field in that error.
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPicker'", ColorPickerView.class);
    target.sbInt = Utils.findRequiredViewAsType(source, R.id.sb_int, "field 'sbInt'", CommonSeekBar.class);
    target.edtHub = Utils.findRequiredViewAsType(source, R.id.edt_hub, "field 'edtHub'", EditText.class);
    target.edtSat = Utils.findRequiredViewAsType(source, R.id.edt_sat, "field 'edtSat'", EditText.class);
    target.groupView = Utils.findRequiredViewAsType(source, R.id.groupLight, "field 'groupView'", LightGroupView.class);
    // Each swatch is looked up, remembered and given a listener that passes the clicked view to
    // onClick, which tells the twelve apart by id.
    view = Utils.findRequiredView(source, R.id.color1, "method 'onClick'");
    viewColor1 = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a fast double tap sends one color rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for the second swatch; the remaining ten differ only in id and field.
    view = Utils.findRequiredView(source, R.id.color2, "method 'onClick'");
    viewColor2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color3, "method 'onClick'");
    viewColor3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color4, "method 'onClick'");
    viewColor4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color5, "method 'onClick'");
    viewColor5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color6, "method 'onClick'");
    viewColor6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color7, "method 'onClick'");
    viewColor7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color8, "method 'onClick'");
    viewColor8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color9, "method 'onClick'");
    viewColor9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color10, "method 'onClick'");
    viewColor10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color11, "method 'onClick'");
    viewColor11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color12, "method 'onClick'");
    viewColor12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Meant to run once when the fragment's views go away; a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    A8HSIFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call fails the check above.
    this.target = null;

    // Nulling the view fields drops the fragment's references to the old view tree while the
    // fragment itself lives on.
    target.colorPicker = null;
    target.sbInt = null;
    target.edtHub = null;
    target.edtSat = null;
    target.groupView = null;

    // Removing each listener breaks the link from the swatch back to the fragment, which the
    // anonymous listener held.
    viewColor1.setOnClickListener(null);
    viewColor1 = null;
    viewColor2.setOnClickListener(null);
    viewColor2 = null;
    viewColor3.setOnClickListener(null);
    viewColor3 = null;
    viewColor4.setOnClickListener(null);
    viewColor4 = null;
    viewColor5.setOnClickListener(null);
    viewColor5 = null;
    viewColor6.setOnClickListener(null);
    viewColor6 = null;
    viewColor7.setOnClickListener(null);
    viewColor7 = null;
    viewColor8.setOnClickListener(null);
    viewColor8 = null;
    viewColor9.setOnClickListener(null);
    viewColor9 = null;
    viewColor10.setOnClickListener(null);
    viewColor10 = null;
    viewColor11.setOnClickListener(null);
    viewColor11 = null;
    viewColor12.setOnClickListener(null);
    viewColor12 = null;
  }
}
