package com.android.bluetoothble.common.util;

import android.content.Context;

/**
 * The stored read/send timing as ScanConfigDialog writes it: first read interval, read interval,
 * read count, send interval, joined by commas.
 */
public class BluetoothConfigHelp {

    private final Context context;

    public BluetoothConfigHelp(Context context) {
        this.context = context;
    }

    public String[] getConfigStringArray() {
        return PreferenceUtil.getString(context, "bluetoothConfig", "500,1000,3,200").split(",");
    }
}
