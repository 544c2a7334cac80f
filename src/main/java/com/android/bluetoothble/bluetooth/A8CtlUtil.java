/*
 * Prepares framed command bytes for A8 devices, manages one BLE connection, and keeps device
 * groups in preferences as JSON. A single shared instance holds the connected device, the current
 * control target (a device or a group), an optional multi-group selection and a rolling frame
 * sequence number. connect brings up the link and notifications, and it forwards incoming packets
 * to NotifyObserverManager. findDevList marks which saved devices are reachable. Each frame
 * builder appends header, MAC, group mask, command and checksum in that order, so each call
 * advances the sequence number once.
 */
package com.android.bluetoothble.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.text.TextUtils;

import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.util.GsonUtils;
import com.android.bluetoothble.common.util.PreferenceUtil;
import com.android.bluetoothble.common.util.log.LogUtil;
import com.android.bluetoothble.entity.A8DeviceBean;
import com.android.bluetoothble.entity.A8GroupBean;
import com.android.bluetoothble.entity.IA8Control;
import com.android.bluetoothble.ui.connect.ConnectUtils;
import com.android.bluetoothble.ui.connect.notify.NotifyObserverManager;
import com.blutoothlibrary.BleManager;
import com.blutoothlibrary.callback.BleGattCallback;
import com.blutoothlibrary.callback.BleNotifyCallback;
import com.blutoothlibrary.callback.BleScanCallback;
import com.blutoothlibrary.data.BleDevice;
import com.blutoothlibrary.exception.BleException;
import com.blutoothlibrary.utils.HexUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class A8CtlUtil {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully built instance.
     */
    private static volatile A8CtlUtil mInstance;//单例
    /**
     * Set only once notifications are enabled in connect, and cleared when that device disconnects
     * or destroy runs.
     */
    private A8DeviceBean mConnectDev;//当前连接的设备

    /**
     * The target getControlBytes uses when no multi-group selection is set.
     */
    private IA8Control control;

    /**
     * Sequence byte of the last frame, 0 until the first frame is built, then running 1 to 255 and
     * wrapping back to 1.
     */
    private int pageIndex = 0;

    /**
     * When non-empty it overrides control in getControlBytes, and it holds group ids 1 to 16.
     */
    private List<Integer> groupControl = null;

    private A8CtlUtil() {
    }

    public static A8CtlUtil getInstance() {
        if (mInstance == null) {
            synchronized (A8CtlUtil.class) {
                // This second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (mInstance == null) {
                    mInstance = new A8CtlUtil();
                }
            }
        }
        return mInstance;
    }

    /*设置当前的控制对象*/
    public void setControl(IA8Control control) {
        // Does not clear groupControl, which still takes precedence in getControlBytes.
        this.control = control;
    }

    /*当前控制对象*/
    public IA8Control getControl() {
        return control;
    }

    /*设置多组控制，选择多个组*/
    public void setGroupControl(List<Integer> list) {
        // Kept by reference; a null or empty list lets control decide the target.
        groupControl = list;
    }

    public List<Integer> getGroupControl() {
        return groupControl;
    }

    /**
     * 扫描设备
     */
    public void findDevList(List<A8DeviceBean> list, FindDevListListener callBack) {
        LogUtil.e(">>findDevList>>> ");
        //匹配本地与系统连接设备
        for (A8DeviceBean bean : list) {
            // Each bean is reset to offline first, so a device that was connected earlier but is
            // gone now does not stay marked online.
            bean.setOnLine(false);
            for (BleDevice device : BleManager.getInstance().getAllConnectedDevice()) {
                if (device.getMac().equals(bean.getMac())) {
                    bean.setOnLine(true);
                    break;
                }
            }
        }
        // Also true for an empty list, so the callback fires at once and no scan starts.
        if (checkSuccess(list)) {
            callBack.onResult(true);
            return;
        }

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Scan results mutate the same beans the caller passed in, so the caller sees the
                // online flags when onResult arrives.
                for (A8DeviceBean a8DeviceBean : list) {
                    if (a8DeviceBean.getMac().equals(bleDevice.getMac())) {
                        a8DeviceBean.setOnLine(true);
                        break;
                    }
                }
                if (checkSuccess(list)) {
                    // Stops scanning early once every listed device has been seen.
                    BleManager.getInstance().cancelScan();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Reports false if any listed device was not seen during the scan.
                callBack.onResult(checkSuccess(list));
            }
        });
    }

    /**
     * 连接设备
     */
    public void connect(A8DeviceBean deviceBean, ConnectListener callback) {
        // A request for the device stored as connected succeeds at once; onDisConnected clears it
        // when its link drops. Any other stored device is disconnected before the new connection
        // starts.
        LogUtil.e(">>开始连接>>> " + deviceBean.getMac());

        if (mConnectDev != null) {
            //判断连接是否同一台设备
            if (mConnectDev.getMac().equals(deviceBean.getMac())) {
                callback.onSuccess();
                return;
            }
            BleManager.getInstance().disconnect(mConnectDev.getBleDevice());
        }

        BleManager.getInstance().connect(deviceBean.getBleDevice(), new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // A failed connection leaves mConnectDev unchanged.
                callback.onError();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogUtil.e(">>onConnectSuccess>>> " + deviceBean.getMac());
                // A nonzero result aborts before notify, which reads the notify characteristic
                // from BaseApplication, and closes the link that is of no use.
                if (ConnectUtils.setBluetoothGattCharacteristic(bleDevice) != 0) {
                    BleManager.getInstance().disconnect(bleDevice);
                    callback.onError();
                    return;
                }

                BleManager.getInstance().notify(
                        bleDevice,
                        BaseApplication.getNotifyBluetoothGattCharacteristic().getService().getUuid().toString(),
                        BaseApplication.getNotifyBluetoothGattCharacteristic().getUuid().toString(),
                        new BleNotifyCallback() {
                            @Override
                            public void onNotifySuccess() {
                                // The device is stored only here, so one that connected but failed
                                // notify setup never becomes the connected device.
                                mConnectDev = deviceBean;
                                callback.onSuccess();
                                LogUtil.e("onNotifySuccess");
                                // ff97 runs after the caller's onSuccess has returned.
                                ConnectUtils.ff97(bleDevice);
                            }

                            @Override
                            public void onNotifyFailure(BleException exception) {
                                BleManager.getInstance().disconnect(bleDevice);
                                callback.onError();
                                LogUtil.e("失败 onNotifyFailure: " + exception.getDescription());
                            }

                            @Override
                            public void onCharacteristicChanged(byte[] data) {
                                LogUtil.e(HexUtil.formatHexString(data));
                                // Each raw notification packet goes to the observers registered
                                // with NotifyObserverManager.
                                NotifyObserverManager.getInstance().notifyObserver(data);
                            }
                        });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {

                // Clears the stored device only when the dropped link belongs to it; drops of
                // other devices leave it set.
                if (mConnectDev != null && bleDevice.getMac().equals(mConnectDev.getMac())) {
                    mConnectDev = null;
                }
                // A drop the app did not ask for reaches the screen in front.
                if (!isActiveDisConnected) NotifyObserverManager.getInstance().notifyObserverDisConnected(bleDevice);
            }
        });
    }


    byte[] bytesSource = new byte[]{0x5A, (byte) 0xA5, 0x01, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x00, 0x00, 0x01, 0x44, 0x00, 0x00, 0x00, 0x0A};


    private boolean checkSuccess(List<A8DeviceBean> list) {
        // True when every bean is online, and also true for an empty list.
        boolean b = true;
        for (A8DeviceBean bean : list) {
            if (!bean.isOnLine()) {
                b = false;
                break;
            }
        }
        return b;
    }

    /**
     * 拿到连接上的设备
     */
    public A8DeviceBean getConnectDevice() {
        // Returns null when BleManager no longer reports the stored MAC as connected, but leaves
        // mConnectDev set.
        if (mConnectDev != null && BleManager.getInstance().isConnected(mConnectDev.getMac())) {
            return mConnectDev;
        }
        return null;
    }


    /**
     * 读取本地保存的A8组
     */
    public List<A8GroupBean> getGroupList(Context context) {
        // Always a fresh list, so changes to it are kept only after saveGroup.
        List<A8GroupBean> list = new ArrayList<>();
        String value = PreferenceUtil.getString(context, "A8_GROUP", "");
        // When nothing has been saved yet, the result is an empty list rather than null.
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        Type type = new TypeToken<ArrayList<A8GroupBean>>() {
        }.getType();
        list.addAll(GsonUtils.getInstance().fromJson(value, type));
        return list;
    }

    /**
     * 存储本地保存的A8组
     */
    public void saveGroup(Context context, List<A8GroupBean> list) {
        // Overwrites the whole saved group list under the same key that getGroupList reads.
        String value = GsonUtils.getInstance().toJson(list);
        PreferenceUtil.putString(context, "A8_GROUP", value);
    }

    /**
     * 校验是否有相同的组
     */
    public boolean checkSameGroup(Context context, List<A8DeviceBean> list) {
        // A match is a saved group with the same device count whose every MAC appears in list, in
        // any order; for example, saved [A, B] against list [B, A] counts size 2 and returns true.
        List<A8GroupBean> groupList = getGroupList(context);
        for (A8GroupBean a8GroupBean : groupList) {
            if (a8GroupBean.getDeviceList().size() != list.size()) {
                continue;
            }
            int size = 0;
            for (A8DeviceBean deviceBean : a8GroupBean.getDeviceList()) {
                for (A8DeviceBean bean : list) {
                    if (deviceBean.getMac().equals(bean.getMac())) {
                        size++;
                        break;
                    }
                }
            }
            if (size == list.size()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取下一个组id
     */
    public int getNextGroupId(Context context) {
        // For example, saved ids 1, 2 and 4 make the loop return 3.
        List<A8GroupBean> groupList = getGroupList(context);
        // Returns the lowest id from 1 to 0x10 not used by a saved group, or -1 when all are
        // taken.
        for (int i = 1; i <= 0x10; i++) {
            boolean b = false;
            for (A8GroupBean bean : groupList) {
                if (bean.getGroupId() == i) {
                    b = true;
                    break;
                }
            }
            if (!b) {
                return i;
            }
        }
        return -1;
    }

       /*根据不同的指令构建不同的报文模式*/


    /**
     * 生成单个设备的指令
     */
    public byte[] getDeviceOrcBytes(String mac) {
        // The frame here is 15 bytes: 3 header, 6 MAC, 2 group mask, length, command 0x20, one
        // data byte and the checksum.
        List<Byte> list = new ArrayList<>();
        addHead(list);
        addMacBytes(list, mac);
        // A zero group mask with a real MAC addresses the single device.
        addGroupBytes(list, 0);
        addOrderBytes(list, (byte) 0x20, new byte[]{(byte) 0x01});
        addCrc(list);
        return toArray(list);
    }

    /**
     * 生成单个组的指令
     */
    public byte[] getGroupOrcBytes(int group) {
        List<Byte> list = new ArrayList<>();
        addHead(list);
        // An empty MAC yields six 0xFF bytes, so the group mask picks the target.
        addMacBytes(list, "");
        addGroupBytes(list, group);
        addOrderBytes(list, (byte) 0x20, new byte[]{(byte) 0x01});
        addCrc(list);
        return toArray(list);
    }

    /**
     * 编辑交互组
     */
    public byte[] getEditGroupBytes(String mac, int group, int order) {
        List<Byte> list = new ArrayList<>();
        addHead(list);
        addMacBytes(list, mac);
        addGroupBytes(list, 0);
        // The group's mask travels inside the payload, with order as the third byte, while the
        // frame's own group field stays 0 and the MAC names the device; order is cast to a byte,
        // so only its low 8 bits are sent.
        byte[] orderGroup = getGroupBytes(group);
        addOrderBytes(list, (byte) 0x05, new byte[]{orderGroup[0], orderGroup[1], (byte) order});
        addCrc(list);
        return toArray(list);
    }

    /**
     * 勾选组
     */
    public byte[] getCheckGroupBytes(List<Integer> orders) {
        List<Byte> list = new ArrayList<>();
        addHead(list);
        addMacBytes(list, "");
        addGroupBytes(list, 0);
        // All chosen groups share one mask; for example, groups 1 and 3 give bytes 0x00, 0x05.
        byte[] orderGroup = getGroupBytes(orders);
        addOrderBytes(list, (byte) 0x05, new byte[]{orderGroup[0], orderGroup[1], (byte) 0x01});
        addCrc(list);
        return toArray(list);
    }

    /**
     * 删除组
     */
    public byte[] getDeleteGroupBytes(int group) {
        List<Byte> list = new ArrayList<>();
        addHead(list);
        addMacBytes(list, "");
        addGroupBytes(list, group);
        addOrderBytes(list, (byte) 0x21, new byte[]{(byte) 0x01});
        addCrc(list);
        return toArray(list);
    }

    /**
     * 按当前控制对象生成控制指令
     */
    public byte[] getControlBytes(byte order, byte[] msg) {
        List<Byte> list = new ArrayList<>();
        addHead(list);
        // Precedence is a non-empty multi-group selection, then a device control, then a group
        // control, and otherwise an all-0xFF MAC with a zero mask.
        if (groupControl != null && groupControl.size() > 0) {
            addMacBytes(list, "");
            addGroupBytes(list, groupControl);
        } else if (control != null && control instanceof A8DeviceBean) {
            addMacBytes(list, ((A8DeviceBean) control).getMac());
            addGroupBytes(list, 0);
        } else if (control != null && control instanceof A8GroupBean) {
            addMacBytes(list, "");
            addGroupBytes(list, ((A8GroupBean) control).getGroupId());
        } else {
            addMacBytes(list, "");
            addGroupBytes(list, 0);
        }
        addOrderBytes(list, order, msg);
        addCrc(list);
        return toArray(list);
    }


    public void destroy() {
        // Resets the sequence so the next frame carries 1; the BLE link itself is left untouched.
        mConnectDev = null;
        control = null;
        pageIndex = 0;
        groupControl = null;
    }

    /**
     * 添加报文头
     */
    private void addHead(List<Byte> list) {
        list.add((byte) 0x5A);
        list.add((byte) 0xA5);
        // The increment comes before the write, so the first frame after start or destroy carries
        // 1; after 255 the next is 1, so 0 is never sent.
        pageIndex++;
        if (pageIndex > 0xFF) {
            pageIndex = 1;
        }
        list.add((byte) pageIndex);
    }


    /**
     * 添加mac地址
     */
    private void addMacBytes(List<Byte> list, String mac) {
        // A null or empty MAC means no single device is addressed, so six 0xFF bytes are added.
        if (TextUtils.isEmpty(mac)) {
            for (int i = 0; i < 6; i++) {
                list.add((byte) 0xFF);
            }
            return;
        }
        // One byte is added per colon-separated hex pair, so "AA:BB:CC:DD:EE:FF" gives six bytes;
        // a non-hex part throws NumberFormatException.
        String[] macs = mac.split(":");
        for (int i = 0; i < macs.length; i++) {
            list.add((byte) Integer.parseInt(macs[i], 16));
        }
    }

    /**
     * 添加单个组
     */
    private void addGroupBytes(List<Byte> list, int group) {
        byte[] array = getGroupBytes(group);
        list.add(array[0]);
        list.add(array[1]);
    }

    /**
     * 添加多个组
     * 例：16位从右至左依次为第1-16组
     */
    private void addGroupBytes(List<Byte> list, List<Integer> glist) {
        byte[] array = getGroupBytes(glist);
        list.add(array[0]);
        list.add(array[1]);
    }

    public byte[] getGroupBytes(int group) {
        // Sets character 16 - group of a 16-character bit string, which is the rightmost for group
        // 1: group 1 gives 0x00, 0x01, group 9 gives 0x01, 0x00 and group 16 gives 0x80, 0x00.
        // Zero or a negative group leaves all bits clear, and values above 16 throw
        // StringIndexOutOfBoundsException.
        StringBuilder sb = new StringBuilder("0000000000000000");
        if (group > 0) {
            int index = 16 - (group - 1);
            sb.replace(index - 1, index, 1 + "");
        }
        LogUtil.e("getGroupBytes=" + sb.toString());
        return string2bytes(sb.toString());
    }

    private byte[] getGroupBytes(List<Integer> glist) {
        // Uses the same bit layout for every id in glist and expects ids 1 to 16, with no zero
        // check here; an empty list gives 0x00, 0x00, and a duplicate id sets the same bit again.
        StringBuilder sb = new StringBuilder("0000000000000000");
        int index;
        for (int group : glist) {
            index = 16 - (group - 1);
            sb.replace(index - 1, index, 1 + "");
        }
        LogUtil.e("getGroupBytes=" + sb.toString());
        return string2bytes(sb.toString());
    }

    /**
     * 添加指令
     */
    private void addOrderBytes(List<Byte> list, byte code, byte[] msg) {
        // The length byte counts the command plus its data; for example, command 0x05 with three
        // data bytes gives 4.
        list.add((byte) (1 + msg.length));
        list.add(code);
        for (byte value : msg) {
            list.add(value);
        }
    }

    /**
     * 添加CRC校验
     */
    private void addCrc(List<Byte> list) {
        // Sums every byte already in the frame, from header to data, and keeps the low 8 bits
        // because byte addition wraps; for example, 0x5A + 0xA5 + 0x01 = 0x100 keeps 0x00. It must
        // run last, after every other part is added.
        byte crc = 0x00;
        for (Byte v : list) {
            crc += v;
        }
        list.add(crc);
    }

    private byte[] toArray(List<Byte> list) {
        byte[] values = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            values[i] = list.get(i);
        }
        return values;
    }


    private byte[] string2bytes(String str) {
        StringBuilder sb = new StringBuilder(str);
        // Pads on the right with zeros to a multiple of 8, then reads each 8 characters as one
        // binary byte; the 16-character masks here need no padding and give two bytes.
        int extra = sb.length() % 8;
        if (extra > 0) {
            for (int i = 0; i < 8 - extra; i++) {
                sb.append("0");
            }
        }
        byte[] array = new byte[sb.length() / 8];
        for (int i = 0; i < array.length; i++) {
            // Values 128 to 255 from parseInt become negative bytes after the cast; for example,
            // "10000000" is 128 and is stored as 0x80.
            array[i] = (byte) Integer.parseInt(sb.substring(i * 8, i * 8 + 8), 2);
        }
        return array;
    }

    /**
     * 更新当前连接设备的电量
     */
    public void updateConnectDevEnergy(int energy) {
        // Needs a connected device; with mConnectDev null this throws NullPointerException.
        mConnectDev.setEnergy(energy);
    }


    // 定义回调接口
    public interface FindDevListListener {
        /**
         * true when every device passed to findDevList was found online.
         */
        void onResult(boolean success);
    }

    /**
     * onSuccess comes when that device is already the connected one or its notifications are
     * enabled; onError comes on a connect failure, a characteristic setup failure or a notify
     * failure.
     */
    public interface ConnectListener {
        void onSuccess();

        void onError();
    }

    public interface ScanDevListener {
        void onScanListener();
    }
}
