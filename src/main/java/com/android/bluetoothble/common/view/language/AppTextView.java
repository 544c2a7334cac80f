package com.android.bluetoothble.common.view.language;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that remembers the string id it shows, so ViewUtil can show it again in a new
 * language.
 */
public class AppTextView extends AppCompatTextView {

    int textId;

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextById(int id) {
        textId = id;
        setText(id);
    }
}
