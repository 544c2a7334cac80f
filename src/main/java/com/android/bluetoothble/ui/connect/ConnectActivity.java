/*
 * Lets the user scan for BLE devices, connect to one, find its write and notify characteristics
 * and open the next screen once notifications are on. The search button runs a chain of checks
 * (Bluetooth present and on, permissions, location on) before startScan fills the list with
 * devices whose names match the filter. A tap runs connect, whose success callback calls
 * ConnectUtils.setBluetoothGattCharacteristic and then executeNotifyResponse; that order is
 * required, because the second reads the notify characteristic the first stores in
 * BaseApplication. BaseApplication holds the current device and its characteristics for the whole
 * app, and NotifyObserverManager passes incoming data and connect or disconnect events to other
 * screens.
 */
package com.android.bluetoothble.ui.connect;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.MainActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.util.AppUtil;
import com.android.bluetoothble.common.util.CommonUtil;
import com.android.bluetoothble.common.util.GsonUtils;
import com.android.bluetoothble.common.util.log.LogUtil;
import com.android.bluetoothble.common.view.recycle.RecycleDividerItemDecoration;
import com.android.bluetoothble.ui.connect.notify.NotifyObserverManager;
import com.blutoothlibrary.BleManager;
import com.blutoothlibrary.callback.BleGattCallback;
import com.blutoothlibrary.callback.BleNotifyCallback;
import com.blutoothlibrary.callback.BleScanCallback;
import com.blutoothlibrary.data.BleDevice;
import com.blutoothlibrary.exception.BleException;
import com.blutoothlibrary.utils.HexUtil;

import java.util.ArrayList;
import java.util.List;

public class ConnectActivity extends BaseActivity {


    /**
     * Request code for the location settings screen; onActivityResult only acts on this code.
     */
    private static final int REQUEST_CODE_OPEN_GPS = 1;
    /**
     * Request code for the permission dialog; all denied permissions go in one request under this
     * code, not only location.
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;

    /**
     * Backing list given to the adapter when it is built in newAdapter.
     */
    List<BleDevice> bleDevices = new ArrayList<>();
    RecyclerView recyclerView;

    ConnectAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect;
    }

    @Override
    protected int setToolbarTitle() {
        // AppUtil.isGenaray picks which of the two title strings the toolbar shows.
        return AppUtil.isGenaray()?R.string.showSearch:R.string.product;
    }

    /**
     * The device list's adapter; Connect2Activity lists with Connect2Adapter.
     */
    protected ConnectAdapter newAdapter(ConnectAdapter.OnClickBlutoothListener listener) {
        return new ConnectAdapter(this, bleDevices, listener);
    }

    /**
     * The screen opened once the device is connected; Connect2Activity opens Main2Activity.
     */
    protected Class nextActivity() {
        return MainActivity.class;
    }

    private void initEventView() {
        recyclerView = findViewById(R.id.ConnectActivityList);
        // The listener built here is the one the adapter calls from its rows.
        adapter = newAdapter(new ConnectAdapter.OnClickBlutoothListener() {
            @Override
            public void onClickConnect(BleDevice bleDevice) {
                // A device already held and still connected is handled first: tapping that same
                // device (matched by MAC) only opens the next screen, while tapping another one
                // drops the old device so a single device stays current.
                if (BaseApplication.getBleDevice() != null && BleManager.getInstance().isConnected(BaseApplication.getBleDevice())) {
                    if (BaseApplication.getBleDevice().getMac().equals(bleDevice.getMac())) {
                        startActivity(new Intent(ConnectActivity.this, nextActivity()));
                        return;
                    }
                    BleDevice disConnectDevice = BaseApplication.getBleDevice();
                    // Because the held device is cleared before disconnect, onDisConnected will
                    // not match it and will not reconnect, so observers are told of the disconnect
                    // here instead.
                    BaseApplication.setBleDevice(null);
                    NotifyObserverManager.getInstance().notifyObserverDisConnected(disConnectDevice);
                    try {
                        // A failure while refreshing the list is only printed, so the old device
                        // is still disconnected below.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BleManager.getInstance().disconnect(disConnectDevice);
                }
                // Reached when nothing was connected or after the previous device was dropped.
                connect(bleDevice);
            }

            @Override
            public void onClickDisConnect(BleDevice bleDevice) {
                if (BleManager.getInstance().isConnected(bleDevice)) {
                    // As in onClickConnect, the current device is cleared first, so onDisConnected
                    // does not take this disconnect for a loss and reconnect it.
                    if (BaseApplication.getBleDevice() != null && BaseApplication.getBleDevice().getMac().equals(bleDevice.getMac())) {
                        BaseApplication.setBleDevice(null);
                    }
                    BleManager.getInstance().disconnect(bleDevice);
                }
            }

            @Override
            public void onClickOperation(final BleDevice bleDevice) {
                // Looks up the characteristic pair again; any value other than 0 means the pair
                // was not found and notifications cannot be enabled.
                int dataRe = ConnectUtils.setBluetoothGattCharacteristic(bleDevice);
                if (dataRe != 0) {
                    showToast(getString(R.string.msgConnectNoService));
                    return;
                }
                executeNotifyResponse(bleDevice, new CallBackNotifySuccess() {
                    @Override
                    public void success() {
                        // ff97 also runs in onNotifySuccess, so the flag is read twice after each
                        // successful subscription.
                        ConnectUtils.ff97(bleDevice);
                        // The next screen opens only when the stored notify characteristic has a
                        // non-empty UUID string.
                        if (!TextUtils.isEmpty(BaseApplication.getNotifyBluetoothGattCharacteristic().getUuid().toString())) {
                            Intent intent = new Intent(ConnectActivity.this, nextActivity());
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.msgConnectNoUUID));
                        }
                    }

                    @Override
                    public void fail(String data) {
                        showToast(getString(R.string.msgConnectListenerFail));
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleDividerItemDecoration(this));
        adapter.notifyDataSetChanged();
        // The search button starts the checks; the scan starts only once they pass, either here or
        // in a later permission or settings callback.
        findViewById(R.id.connect_search_bluetooth).setOnClickListener(v -> checkPermissions());
    }

    @Override
    protected void initView() {
        // 非任务根且由启动器再次打开时直接关闭
        if (!isTaskRoot()) {
            // When the task already has an earlier screen and this copy came from a plain launcher
            // start (MAIN action plus LAUNCHER category), the copy closes and the running task
            // stays as it is.
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        initEventView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.disconnect();
    }

    /**
     * Replaces the whole list with the devices BleManager reports as connected.
     */
    private void showConnectedDevice() {
        List<BleDevice> deviceList = BleManager.getInstance().getAllConnectedDevice();
        adapter.clearScanDevice();
        adapter.getDataList().addAll(deviceList);
        adapter.notifyDataSetChanged();
    }

    private void checkPermissions() {
        // A null default adapter means the phone has no Bluetooth, so the search stops with a
        // toast.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            showToast(getString(R.string.msgConnectDeviceNoSu));
            return;
        }

        // Bluetooth that is switched off is not turned on here; the user gets a toast and must
        // press search again.
        if (!bluetoothAdapter.isEnabled()) {
            showToast(getString(R.string.msgConnectOpenBle));
            return;
        }

        // Permissions already granted go to onPermissionGranted at once, and the rest are asked
        // for in one dialog. For example, with location granted and storage denied, the scan
        // starts now and the storage request still shows.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> permissionDeniedList = new ArrayList<>();
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission);
            } else {
                permissionDeniedList.add(permission);
            }
        }
        if (!permissionDeniedList.isEmpty()) {
            String[] deniedPermissions = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
            ActivityCompat.requestPermissions(this, deniedPermissions, REQUEST_CODE_PERMISSION_LOCATION);
        }
    }

    /**
     * Only ACCESS_FINE_LOCATION leads anywhere; the storage permissions match no case and do
     * nothing.
     */
    private void onPermissionGranted(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                // From Android M on, scanning also needs location switched on: with GPS off, a
                // dialog where Cancel closes this screen and Settings opens the location settings
                // for a result; otherwise the scan starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.msgConnectTi)
                            .setMessage(R.string.msgConnectLocation)
                            .setNegativeButton(R.string.cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                            .setPositiveButton(R.string.msgConnectSetting,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                                        }
                                    })
                            .setCancelable(false)
                            .show();
                } else {
                    startScan();
                }
                break;
        }
    }


    /**
     * A missing LocationManager counts as GPS off, which on M and later leads to the settings
     * dialog.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Answers of the two requests above: a granted permission and location switched on in the
     * settings go on as if they had been there at the press of the search button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
            // permissions and grantResults are parallel arrays, so index i pairs each permission
            // with its answer.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(permissions[i]);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; what matters is whether GPS is on after the user returns from
        // settings.
        if (requestCode == REQUEST_CODE_OPEN_GPS && checkGPSIsOpen()) {
            startScan();
        }
    }

    public void startScan() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // The list is emptied at each scan start whether or not the start succeeded; then
                // the current connected device is put back so it stays visible during the scan.
                adapter.getDataList().clear();
                adapter.notifyDataSetChanged();
                showLoading(getString(R.string.msgConnectScaning));
                if (BaseApplication.getBleDevice() != null && BleManager.getInstance().isConnected(BaseApplication.getBleDevice())) {
                    adapter.addDevice(BaseApplication.getBleDevice());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScanning(BleDevice result) {
                // Only named devices are listed, and only when the name contains one of
                // BaseApplication.filterString; the break stops at the first match, so a device is
                // added once per report.
                String name = result.getName();
                if (!TextUtils.isEmpty(name)) {
                    for (String item : BaseApplication.filterString) {
                        if (name.contains(item)) {
                            adapter.addDevice(result);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // At the end the full result list is logged as JSON with its count, and the
                // loading shown in onScanStarted is closed.
                LogUtil.e("size: " + scanResultList.size(), GsonUtils.getInstance().toJson(scanResultList));
                dissLoading();
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }
        });
    }

    private void connect(final BleDevice bleDevice) {
        // A null device gets the connect-failed toast and no connection attempt.
        if (bleDevice == null) {
            showToast(getString(R.string.msgConnectfail));
            return;
        }

        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                showLoading(getString(R.string.msgConnectStartConnect));
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // Once this screen is finishing, no dialog or toast is touched.
                if (isFinishing()) {
                    return;
                }
                dissLoading();
                showToast(exception.getDescription());
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // The connected device is moved to the top of the list and the list scrolled there
                // so it can be seen.
                adapter.addDeviceTop(bleDevice);
                dissLoading();
                recyclerView.scrollToPosition(0);
                // Other screens are told a connection is back before the characteristics are
                // looked up.
                NotifyObserverManager.getInstance().notifyObserverReConnected();

                // Same steps as the Operation button, but the next screen opens only if
                // CommonUtil.isForeground reports this screen in front, so a connection finished
                // while another screen is shown does not open it.
                int error = ConnectUtils.setBluetoothGattCharacteristic(bleDevice);
                if (error != 0) {
                    showToast(getString(R.string.msgConnectNoService));
                } else {
                    executeNotifyResponse(bleDevice, new CallBackNotifySuccess() {
                        @Override
                        public void success() {
                            ConnectUtils.ff97(bleDevice);
                            if (CommonUtil.isForeground(ConnectActivity.this, ConnectActivity.this.getClass().getName())) {
                                if (!TextUtils.isEmpty(BaseApplication.getNotifyBluetoothGattCharacteristic().getUuid().toString())) {
                                    Intent intent = new Intent(ConnectActivity.this, nextActivity());
                                    startActivity(intent);
                                } else {
                                    showToast(getString(R.string.msgConnectNoUUID));
                                }
                            }
                        }

                        @Override
                        public void fail(String data) {
                            showToast(getString(R.string.msgConnectListenerFail));
                        }
                    });
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Drops of other devices, or of a device already cleared from BaseApplication by a
                // user disconnect, fall through with no action.
                if (isFinishing()) {
                    return;
                }
                // Only a drop of the device held in BaseApplication is handled: it reaches the
                // screen in front, and only while this screen is in front the same device is
                // connected again, which repeats on every drop.
                if (BaseApplication.getBleDevice() != null && BaseApplication.getBleDevice().getMac().equals(bleDevice.getMac())) {
                    NotifyObserverManager.getInstance().notifyObserverDisConnected(bleDevice);
                    if (!CommonUtil.isForeground(ConnectActivity.this, ConnectActivity.this.getClass().getName())) {
                        return;
                    }
                    dissLoading();
                    // The dropped device leaves the list until the reconnect succeeds and
                    // addDeviceTop brings it back.
                    adapter.removeDevice(bleDevice);
                    adapter.notifyDataSetChanged();
                    showToast(getString(R.string.msgConnectFailConnect));
                    connect(bleDevice);
                }
            }
        });
    }

    /**
     * Needs BaseApplication to hold a notify characteristic already; the service UUID is taken
     * from that characteristic's own service, so both UUIDs always come from one pair.
     */
    private void executeNotifyResponse(final BleDevice bleDevice, final CallBackNotifySuccess
            callBackNotifySuccess) {
        BluetoothGattCharacteristic characteristic = BaseApplication.getNotifyBluetoothGattCharacteristic();
        BleManager.getInstance().notify(
                bleDevice,
                characteristic.getService().getUuid().toString(),
                characteristic.getUuid().toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        // The caller's success runs before ff97 is started again here.
                        callBackNotifySuccess.success();
                        LogUtil.e("onNotifySuccess");
                        ConnectUtils.ff97(bleDevice);
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        // The failure description goes to the caller, which shows its own message,
                        // and is logged.
                        callBackNotifySuccess.fail(exception.getDescription());
                        LogUtil.e("失败 onNotifyFailure: " + exception.getDescription());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Each notification is logged as hex and passed to all observers; this is
                        // how later screens receive the device's data.
                        LogUtil.e(HexUtil.formatHexString(data));
                        NotifyObserverManager.getInstance().notifyObserver(data);
                    }
                });
    }

    /**
     * Lets each caller choose what happens after a subscription succeeds or fails; fail gets the
     * exception description.
     */
    interface CallBackNotifySuccess {
        void success();
        void fail(String data);
    }
}
