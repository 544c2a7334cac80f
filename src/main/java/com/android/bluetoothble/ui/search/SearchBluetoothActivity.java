/*
 * Lists nearby Bluetooth devices and pairs with the one the user taps. The adapter is created
 * first. Then the broadcast receiver is registered and the already bonded devices are loaded.
 * Tapping the search button starts discovery, and each found device reaches the shared listDevices
 * list through BTReceive. Tapping a row stops discovery and calls bondBT. A device that is not
 * bonded is bonded through reflection, and its outcome arrives later as bond-state broadcasts. A
 * device that is already bonded is handed to SppBluetoothClient and opens MainActivity.
 */
package com.android.bluetoothble.ui.search;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.MainActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.bluetooth.spp.SppBluetoothClient;
import com.android.bluetoothble.bluetooth.spp.SppServerActivity;
import com.android.bluetoothble.common.view.recycle.RecycleDividerItemDecoration;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchBluetoothActivity extends BaseActivity {

    RecyclerView bluetoothList;

    Button search_bluetooth;
    /**
     * Holds the rows shown on screen; the same list object is passed to SearchBluetoothAdapter, so
     * changes here only appear after notifyDataSetChanged.
     */
    List<BluetoothDevice> listDevices = new ArrayList<>();
    SearchBluetoothAdapter adapter;

    /**
     * Set by checkBle; stays null when the phone has no Bluetooth adapter, and every use checks
     * for that first.
     */
    private BluetoothAdapter BTAdapter;//本地蓝牙适配器
    private BluetoothDevice device;
    /**
     * 广播接收蓝牙消息
     */
    private BroadcastReceiver BTReceive=new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                Log.e("BroadcastReceiver","BluetoothDevice.ACTION_FOUND");
                BluetoothDevice deviceResult = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Duplicates are matched by name, ignoring case: if the list holds "HC-05" and
                // "hc-05" is found, the broadcast is ignored. Listed entries with an empty name
                // never match, and a found device with no name matches nothing, so it is always
                // added.
                for (BluetoothDevice item:listDevices){
                    //去除重复设备
                    if(TextUtils.isEmpty(item.getName())){
                        continue;
                    }
                    if(item.getName().equalsIgnoreCase(deviceResult.getName())){
                        return;
                    }
                }
                listDevices.add(deviceResult);
                adapter.notifyDataSetChanged();
            }else if(BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)){
                Log.e("BroadcastReceiver","BluetoothDevice.ACTION_BOND_STATE_CHANGED");
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // BOND_NONE falls through into default, so the failure toast also hides the
                // loading view. Only BOND_BONDING keeps it shown, until the next state arrives.
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_BONDING:
                        showLoading("正在配对..");
                        return;
                    case BluetoothDevice.BOND_BONDED:
                        adapter.notifyDataSetChanged();
                        showToast("配对结束");
                        break;
                    case BluetoothDevice.BOND_NONE:
                        showToast("配对失败!");
                    default:
                        dissLoading();
                        break;
                }
                // Runs after the BONDED and NONE/default cases, because the BONDING case returns
                // before reaching it.
                dissLoading();
            }else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                Log.e("BroadcastReceiver","BluetoothAdapter.ACTION_BOND_STATE_CHANGED");
            }else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)){
                // Closes the loading view that onclickSearchDevice opened when the scan started.
                dissLoading();
            }
        }
    };

    @Override
    protected String setTvRightText() {
        return "启动服务端";
    }

    @Override
    protected void initView() {
        // The adapter must exist before the receiver is registered and before checkBle runs,
        // because both call adapter.notifyDataSetChanged.
        adapter=new SearchBluetoothAdapter(this, listDevices, new SearchBluetoothAdapter.OnClickCallBack() {
            @Override
            public void onCallBack(BluetoothDevice bluetoothDevice) {
                //配对之前先停止搜索
                if (BTAdapter != null) {
                    // Discovery is cancelled before bonding begins, so pairing does not run while
                    // a scan is still going.
                    BTAdapter.cancelDiscovery();
                }
                bondBT(bluetoothDevice);
            }
        });
        bluetoothList.setAdapter(adapter);
        bluetoothList.setLayoutManager(new LinearLayoutManager(this));
        bluetoothList.addItemDecoration(new RecycleDividerItemDecoration(this));
        //动态注册广播receiver
        registerBTReceiver();
        // BLE scan needs location permissions.
        if ((Build.VERSION.SDK_INT>=6.0)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1000);
        }
        checkBle();

    }

    /**
     * Rebuilds the list from scratch. If Bluetooth is off, it only asks the user to turn it on,
     * and the list stays empty. If Bluetooth is on, it fills the list with the bonded devices.
     */
    public void checkBle() {
        // Get local Bluetooth adapter
        BTAdapter = BluetoothAdapter.getDefaultAdapter();
        // Clears and refreshes the list before the bonded devices are added, so addPairedDevice's
        // additions are not refreshed here.
        listDevices.clear();
        adapter.notifyDataSetChanged();
        if (BTAdapter != null) {    //手机蓝牙可用
            if (!BTAdapter.isEnabled()) {
                //如果当前蓝牙未开启，则//调用设备本地资源去激活蓝牙
                Intent in = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                //可见时间为5分钟
                in.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                startActivity(in);
            }else{
                //默认加入已配对的蓝牙设备
                addPairedDevice();
            }
        } else {
            Toast.makeText(this, "本地设备驱动异常!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 添加已配对的设备列表
     */
    private void addPairedDevice(){
        Set<BluetoothDevice> devices;
        // Adds every bonded device with no duplicate check; this is safe here only because
        // checkBle clears the list just before.
        devices = BTAdapter.getBondedDevices();
        if (devices.size() > 0) {
            for (BluetoothDevice bluetoothDevice : devices) {
                listDevices.add(bluetoothDevice);
            }
        }
    }

    /**
     * Each action added here is handled by BTReceive, except ACTION_DISCOVERY_STARTED, which no
     * branch handles. The receiver stays registered until onDestroy.
     */
    public void registerBTReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        //(1) 查找到设备
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        //(2) 搜索开始
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        //(3) 搜索完毕
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        //(4) 本地蓝牙开启关闭监听
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //(5) 被匹配设备蓝牙状态变化
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(BTReceive, intentFilter);
    }


    /**
     * 开始搜索蓝牙
     */
    public void onclickSearchDevice(){
        if (BTAdapter == null) {
            return;
        }
        // The loading view is shown even when a scan is already running, so the
        // ACTION_DISCOVERY_FINISHED of that scan still closes it.
        showLoading("正在搜索中");
        if (BTAdapter.isDiscovering()) {
            return;
        }
        // start to discover remote devices
        BTAdapter.startDiscovery();
    }

    /**
     * 配对过程
     */
    private void bondBT(BluetoothDevice device) {
        showLoading("配对蓝牙开始");
        // Chooses the step from the device's current bond state. A state that none of the cases
        // name leaves the loading view open.
        switch (device.getBondState()) {
            case BluetoothDevice.BOND_NONE:
                showLoading("开始配对");
                //反射获取系统配对方法
                Method createBondMethod = null;
                try {
                    // createBond is looked up by name and invoked through reflection. Success is
                    // reported only later, by BTReceive's ACTION_BOND_STATE_CHANGED branch. Any
                    // exception from the lookup or the call shows the failure toast and closes the
                    // loading view at once.
                    createBondMethod = BluetoothDevice.class.getMethod("createBond");
                    createBondMethod.invoke(device);
                } catch (Exception e) {
                    showToast("配对失败！");
                    dissLoading();
                    e.printStackTrace();
                }
                break;
            case BluetoothDevice.BOND_BONDING:
                showLoading("正在连接...");
                //配对中，等待配对结束通知
                break;
            case BluetoothDevice.BOND_BONDED:
                // An already bonded device goes straight to the main screen, closing the loading
                // view shown above.
                dissLoading();
                startActivity(device);
                break;
            default:
                break;
        }
    }

    /**
     * 默认已配对 直接启动
     */
    private void startActivity(BluetoothDevice bluetoothDevice) {
        // Stores the chosen device in the SppBluetoothClient singleton before navigating, so the
        // next screen can read it from there.
        SppBluetoothClient.getInstance().setDevice(bluetoothDevice);
        Intent intent = new Intent(this, MainActivity.class);
        // With SINGLE_TOP, a MainActivity already at the top of the task receives this intent
        // instead of a new copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (BTAdapter != null) {
            // Stops discovery when the screen is hidden. The receiver stays registered until
            // onDestroy.
            BTAdapter.cancelDiscovery();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in registerBTReceiver, made from initView.
        unregisterReceiver(BTReceive);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_bluetooth;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.settingDevicesList;
    }

    @Override
    protected boolean setTvRightVisible() {
        return true;
    }

    @Override protected void tvRightClick() {
        // Opens SppServerActivity from the right toolbar text set by setTvRightText.
        navigation(SppServerActivity.class);
    }

    @Override protected boolean isBack() {
        return false;
    }

}
