package com.android.bluetoothble.common.util;

/**
 * Brand flags of the build. This build is neither brand, so the screens take their general path.
 */
public class AppUtil {

    public static boolean isGenaray() {
        return false;
    }

    public static boolean isFOTODIOX() {
        return false;
    }
}
