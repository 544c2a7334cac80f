// Small stand-in for the BLE library, written from the project's calls only.
package com.blutoothlibrary.data;

import android.bluetooth.BluetoothDevice;

/** A scanned or known device. Equal by MAC; the BluetoothDevice is not serialized. */
public class BleDevice {

    private transient BluetoothDevice mDevice;
    private String mName;
    private String mMac;
    private int mRssi;
    private byte[] mScanRecord;

    public BleDevice(BluetoothDevice device) {
        this(device, 0, null);
    }

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        mDevice = device;
        mName = device.getName();
        mMac = device.getAddress();
        mRssi = rssi;
        mScanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public String getName() {
        return mName;
    }

    public String getMac() {
        return mMac;
    }

    public String getKey() {
        return mName + mMac;
    }

    public int getRssi() {
        return mRssi;
    }

    public byte[] getScanRecord() {
        return mScanRecord;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BleDevice && mMac != null && mMac.equals(((BleDevice) o).mMac);
    }

    @Override
    public int hashCode() {
        return mMac == null ? 0 : mMac.hashCode();
    }
}
