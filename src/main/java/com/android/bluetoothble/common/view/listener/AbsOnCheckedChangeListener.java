package com.android.bluetoothble.common.view.listener;

import android.widget.CompoundButton;

/**
 * Forwards every change of the checked state, also those made by setChecked in code.
 */
public abstract class AbsOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        absOnCheckedChanged(buttonView, isChecked);
    }

    public abstract void absOnCheckedChanged(CompoundButton buttonView, boolean isChecked);
}
