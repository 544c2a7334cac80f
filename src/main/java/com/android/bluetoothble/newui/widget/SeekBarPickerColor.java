package com.android.bluetoothble.newui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.bluetoothble.common.view.CommonSeekBar;

/**
 * Bar of the colour picker tab; CommonSeekBar has all it needs.
 */
public class SeekBarPickerColor extends CommonSeekBar {

    public SeekBarPickerColor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarPickerColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
