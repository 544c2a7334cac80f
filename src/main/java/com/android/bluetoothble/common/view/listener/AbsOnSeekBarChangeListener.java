package com.android.bluetoothble.common.view.listener;

import android.widget.SeekBar;

/**
 * On every change, also one made by setProgress, shows the value first and then reports it.
 */
public abstract class AbsOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        showTips(seekBar, progress);
        absOnProgressChanged(seekBar, progress, fromUser);
    }

    public abstract void absOnProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    public abstract void showTips(SeekBar seekBar, int progress);
}
