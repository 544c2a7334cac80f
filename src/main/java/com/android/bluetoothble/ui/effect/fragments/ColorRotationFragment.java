/*
 * Effect screen with speed, saturation and brightness sliders; every change goes to sendController
 * with status byte 0x36 and tag 0x22, 0x44 or 0x66, and is stored in hashMap under the matching
 * key. After wiring the listeners, initView calls getDataMap. getDataMap restores the three values
 * from the host SpecialEffectActivity or zeroes them, pushes them into the sliders and then sends
 * brightness 0 with tag 0x66. onDestroy puts hashMap back into the activity under the class name.
 */
package com.android.bluetoothble.ui.effect.fragments;

import android.view.View;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;
import com.android.bluetoothble.ui.effect.SpecialEffectActivity;
import com.android.bluetoothble.ui.effect.SpecialEffectBaseFragment;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 颜色轮换
 */
public class ColorRotationFragment extends SpecialEffectBaseFragment {
    CommonCtrlView colorRotationActivitySpeed;
    CommonCtrlView colorRotationActivitySaturation;
    CommonCtrlView colorRotationActivityBrightness;

    private byte bStatus = (byte) 0x36;

    String key_22 = "key_22";
    String key_44 = "key_44";
    String key_66 = "key_66";

    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

    public static ColorRotationFragment newInstance() {
        return new ColorRotationFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_color_rotation;
    }

    @Override
    public void initCurrentStatus() {

    }

    @Override
    public void readCurrentStatus(String[] data, int dataLength) {

    }

    @Override
    protected void initView() {
        // When getPosition23() is false the saturation slider is hidden, but it still gets its
        // listener and its restored progress.
        if (!getPosition23()) colorRotationActivitySaturation.setVisibility(View.GONE);
        colorRotationActivitySpeed.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String text, int progress) {
                sendController(bStatus, progress, (byte) 0x22);
                hashMap.put(key_22, progress);
            }
        });

        colorRotationActivitySaturation.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String text, int progress) {
                sendController(bStatus, progress, (byte) 0x44);
                hashMap.put(key_44, progress);
            }
        });

        colorRotationActivityBrightness.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String text, int progress) {
                sendController(bStatus, progress, (byte) 0x66);
                hashMap.put(key_66, progress);
            }

        });

        getDataMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((SpecialEffectActivity) getActivity()).putData(getClass().getName(), hashMap);
    }

    private void getDataMap() {
        ConcurrentHashMap<String, Integer> resultHashMap = ((SpecialEffectActivity) getActivity()).getData2(getClass().getName());
        // Null or empty saved data sets all three values to 0; otherwise the saved entries are
        // copied in.
        if (null == resultHashMap || resultHashMap.isEmpty()) {
            hashMap.put(key_22, 0x00);
            hashMap.put(key_44, 0x00);
            hashMap.put(key_66, 0x00);
        } else {
            hashMap.putAll(resultHashMap);
        }
        colorRotationActivitySpeed.setProgress(hashMap.get(key_22));
        colorRotationActivitySaturation.setProgress(hashMap.get(key_44));
        colorRotationActivityBrightness.setProgress(hashMap.get(key_66));
        // Sends a fixed 0 with tag 0x66, independent of the brightness value just restored into
        // the slider.
        sendController(bStatus, 0x00, (byte) 0x66);
    }

    @Override
    public void callBackChecked() {
        int val = 0x00;
        if (hashMap.containsKey(key_66)) {
            val = hashMap.get(key_66);
        }
        sendController(bStatus, val, (byte) 0x66);
    }
}
