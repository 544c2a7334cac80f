package com.android.bluetoothble.ui.connect.notify;

import com.android.bluetoothble.common.util.rxjava.RxScheduler;
import com.blutoothlibrary.data.BleDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the lamp's notifications, drops and reconnects to every registered observer, on the main
 * thread.
 */
public class NotifyObserverManager {

    public interface NotifyObserver {
        void onNotify(byte[] data);

        void onDisConnected(BleDevice bleDevice);

        void onReConnected();
    }

    private static final NotifyObserverManager instance = new NotifyObserverManager();

    private final List<NotifyObserver> observers = new CopyOnWriteArrayList<>();

    public static NotifyObserverManager getInstance() {
        return instance;
    }

    public void addObserver(NotifyObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void deleteObserver(NotifyObserver observer) {
        observers.remove(observer);
    }

    public void notifyObserver(byte[] data) {
        RxScheduler.doOnUiThread(() -> {
            for (NotifyObserver observer : observers) {
                observer.onNotify(data);
            }
        });
    }

    public void notifyObserverDisConnected(BleDevice bleDevice) {
        RxScheduler.doOnUiThread(() -> {
            for (NotifyObserver observer : observers) {
                observer.onDisConnected(bleDevice);
            }
        });
    }

    public void notifyObserverReConnected() {
        RxScheduler.doOnUiThread(() -> {
            for (NotifyObserver observer : observers) {
                observer.onReConnected();
            }
        });
    }
}
