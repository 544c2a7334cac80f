package com.android.bluetoothble.common.view.language;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    /**
     * Sets again the string of every AppTextView under the view, so it reads in the current
     * language. An AppTextView whose text was never set by id is left as it is.
     */
    public static void updateViewLanguage(View view) {
        if (view instanceof AppTextView) {
            AppTextView textView = (AppTextView) view;
            if (textView.textId != 0)
                textView.setTextById(textView.textId);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                updateViewLanguage(group.getChildAt(i));
            }
        }
    }
}
