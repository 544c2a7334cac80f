// Small stand-in for the BLE library, written from the project's calls only.
package com.blutoothlibrary.callback;

import android.bluetooth.BluetoothGatt;

import com.blutoothlibrary.data.BleDevice;
import com.blutoothlibrary.exception.BleException;

public abstract class BleGattCallback {

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    /** Called once the services are discovered. */
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
