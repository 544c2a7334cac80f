/*
 * Row of the lamp-type list: the type, an icon resource id, title and subtitle text, and the class
 * of the screen to open. All of it is set in the constructor and only read afterwards.
 */
package com.android.bluetoothble.entity;

import com.android.bluetoothble.common.config.LampType;

/**
 * One row of the lamp-type list and the screen it opens.
 */
public class LampTypeBean {

    private LampType lampType;
    private int icon;
    private String title;
    private String subTitle;
    /**
     * Held as a raw Class, so the constructor accepts any class and nothing here checks what kind
     * it is.
     */
    private Class navigationClass;

    public LampTypeBean(LampType lampType, int icon, String title, String subTitle, Class navigationClass) {
        this.lampType = lampType;
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
        this.navigationClass = navigationClass;
    }

    public LampType getLampType() {
        return lampType;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public Class getNavigationClass() {
        return navigationClass;
    }
}
