package com.android.bluetoothble.common.view.imp;

/**
 * Listener of CommonSeekBar and NewSeekBar.
 */
public interface CustomSeekBarListener {
    void onProgressChanged(int progress, boolean fromUser);

    /**
     * Text shown for the progress; null shows the plain number.
     */
    String setShowText(int progress);
}
