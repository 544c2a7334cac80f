// Small stand-in for the BLE library, written from the project's calls only.
package com.blutoothlibrary.callback;

import com.blutoothlibrary.exception.BleException;

public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
