package com.android.bluetoothble.common.util;

import android.content.Context;

import com.android.bluetoothble.BaseActivity;

import java.util.Locale;

/**
 * Keeps the app language: 1 Chinese, 2 English (BaseActivity.LANGUAGE_CH / LANGUAGE_EN).
 */
public class PreferencesUtil {

    private final Context context;

    private PreferencesUtil(Context context) {
        this.context = context;
    }

    public static PreferencesUtil getInstance(Context context) {
        return new PreferencesUtil(context);
    }

    public void saveLanguage(int language) {
        PreferenceUtil.putInt(context, "language", language);
    }

    /**
     * Until a language is saved, a Chinese device gives 1 and any other gives 2.
     */
    public int getSelectLanguage() {
        int def = "zh".equals(Locale.getDefault().getLanguage()) ? BaseActivity.LANGUAGE_CH : BaseActivity.LANGUAGE_EN;
        return PreferenceUtil.getInt(context, "language", def);
    }
}
