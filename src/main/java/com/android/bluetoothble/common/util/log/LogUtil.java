/*
 * Writes error-level log lines, either under one fixed tag with all values joined, or under a tag
 * the caller gives.
 */
package com.android.bluetoothble.common.util.log;

import android.util.Log;

import java.util.Arrays;

public class LogUtil {

    private static final String TAG = "bluetoothble";

    /**
     * Logs the values joined by spaces; an array value prints its elements.
     */
    public static void e(Object... msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            // For example e("a", new Object[]{1, 2}) logs "a [1, 2] " with a trailing space, and a
            // null value prints as "null".
            sb.append(msg instanceof Object[] ? Arrays.toString((Object[]) msg) : String.valueOf(msg)).append(' ');
        }
        Log.e(TAG, sb.toString());
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
