/*
 * Inflates a subclass layout into a full-width popup that takes focus and closes on outside
 * touches. The constructor calls getViewId, getAnimId and initAfterViews in that order. They run
 * before any subclass field initialisers or constructor body, so those hooks cannot rely on
 * subclass state.
 */
package com.android.bluetoothble.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup built from getViewId(); initAfterViews runs at the end of the constructor.
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected Context mContext;
    protected View mView;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(getViewId(), null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background drawable is set so outside touches can dismiss the popup on
        // older platform versions.
        setBackgroundDrawable(new ColorDrawable(0));
        if (getAnimId() != 0) {
            setAnimationStyle(getAnimId());
        }
        initAfterViews();
    }

    protected abstract int getViewId();

    /**
     * 0 means no animation.
     */
    protected abstract int getAnimId();

    protected abstract void initAfterViews();

    /**
     * Shows below the anchor, as high as its content.
     */
    public void showDownWrapHeight(View anchor) {
        // Resets the height on each show, in case a subclass changed it earlier.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        showAsDropDown(anchor);
    }
}
