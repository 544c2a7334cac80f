/*
 * Lets the user edit five stored colour presets with a colour picker and three sliders, and pushes
 * each change to the connected lamp. A radio group picks the preset; its index is kept in both
 * positionM and aByte and is sent with every command. hashMap holds each preset's three values
 * under keys S, B and L. Picker moves and slider moves update each other and the current preset,
 * so the two views stay in step. Presets are loaded through getData in setCollectionInit, which
 * must run before any listener fires, and are saved through putData in onDestroy.
 */
package com.android.bluetoothble.ui;

import android.os.Handler;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.ColorPickerView;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HSIActivity extends BaseActivity {

    /**
     * Maps a preset index (0 to 4) to that preset's values: S from the sediao slider, B from baohe
     * and L from liangdu, each as the slider shows it.
     */
    ConcurrentHashMap<Integer, Map<String, Integer>> hashMap = new ConcurrentHashMap<>();

    /**
     * 这个集合作用
     * 对应,区别于 XML group里面的ID
     * 转换存储value
     */
    ConcurrentHashMap<Integer, Byte> mapView = new ConcurrentHashMap<>();
    @BindView(R.id.CommonCtrlViewSeDiao)
    CommonCtrlView sediao;
    @BindView(R.id.idColorSelectView)
        ColorPickerView colorPickerView;
    @BindView(R.id.CommonCtrlViewBaoHeDu)
    CommonCtrlView baohe;
    @BindView(R.id.CommonCtrlViewLiangDu)
    CommonCtrlView liangdu;
    @BindView(R.id.idCommonRadioGroup)
    RadioGroup groupView;

    String key_S = "S";
    String key_B = "B";
    String key_L = "L";


    /**
     * Index of the preset being edited. Every hashMap.get in the listeners reads this entry, so it
     * must always name a key that setCollectionInit filled.
     */
    int positionM = 0;
    byte aByte = 0x00;//公共存储  记录数据键值
    /**
     * First argument of every command sent from this screen.
     */
    byte bStatus = (byte) 0x02;

    @Override
    protected int setToolbarTitle() {
        return R.string.HSI;
    }

    @Override
    protected void initView() {
        colorPickerView.setOnColorChangedListener(new ColorPickerView.AbsOnColorChangedListener() {
            @Override
            public void onColorPosition(ColorPickerView picker, int color, int color2, int color3) {
                // Rescales the picker's first value from 0–100 to 0–360: color 50 gives 50*360 =
                // 18000, times 0.01 = 180.0, rounded to 180. Math.round returns a long, hence the
                // Long conversion.
                int changePosition=Long.valueOf(Math.round(color*360*0.01)).intValue();
                // One command tagged 0x11 carries all three values at once, whereas each slider
                // sends only its own. Intensity is stored and sent as 100 minus the picker's third
                // value, so color3 30 becomes 70.
                sendControllerLowHigh(bStatus, aByte, changePosition, color2, 100 - color3, (byte) 0x11);
                sediao.setProgress(changePosition);
                baohe.setProgress(color2);
                liangdu.setProgress(100 - color3);
                // Throws a NullPointerException if hashMap has no entry for positionM.
                hashMap.get(positionM).put(key_S, changePosition);
                hashMap.get(positionM).put(key_B, color2);
                hashMap.get(positionM).put(key_L, 100 - color3);
            }
        });
        sediao.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String log, int color) {
                // Hue goes through sendControllerLowHigh, unlike saturation and intensity. It can
                // reach 360, which is more than one byte holds.
                sendControllerLowHigh(bStatus, color, aByte, (byte) 0x22);
                hashMap.get(positionM).put(key_S, color);
                // Redraws the picker's left part from the new sediao value and baohe's current
                // one, so the picker follows the slider.
                colorPickerView.setProofLeft(color, baohe.getProgress());

            }
        });
        baohe.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String log, int color) {
                sendController(bStatus, color, aByte, (byte) 0x44);
                hashMap.get(positionM).put(key_B, color);
                colorPickerView.setProofLeft(sediao.getProgress(), color);
            }
        });
        liangdu.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String log, int color) {
                sendController(bStatus, color, aByte, (byte) 0x66);
                hashMap.get(positionM).put(key_L, color);
                // Inverts again for the picker, the reverse of the 100-minus step in the picker
                // listener: slider 70 shows as 30.
                colorPickerView.setProofRight(100 - color);
            }
        });
        //初始化
        setCollectionInit();
        // Registered after setCollectionInit because the handler reads mapView and hashMap. A
        // radio id absent from mapView makes the unboxing of mapView.get throw.
        groupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //选择哪个自动赋值相应的值
                aByte = mapView.get(checkedId);
                // The Byte is widened to int: checking idCommon3 yields 0x02, so preset 2 is
                // edited and sent. Its L value goes out with tag 0x66 before updateView sends it
                // again and refreshes the sliders.
                positionM = aByte;
                sendController(bStatus, hashMap.get(positionM).get(key_L), aByte, (byte) 0x66);
                updateView(positionM);
            }
        });
        /*界面刷新，先发送给灯，并控件赋值*/
        sendControllerLowHigh(bStatus, hashMap.get(positionM).get(key_S), aByte, (byte) 0x22);
        // On opening, the current preset's three values are pushed to the lamp: the sediao value
        // through sendControllerLowHigh with tag 0x22, then B with 0x44 and L with 0x66.
        sendController(bStatus, hashMap.get(positionM).get(key_B), aByte, (byte) 0x44);
        sendController(bStatus, hashMap.get(positionM).get(key_L), aByte, (byte) 0x66);

    }

    /**
     * Shows a preset on the three sliders, sends its L value with tag 0x66, and after 100 ms
     * updates the picker from the same preset. position is final so the Runnable can read it.
     */
    private void updateView(final int position) {
        sediao.setProgress(hashMap.get(position).get(key_S));
        baohe.setProgress(hashMap.get(position).get(key_B));
        liangdu.setProgress(hashMap.get(position).get(key_L));
        sendController(bStatus, hashMap.get(position).get(key_L), aByte, (byte) 0x66);
        // The Handler is bound to the calling thread's Looper, so the Runnable runs on that thread
        // once the delay expires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                colorPickerView.setProofLeft(hashMap.get(position).get(key_S),hashMap.get(position).get(key_B));
                colorPickerView.setProofRight(100- hashMap.get(position).get(key_L));
            }
        },100);
    }

    @Override
    protected void onDestroy() {
        // Saves every preset under this class's name, the same key setCollectionInit reads with
        // getData.
        putData(this, getClass().getName(), hashMap);
        /*用于存储当前数据集合*/
        super.onDestroy();
    }

    /**
     * Fills mapView with radio ids idCommon1 to idCommon5 mapped to preset bytes 0 to 4. It then
     * loads saved presets or creates defaults, and shows preset 0.
     */
    private void setCollectionInit() {
        /*初始化使用，默认赋值*/
        mapView.put(R.id.idCommon1, (byte) 0x00);
        mapView.put(R.id.idCommon2, (byte) 0x01);
        mapView.put(R.id.idCommon3, (byte) 0x02);
        mapView.put(R.id.idCommon4, (byte) 0x03);
        mapView.put(R.id.idCommon5, (byte) 0x04);

        ConcurrentHashMap<Integer, ConcurrentHashMap<String, Integer>> integerConcurrentHashMapConcurrentHashMap =
                getData(HSIActivity.this, getClass().getName());
        // With nothing saved, presets 0 to 4 start with S, B and L all at 0.
        if (integerConcurrentHashMapConcurrentHashMap == null || integerConcurrentHashMapConcurrentHashMap.isEmpty()) {
            for (int i = 0; i < 5; i++) {
                Map<String, Integer> serviceData = new HashMap<>();
                serviceData.put(key_S, 0);
                serviceData.put(key_B, 0);
                serviceData.put(key_L, 0);
                hashMap.put(i, serviceData);
            }

        } else {
            // Saved presets are copied in as stored, with the keys and inner maps they were saved
            // with.
            hashMap.putAll(integerConcurrentHashMapConcurrentHashMap);

        }
        // positionM is still 0 here, so the preset shown matches the one the initial sends in
        // initView use.
        updateView(0);//默认加载的时候
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hsi;
    }

    @Override
    public void initCurrentStatus() {

    }

    @Override
    public void returnInitReadCurrentStatus(String[] data, int type) {

    }
}
