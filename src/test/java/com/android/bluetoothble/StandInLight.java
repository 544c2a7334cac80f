package com.android.bluetoothble;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.ui.connect.notify.NotifyObserverManager;
import com.blutoothlibrary.BleManager;
import com.blutoothlibrary.callback.BleGattCallback;
import com.blutoothlibrary.callback.BleNotifyCallback;
import com.blutoothlibrary.data.BleDevice;
import com.blutoothlibrary.exception.BleException;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test fixture: a BLE lamp in range, under Robolectric (the stand-in BleManager runs on Robolectric's
 * Bluetooth shadows). Creating one: Bluetooth on, location/Bluetooth permissions granted, GPS on, no
 * current device in BaseApplication; an LE scan (BleManager.scan) then finds the lamp (name, MAC,
 * RSSI -50; scan time 10 s, see finishScan). Its GATT: service 0000ffe5 with write characteristic
 * 0000ffe9, service 0000ffe0 with notify characteristic 0000ffe4 (what ConnectUtils looks for), service
 * 0000ff90 with the readable flag 0000ff97 (value {0}; ConnectUtils.ff97). A connection attempt is
 * accepted at once (set {@code accept = false} first to make attempts fail; ConnectActivity reconnects
 * after drop(), so set it false before drop() to keep the lamp away). All BLE callbacks run
 * synchronously on the main thread; push/drop/connectAsCurrent also run the main looper, so their
 * effects are visible when they return. Frames written from an Rx IO thread appear once it has run.
 *
 * <pre>
 *   StandInLight light = new StandInLight("Light-1", "AA:BB:CC:DD:EE:01");
 *   light.connectAsCurrent();       // or let ConnectActivity scan (light.finishScan() ends it) and connect
 *   ... user action ...
 *   byte[] frame = light.frames.get(light.frames.size() - 1);   // every BleManager.write to ffe9
 *   light.push(reply);              // lamp notifies: the app's BleNotifyCallback.onCharacteristicChanged
 *   light.drop();                   // link lost: BleGattCallback.onDisConnected(false, ...)
 * </pre>
 */
public class StandInLight {

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String name;
    public final String mac;
    public final BluetoothDevice device;
    /** Every value written to the write characteristic, in order (thread-safe). */
    public final List<byte[]> frames = Collections.synchronizedList(new ArrayList<byte[]>());
    public final BluetoothGattCharacteristic writeCharacteristic;
    public final BluetoothGattCharacteristic notifyCharacteristic;
    /** ff90/ff97 flag that ConnectUtils.ff97 reads (and sets to 0 when it reads 1). */
    public final BluetoothGattCharacteristic ff97;
    /** When false, a connection attempt fails (status 133): BleGattCallback.onConnectFail. */
    public boolean accept = true;
    private BluetoothGatt gatt;

    public StandInLight(String name, String mac) {
        this(name, mac, null);
    }

    /** manufacturerData: the advertised manufacturer-specific field (2-byte company id, then data). */
    public StandInLight(String name, String mac, byte[] manufacturerData) {
        this.name = name;
        this.mac = mac;
        Application app = RuntimeEnvironment.getApplication();
        BleManager.getInstance().init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BaseApplication.setBleDevice(null);
        BaseApplication.setWriteBluetoothGattCharacteristic(null);
        BaseApplication.setNotifyBluetoothGattCharacteristic(null);

        writeCharacteristic = new BluetoothGattCharacteristic(UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                frames.add(value.clone());
                return super.setValue(value);
            }
        };
        notifyCharacteristic = new BluetoothGattCharacteristic(UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        ff97 = new BluetoothGattCharacteristic(UUID.fromString("0000ff97-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        ff97.setValue(new byte[]{0});
        final BluetoothGattService[] services = {
                service("0000ffe5", writeCharacteristic), service("0000ffe0", notifyCharacteristic), service("0000ff90", ff97)};

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(newGatt -> {
            gatt = newGatt;
            for (BluetoothGattService service : services) {
                shadowOf(newGatt).addDiscoverableService(service);
            }
            shadowOf(newGatt).allowCharacteristicNotification(notifyCharacteristic);
            if (accept) {
                shadowOf(newGatt).notifyConnection(mac);
            } else {
                shadowOf(newGatt).getGattCallback().onConnectionStateChange(newGatt, 133, BluetoothProfile.STATE_DISCONNECTED);
            }
        });
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(advertising(name, manufacturerData)), -50, 0L));
    }

    /**
     * Connects through BleManager and makes the lamp the app's current device, as ConnectActivity
     * does: BaseApplication device and write/notify characteristics set, notifications on and
     * forwarded to NotifyObserverManager (a drop goes to notifyObserverDisConnected).
     */
    public BleDevice connectAsCurrent() {
        final BleDevice bleDevice = new BleDevice(device);
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice d, BleException exception) {
            }

            @Override
            public void onConnectSuccess(BleDevice d, BluetoothGatt g, int status) {
            }

            @Override
            public void onDisConnected(boolean active, BleDevice d, BluetoothGatt g, int status) {
                NotifyObserverManager.getInstance().notifyObserverDisConnected(d);
            }
        });
        BaseApplication.setBleDevice(bleDevice);
        BaseApplication.setWriteBluetoothGattCharacteristic(writeCharacteristic);
        BaseApplication.setNotifyBluetoothGattCharacteristic(notifyCharacteristic);
        BleManager.getInstance().notify(bleDevice, "0000ffe0-0000-1000-8000-00805f9b34fb",
                notifyCharacteristic.getUuid().toString(), new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        NotifyObserverManager.getInstance().notifyObserver(data);
                    }
                });
        idle();
        return bleDevice;
    }

    /** The lamp sends these bytes on its notify characteristic. */
    public void push(byte... data) {
        notifyCharacteristic.setValue(data);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notifyCharacteristic, data);
        idle();
    }

    /** The lamp drops the link (out of range / switched off). */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(mac);
        idle();
    }

    /** Lets the running scan reach its end (BleScanCallback.onScanFinished). */
    public void finishScan() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BluetoothGattService service(String prefix, BluetoothGattCharacteristic characteristic) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(prefix + "-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic);
        return service;
    }

    private static byte[] advertising(String name, byte[] manufacturerData) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        byte[] nameBytes = name.getBytes();
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        if (manufacturerData != null) {
            out.write(manufacturerData.length + 1);
            out.write(0xFF);
            out.write(manufacturerData, 0, manufacturerData.length);
        }
        return out.toByteArray();
    }
}
