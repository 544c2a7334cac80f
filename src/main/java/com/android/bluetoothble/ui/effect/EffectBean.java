/*
 * Serializable holder for one effect button. It keeps the fragment to show when the button is
 * chosen, the selected and unselected drawable resource ids, the string resource id for its label,
 * and the checked state that AdapterEffectAdapter toggles to keep one selection.
 */
package com.android.bluetoothble.ui.effect;

import java.io.Serializable;

public class EffectBean implements Serializable {
    SpecialEffectBaseFragment fragment;
    int drawableSelect;
    int drawableUnSelect;
    /**
     * The adapter passes this to TextView.setText as an int, so it is a string resource id rather
     * than text.
     */
    int buttonName;
    /**
     * Boxed Boolean that the adapter unboxes, so it must not be left null.
     */
    Boolean isChecked;

    public EffectBean(SpecialEffectBaseFragment fragment, int drawableSelect, int drawableUnSelect, int buttonName, Boolean isChecked) {
        this.fragment = fragment;
        this.drawableSelect = drawableSelect;
        this.drawableUnSelect = drawableUnSelect;
        this.buttonName = buttonName;
        this.isChecked = isChecked;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public SpecialEffectBaseFragment getFragment() {
        return fragment;
    }

    public void setFragment(SpecialEffectBaseFragment fragment) {
        this.fragment = fragment;
    }

    public int getDrawableSelect() {
        return drawableSelect;
    }

    public void setDrawableSelect(int drawableSelect) {
        this.drawableSelect = drawableSelect;
    }

    public int getDrawableUnSelect() {
        return drawableUnSelect;
    }

    public void setDrawableUnSelect(int drawableUnSelect) {
        this.drawableUnSelect = drawableUnSelect;
    }

    public int getButtonName() {
        return buttonName;
    }

    public void setButtonName(int buttonName) {
        this.buttonName = buttonName;
    }
}
