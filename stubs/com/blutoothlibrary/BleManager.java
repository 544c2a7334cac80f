// Small stand-in for the BLE library, written from the project's calls only.
package com.blutoothlibrary;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.blutoothlibrary.callback.BleGattCallback;
import com.blutoothlibrary.callback.BleNotifyCallback;
import com.blutoothlibrary.callback.BleReadCallback;
import com.blutoothlibrary.callback.BleScanCallback;
import com.blutoothlibrary.callback.BleWriteCallback;
import com.blutoothlibrary.data.BleDevice;
import com.blutoothlibrary.exception.BleException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * LE scan, GATT connection, read, write and notify. Call init(Application) once before use.
 * Every callback of the project runs on the main thread.
 */
public class BleManager {

    private static final long SCAN_TIME = 10000;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private Application context;
    private Handler handler;
    private final Map<String, Link> links = new ConcurrentHashMap<>();

    private BluetoothLeScanner scanner;
    private ScanCallback leScanCallback;
    private BleScanCallback bleScanCallback;
    private List<BleDevice> scanResults;
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            cancelScan();
        }
    };

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** A new application starts with no scan and no link. */
    public void init(Application app) {
        if (app != context) {
            context = app;
            handler = new Handler(Looper.getMainLooper());
            links.clear();
            leScanCallback = null;
            bleScanCallback = null;
        }
    }

    /** Scans for SCAN_TIME ms; onScanning gets each device once, onScanFinished all of them. */
    public void scan(BleScanCallback callback) {
        // A scan that is already running is stopped here and a new one starts. The library instead
        // refuses a second scan and reports onScanStarted(false).
        cancelScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner leScanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (leScanner == null) {
            // With Bluetooth off, this stub reports onScanStarted(false) and also onScanFinished
            // with an empty list. The library reports only onScanStarted(false).
            callback.onScanStarted(false);
            callback.onScanFinished(new ArrayList<BleDevice>());
            return;
        }
        scanner = leScanner;
        scanResults = new ArrayList<>();
        bleScanCallback = callback;
        leScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                final ScanCallback source = this;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        onScanResultMain(source, result);
                    }
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                final ScanCallback source = this;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (leScanCallback == source) {
                            cancelScan();
                        }
                    }
                });
            }
        };
        callback.onScanStarted(true);
        handler.postDelayed(scanTimeout, SCAN_TIME);
        scanner.startScan(leScanCallback);
    }

    private void onScanResultMain(ScanCallback source, ScanResult result) {
        if (source != leScanCallback) {
            return;
        }
        BleScanCallback callback = bleScanCallback;
        BleDevice device = new BleDevice(result.getDevice(), result.getRssi(),
                result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
        callback.onLeScan(device);
        if (!scanResults.contains(device)) {
            scanResults.add(device);
            callback.onScanning(device);
        }
    }

    /** Stops the running scan, which then reports onScanFinished. */
    public void cancelScan() {
        if (leScanCallback == null) {
            return;
        }
        handler.removeCallbacks(scanTimeout);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            scanner.stopScan(leScanCallback);
        }
        BleScanCallback callback = bleScanCallback;
        leScanCallback = null;
        bleScanCallback = null;
        callback.onScanFinished(scanResults);
    }

    /** Connects, then discovers the services before onConnectSuccess. */
    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        // This stub goes straight to connectGatt. The library first reports onConnectFail when
        // Bluetooth is off or the device is null.
        callback.onStartConnect();
        Link link = new Link(bleDevice, callback);
        links.put(bleDevice.getMac(), link);
        BluetoothDevice device = bleDevice.getDevice();
        link.gatt = device.connectGatt(context, false, link, BluetoothDevice.TRANSPORT_LE);
    }

    public void disconnect(BleDevice bleDevice) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        if (link != null && link.gatt != null) {
            link.active = true;
            link.gatt.disconnect();
        }
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && isConnected(bleDevice.getMac());
    }

    public boolean isConnected(String mac) {
        Link link = mac == null ? null : links.get(mac);
        return link != null && link.connected;
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        Link link = links.get(bleDevice.getMac());
        return link == null ? null : link.gatt;
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (Link link : links.values()) {
            if (link.connected) {
                list.add(link.device);
            }
        }
        return list;
    }

    /** Enables notifications: setCharacteristicNotification, then the client configuration descriptor. */
    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        // Notify, read and write have no operate timeout in this stub. A request the system never
        // answers leaves its callback uncalled, whereas the library fails it once its timeout
        // passes.
        Link link = links.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = findCharacteristic(link, uuidService, uuidNotify);
        BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null || !link.gatt.setCharacteristicNotification(characteristic, true)) {
            notifyFailure(callback, "this characteristic not support notify!");
            return;
        }
        link.notifyCallbacks.put(characteristic.getUuid(), callback);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!link.gatt.writeDescriptor(descriptor)) {
            link.notifyCallbacks.remove(characteristic.getUuid());
            notifyFailure(callback, "gatt writeDescriptor fail");
        }
    }

    public void read(BleDevice bleDevice, String uuidService, String uuidRead, final BleReadCallback callback) {
        Link link = links.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = findCharacteristic(link, uuidService, uuidRead);
        if (characteristic != null) {
            link.readCallbacks.put(characteristic.getUuid(), callback);
            if (link.gatt.readCharacteristic(characteristic)) {
                return;
            }
            link.readCallbacks.remove(characteristic.getUuid());
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onReadFailure(new BleException("gatt readCharacteristic fail"));
            }
        });
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, final BleWriteCallback callback) {
        Link link = links.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = findCharacteristic(link, uuidService, uuidWrite);
        if (characteristic != null) {
            if (callback != null) {
                link.writeCallbacks.put(characteristic.getUuid(), callback);
            }
            // The whole array goes out in one writeCharacteristic, even when empty, and success
            // always reports 1 of 1. By default the library splits data longer than 20 bytes into
            // packets, reports each packet, and rejects empty data.
            characteristic.setValue(data);
            if (link.gatt.writeCharacteristic(characteristic)) {
                return;
            }
            link.writeCallbacks.remove(characteristic.getUuid());
        }
        if (callback != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onWriteFailure(new BleException("gatt writeCharacteristic fail"));
                }
            });
        }
    }

    private static BluetoothGattCharacteristic findCharacteristic(Link link, String uuidService, String uuidCharacteristic) {
        if (link == null || link.gatt == null || !link.connected) {
            return null;
        }
        BluetoothGattService service = link.gatt.getService(UUID.fromString(uuidService));
        return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
    }

    private void notifyFailure(final BleNotifyCallback callback, final String description) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onNotifyFailure(new BleException(description));
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /** One connection: the android.bluetooth callbacks of its BluetoothGatt. */
    private class Link extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        volatile boolean connected;
        boolean active;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new ConcurrentHashMap<>();
        final Map<UUID, BleReadCallback> readCallbacks = new ConcurrentHashMap<>();
        final Map<UUID, BleWriteCallback> writeCallbacks = new ConcurrentHashMap<>();

        Link(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, int newState) {
            this.gatt = gatt;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (!gatt.discoverServices()) {
                    gatt.disconnect();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                final boolean wasConnected = connected;
                connected = false;
                links.remove(device.getMac(), this);
                gatt.close();
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (wasConnected) {
                            callback.onDisConnected(active, device, gatt, status);
                        } else {
                            callback.onConnectFail(device, new BleException("connect fail, status " + status));
                        }
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect();
                return;
            }
            connected = true;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectSuccess(device, gatt, status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            UUID uuid = descriptor.getCharacteristic().getUuid();
            final BleNotifyCallback notifyCallback = status == BluetoothGatt.GATT_SUCCESS
                    ? notifyCallbacks.get(uuid) : notifyCallbacks.remove(uuid);
            if (notifyCallback == null) {
                return;
            }
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        notifyCallback.onNotifySuccess();
                    } else {
                        notifyCallback.onNotifyFailure(new BleException("gatt writeDescriptor fail, status " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            final BleNotifyCallback notifyCallback = notifyCallbacks.get(characteristic.getUuid());
            final byte[] value = characteristic.getValue();
            if (notifyCallback == null) {
                return;
            }
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    notifyCallback.onCharacteristicChanged(value);
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            final BleReadCallback readCallback = readCallbacks.remove(characteristic.getUuid());
            final byte[] value = characteristic.getValue();
            if (readCallback == null) {
                return;
            }
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        readCallback.onReadSuccess(value);
                    } else {
                        readCallback.onReadFailure(new BleException("gatt read fail, status " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            final BleWriteCallback writeCallback = writeCallbacks.remove(characteristic.getUuid());
            final byte[] value = characteristic.getValue();
            if (writeCallback == null) {
                return;
            }
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        writeCallback.onWriteSuccess(1, 1, value);
                    } else {
                        writeCallback.onWriteFailure(new BleException("gatt write fail, status " + status));
                    }
                }
            });
        }
    }
}
