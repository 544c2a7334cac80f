/*
 * A popup of four fixed colour-temperature choices. Each option sends its number to the callback,
 * for example tv32K sends 3200 and tv65K sends 6500, and then closes the popup.
 */
package com.android.bluetoothble.newui.pop;

import android.content.Context;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.BasePopupWindow;

/**
 * 单色温弹窗<br>
 */
public class SelCCTPop extends BasePopupWindow {

    private SelCCTPopCallback mCallback;

    public SelCCTPop(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.pop_sel_cct;
    }

    @Override
    protected int getAnimId() {
        return 0;
    }

    @Override
    protected void initAfterViews() {
        mView.findViewById(R.id.tv32K).setOnClickListener(v -> {
            // The callback is optional. The popup closes even when none is set.
            if (mCallback != null) mCallback.onSelect(3200);
            dismiss();
        });
        mView.findViewById(R.id.tv44K).setOnClickListener(v -> {
            if (mCallback != null) mCallback.onSelect(4400);
            dismiss();
        });
        mView.findViewById(R.id.tv56K).setOnClickListener(v -> {
            if (mCallback != null) mCallback.onSelect(5600);
            dismiss();
        });
        mView.findViewById(R.id.tv65K).setOnClickListener(v -> {
            if (mCallback != null) mCallback.onSelect(6500);
            dismiss();
        });
    }

    /**
     * The listener that receives the chosen value. It can be null, and then a choice only closes
     * the popup.
     */
    public void setCallback(SelCCTPopCallback callback) {
        mCallback = callback;
    }

    public interface SelCCTPopCallback {

        void onSelect(int cct);
    }
}
