/*
 * Lets the user turn twelve device addresses, plus an all-addresses box, on or off. Each click
 * sends the address byte and a 1 or 0 to the device, and checked states are saved on destroy and
 * restored on start. concurrentHashMap maps each checkbox id to its address byte. It also lists
 * the boxes to save and the boxes the all box sets. The status byte is chosen in initView, before
 * any click can send.
 */
package com.android.bluetoothble.ui;

import android.view.View;
import android.widget.CheckBox;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class SettingAddressActivity extends BaseActivity implements View.OnClickListener {
    CheckBox addressALL;
    CheckBox address12;
    CheckBox address11;
    CheckBox address10;
    CheckBox address9;
    CheckBox address8;
    CheckBox address7;
    CheckBox address6;
    CheckBox address5;
    CheckBox address4;
    CheckBox address3;
    CheckBox address2;
    CheckBox address1;
    /**
     * Default command status byte, replaced by 0x05 in initView for some lamp types and models.
     */
    byte bStatus = 0x0A;
    String name = "SettingAddressActivity";
    ConcurrentHashMap<Integer, Byte> concurrentHashMap = new ConcurrentHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_address;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.settingAddress;
    }

    @Override
    protected void initView() {
        // The three lamp types listed here and the two product models checked below switch to
        // status byte 0x05, and every other case keeps 0x0A.
        switch (BaseApplication.LAMP_TYPE) {
            case Huescape_pocket:
            case Foucs:
            case Tube:
                bStatus = 0x05;
                break;
            default:
                break;
        }
        if (BaseApplication.PRODUCT_MODEL.equals("C200") || BaseApplication.PRODUCT_MODEL.equals("P60")) {
            bStatus = 0x05;
        }
        putValue();
        setOnClickAction();

        // Saved keys are checkbox ids as decimal text with values "1" or "0"; ids with no view are
        // skipped.
        ConcurrentHashMap<String, String> mapStringData = getMapStringData(this, name);
        if (mapStringData != null) {
            for (String i : mapStringData.keySet()) {
                CheckBox viewById = findViewById(Integer.parseInt(i));
                if (viewById != null) {
                    // setChecked does not fire the click listener, so restoring states sends
                    // nothing to the device.
                    viewById.setChecked(Objects.equals(mapStringData.get(i), "1"));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        ConcurrentHashMap<String, String> val = new ConcurrentHashMap<>();
        for (Integer integer : concurrentHashMap.keySet()) {
            // Stores each box's state as "1" or "0" under its id in text form, matching what
            // initView reads back.
            CheckBox viewById = findViewById(integer);
            val.put(String.valueOf(integer), viewById.isChecked() ? "1" : "0");
        }
        putData(this, name, val);
        super.onDestroy();
        concurrentHashMap.clear();
        concurrentHashMap = null;
    }

    //传递给设备
    public void sendAddress(byte value, byte x) {
        sendController(bStatus, value, x);
    }

    /**
     * The all box maps to address 0x00, and boxes 1 to 12 map to 0x01 through 0x0C.
     */
    public void putValue() {
        concurrentHashMap.put(R.id.addressALL, (byte) 0x00);
        concurrentHashMap.put(R.id.address1, (byte) 0x01);
        concurrentHashMap.put(R.id.address2, (byte) 0x02);
        concurrentHashMap.put(R.id.address3, (byte) 0x03);
        concurrentHashMap.put(R.id.address4, (byte) 0x04);
        concurrentHashMap.put(R.id.address5, (byte) 0x05);
        concurrentHashMap.put(R.id.address6, (byte) 0x06);
        concurrentHashMap.put(R.id.address7, (byte) 0x07);
        concurrentHashMap.put(R.id.address8, (byte) 0x08);
        concurrentHashMap.put(R.id.address9, (byte) 0x09);
        concurrentHashMap.put(R.id.address10, (byte) 0x0A);
        concurrentHashMap.put(R.id.address11, (byte) 0x0B);
        concurrentHashMap.put(R.id.address12, (byte) 0x0C);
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
     * Sets every mapped box, the all box included, to the given state.
     */
    private void setOtherUnCheckedStatus(boolean status) {
        for (Integer integer : concurrentHashMap.keySet()) {
            CheckBox viewById = findViewById(integer);
            viewById.setChecked(status);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        CheckBox viewById = findViewById(id);
        boolean isChecked = viewById.isChecked();
        int i = isChecked ? 1 : 0;
        // A click on the all box copies its state to every box, while a click on any other box
        // unchecks the all box.
        if (id == R.id.addressALL) {
            setOtherUnCheckedStatus(isChecked);
        } else {
            addressALL.setChecked(false);
        }
        // Each click sends one command: checking address5 sends 0x05 and 1, while checking the all
        // box sends 0x00 and 1 even though twelve boxes change.
        if (concurrentHashMap.containsKey(id)) {
            sendAddress(concurrentHashMap.get(id), (byte) i);
        }
    }
}
