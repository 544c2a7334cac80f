package com.android.bluetoothble.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A named preset of one tab type ("cct", "color" or "rgb"); values are kept as strings by key.
 */
public class SavePresetBean implements Serializable {
    private String name;
    private String type;
    private HashMap<String, String> data = new HashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void addData(String key, String value) {
        data.put(key, value);
    }

    /**
     * A missing or unreadable value gives 0.
     */
    public int getDataInt(String key) {
        try {
            return Integer.parseInt(data.get(key));
        } catch (Exception e) {
            return 0;
        }
    }
}
