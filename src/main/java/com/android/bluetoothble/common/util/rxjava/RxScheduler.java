package com.android.bluetoothble.common.util.rxjava;

import android.os.Looper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxScheduler {

    /**
     * Runs the task on the main thread: at once when called there, otherwise posted to it.
     */
    public static void doOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(task);
        }
    }

    public static <T> void doOnIOThread(IOTask<T> task) {
        Schedulers.io().scheduleDirect(task::doOnIOThread);
    }
}
