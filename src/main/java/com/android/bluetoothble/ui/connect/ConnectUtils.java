/*
 * Static helpers for a connected device: setBluetoothGattCharacteristic finds the write and notify
 * characteristics and stores them and the device in BaseApplication, which later code reads to
 * subscribe and send. ff97 reads a one-byte flag from a fixed characteristic and writes it back as
 * zero when it is set. bytesToHexString turns bytes into lowercase hex.
 */
package com.android.bluetoothble.ui.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.util.log.LogUtil;
import com.blutoothlibrary.BleManager;
import com.blutoothlibrary.callback.BleReadCallback;
import com.blutoothlibrary.callback.BleWriteCallback;
import com.blutoothlibrary.data.BleDevice;
import com.blutoothlibrary.exception.BleException;
import com.blutoothlibrary.utils.HexUtil;

import java.util.List;

public class ConnectUtils {

    /*
    * 检查是否支持WRITE NOTIFY等特征值
    * */
    public static int setBluetoothGattCharacteristic(BleDevice bleDevice) {
        // 第一步，根据UUID获取Service
        BluetoothGatt mBluetoothGatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        // Write must come from service 0000ffe5 / characteristic 0000ffe9, and notify from service
        // 0000ffe0 / characteristic 0000ffe4. An empty service list returns -1. Those of a device
        // looked up before are dropped first, so only this device's own pair counts.
        BaseApplication.setWriteBluetoothGattCharacteristic(null);
        BaseApplication.setNotifyBluetoothGattCharacteristic(null);
        // Services are checked in order, and the method returns as soon as both characteristics
        // are set. For example, with services [ffe0..., ffe5...], the first pass sets notify only,
        // the second sets write, then the device is stored and 0 returned.
        List<BluetoothGattService> bluetoothGattServices = mBluetoothGatt.getServices();
        BluetoothGattService bluetoothGattService;
        String serverUUID;
        List<BluetoothGattCharacteristic> gattCharacteristics;
        BluetoothGattCharacteristic bluetoothGattCharacteristic;
        String characteristicUUID;
        for (int i = 0; i < bluetoothGattServices.size(); i++) {
            bluetoothGattService = bluetoothGattServices.get(i);
            serverUUID = bluetoothGattService.getUuid().toString();
            // startsWith works because UUID.toString gives lowercase hex, the same case as these
            // prefixes.
            if (serverUUID.startsWith("0000ffe5")) {
                gattCharacteristics = bluetoothGattService.getCharacteristics();
                // The inner loop has no break, so when a service holds several matching
                // characteristics the last one is kept.
                for (int j = 0; j < gattCharacteristics.size(); j++) {
                    bluetoothGattCharacteristic = gattCharacteristics.get(j);
                    characteristicUUID = bluetoothGattCharacteristic.getUuid().toString();
                    if (characteristicUUID.startsWith("0000ffe9")) {
                        BaseApplication.setWriteBluetoothGattCharacteristic(bluetoothGattCharacteristic);
                    }
                }
            }
            if (serverUUID.startsWith("0000ffe0")) {
                gattCharacteristics = bluetoothGattService.getCharacteristics();
                for (int j = 0; j < gattCharacteristics.size(); j++) {
                    bluetoothGattCharacteristic = gattCharacteristics.get(j);
                    characteristicUUID = bluetoothGattCharacteristic.getUuid().toString();
                    if (characteristicUUID.startsWith("0000ffe4")) {
                        BaseApplication.setNotifyBluetoothGattCharacteristic(bluetoothGattCharacteristic);
                    }
                }
            }
            if (BaseApplication.getWriteBluetoothGattCharacteristic() != null && BaseApplication.getNotifyBluetoothGattCharacteristic() != null) {
                // Only a complete pair makes this device the current one in BaseApplication.
                BaseApplication.setBleDevice(bleDevice);
                return 0;
            }
        }
        // Reached when the services lack one or both characteristics; both are cleared so that a
        // half-found pair is never left stored.
        BaseApplication.setWriteBluetoothGattCharacteristic(null);
        BaseApplication.setNotifyBluetoothGattCharacteristic(null);
        return -1;
    }

    /*
    * 检查是否支持WRITE NOTIFY等特征值
    * */
    private static int setBluetoothGattCharacteristicDEBUG(BleDevice mBle) {
        BluetoothGatt mBlueToothGATT = BleManager.getInstance().getBluetoothGatt(mBle);

        List<BluetoothGattService> mGattServices = mBlueToothGATT.getServices();
        BluetoothGattCharacteristic mbluetoothGattCharacteristic = null;
        // Chooses by property bits instead of UUIDs: a characteristic that allows write without
        // response becomes the write one and one that allows notify becomes the notify one, later
        // ones overwriting earlier ones until both are set.
        for (int j = 0; j < mGattServices.size(); j++) {
            List<BluetoothGattCharacteristic> characteristics = mGattServices.get(j).getCharacteristics();
            for (int i = 0; i < characteristics.size(); i++) {
                mbluetoothGattCharacteristic = characteristics.get(i);

                int properties = mbluetoothGattCharacteristic.getProperties();


                // 写

                if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    BaseApplication.setWriteBluetoothGattCharacteristic(mbluetoothGattCharacteristic);

                }

                // 通知

                if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    BaseApplication.setNotifyBluetoothGattCharacteristic(mbluetoothGattCharacteristic);

                }
                if (BaseApplication.getWriteBluetoothGattCharacteristic() != null &&
                        BaseApplication.getNotifyBluetoothGattCharacteristic() != null) {
                    BaseApplication.setBleDevice(mBle);

                    return 0;
                }
            }
        }

        return -1;
    }

    /*
    * 读取 ff97 标志，值为 1 时写入 0
    * */
    public static void ff97(final BleDevice bleDevice) {
        LogUtil.e("开始进行读取");
        try {
            // The read and the write both use service ff90 and characteristic ff97.
            BleManager.getInstance().read(
                    bleDevice,
                    "0000ff90-0000-1000-8000-00805f9b34fb",
                    "0000ff97-0000-1000-8000-00805f9b34fb",
                    new BleReadCallback() {

                        @Override
                        public void onReadSuccess(byte[] data) {
                            LogUtil.e("读取成功：" + HexUtil.formatHexString(data));
                            // Only a one-byte value of exactly 1 is cleared. For example, [0x01]
                            // is written back as [0x00], while [0x00] or a two-byte value causes
                            // no write.
                            if (data.length == 1 && data[0] == 1){
                                byte[] password = {0};
                                LogUtil.e("开始写入：");
                                BleManager.getInstance().write(
                                        bleDevice,
                                        "0000ff90-0000-1000-8000-00805f9b34fb",
                                        "0000ff97-0000-1000-8000-00805f9b34fb",
                                        password,
                                        new BleWriteCallback() {

                                            // Both write outcomes are only logged; nothing else
                                            // depends on them.
                                            @Override
                                            public void onWriteSuccess(final int current, final int total,final byte[] data) {
                                                LogUtil.e("写入成功：");
                                            }

                                            @Override
                                            public void onWriteFailure(final BleException exception) {
                                                LogUtil.e("写入失败：");
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onReadFailure(final BleException exception) {
                            return;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // A null or empty array returns null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF gives 0..255, so negative bytes are not sign-extended; single
            // digits are padded with a 0. For example, {0x0A, (byte) 0xF3} gives "0af3".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
}
