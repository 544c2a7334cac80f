/*
 * Screen of thirteen check boxes that switch lamp addresses, singly or all together, on or off
 * through sendController. initView picks the command status byte from the lamp type, fills the
 * view-id-to-address map, registers this fragment as click listener and restores saved checked
 * states. onClick turns each tap into one command through sendAddress. The id map is the shared
 * state: restoring, the select-all loop, click dispatch and the save in onDestroy all walk or look
 * up its keys, so putValue has to run before any of them.
 */
package com.android.bluetoothble.newui.fragment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.BaseFragment;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class AppAddressFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Status byte passed first to sendController; 12 by default, set to 5 in initView for the
     * Huescape_pocket, Foucs and Tube lamp types.
     */
    byte bStatus = 12;
    /**
     * Maps each check box view id to the address byte sent for it: 0 for the all box, 1 to 12 for
     * the single boxes.
     */
    ConcurrentHashMap<Integer, Byte> concurrentHashMap = new ConcurrentHashMap<>();
    /**
     * Preference key under which checked states are saved and read back.
     */
    String name = "AppAddressFragment";
    @BindView(R.id.addressALL)
    CheckBox addressALL;
    @BindView(R.id.address12)
    CheckBox address12;
    @BindView(R.id.address11)
    CheckBox address11;
    @BindView(R.id.address10)
    CheckBox address10;
    @BindView(R.id.address9)
    CheckBox address9;
    @BindView(R.id.address8)
    CheckBox address8;
    @BindView(R.id.address7)
    CheckBox address7;
    @BindView(R.id.address6)
    CheckBox address6;
    @BindView(R.id.address5)
    CheckBox address5;
    @BindView(R.id.address4)
    CheckBox address4;
    @BindView(R.id.address3)
    CheckBox address3;
    @BindView(R.id.address2)
    CheckBox address2;
    @BindView(R.id.address1)
    CheckBox address1;

    @Override
    protected void initView() {
        // Lamp types not listed keep the default status 12.
        switch (BaseApplication.LAMP_TYPE) {
            case Huescape_pocket:
            case Foucs:
            case Tube:
                bStatus = 5;
                break;
        }
        // The map is filled before listeners go live, since onClick only sends for ids found in
        // it.
        putValue();
        setOnClickAction();
        // Keys are view ids written as decimal strings by onDestroy and values are "1" or "0"; a
        // null result leaves every box in its layout state.
        ConcurrentHashMap<String, String> mapStringData = getMapStringData(getContext(), name);
        if (mapStringData != null) {
            for (String key : mapStringData.keySet()) {
                // A stored id that does not resolve to a view in this layout is skipped by the
                // null check.
                CheckBox viewById = mRootView.findViewById(Integer.parseInt(key));
                if (viewById != null) {
                    // Any value other than "1", null included, leaves the box unchecked.
                    viewById.setChecked(Objects.equals(mapStringData.get(key), "1"));
                }
            }
        }

    }

    public void putValue() {
        concurrentHashMap.put(R.id.addressALL, (byte) 0);
        concurrentHashMap.put(R.id.address1, (byte) 1);
        concurrentHashMap.put(R.id.address2, (byte) 2);
        concurrentHashMap.put(R.id.address3, (byte) 3);
        concurrentHashMap.put(R.id.address4, (byte) 4);
        concurrentHashMap.put(R.id.address5, (byte) 5);
        concurrentHashMap.put(R.id.address6, (byte) 6);
        concurrentHashMap.put(R.id.address7, (byte) 7);
        concurrentHashMap.put(R.id.address8, (byte) 8);
        concurrentHashMap.put(R.id.address9, (byte) 9);
        concurrentHashMap.put(R.id.address10, (byte) 10);
        concurrentHashMap.put(R.id.address11, (byte) 11);
        concurrentHashMap.put(R.id.address12, (byte) 12);
    }

    public void setOnClickAction() {
        addressALL.setOnClickListener(this);
        address1.setOnClickListener(this);
        address2.setOnClickListener(this);
        address3.setOnClickListener(this);
        address4.setOnClickListener(this);
        address5.setOnClickListener(this);
        address6.setOnClickListener(this);
        address7.setOnClickListener(this);
        address8.setOnClickListener(this);
        address9.setOnClickListener(this);
        address10.setOnClickListener(this);
        address11.setOnClickListener(this);
        address12.setOnClickListener(this);
    }

    /**
     * Sets every box in the map, the all box included, to one state so the single boxes follow the
     * all box; no command is sent for them.
     */
    private void setOtherUnCheckedStatus(boolean isCheck) {
        for (int checkBoxId : concurrentHashMap.keySet()) {
            CheckBox viewById = mRootView.findViewById(checkBoxId);
            viewById.setChecked(isCheck);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_address;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.appAddress;
    }


    /**
     * For example, checking address 3 on a Tube lamp sends status 5, address 3, on/off 1.
     */
    public void sendAddress(byte appAddress, byte onOff) {
        sendController(bStatus, appAddress, onOff);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // CheckBox toggles itself before the click listener runs, so this is already the new
        // state.
        boolean checked = ((CheckBox) v).isChecked();
        int onOff = checked ? 1 : 0;
        // Tapping the all box copies its state onto every box; tapping a single address clears the
        // all box.
        if (vid == R.id.addressALL) {
            setOtherUnCheckedStatus(checked);
        } else {
            addressALL.setChecked(false);
        }
        // One command per tap: the all box sends address 0, the others their own number.
        if (concurrentHashMap.containsKey(vid)) {
            sendAddress(concurrentHashMap.get(vid), (byte) onOff);
        }
    }

    @Override
    public void onDestroy() {
        // Snapshot of each box's state keyed by its id as a string, the same form initView reads
        // back.
        ConcurrentHashMap<String, String> stringCheckBoxsConcurrentHashMap = new ConcurrentHashMap<>();
        for (Integer t : concurrentHashMap.keySet()) {
            CheckBox viewById = mRootView.findViewById(t);
            stringCheckBoxsConcurrentHashMap.put(String.valueOf(t), viewById.isChecked() ? "1" : "0");
        }
        putData(getContext(), name, stringCheckBoxsConcurrentHashMap);
        super.onDestroy();
        concurrentHashMap.clear();
        concurrentHashMap = null;
        super.onDestroy();
    }

}
