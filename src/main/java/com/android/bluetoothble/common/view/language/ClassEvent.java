package com.android.bluetoothble.common.view.language;

/**
 * EventBus event posted when the app language changes.
 */
public class ClassEvent {
    public String msg;
}
