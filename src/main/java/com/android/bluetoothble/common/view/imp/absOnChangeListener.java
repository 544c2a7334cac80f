package com.android.bluetoothble.common.view.imp;

import com.android.bluetoothble.common.view.CommonCtrlView;

/**
 * CommonCtrlView listener that shows the plain number unless setShowText is overridden.
 */
public abstract class absOnChangeListener implements CommonCtrlView.onChangeListener {

    @Override
    public String setShowText(int progress) {
        return null;
    }
}
