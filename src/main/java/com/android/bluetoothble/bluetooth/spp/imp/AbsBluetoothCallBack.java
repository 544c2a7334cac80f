package com.android.bluetoothble.bluetooth.spp.imp;

/**
 * OnBluetoothListener whose connection failure arrives in connectFail; a success needs no override.
 */
public abstract class AbsBluetoothCallBack<T> implements OnBluetoothListener {

    public abstract void connectFail(String msg);

    @Override
    public void onConnectFail(String msg) {
        connectFail(msg);
    }

    @Override
    public void onConnectSuccess() {
    }
}
