/*
 * A colour temperature screen like CCT2Activity, but with five presets picked from a radio group.
 * map turns each radio id into a mode byte from 0 to 4, and that byte is also the preset index
 * into hashMap. Each preset holds its own temperature, GN and brightness progress under "C", "G"
 * and "L". Slider changes send to registers 0x22, 0x44 and 0x66 with the current mode and update
 * the current preset, while switching presets moves the sliders to that preset's stored values.
 * hashMap is loaded on start and saved on destroy under the class name.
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

public class CCTActivity extends BaseActivity  {
    CommonCtrlView cct_liangdu;
    CommonCtrlView cct_gn;
    CommonCtrlView cct_sewen;
    RadioGroup groupView;
    ConcurrentHashMap<Integer, Map<String,Integer>> hashMap = new ConcurrentHashMap<>();
    ConcurrentHashMap<Integer, Byte> map = new ConcurrentHashMap<>();
    String key_CCT = "C";
    String key_GN = "G";
    String key_L = "L";
    /**
     * Index of the active preset in hashMap; it is always set from mode, so it equals the mode
     * byte.
     */
    int positionM = 0;

    @Override
    protected void initView() {
        cct_sewen.setTitleString("2800");

        cct_sewen.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public String setShowText(int progress) {
                return String.format("%s", 2800 + progress * 100);
            }

            @Override
            public void onProgressChanged(String str,int progress) {
                sendController(bStatus,progress, mode, (byte) 0x22);
                hashMap.get(positionM).put(key_CCT, progress);
            }
        });
        cct_liangdu.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String str,int progress) {
                if (hashMap.get(positionM) != null) {
                    hashMap.get(positionM).put(key_L,progress);
                    sendController(bStatus, progress, mode, (byte) 0x66);
                }
            }
        });
        cct_gn.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public String setShowText(int progress) {
                float v = (progress - 10) / 10F;
                String s = v + "";
                if (v > 0) {
                    s = String.format("+ %s", v);
                }
                return s;

            }

            @Override
            public void onProgressChanged(String str,int progress) {
                sendController(bStatus, progress, mode, (byte) 0x44);
                hashMap.get(positionM).put(key_GN, progress);
            }
        });
        setCollectionInit();
        groupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking idCommon3 gives mode 0x02, so positionM becomes 2 and
                // preset 2 is shown. Only the temperature is sent on a switch.
                mode = map.get(checkedId);
                positionM = mode;
                sendController(bStatus, hashMap.get(positionM).get(key_CCT), mode, (byte) 0x22);
                updateView(positionM);
            }
        });
        sendController(bStatus, hashMap.get(positionM).get(key_CCT), mode, (byte) 0x22);
        sendController(bStatus, hashMap.get(positionM).get(key_GN), mode, (byte) 0x44);
        sendController(bStatus, hashMap.get(positionM).get(key_L), mode, (byte) 0x66);
    }
    private void updateView(int position){
        cct_sewen.setProgress(hashMap.get(position).get(key_CCT));
        cct_gn.setProgress(hashMap.get(position).get(key_GN));
        cct_liangdu.setProgress(hashMap.get(position).get(key_L));

    }

    /**
     * 共用值初始化
     */

    private void setCollectionInit() {
        // Filled before initView sets the radio listener, which unboxes the byte it looks up here.
        map.put(R.id.idCommon1, (byte) 0x00);
        map.put(R.id.idCommon2, (byte) 0x01);
        map.put(R.id.idCommon3, (byte) 0x02);
        map.put(R.id.idCommon4, (byte) 0x03);
        map.put(R.id.idCommon5, (byte) 0x04);
        ConcurrentHashMap<Integer, ConcurrentHashMap<String, Integer>> data = getData(this, getClass().getName());
        // Saved data replaces the defaults entirely, so it must hold presets 0 to 4 with all three
        // keys, or updateView and the radio listener will unbox null.
        if(data != null && !data.isEmpty()){
            hashMap.putAll(data);
        }else {
            for(int i = 0;i< 5;i++){
                // This local map shadows the map field; it is one preset's value map, with all
                // three values starting at 0.
                Map<String, Integer> map = new HashMap<>();
                map.put(key_CCT,0);
                map.put(key_GN,0);
                map.put(key_L,0);
                hashMap.put(i,map);
            }
        }
        // Shows preset 0, which matches the initial mode 0x00.
        updateView(0);
    }








    /**
     * mode starts at 0x00, the first preset, and changes only through the radio group.
     */
    byte bStatus = 1;
    byte mode = 0x00;

    @Override
    public void initCurrentStatus() {

    }

    @Override
    public void returnInitReadCurrentStatus(String[] register, int status) {
    }

    @Override
    protected void onDestroy() {
        putData(this, getClass().getName(), hashMap);
        super.onDestroy();
    }


    @Override
    protected int setToolbarTitle() {
        return R.string.CCT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cct;
    }
}
