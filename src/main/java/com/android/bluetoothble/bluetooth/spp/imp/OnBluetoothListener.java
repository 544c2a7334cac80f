package com.android.bluetoothble.bluetooth.spp.imp;

/**
 * Events of the classic Bluetooth (SPP) client and server.
 */
public interface OnBluetoothListener {
    void showMsg(String msg);

    void callBackResponse(String response);

    void onConnectFail(String msg);

    void onConnectSuccess();
}
