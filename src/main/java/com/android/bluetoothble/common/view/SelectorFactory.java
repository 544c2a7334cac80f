package com.android.bluetoothble.common.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a drawable that shows one image while checked and another otherwise.
 */
public class SelectorFactory {

    private Drawable defaultDrawable;
    private Drawable checkedDrawable;

    public static SelectorFactory newDrawableCheckedSelector() {
        return new SelectorFactory();
    }

    public SelectorFactory setDefaultDrawable(Drawable drawable) {
        this.defaultDrawable = drawable;
        return this;
    }

    public SelectorFactory setCheckedDrawable(Drawable drawable) {
        this.checkedDrawable = drawable;
        return this;
    }

    /**
     * The checked state is added first, because a StateListDrawable takes the first state set
     * that matches and the empty set matches every state.
     */
    public Drawable create() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        drawable.addState(new int[]{}, defaultDrawable);
        return drawable;
    }
}
