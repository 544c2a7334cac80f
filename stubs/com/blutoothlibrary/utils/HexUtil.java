// Small stand-in for the BLE library, written from the project's calls only.
package com.blutoothlibrary.utils;

public class HexUtil {

    /** Two lowercase hex digits per byte, no separators; null gives null. */
    public static String formatHexString(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
