package com.android.bluetoothble.entity;

/**
 * An A8 control target: one device or one group.
 */
public interface IA8Control {
    String getKey();
}
