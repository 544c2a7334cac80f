package com.android.bluetoothble.common.util.rxjava;

/**
 * Work to run on an IO thread.
 */
public interface IOTask<T> {
    void doOnIOThread();
}
