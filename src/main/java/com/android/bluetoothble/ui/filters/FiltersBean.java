package com.android.bluetoothble.ui.filters;

/**
 * One filter of assets/filters.json: its label, its rosco code (swatch mipmap ic_<code without R>)
 * and its first state, whose low byte is the controller byte.
 */
public class FiltersBean {
    String code;
    String rosco;
    String firstState;
    boolean check;

    public String getCode() {
        return code;
    }

    public String getRosco() {
        return rosco;
    }

    public String getFirstState() {
        return firstState;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
