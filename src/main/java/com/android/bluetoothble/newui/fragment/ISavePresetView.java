package com.android.bluetoothble.newui.fragment;

import com.android.bluetoothble.entity.SavePresetBean;

/**
 * A tab whose values can be stored as a preset and brought back.
 */
public interface ISavePresetView {

    SavePresetBean getSavePresetData();

    void selPresetData(SavePresetBean bean);
}
