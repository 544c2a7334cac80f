/*
 * Typed static getters and setters over one private SharedPreferences file. BaseActivityPresenter
 * stores its JSON maps through it, and BluetoothConfigHelp reads the comma-joined timing string.
 * Each getter returns its default when the key is absent.
 */
package com.android.bluetoothble.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain key/value storage in the app's SharedPreferences file.
 */
public class PreferenceUtil {

    /**
     * Every key lives in this one file. Renaming it would leave earlier stored values unread.
     */
    private static final String FILE_NAME = "bluetoothble";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return get(context).getString(key, defValue);
    }

    /**
     * apply commits to disk in the background. A get right after already sees the new value in
     * memory.
     */
    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    /**
     * A key stored with another type makes SharedPreferences throw ClassCastException, so each key
     * must keep a single type.
     */
    public static int getInt(Context context, String key, int defValue) {
        return get(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return get(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }
}
