package com.android.bluetoothble.newui.widget;

import android.content.Context;

import com.android.bluetoothble.newui.widget.tabview.HomeTabItemView;

/**
 * Effect tab item: icon and name, the icon following the selected state.
 */
public class SpecialTabItemView extends HomeTabItemView {

    public SpecialTabItemView(Context context) {
        super(context);
    }
}
