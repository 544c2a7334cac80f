package com.android.bluetoothble.common.util;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

public class CommonUtil {

    /**
     * True while the given activity, of the named class, is resumed, i.e. in front of the user.
     */
    public static boolean isForeground(Context context, String className) {
        return context instanceof LifecycleOwner && context.getClass().getName().equals(className)
                && ((LifecycleOwner) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }
}
