// Small stand-in for the BLE library, written from the project's calls only.
package com.blutoothlibrary.callback;

import com.blutoothlibrary.exception.BleException;

public abstract class BleReadCallback {

    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(BleException exception);
}
