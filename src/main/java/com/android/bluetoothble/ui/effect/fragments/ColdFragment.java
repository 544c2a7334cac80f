/*
 * Two-slider effect screen: speed and brightness changes are sent through sendController with
 * status byte 0x34 and tag 0x22 or 0x66, and are recorded in hashMap. getDataMap, called last in
 * initView, restores both values from the host SpecialEffectActivity or sets them to 0. onDestroy
 * stores hashMap back under the class name for the next instance.
 */
package com.android.bluetoothble.ui.effect.fragments;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;
import com.android.bluetoothble.ui.effect.SpecialEffectActivity;
import com.android.bluetoothble.ui.effect.SpecialEffectBaseFragment;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 冰川
 */
public class ColdFragment extends SpecialEffectBaseFragment {
    CommonCtrlView coldActivitySpeed;
    CommonCtrlView coldActivityBrightness;
    private byte bStatus = (byte) 0x34;

    String key_22 = "key_22";
    String key_66 = "key_66";

    /**
     * Latest slider values, keyed by key_22 and key_66.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

    public static ColdFragment newInstance() {
        return new ColdFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cold;
    }

    @Override
    public void initCurrentStatus() {

    }

    @Override
    public void readCurrentStatus(String[] data, int dataLength) {

    }

    @Override
    protected void initView() {
        coldActivitySpeed.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String text, int progress) {
                sendController(bStatus, progress, (byte) 0x22);
                hashMap.put(key_22, progress);
            }
        });

        coldActivityBrightness.setOnSeekBarChange(new absOnChangeListener() {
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
        if (null == resultHashMap || resultHashMap.isEmpty()) {
            hashMap.put(key_22, 0x00);
            hashMap.put(key_66, 0x00);
        } else {
            hashMap.putAll(resultHashMap);
        }
        // Unboxes the stored Integers; after the default branch both keys are present.
        coldActivitySpeed.setProgress(hashMap.get(key_22));
        coldActivityBrightness.setProgress(hashMap.get(key_66));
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
