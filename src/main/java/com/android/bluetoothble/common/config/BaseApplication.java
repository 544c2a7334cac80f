/*
 * Static state shared across the app: the lamp type and product model chosen before connecting,
 * plus the current BLE device with its write and notify characteristics.
 * BaseActivityPresenter.writeHex reads the device and write characteristic on every send.
 * disconnect sets all three to null before dropping the link. onCreate initialises BleManager once
 * for the process.
 */
package com.android.bluetoothble.common.config;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;

import com.blutoothlibrary.BleManager;
import com.blutoothlibrary.data.BleDevice;

/**
 * Holds the chosen lamp type and model and the current BLE device with its write and notify
 * characteristics. All of it is static and starts from non-null defaults.
 */
public class BaseApplication extends Application {

    /**
     * Screens branching on the lamp type see Foucs until it is changed.
     */
    public static LampType LAMP_TYPE = LampType.Foucs;
    public static String PRODUCT_MODEL = "";
    public static String PRODUCT_MODEL_TYPE = "";
    /**
     * A string index that MainActivity's switch matches by value to choose the menu.
     */
    public static String PRODUCT_MODEL_POSITION = "";
    public static String[] filterString = new String[0];

    /**
     * Null while no lamp is connected. writeHex then logs and sends nothing.
     */
    private static BleDevice bleDevice;
    private static BluetoothGattCharacteristic writeBluetoothGattCharacteristic;
    private static BluetoothGattCharacteristic notifyBluetoothGattCharacteristic;

    @Override
    public void onCreate() {
        super.onCreate();
        // BleManager is initialised here, before any screen can scan, write or disconnect.
        BleManager.getInstance().init(this);
    }

    /**
     * Sets the model, type, filters and position together, so MainActivity reads one consistent
     * model.
     */
    public static void setProductModel(String model, String type, String[] filters, String position) {
        PRODUCT_MODEL = model;
        PRODUCT_MODEL_TYPE = type;
        filterString = filters;
        PRODUCT_MODEL_POSITION = position;
    }

    public static BleDevice getBleDevice() {
        return bleDevice;
    }

    public static void setBleDevice(BleDevice device) {
        bleDevice = device;
    }

    public static BluetoothGattCharacteristic getWriteBluetoothGattCharacteristic() {
        return writeBluetoothGattCharacteristic;
    }

    public static void setWriteBluetoothGattCharacteristic(BluetoothGattCharacteristic characteristic) {
        writeBluetoothGattCharacteristic = characteristic;
    }

    public static BluetoothGattCharacteristic getNotifyBluetoothGattCharacteristic() {
        return notifyBluetoothGattCharacteristic;
    }

    public static void setNotifyBluetoothGattCharacteristic(BluetoothGattCharacteristic characteristic) {
        notifyBluetoothGattCharacteristic = characteristic;
    }
}
