/*
 * Edits five stored presets of four channel levels through four sliders and sends each change to
 * the lamp. The radio group sets the preset index, which is held in both aByte and positionM and
 * sent with every command. hashMap holds each preset's levels under keys H, L, LAN and N. Every
 * slider change passes through send, which transmits first and then records the value in the
 * current preset. Presets are loaded in setCollectionInit, which must run before any listener
 * fires, and saved in onDestroy.
 */
package com.android.bluetoothble.ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RGBW0Activity extends BaseActivity {

    /**
     * Maps a preset index (0 to 4) to its levels: H from rgbw_red, L from rgbw_green, LAN from
     * rgbw_blue and N from idWarnColor.
     */
    ConcurrentHashMap<Integer, Map<String, Integer>> hashMap = new ConcurrentHashMap<>();

    /**
     * map 封装了各种值
     */
    ConcurrentHashMap<Integer, Byte> map = new ConcurrentHashMap<>();

    String key_H = "H";
    String key_L = "L";
    String key_LAN = "LAN";
    String key_N = "N";


    /**
     * Index of the preset being edited in hashMap; the radio handler keeps it equal to aByte.
     */
    int positionM = 0;
    byte aByte = 0x00;//公共存储  记录数据键值
    /**
     * First argument of every command sent from this screen.
     */
    byte bStatus = (byte) 0x03;

    @BindView(R.id.rgbw_red)
    CommonCtrlView rgbw_red;
    @BindView(R.id.rgbw_green)
    CommonCtrlView rgbw_green;
    @BindView(R.id.rgbw_blue)
    CommonCtrlView rgbw_blue;
    @BindView(R.id.rgbw_white)
    CommonCtrlView rgbw_white;
    @BindView(R.id.idWarnColor)
    CommonCtrlView idWarnColor;
    @BindView(R.id.idCommonRadioGroup)
    RadioGroup groupView;

    @Override
    protected int setToolbarTitle() {
        // The same test decides in initView whether the white slider is hidden. A model position
        // of "0" or the one matched model gets the RGBW title; any other gets RGBWT.
        return (BaseApplication.PRODUCT_MODEL_POSITION.equals("0") || BaseApplication.PRODUCT_MODEL.equals("RGB-120")) ? R.string.RGBW : R.string.RGBWT;
    }

    @Override
    protected void initView() {
        /**
         * 执行动作
         * 第一*.获取修改的值
         * 第二*.立马发送给灯光控制
         * 第三*.赋值给全局对象，用于存储数据
         */
        if (BaseApplication.PRODUCT_MODEL_POSITION.equals("0") || BaseApplication.PRODUCT_MODEL.equals("RGB-120")) {
            // rgbw_white gets no listener in this class, so its value is never sent or stored;
            // hiding it only changes what the user sees.
            rgbw_white.setVisibility(View.GONE);
        }
        rgbw_red.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String log, int color) {

                // Each slider has its own tag: 0x22 for red, 0x33 for green, 0x44 for blue and
                // 0x55 for idWarnColor.
                send(color, (byte) 0x22, key_H);
            }


        });
        rgbw_green.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String log, int color) {
                send(color, (byte) 0x33, key_L);

            }
        });
        rgbw_blue.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String log, int color) {
                send(color, (byte) 0x44, key_LAN);

            }
        });
        idWarnColor.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String log, int color) {
                send(color, (byte) 0x55, key_N);
            }
        });
        //初始化
        setCollectionInit();
        // Set after setCollectionInit, since the handler reads map and hashMap. An id not in map
        // makes the unboxing of map.get throw.
        groupView.setOnCheckedChangeListener((group, checkedId) -> {
            //选择哪个自动赋值相应的值
            aByte = map.get(checkedId);//获取控制模式值
            // The Byte is widened to int: checking idCommon4 gives 0x03, so preset 3. Only the H
            // value (tag 0x22) is sent on a switch; updateView then sets the sliders without
            // sending.
            positionM = aByte;
            /*发送命令*/
            sendController(bStatus, hashMap.get(positionM).get(key_H), aByte, (byte) 0x22);
            /*界面展示内容刷新*/
            updateView(positionM);
        });
        /*打开界面 马上发送给灯 数据刷新*/
        send(hashMap.get(positionM).get(key_H), (byte) 0x22, key_H);//推荐当前界面数组展示信息
        // Sending on open also writes each value back into the preset unchanged, because send
        // always stores what it sends.
        send(hashMap.get(positionM).get(key_L), (byte) 0x33, key_L);//推荐当前界面数组展示信息
        send(hashMap.get(positionM).get(key_LAN), (byte) 0x44, key_LAN);//推荐当前界面数组展示信息
        send(hashMap.get(positionM).get(key_N), (byte) 0x55, key_N);//推荐当前界面数组展示信息

    }

    /**
     * Only moves the sliders; nothing is sent to the lamp here.
     */
    private void updateView(int pos/*界面展示内容刷新*/) {
        rgbw_red.setProgress(hashMap.get(pos).get(key_H));
        rgbw_green.setProgress(hashMap.get(pos).get(key_L));
        rgbw_blue.setProgress(hashMap.get(pos).get(key_LAN));
        idWarnColor.setProgress(hashMap.get(pos).get(key_N));
    }

    /**
     * Sends before storing, so the stored value follows what was transmitted. hashMap.get throws a
     * NullPointerException if positionM has no entry.
     */
    private void send(int color, byte flags, String key) {
        sendController(bStatus, color, aByte, flags);
        hashMap.get(positionM).put(key, color);
    }


    @Override
    protected void onDestroy() {
        // Saves all presets under this class's name, the key getData reads on the next open.
        putData(this, getClass().getName(), hashMap);
        /*用于存储当前数据集合*/
        super.onDestroy();
    }

    /**
     * Maps radio ids idCommon1 to idCommon5 to preset bytes 0 to 4, loads saved presets or makes
     * defaults, then shows preset 0.
     */
    private void setCollectionInit() {
        /*初始化使用，默认赋值*/
        map.put(R.id.idCommon1, (byte) 0x00);
        map.put(R.id.idCommon2, (byte) 0x01);
        map.put(R.id.idCommon3, (byte) 0x02);
        map.put(R.id.idCommon4, (byte) 0x03);
        map.put(R.id.idCommon5, (byte) 0x04);

        ConcurrentHashMap<Integer, ConcurrentHashMap<String, Integer>> integerConcurrentHashMapConcurrentHashMap = getData(RGBW0Activity.this, getClass().getName());
        // With nothing saved, all five presets start with all four keys at 0.
        if (integerConcurrentHashMapConcurrentHashMap == null || integerConcurrentHashMapConcurrentHashMap.isEmpty()) {
            for (int i = 0; i < 5; i++) {
                Map<String, Integer> serviceData = new HashMap<>();
                serviceData.put(key_H, 0);
                serviceData.put(key_L, 0);
                serviceData.put(key_LAN, 0);
                serviceData.put(key_N, 0);
                hashMap.put(i, serviceData);
            }

        } else {
            // Saved presets replace the defaults as stored, with whatever keys they were saved
            // with.
            hashMap.putAll(integerConcurrentHashMapConcurrentHashMap);

        }
        updateView(0);//默认加载的时候
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_rgbw;
    }

    @Override
    public void initCurrentStatus() {

    }

    @Override
    public void returnInitReadCurrentStatus(String[] data, int type) {

    }
}
