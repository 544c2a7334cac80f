package com.android.bluetoothble.common.view.dialog;

/**
 * Gets the result of a BaseDialog once the user confirms it.
 */
public interface OnBaseDialogListener<T> {
    void onResult(T result);
}
