/*
 * Binds PocketHSIActivity's colour picker, intensity bar and hue and saturation fields to views
 * found by required id lookups, using the decor view when no source is given. A missing view or
 * one of the wrong type fails at bind time with the field named. unbind clears target and all four
 * fields, and a second unbind throws IllegalStateException.
 */
package com.android.bluetoothble.ui.pocket;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonSeekBar;

import top.defaults.colorpicker.ColorPickerView;

public class PocketHSIActivity_ViewBinding implements Unbinder {
    private PocketHSIActivity target;

    public PocketHSIActivity_ViewBinding(PocketHSIActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PocketHSIActivity_ViewBinding(PocketHSIActivity target, View source) {
        this.target = target;

        target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPicker'", ColorPickerView.class);
        target.sbInt = Utils.findRequiredViewAsType(source, R.id.sb_int, "field 'sbInt'", CommonSeekBar.class);
        target.edtHub = Utils.findRequiredViewAsType(source, R.id.edt_hub, "field 'edtHub'", EditText.class);
        target.edtSat = Utils.findRequiredViewAsType(source, R.id.edt_sat, "field 'edtSat'", EditText.class);
    }

    @Override
    public void unbind() {
        PocketHSIActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields is what lets the check above catch a repeated unbind.
        this.target = null;

        target.colorPicker = null;
        target.sbInt = null;
        target.edtHub = null;
        target.edtSat = null;
    }
}
