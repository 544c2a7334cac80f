/*
 * Data holder for one main-menu button: a string resource id for its label, the drawable shown
 * above it, and a Class kept with it. AdapterMainAdapter reads the label and the drawable.
 */
package com.android.bluetoothble.ui.main;

import android.graphics.drawable.Drawable;

public class MainBean {
    /**
     * A string resource id passed to AppTextView.setTextById, not literal text.
     */
    int buttonName;
    Drawable drawableTop;
    Class className;

    public Class getClassName() {
        return className;
    }

    public void setClassName(Class className) {
        this.className = className;
    }

    public Drawable getDrawableTop() {
        return drawableTop;
    }

    public void setDrawableTop(Drawable drawableTop) {
        this.drawableTop = drawableTop;
    }

    public int getButtonName() {
        return buttonName;
    }

    public void setButtonName(int buttonName) {
        this.buttonName = buttonName;
    }
}
