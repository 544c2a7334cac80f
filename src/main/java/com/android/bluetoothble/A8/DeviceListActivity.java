/*
 * Scans for Bluetooth LE devices whose names contain one of the app's filter strings and lists
 * them beside the groups saved in local configuration. From these lists the user can open the
 * control screen, send the identify command ("orc") to a device or group, and create, edit or
 * delete groups. Startup runs initView, then initEventView, then checkPermissions, then
 * onPermissionGranted, and finally startScan, which fills deviceList. Every group command needs a
 * connection held by A8CtlUtil, so when none exists the code first connects to a listed device and
 * then writes through the presenter. Per-device group changes are sent 200 ms apart, and only
 * after the whole sequence completes is the stored group list rewritten and the adapter refreshed.
 */
package com.android.bluetoothble.A8;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.bluetooth.A8CtlUtil;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.util.GsonUtils;
import com.android.bluetoothble.common.util.log.LogUtil;
import com.android.bluetoothble.entity.A8DeviceBean;
import com.android.bluetoothble.entity.A8GroupBean;
import com.android.bluetoothble.entity.A8Note;
import com.android.bluetoothble.entity.IA8Control;
import com.android.bluetoothble.newui.Main2Activity;
import com.android.bluetoothble.newui.adapter.A8DeviceAdapter;
import com.android.bluetoothble.newui.adapter.A8EditGroupAdapter;
import com.android.bluetoothble.newui.adapter.A8GroupAdapter;
import com.blutoothlibrary.BleManager;
import com.blutoothlibrary.callback.BleScanCallback;
import com.blutoothlibrary.data.BleDevice;
import com.blutoothlibrary.utils.HexUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A8设备列表
 */

public class DeviceListActivity extends BaseActivity {
    /**
     * Request code for the single runtime request that covers all missing permissions;
     * onRequestPermissionsResult reacts only to this code.
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;
    /**
     * Request code for the system location settings screen; on return onActivityResult checks GPS
     * again and ignores the result code.
     */
    private static final int REQUEST_CODE_OPEN_GPS = 1;
    private A8DeviceAdapter deviceAdapter = new A8DeviceAdapter();
    private A8GroupAdapter groupAdapter = new A8GroupAdapter();
    /**
     * Scan results. The same instance is given to deviceAdapter once, so the scan callbacks must
     * change it in place (clear/add) and then notify; replacing the reference would leave the
     * adapter showing the old list.
     */
    private List<A8DeviceBean> deviceList = new ArrayList<>();
    /**
     * Group list shown by groupAdapter. Unlike deviceList, it is replaced with a freshly loaded
     * and saved list after each create, update or delete, and then set on the adapter again.
     */
    private List<A8GroupBean> groupList = new ArrayList<>();
    private RecyclerView rvDevice; // 设备列表
    private RecyclerView rvGroup;
    private RelativeLayout layoutEditGroup;
    private TextView tvGroupName;
    private RecyclerView rvEditGroup;
    private Button btnCreate;
    /**
     * Group whose edit icon was tapped last; update and delete both act on it, so it stays null
     * until an edit icon has been tapped.
     */
    private A8GroupBean editGroup;
    /**
     * Mixed rows for the edit panel: A8Note header rows plus A8DeviceBean rows. editGroupAdapter
     * is built on this same instance, so it is rebuilt in place.
     */
    private List<MultiItemEntity> editGroupDeviceList = new ArrayList<>();
    private A8EditGroupAdapter editGroupAdapter = new A8EditGroupAdapter(editGroupDeviceList);
    /**
     * Holds the subscriptions of the timed write sequences so onDestroy can stop any writes still
     * pending.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * True while the user is picking devices for a new group. It decides what btnCreate does and
     * is copied into deviceAdapter.isEdit so the check icons respond.
     */
    private boolean isEdit = false;

    @Override
    protected void initView() {
        // When another instance already owns the task and this one came from a launcher MAIN
        // intent, close this copy and return before any views or scan are set up.
        if (!isTaskRoot()) {//解决第三方点击launcher进入的launcheractivity时多次启动
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        initEventView();
    }

    private void initEventView() {
        // The toolbar refresh icon runs the permission check again, which starts a new scan when
        // everything is granted.
        setHomeIcon(R.mipmap.ic_refresh);
        setHomeClickEvent(view -> {
            checkPermissions();
        });
        setBackTxt(getString(R.string.edit));
        // The left toolbar action carries the edit label, but tapping it asks for confirmation and
        // closes the screen when the user confirms.
        setBackClickEvent(view -> {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.hint_edit_device_list))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                        finish();
                    }).show();
        });
        layoutEditGroup = findViewById(R.id.rlEditGroup);
        rvDevice = findViewById(R.id.rvDevice);
        tvGroupName = findViewById(R.id.tvGroupName);
        rvGroup = findViewById(R.id.rvGroup);
        rvEditGroup = findViewById(R.id.rvEditGroup);
        deviceAdapter.setNewData(deviceList);
        rvDevice.setAdapter(deviceAdapter);
        rvGroup.setAdapter(groupAdapter);
        rvEditGroup.setAdapter(editGroupAdapter);
        // Saved groups come from configuration through A8CtlUtil, so groups show up even before
        // any device has been scanned.
        groupList.addAll(A8CtlUtil.getInstance().getGroupList(this));//添加来自配置文件中得数据
        groupAdapter.setNewData(groupList);
        groupAdapter.notifyDataSetChanged();
        // Device row taps: the name opens the control screen, the check icon toggles selection
        // only in edit mode, and the orc icon sends the identify command.
        deviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tvName:
                    toControl(deviceList.get(position));
                    break;
                case R.id.imgCheck:
                    if (isEdit) {//编辑模式
                        deviceList.get(position).check = !deviceList.get(position).check;
                        deviceAdapter.notifyItemChanged(position);
                    }
                    break;
                case R.id.imgOrc:
                    orcControl(deviceList.get(position));
                    break;
            }
        });
        // Group row taps. The edit icon stores the tapped group in editGroup, shows its name and
        // opens the edit panel that update and delete work from.
        groupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tvName:
                    toControl(groupList.get(position));
                    break;
                case R.id.imgEdit:
                    editGroup = groupAdapter.getData().get(position);
                    tvGroupName.setText(editGroup.getGroupName());
                    toEditGroup();
                    break;
                case R.id.imgOrc:
                    orcControl(groupList.get(position));
                    break;
            }
        });
        // Header rows are A8Note rather than A8DeviceBean, so the instanceof test makes taps on
        // them do nothing.
        editGroupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (editGroupDeviceList.get(position) instanceof A8DeviceBean) {
                A8DeviceBean data = (A8DeviceBean) editGroupDeviceList.get(position);
                switch (view.getId()) {
                    case R.id.imgCheck:
                        data.check = !data.check;
                        editGroupAdapter.notifyDataSetChanged();
                        break;
                    case R.id.imgOrc:
                        orcControl(data);
                        break;
                }
            }
        });
        btnCreate = findViewById(R.id.btnCreateGroup);
        // The same button has two steps: the first tap enters selection mode, and the second tap
        // builds a group from the checked devices.
        btnCreate.setOnClickListener(view -> {
            if (isEdit) {
                createGroup();
            } else {
                toCreateGroup();
            }
        });
        // Delete asks for confirmation first. The negative button only closes the dialog, while
        // the positive one deletes the group held in editGroup.
        findViewById(R.id.btnGroupDel).setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.del_group));//是否删除组
            builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {

            });
            builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                delGroup(editGroup);
            });
            builder.show();
        });
        findViewById(R.id.btnUpdate).setOnClickListener(view -> toUpdateGroup());
        // Tapping the panel background closes it without sending anything and clears the check
        // flag on every scanned device.
        layoutEditGroup.setOnClickListener(view -> {
            for (A8DeviceBean bean : deviceList) {
                bean.check = false;
            }
            deviceAdapter.notifyDataSetChanged();
            layoutEditGroup.setVisibility(View.GONE);
        });
        // Runs the permission check as soon as the screen is built, so a scan starts without user
        // action once everything is granted.
        checkPermissions();
    }

    /**
     * Opens the control screen and returns true so the long press counts as handled.
     */
    private boolean onMainLongClick(View view) {
        navigation(Main2Activity.class);
        return true;
    }

    // 退出编辑
    private void exitEdit() {
        // Leaves selection mode and redraws the rows so the check icons go back to their normal
        // state.
        isEdit = false;
        btnCreate.setText(R.string.create_group);
        deviceAdapter.isEdit = false;
        deviceAdapter.notifyDataSetChanged();
    }

    // 创建组
    private void toCreateGroup() {
        // At least one scanned device is needed before selection mode can start.
        if (deviceList.isEmpty()) {
            showToast(getString(R.string.no_connect_device));
            return;
        }
        btnCreate.setText(R.string.confirm_create_group);
        isEdit = true;
        deviceAdapter.isEdit = isEdit;
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a group from the checked devices in deviceList. At least 2 must be checked: with 1
     * checked the user gets a toast and selection mode ends. A next id of -1 is treated as having
     * no id left, matching the maximum-group message, and checkSameGroup rejects a selection that
     * matches an existing group.
     */
    private void createGroup() {
        List<A8DeviceBean> selList = new ArrayList<>();
        for (A8DeviceBean bean : deviceList) {
            if (bean.check) {
                selList.add(bean);
            }
        }
        if (selList.size() < 2) {
            showToast(getString(R.string.select_device_to_group));
            exitEdit();
            return;
        }
        final int groupId = A8CtlUtil.getInstance().getNextGroupId(this);
        if (groupId == -1) {
            showToast(getString(R.string.group_size_max));//组的个数达到最大值
            exitEdit();
            return;
        }
        if (A8CtlUtil.getInstance().checkSameGroup(this, selList)) { // 如果组中有相同的就不再添加
            showToast(getString(R.string.has_same_group));
            exitEdit();
            return;
        }
        final EditText inputServer = new EditText(this);
        // The suggested name joins "Group" and the id, so id 3 gives "Group3"; the user may edit
        // it in the dialog.
        inputServer.setText(String.format("Group%s", groupId));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.create_group)).setView(inputServer);
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 创建组
                final A8GroupBean groupBean = new A8GroupBean();
                groupBean.setDeviceList(selList);
                groupBean.setGroupId(groupId);
                groupBean.setGroupName(inputServer.getText().toString());
                // Without a connection, the app connects to the first listed device before
                // sending. That device is used whether or not it was selected.
                if (A8CtlUtil.getInstance().getConnectDevice() != null) { // 已连接
                    sendCreateGroup(groupBean);
                } else { // 未连接,先连接在操作
                    showLoading(getString(R.string.msgConnectStartConnect));
                    A8CtlUtil.getInstance().connect(deviceList.get(0), new A8CtlUtil.ConnectListener() {
                        @Override
                        public void onError() {
                            showToast(getString(R.string.msgConnectfail));
                            dissLoading();
                        }

                        @Override
                        public void onSuccess() {
                            dissLoading();
                            sendCreateGroup(groupBean);
                        }
                    });
                }
            }
        });
        builder.show();
    }

    /**
     * Collects the checked device rows from the edit panel, applying the same two checks as
     * createGroup: at least 2 devices and no identical existing group.
     */
    private void toUpdateGroup() {
        List<A8DeviceBean> selList = new ArrayList<>();
        for (MultiItemEntity entity : editGroupDeviceList) {
            if (entity instanceof A8DeviceBean) {
                A8DeviceBean bean = (A8DeviceBean) entity;
                if (bean.check) {
                    selList.add(bean);
                }
            }
        }
        if (selList.size() < 2) {
            showToast(getString(R.string.select_device_to_group));
            return;
        }
        if (A8CtlUtil.getInstance().checkSameGroup(this, selList)) { // 如果组中有相同的就不再添加
            showToast(getString(R.string.has_same_group));
            return;
        }
        // The updated group is written only when findDevList reports true for the selection, which
        // the comment reads as every selected device being present; otherwise the user gets a
        // toast.
        A8CtlUtil.getInstance().findDevList(selList, has -> {
            if (has) {//全部存在 //修改组
                updateGroup(selList);
            } else {
                showToast(getString(R.string.has_device_no_here));
            }
        });
    }

    //修改组
    private void updateGroup(List<A8DeviceBean> update) {
        // Compares the stored members with the new selection by MAC. For example, old {A,B} and
        // new {B,C} mark A as "del" and C as "add", giving sendList [A,C]. The mark is kept in
        // each bean's extend field, which the write step reads.
        List<A8DeviceBean> sendList = new ArrayList<>();
        // 遍历组中设备
        for (A8DeviceBean oldBean : editGroup.getDeviceList()) {
            boolean has = false;
            for (A8DeviceBean newBean : update) {
                if (newBean.getMac().equals(oldBean.getMac())) {
                    has = true;
                    break;
                }
            }
            if (!has) { // 新的组中没有,需要删除
                oldBean.extend = "del";
                sendList.add(oldBean);
            }
        }

        // 遍历新的组内设备
        for (A8DeviceBean newBean : update) {
            boolean has = false;
            for (A8DeviceBean oldBean : editGroup.getDeviceList()) {
                if (oldBean.getMac().equals(newBean.getMac())) {
                    has = true;
                    break;
                }
            }
            if (!has) {//原来组中没，需要添加
                newBean.extend = "add";
                sendList.add(newBean);
            }
        }
        // When the selection equals the current members, nothing is sent, nothing is saved and the
        // panel stays open.
        if (sendList.size() < 1) return;
        //修改组
        showLoading(getString(R.string.loading));
        // zip pairs each bean with a 200 ms interval tick, so one command goes out per tick and
        // the stream completes after the last bean; two changes take about 400 ms. Mode 0 removes
        // the device from the group id, and mode 1 adds it.
        Observable.zip(Observable.fromIterable(sendList), Observable.interval(200, TimeUnit.MILLISECONDS), (deviceBean, tick) -> {
            if (deviceBean.extend.equals("del")) { // 删除操作
                getPresenter().writeHex(A8CtlUtil.getInstance().getEditGroupBytes(deviceBean.getMac(), editGroup.getGroupId(), 0));//删除组编号
            } else if (deviceBean.extend.equals("add")) { // 添加操作
                getPresenter().writeHex(A8CtlUtil.getInstance().getEditGroupBytes(deviceBean.getMac(), editGroup.getGroupId(), 1));//添加组编号
            }
            return true;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable e) {
            }

            // After every write has gone out, the stored groups are reloaded and the group with
            // the edited id gets the full new selection as its members. The list is then saved and
            // becomes the adapter data.
            @Override
            public void onComplete() {
                dissLoading();
                layoutEditGroup.setVisibility(View.GONE);
                showToast(getString(R.string.success));
                // 更新配置文件
                final List<A8GroupBean> groupList = A8CtlUtil.getInstance().getGroupList(DeviceListActivity.this);
                for (A8GroupBean bean : groupList) {
                    if (bean.getGroupId() == editGroup.getGroupId()) {//新的组列表
                        bean.setDeviceList(update);
                    }
                }
                A8CtlUtil.getInstance().saveGroup(DeviceListActivity.this, groupList);
                DeviceListActivity.this.groupList = groupList;
                groupAdapter.setNewData(DeviceListActivity.this.groupList);
                groupAdapter.notifyDataSetChanged();
            }
        });
    }

    // 编辑组
    private void toEditGroup() {
        // Builds the edit panel rows in this order: the "in group" header, every stored member
        // (checked), the "not in group" header, then each scanned device whose MAC is not a member
        // (unchecked). For example, group {A,B} and scan {A,C} give [note, A, B, note, C]. Members
        // are listed even when they were not found in this scan.
        editGroupDeviceList.clear();
        editGroupDeviceList.add(new A8Note(getString(R.string.dev_in_group)));
        editGroupDeviceList.addAll(editGroup.getDeviceList());
        for (MultiItemEntity entity : editGroupDeviceList) {
            if (entity instanceof A8DeviceBean) {
                ((A8DeviceBean) entity).check = true;
            }
        }
        editGroupDeviceList.add(new A8Note(getString(R.string.dev_out_group)));
        for (A8DeviceBean deviceBean : deviceList) {
            boolean has = false;
            for (A8DeviceBean groupBean : editGroup.getDeviceList()) {
                if (deviceBean.getMac().equals(groupBean.getMac())) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                deviceBean.check = false;
                editGroupDeviceList.add(deviceBean);
            }
        }
        editGroupAdapter.setNewData(editGroupDeviceList);
        editGroupAdapter.notifyDataSetChanged();
        layoutEditGroup.setVisibility(View.VISIBLE);
    }

    /**
     * If already connected, the identify command is sent at once. Otherwise a device target is
     * connected to directly, while a group target uses the first scanned device. Without any
     * scanned device nothing is sent.
     */
    private void orcControl(IA8Control control) {
        if (A8CtlUtil.getInstance().getConnectDevice() != null) {
            if (control instanceof A8DeviceBean) {
                sendORCDevice(((A8DeviceBean) control).getMac());
            } else if (control instanceof A8GroupBean) {
                sendORCGroup((A8GroupBean) control);
            }
        } else {//未连接，先连接
            if (deviceList.size() < 1) {
                showToast(getString(R.string.no_connect_device));
                return;
            }
            A8DeviceBean connectDev = control instanceof A8DeviceBean ? ((A8DeviceBean) control)
                    : deviceList.get(0);
            showLoading(getString(R.string.msgConnectStartConnect));
            A8CtlUtil.getInstance().connect(connectDev, new A8CtlUtil.ConnectListener() {
                @Override
                public void onError() {
                    showToast(getString(R.string.msgConnectfail));//连接失败
                    dissLoading();
                }

                @Override
                public void onSuccess() {
                    dissLoading();
                    if (control instanceof A8DeviceBean) {
                        sendORCDevice(((A8DeviceBean) control).getMac());
                    } else if (control instanceof A8GroupBean) {
                        sendORCGroup((A8GroupBean) control);
                    }
                }
            });
        }
    }

    /**
     * Writes one "add to group" command (mode 1) per member, 200 ms apart. The group is appended
     * to the stored list only in onComplete, so an error leaves the configuration unchanged and
     * just hides the loading indicator.
     */
    private void sendCreateGroup(final A8GroupBean groupBean) {
        showLoading(getString(R.string.loading));
        Observable.zip(Observable.fromIterable(groupBean.getDeviceList()), Observable.interval(200, TimeUnit.MILLISECONDS),
                new BiFunction<A8DeviceBean, Long, Boolean>() {
                    @Override
                    public Boolean apply(A8DeviceBean deviceBean, Long along) throws Exception {
                        getPresenter().writeHex(A8CtlUtil.getInstance().getEditGroupBytes(deviceBean.getMac(), groupBean.getGroupId(), 1));
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable e) {
                dissLoading();
            }

            @Override
            public void onComplete() {
                dissLoading();
                final List<A8GroupBean> groupList = A8CtlUtil.getInstance().getGroupList(DeviceListActivity.this);
                groupList.add(groupBean);
                A8CtlUtil.getInstance().saveGroup(DeviceListActivity.this, groupList);
                DeviceListActivity.this.groupList = groupList;
                groupAdapter.setNewData(DeviceListActivity.this.groupList);
                groupAdapter.notifyDataSetChanged();
                showToast(getString(R.string.success));
                exitEdit();
            }
        });
    }

    /**
     * Identify command addressed to a single device by its MAC.
     */
    private void sendORCDevice(String mac) {
        getPresenter().writeHex(A8CtlUtil.getInstance().getDeviceOrcBytes(mac));
    }

    /**
     * Identify command addressed to every device of a group through its group id.
     */
    private void sendORCGroup(A8GroupBean groupBean) {
        getPresenter().writeHex(A8CtlUtil.getInstance().getGroupOrcBytes(groupBean.getGroupId()));
    }

    /**
     * A device target always makes a new connection to that device before the control screen
     * opens, even if something is already connected. A group target reuses the existing connection
     * or connects to the first scanned device. setControl records which target the control screen
     * should act on.
     */
    private void toControl(final IA8Control control) {
        if (control instanceof A8DeviceBean) {
            showLoading(getString(R.string.msgConnectStartConnect));//开始连接...
            A8CtlUtil.getInstance().connect((A8DeviceBean) control, new A8CtlUtil.ConnectListener() {
                @Override
                public void onError() {
                    dissLoading();
                    showToast(getString(R.string.msgConnectfail));//连接失败
                }

                @Override
                public void onSuccess() {
                    dissLoading();
                    A8CtlUtil.getInstance().setControl(control);
                    deviceAdapter.notifyDataSetChanged();
                    groupAdapter.notifyDataSetChanged();
                    navigation(Main2Activity.class);
                }
            });
        } else if (A8CtlUtil.getInstance().getConnectDevice() != null) { // 设备已连接
            A8CtlUtil.getInstance().setControl(control);
            navigation(Main2Activity.class);
        } else { // 需要先连接
            if (deviceList.size() < 1) {
                showToast(getString(R.string.no_connect_device));
                return;
            }
            showLoading(getString(R.string.msgConnectStartConnect));
            A8CtlUtil.getInstance().connect(deviceList.get(0), new A8CtlUtil.ConnectListener() {
                @Override
                public void onError() {
                    dissLoading();
                    showToast(getString(R.string.msgConnectfail));//连接失败
                }

                @Override
                public void onSuccess() {
                    dissLoading();
                    A8CtlUtil.getInstance().setControl(control);
                    navigation(Main2Activity.class);
                }
            });
        }
    }

    // 删除组
    private void delGroup(final A8GroupBean groupBean) {
        // Delete needs a connection. If none exists, the app connects to the first scanned device,
        // and without a scanned device it only shows a toast.
        if (A8CtlUtil.getInstance().getConnectDevice() != null) { // 已连接
            sendDelGroup(groupBean);
        } else { // 连接上
            if (deviceList.size() < 1) {
                showToast(getString(R.string.no_connect_device));
                return;
            }
            showLoading(getString(R.string.msgConnectStartConnect));
            A8CtlUtil.getInstance().connect(deviceList.get(0), new A8CtlUtil.ConnectListener() {
                @Override
                public void onError() {
                    dissLoading();
                    showToast(getString(R.string.msgConnectfail));//连接失败
                }

                @Override
                public void onSuccess() {
                    dissLoading();
                    sendDelGroup(groupBean);
                }
            });
        }
    }

    /**
     * Sends a single delete command by group id and reports success right after the write without
     * waiting for a device reply. The first stored group with that id is then removed; if no group
     * has that id, the list is saved unchanged.
     */
    private void sendDelGroup(A8GroupBean groupBean) {
        presenter.writeHex(A8CtlUtil.getInstance().getDeleteGroupBytes(groupBean.getGroupId()));
        layoutEditGroup.setVisibility(View.GONE);
        showToast(getString(R.string.success));
        // 删除配置文件中的
        final List<A8GroupBean> groupList = A8CtlUtil.getInstance().getGroupList(this);
        int index = -1;
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).getGroupId() == groupBean.getGroupId()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            groupList.remove(index);
        }
        A8CtlUtil.getInstance().saveGroup(this, groupList);
        this.groupList = groupList;
        groupAdapter.setNewData(this.groupList);
        groupAdapter.notifyDataSetChanged();
        exitEdit();
    }

    /**
     * Disconnects, releases A8CtlUtil and disposes any pending timed writes, so none of them fire
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("断开蓝牙连接...");
        presenter.disconnect();
        A8CtlUtil.getInstance().destroy();
        mCompositeDisposable.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.search;
    }

    /**
     * Stops with a toast if the phone has no Bluetooth adapter or if Bluetooth is off; it does not
     * ask to turn Bluetooth on. Permissions already granted go straight to onPermissionGranted,
     * and the missing ones are requested together in one batch.
     */
    private void checkPermissions() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            showToast(getString(R.string.msgConnectDeviceNoSu));//设备不支持蓝牙
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {//启动蓝牙。。。
            showToast(getString(R.string.msgConnectOpenBle));
            return;
        }
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission);
            } else {
                onPermissionGranted(permission);
            }
        }
        if (!needRequestPermissionList.isEmpty()) {//请求权限
            ActivityCompat.requestPermissions(this,
                    needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]),
                    REQUEST_CODE_PERMISSION_LOCATION);
        }
    }

    /**
     * Of the three permissions, only fine location leads to any action. On API 23 and up with GPS
     * off, a dialog that cannot be dismissed offers the location settings or closes the screen. In
     * all other cases the scan starts.
     */
    private void onPermissionGranted(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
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
     * A missing LocationManager counts as GPS off, so the settings dialog is shown.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Answers of the two requests above: a granted permission and location switched on in the
     * settings go on as if they had been there when the screen opened.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissions and grantResults are parallel arrays. Only granted entries are passed on,
        // and denied ones are dropped without a message.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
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
        // Scans only if GPS is now on, whatever result code the settings screen returned.
        if (requestCode == REQUEST_CODE_OPEN_GPS && checkGPSIsOpen()) {
            startScan();
        }
    }

    public void startScan() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Hides the loading indicator that onScanStarted showed.
                LogUtil.e("size: " + scanResultList.size(), GsonUtils.getInstance().toJson(scanResultList));
                dissLoading();
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanStarted(boolean success) {
                // Each scan starts from an empty list. The device already connected through
                // BaseApplication is added back so it stays selectable during the scan.
                deviceList.clear();
                deviceAdapter.notifyDataSetChanged();

                showLoading(getString(R.string.msgConnectScaning));

                if (BaseApplication.getBleDevice() != null
                        && BleManager.getInstance().isConnected(BaseApplication.getBleDevice())) {
                    deviceList.add(new A8DeviceBean(BaseApplication.getBleDevice()));
                    deviceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScanning(BleDevice result) {
                // A result is listed only if it has a name that contains at least one filter
                // string. The break adds the result once even when several filters match.
                String name = result.getName();
                if (!TextUtils.isEmpty(name)) {
                    for (String filter : BaseApplication.filterString) {
                        if (name.contains(filter)) {
                            A8DeviceBean deviceBean = new A8DeviceBean(result);
                            LogUtil.e(HexUtil.formatHexString(result.getScanRecord()));
                            ScanRecordUtil scanRecord = ScanRecordUtil.parseFromBytes(result.getScanRecord());
                            // Energy is read from the first manufacturer-specific data entry when
                            // it holds more than 3 bytes. The fourth character of its hex text is
                            // parsed as a decimal digit, so a hex letter from a to f throws, is
                            // caught, and leaves the energy unset.
                            if (scanRecord.getManufacturerSpecificData() != null && scanRecord.getManufacturerSpecificData().size() > 0) {
                                byte[] data = scanRecord.getManufacturerSpecificData().valueAt(0);
                                if (data != null && data.length > 3) {
                                    String energyData = HexUtil.formatHexString(data);
                                    LogUtil.e(energyData);
                                    try {
                                        char energyChar = energyData.charAt(3);
                                        String energyStr = String.valueOf(energyChar);
                                        int energy = Integer.parseInt(energyStr);
                                        LogUtil.e("energy=" + energy);
                                        deviceBean.setEnergy(energy);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            deviceList.add(deviceBean);
                            deviceAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }
}
