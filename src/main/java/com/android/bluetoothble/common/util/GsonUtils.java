/*
 * Shares one Gson instance, which BaseActivityPresenter.fromJson uses to read its stored maps.
 */
package com.android.bluetoothble.common.util;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
