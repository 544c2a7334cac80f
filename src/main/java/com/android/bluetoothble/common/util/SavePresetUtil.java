package com.android.bluetoothble.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.bluetoothble.entity.SavePresetBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Presets are stored per product model and type as one JSON list.
 */
public class SavePresetUtil {

    /**
     * Returns a new list on every call, empty when nothing is stored.
     */
    public static List<SavePresetBean> getList(Context context, String model, String type) {
        List<SavePresetBean> list = new ArrayList<>();
        String value = PreferenceUtil.getString(context, getKey(model, type), "");
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        Type listType = new TypeToken<ArrayList<SavePresetBean>>() {
        }.getType();
        list.addAll(GsonUtils.getInstance().fromJson(value, listType));
        return list;
    }

    public static void savePreset(Context context, String model, String type, List<SavePresetBean> list) {
        PreferenceUtil.putString(context, getKey(model, type), GsonUtils.getInstance().toJson(list));
    }

    private static String getKey(String model, String type) {
        return model + "_preset_" + type;
    }
}
