package com.android.bluetoothble.entity;

import java.io.Serializable;

/**
 * One effect of a special-effect grid: the data bit sent to the lamp, its selected and unselected
 * drawable ids and its label.
 */
public class SpecialBean implements Serializable {
    byte dataBit;
    int drawableSelect;
    int drawableUnSelect;
    int buttonName;
    Boolean isChecked = false;

    public SpecialBean(byte dataBit, int drawableSelect, int drawableUnSelect, int buttonName) {
        this.dataBit = dataBit;
        this.drawableSelect = drawableSelect;
        this.drawableUnSelect = drawableUnSelect;
        this.buttonName = buttonName;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public byte getDataBit() {
        return dataBit;
    }

    public int getDrawableSelect() {
        return drawableSelect;
    }

    public int getDrawableUnSelect() {
        return drawableUnSelect;
    }

    public int getButtonName() {
        return buttonName;
    }
}
