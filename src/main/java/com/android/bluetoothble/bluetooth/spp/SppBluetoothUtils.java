/*
 * Static helpers around the default BluetoothAdapter and hex text. checkBluetoothExists is the
 * guard callers run before the adapter helpers, which use the adapter without a null check.
 * checkHexStr decides whether text is hex digit pairs, and hexStringToBytes turns such text into
 * bytes through charToByte; str2HexStr and byte2HexStr convert the other way.
 */
package com.android.bluetoothble.bluetooth.spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

public class SppBluetoothUtils {
    /**
     * Digit table indexed by nibble value; charToByte looks characters up with indexOf, so only
     * uppercase digits map, and callers uppercase first.
     */
    private final static String mHexStr = "0123456789ABCDEF";
    /**
     * 检查蓝牙模块
     *
     * @return true：蓝牙设备存在
     */
    public static boolean checkBluetoothExists() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * 打开蓝牙设备
     *
     * @return true 成功开启蓝牙设备
     */
    public static boolean openBluetoothDevice() {
        // 获取蓝牙适配器
        BluetoothAdapter bluetoothAdapter =
                BluetoothAdapter.getDefaultAdapter();
        // 如果蓝牙未开启
        if (!bluetoothAdapter.isEnabled()) {
            // 尝试开启蓝牙
            if (bluetoothAdapter.enable()) {
                // enable() only asks the adapter to turn on; true means the request was accepted,
                // so the adapter may still be starting.
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 搜索周边设备，异步
     */
    public static void startDiscovery() {
        BluetoothAdapter bluetoothAdapter =
                BluetoothAdapter.getDefaultAdapter();
        // Starts a scan only when none is running.
        if (!bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.startDiscovery();
        }
    }


    /**
     * Convert hex string to byte[]
     *
     * @param hexString the hex string
     * @return byte[]
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Spaces are removed first, and an empty result returns null. An odd length drops the last
        // digit because the length is halved: "0A1" gives one byte, 0x0A.
        String str = hexString.replaceAll(" ", "");
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        hexString = str.toUpperCase(Locale.getDefault());
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The high digit shifted left by 4 joins the low digit: "7F" gives 7<<4 | 15 = 0x7F.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * 把字符串转为Hex字符串
     */
    public static String str2HexStr(String str) {

        // Each byte of the default-charset encoding becomes two uppercase digits with no
        // separator: "A" (byte 0x41) gives "41".
        char[] chars = mHexStr.toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;

        for (int i = 0; i < bs.length; i++) {
            // Masking with 0x0f0 before the shift keeps sign bits out, so the index stays within
            // 0..15.
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString();
    }

    /**
     * bytes转换成十六进制字符串
     *
     * @param b byte的数组
     * @return String 每个Byte值之间空格分隔
     */
    public static String byte2HexStr(byte[] b) {
        String stmp;
        StringBuffer sb = new StringBuffer();
        for (int n = 0; n < b.length; n++) {
            // Same format the readers use: two digits per byte, each followed by a space,
            // uppercased at the end; {0x0A} gives "0A ".
            stmp = Integer.toHexString(b[n] & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
            sb.append(" ");
        }
        return sb.toString().toUpperCase();
    }

    private static byte charToByte(char c) {
        // Gives -1 for a character not in the table, so input should pass checkHexStr first.
        return (byte) mHexStr.indexOf(c);
    }


    /**
     * 获取已绑定的设备
     */
    public static Set<BluetoothDevice> getBondedDevices() {
        return BluetoothAdapter.getDefaultAdapter().getBondedDevices();
    }

    /**
     * 是否绑定了设备
     */
    public static boolean isBonded(BluetoothDevice device) {
        // Devices match by address; the result is false when there is no adapter or no bonded set.
        if (checkBluetoothExists()) {
            Set<BluetoothDevice> bondedDevices = getBondedDevices();
            if (bondedDevices != null) {
                for (BluetoothDevice bondedDevice : bondedDevices) {
                    if (bondedDevice.getAddress().equals(device.getAddress())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean checkHexStr(String str) {
        if (TextUtils.isEmpty(str))
            return false;

        // Spaces are ignored and case is folded. At least two digits in an even count are needed,
        // so "0a 1B" passes while "ABC" and "1" fail.
        str = str.trim().replace(" ", "").toUpperCase(Locale.US);
        int l = str.length();
        if (l > 1 && (l % 2 == 0)) {
            for (int i = 0; i < l; i++) {
                if (!mHexStr.contains(str.substring(i, i + 1))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    public static char[] commonChar = {};

    /**
     * 返回一个操作指令
     */
    public static char[] bluetoothFormatSendMsg(char p1, char p2, char p3, char p4) {
        // The copy leaves the shared template unchanged. Positions 2, 3, 11 and 12 are
        // overwritten, so the template must hold at least 13 chars.
        char[] bytes = Arrays.copyOf(commonChar, commonChar.length);
        bytes[2] = p1;
        bytes[3] = p2;
        bytes[11] = p3;
        bytes[12] = p4;
        return bytes;
    }

}
