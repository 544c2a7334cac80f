package com.android.bluetoothble.common.view.recycle;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The theme's list divider under each row of a vertical list.
 */
public class RecycleDividerItemDecoration extends DividerItemDecoration {

    public RecycleDividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
