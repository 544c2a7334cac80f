// Small stand-in for the BLE library, written from the project's calls only.
package com.blutoothlibrary.callback;

import com.blutoothlibrary.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
