/*
 * Holds an A8 lamp's MAC, name and energy for storage, plus a transient online flag and BleDevice.
 * The MAC doubles as its control key, and getBleDevice rebuilds the device from it when needed. It
 * is row type 1 in the multi-item list, beside note rows of type 0.
 */
package com.android.bluetoothble.entity;

import android.bluetooth.BluetoothAdapter;

import com.blutoothlibrary.data.BleDevice;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An A8 lamp. Stored as JSON inside A8GroupBean, so the BleDevice is not saved: a bean read back
 * rebuilds it from the MAC.
 */
public class A8DeviceBean implements IA8Control, MultiItemEntity {

    private String mac;
    private String name;
    private int energy = 4;
    /**
     * Gson skips transient fields, so a bean read back from JSON has onLine false and bleDevice
     * null.
     */
    private transient boolean onLine;
    private transient BleDevice bleDevice;
    public boolean check;
    public String extend;

    public A8DeviceBean(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
        this.mac = bleDevice.getMac();
        this.name = bleDevice.getName();
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public BleDevice getBleDevice() {
        if (bleDevice == null) {
            // Needs a default Bluetooth adapter and a well-formed MAC, since getRemoteDevice
            // rejects malformed addresses.
            bleDevice = new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        }
        return bleDevice;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    @Override
    public String getKey() {
        return mac;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
