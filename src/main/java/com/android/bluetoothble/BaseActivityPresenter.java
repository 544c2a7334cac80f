package com.android.bluetoothble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.text.TextUtils;

import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.util.GsonUtils;
import com.android.bluetoothble.common.util.PreferenceUtil;
import com.android.bluetoothble.common.util.log.LogUtil;
import com.android.bluetoothble.ui.connect.notify.NotifyObserverManager;
import com.blutoothlibrary.BleManager;
import com.blutoothlibrary.callback.BleWriteCallback;
import com.blutoothlibrary.data.BleDevice;
import com.blutoothlibrary.exception.BleException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores a screen's values, sends its frames to BaseApplication's device and hands the device's
 * notifications, drops and reconnects to the screen while it observes.
 */
public class BaseActivityPresenter implements NotifyObserverManager.NotifyObserver {

    public interface IBaseActivity {
        void handlerNotifyDisConnected(BleDevice bleDevice);

        void handlerNotifyReConnected();

        void initBluetoothConfig();

        void returnInitReadCurrentStatus(String[] hex, int value);

        void autoSendMsg(byte[] data, byte typeFirst, int[] bytes, byte icType);

        void sendController(byte controller, int value, byte icType);

        void sendController(byte controller, byte value, byte icType);

        void sendController(byte controller, int value, byte sub, byte icType);

        void sendController(byte controller, byte value, byte sub, byte icType);

        void sendControllerLowHigh(byte controller, int value, byte icType);

        void sendControllerLowHigh(byte controller, int value, byte sub, byte icType);

        void sendControllerLowHigh(byte controller, byte mode, int hue, int sat, int light, byte icType);

        void readInitStatus(byte[] registers, byte controller);
    }

    private final IBaseActivity view;

    public BaseActivityPresenter(IBaseActivity view) {
        this.view = view;
    }

    public void addObserver() {
        NotifyObserverManager.getInstance().addObserver(this);
    }

    public void deleteObserver() {
        NotifyObserverManager.getInstance().deleteObserver(this);
    }

    @Override
    public void onNotify(byte[] data) {
        String[] hex = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            hex[i] = String.format("%02X", data[i]);
        }
        // The value is read where buildFrame puts it: [3] low byte, [4] high byte.
        int value = data.length > 4 ? (data[3] & 0xFF) | (data[4] & 0xFF) << 8 : 0;
        view.returnInitReadCurrentStatus(hex, value);
    }

    @Override
    public void onDisConnected(BleDevice bleDevice) {
        view.handlerNotifyDisConnected(bleDevice);
    }

    @Override
    public void onReConnected() {
        view.handlerNotifyReConnected();
    }

    /*---------------------------------- storage: JSON in SharedPreferences ----------------------------------*/

    public void putData(Context context, String key, String json) {
        PreferenceUtil.putString(context, key, json);
    }

    public ConcurrentHashMap<Integer, ConcurrentHashMap<String, Integer>> getData(Context context, String key) {
        return fromJson(context, key, new TypeToken<ConcurrentHashMap<Integer, ConcurrentHashMap<String, Integer>>>() {
        }.getType());
    }

    public ConcurrentHashMap<String, Integer> getData2(Context context, String key) {
        return fromJson(context, key, new TypeToken<ConcurrentHashMap<String, Integer>>() {
        }.getType());
    }

    public ConcurrentHashMap<String, String> getMapStringData(Context context, String key) {
        return fromJson(context, key, new TypeToken<ConcurrentHashMap<String, String>>() {
        }.getType());
    }

    private <T> T fromJson(Context context, String key, Type type) {
        String json = PreferenceUtil.getString(context, key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.getInstance().fromJson(json, type);
    }

    /*---------------------------------- sends ----------------------------------*/

    /**
     * The legacy lamp frame, 17 bytes; a reply from the lamp is read the same way:
     * [0] 5A, [1] A5 | [2] controller | [3] value low byte, [4] value high byte |
     * [5]-[6], [7]-[8], [9]-[10] params 1 to 3 (low, high): hue/cct/red, sat/g-m/green, light/blue |
     * [11] sub low byte | [12] register (icType) | [13] sub high byte | [14] param 4 (white, one byte) |
     * [15] 0x01 asks the lamp to report the register, 0x00 sets it |
     * [16] checksum: the byte sum of [0]..[15], as A8CtlUtil.addCrc makes its last byte.
     */
    public static byte[] buildFrame(byte controller, int value, int sub, byte register, boolean read, int... params) {
        byte[] frame = new byte[17];
        frame[0] = 0x5A;
        frame[1] = (byte) 0xA5;
        frame[2] = controller;
        frame[3] = (byte) value;
        frame[4] = (byte) (value >> 8);
        for (int i = 0; i < params.length && i < 3; i++) {
            frame[5 + 2 * i] = (byte) params[i];
            frame[6 + 2 * i] = (byte) (params[i] >> 8);
        }
        frame[11] = (byte) sub;
        frame[12] = register;
        frame[13] = (byte) (sub >> 8);
        if (params.length > 3) {
            frame[14] = (byte) params[3];
        }
        frame[15] = (byte) (read ? 1 : 0);
        for (int i = 0; i < 16; i++) {
            frame[16] += frame[i];
        }
        return frame;
    }

    /**
     * One frame per value: register icType, sub data[i], value bytes[i].
     */
    public void autoSendMsg(byte[] data, byte typeFirst, int[] bytes, byte icType) {
        for (int i = 0; i < data.length; i++) {
            writeHex(buildFrame(typeFirst, bytes[i], data[i] & 0xFF, icType, false));
        }
    }

    public void sendController(byte controller, byte value, byte icType) {
        sendController(controller, value, (byte) 0, icType);
    }

    public void sendController(byte controller, byte value, byte sub, byte icType) {
        formatByteSendMsgLowHigh(controller, value, (byte) 0, sub, (byte) 0, icType);
    }

    public void formatByteSendMsgLowHigh(byte controller, byte low, byte high, byte subLow, byte subHigh, byte icType) {
        writeHex(buildFrame(controller, (low & 0xFF) | (high & 0xFF) << 8, (subLow & 0xFF) | (subHigh & 0xFF) << 8, icType, false));
    }

    public void sendControllerLowHigh(byte controller, int value, byte sub, byte icType) {
        writeHex(buildFrame(controller, value, sub & 0xFF, icType, false));
    }

    /**
     * HSI: the mode is the value, hue, saturation and light are params 1 to 3.
     */
    public void sendControllerLowHigh(byte controller, byte mode, int hue, int sat, int light, byte icType) {
        writeHex(buildFrame(controller, mode & 0xFF, 0, icType, false, hue, sat, light));
    }

    public void sendCCT(byte controller, int cct, int gn, int light, byte icType) {
        writeHex(buildFrame(controller, 0, 0, icType, false, cct, gn, light));
    }

    public void sendNewHSI(byte controller, int hue, int sat, int light, byte icType) {
        writeHex(buildFrame(controller, 0, 0, icType, false, hue, sat, light));
    }

    public void sendControllerParams4(byte controller, int red, int green, int blue, int white, byte icType) {
        writeHex(buildFrame(controller, 0, 0, icType, false, red, green, blue, white));
    }

    /**
     * Asks the lamp for each register; its replies arrive as notifications.
     */
    public void readInitStatus(byte[] registers, byte controller) {
        for (byte register : registers) {
            writeHex(buildFrame(controller, 0, 0, register, true));
        }
    }

    /**
     * Writes the bytes as they are to BaseApplication's device, one write at a time from any thread.
     * With no device there is nothing to write to.
     */
    public void writeHex(byte[] frame) {
        synchronized (BaseActivityPresenter.class) {
            BleDevice device = BaseApplication.getBleDevice();
            BluetoothGattCharacteristic characteristic = BaseApplication.getWriteBluetoothGattCharacteristic();
            if (device == null || characteristic == null) {
                LogUtil.e("writeHex: no device");
                return;
            }
            BleManager.getInstance().write(device, characteristic.getService().getUuid().toString(),
                    characteristic.getUuid().toString(), frame, new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            LogUtil.e("writeHex: " + exception.getDescription());
                        }
                    });
        }
    }

    /**
     * Drops the link to the current device. The device and both characteristics are cleared first,
     * so the drop is not taken for a lost device.
     */
    public void disconnect() {
        BleDevice device = BaseApplication.getBleDevice();
        BaseApplication.setBleDevice(null);
        BaseApplication.setWriteBluetoothGattCharacteristic(null);
        BaseApplication.setNotifyBluetoothGattCharacteristic(null);
        BleManager.getInstance().disconnect(device);
    }
}
