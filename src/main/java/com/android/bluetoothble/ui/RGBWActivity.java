/*
 * Drives a five-channel light with five preset groups. Each slider sends its value to the device
 * under its own command byte and records it in the selected group, and the radio group changes
 * which group is active. Group values live in hashMap, indexed by group number. They are loaded
 * from saved data, or set to zero, before anything reads them, and they are saved again on
 * destroy.
 */
package com.android.bluetoothble.ui;

import android.widget.RadioGroup;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RGBWActivity extends BaseActivity {
    CommonCtrlView rgbw_red;
    CommonCtrlView rgbw_green;
    CommonCtrlView rgbw_blue;
    CommonCtrlView rgbw_white;
    CommonCtrlView idWarnColor;
    RadioGroup groupView;
    /**
     * Group index 0 to 4 mapped to that group's five slider values, keyed by key_H, key_L,
     * key_LAN, key_BAI and key_N.
     */
    ConcurrentHashMap<Integer, Map<String, Integer>> hashMap = new ConcurrentHashMap<>();
    ConcurrentHashMap<Integer, Byte> map = new ConcurrentHashMap<>();
    String key_H = "H";
    String key_L = "L";
    String key_LAN = "LAN";
    String key_BAI = "BAI";//白光
    String key_N = "N";
    /**
     * After a radio change, positionM and aByte hold the same group index: positionM indexes
     * hashMap, while aByte is sent as the group byte in each command.
     */
    int positionM = 0;
    byte aByte = 0x00;
    byte bStatus = 0x03;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rgbw;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.RGBWT;
    }

    @Override
    protected void initView() {
        rgbw_red.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String info, int progress) {
                // The red slider uses command byte 0x22, and the other sliders follow with 0x33,
                // 0x44, 0x55 and 0x66, each stored under its own key in the active group.
                send(progress, (byte) 0x22, key_H);
                hashMap.get(positionM).put(key_H, progress);
            }
        });
        rgbw_green.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String info, int progress) {
                send(progress, (byte) 0x33, key_L);
                hashMap.get(positionM).put(key_L, progress);
            }
        });
        rgbw_blue.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String info, int progress) {
                send(progress, (byte) 0x44, key_LAN);
                hashMap.get(positionM).put(key_LAN, progress);
            }
        });
        rgbw_white.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String info, int progress) {
                send(progress, (byte) 0x55, key_BAI);
                hashMap.get(positionM).put(key_BAI, progress);
            }
        });
        idWarnColor.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String info, int progress) {
                send(progress, (byte) 0x66, key_N);
                hashMap.get(positionM).put(key_N, progress);
            }
        });
        // Must run before the radio listener and the sends below, since they index hashMap by
        // positionM.
        setCollectionInit();
        groupView.setOnCheckedChangeListener((group, checkedId) -> {
            // checkedId must be one of the five ids registered in setCollectionInit, because any
            // other id gives null and unboxing it throws. Picking idCommon3, for example, gives
            // 0x02, so group 2 becomes active.
            aByte = map.get(checkedId);
            positionM = aByte;
            // On a switch, only the red value of the new group is sent with the new group byte,
            // and then the sliders are redrawn from that group.
            sendController(bStatus, hashMap.get(positionM).get(key_H), aByte, (byte) 0x22);
            updateView(positionM);
        });
        send(hashMap.get(positionM).get(key_H), (byte) 0x22, key_H);
        send(hashMap.get(positionM).get(key_L), (byte) 0x33, key_L);
        send(hashMap.get(positionM).get(key_LAN), (byte) 0x44, key_LAN);
        send(hashMap.get(positionM).get(key_BAI), (byte) 0x55, key_BAI);
        send(hashMap.get(positionM).get(key_N), (byte) 0x66, key_N);
    }

    //GROUP选中
    private void updateView(int position) {
        rgbw_red.setProgress(hashMap.get(position).get(key_H));
        rgbw_green.setProgress(hashMap.get(position).get(key_L));
        rgbw_blue.setProgress(hashMap.get(position).get(key_LAN));
        rgbw_white.setProgress(hashMap.get(position).get(key_BAI));
        idWarnColor.setProgress(hashMap.get(position).get(key_N));
    }

    /**
     * Sends one channel value for the active group and records it, so a later group switch or
     * onDestroy sees the latest value.
     */
    private void send(int progress, byte code, String keyH) {
        sendController(bStatus, progress, aByte, code);
        hashMap.get(positionM).put(keyH, progress);
    }

    @Override
    public void returnInitReadCurrentStatus(String[] response, int status) {
    }

    @Override
    public void initCurrentStatus() {
    }

    @Override
    protected void onDestroy() {
        // Saves all groups under the class name so setCollectionInit can restore them next time.
        putData(this, this.getClass().getName(), hashMap);
        super.onDestroy();
    }

    private void setCollectionInit() {
        map.put(R.id.idCommon1, (byte) 0x00);
        map.put(R.id.idCommon2, (byte) 0x01);
        map.put(R.id.idCommon3, (byte) 0x02);
        map.put(R.id.idCommon4, (byte) 0x03);
        map.put(R.id.idCommon5, (byte) 0x04);
        ConcurrentHashMap<Integer, ConcurrentHashMap<String, Integer>> collectionInit =
                getData(this, this.getClass().getName());
        // Saved groups are copied in only when some exist; otherwise five groups with every
        // channel at zero are created.
        if (collectionInit != null && !collectionInit.isEmpty()) {
            hashMap.putAll(collectionInit);
        } else {
            for (int i = 0; i < 5; i++) {
                Map<String, Integer> map = new HashMap<>();
                map.put(key_H, 0);
                map.put(key_L, 0);
                map.put(key_LAN, 0);
                map.put(key_BAI, 0);
                map.put(key_N, 0);
                hashMap.put(i, map);
            }
        }
        // Shows group 0, matching the starting positionM of 0.
        updateView(0);
    }
}
