package com.android.bluetoothble.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Keeps the app language: 1 Chinese, 2 English (BaseActivity.LANGUAGE_CH / LANGUAGE_EN).
 */
public class PreferencesUtil {

    private static final PreferencesUtil INSTANCE = new PreferencesUtil();
    private SharedPreferences preferences;

    private PreferencesUtil() {
    }

    public static PreferencesUtil getInstance(Context context) {
        INSTANCE.preferences = context.getSharedPreferences(PreferenceUtil.FILE_NAME, Context.MODE_PRIVATE);
        return INSTANCE;
    }

    public void saveLanguage(int language) {
        preferences.edit().putInt("language", language).apply();
    }

    /**
     * Until a language is saved, a Chinese device gives 1 and any other gives 2.
     */
    public int getSelectLanguage() {
        int def = "zh".equals(Locale.getDefault().getLanguage()) ? 1 : 2;
        return preferences.getInt("language", def);
    }
}
