/*
 * Lamp families. MainActivity branches on Tube, and BaseApplication defaults to Foucs.
 */
package com.android.bluetoothble.common.config;

/**
 * 灯类型
 */
public enum LampType {
    Foucs, Huescape_panel, Huescape_pocket, Flaglite, Flaglite_foldable, Tube
}
