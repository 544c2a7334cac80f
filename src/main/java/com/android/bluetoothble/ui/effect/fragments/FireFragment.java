/*
 * Drives two slider controls, speed and brightness. Each change passes bStatus, the new value and
 * that slider's command byte (0x22 or 0x66) to sendController, and records the value in hashMap.
 * initView attaches both listeners and then calls getDataMap. getDataMap fills hashMap from the
 * activity's getData2, or with zeros, puts the values into the sliders and sends a brightness
 * command of 0. onDestroy hands hashMap to the activity's putData under the class name, the same
 * key getDataMap reads.
 */
package com.android.bluetoothble.ui.effect.fragments;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;
import com.android.bluetoothble.ui.effect.SpecialEffectActivity;
import com.android.bluetoothble.ui.effect.SpecialEffectBaseFragment;

import java.util.concurrent.ConcurrentHashMap;

public class FireFragment extends SpecialEffectBaseFragment {

    /**
     * Status byte passed as the first argument of every sendController call in this fragment.
     */
    private byte bStatus = (byte) 0x38;

    CommonCtrlView FireActivitySpeed;
    CommonCtrlView FireActivityBrightness;

    /**
     * Keys into hashMap, each named after the command byte sent with its slider's value.
     */
    String key_22 = "key_22";
    String key_66 = "key_66";

    /**
     * Latest slider values; the listeners write it, while getDataMap, onDestroy and
     * callBackChecked read it.
     */
    ConcurrentHashMap<String, Integer> hashMap =new ConcurrentHashMap<String, Integer>();


    public static FireFragment newInstance() {
        return new FireFragment();
    }

    @Override
    protected void initView() {
        FireActivitySpeed.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String valueCurr, int speedNum) {
                sendController(bStatus, speedNum, (byte) 0x22);
                hashMap.put(key_22, speedNum);
            }
        });

        FireActivityBrightness.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String valueCurr, int brightNum) {
                sendController(bStatus, brightNum, (byte) 0x66);
                hashMap.put(key_66, brightNum);
            }
        });
        getDataMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((SpecialEffectActivity)getActivity()).putData(getClass().getName(), hashMap);
    }

    private void getDataMap() {
        ConcurrentHashMap<String, Integer> s= ((SpecialEffectActivity)getActivity()).getData2(getClass().getName());
        if (s!=null && !s.isEmpty()) {
            hashMap.putAll(s);
        }else {
            hashMap.put(key_22, 0);
            hashMap.put(key_66, 0);
        }

        FireActivitySpeed.setProgress(hashMap.get(key_22));
        FireActivityBrightness.setProgress(hashMap.get(key_66));
        sendController(bStatus, 0, (byte) 0x66);
    }

    @Override
    public void callBackChecked() {
        // Falls back to 0 when no brightness is stored, for example before getDataMap has run or
        // when the restored map lacks key_66.
        sendController(bStatus, hashMap.containsKey(key_66)?hashMap.get(key_66):0, (byte) 0x66);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_fire;
    }

    @Override
    public void initCurrentStatus() {

    }

    @Override
    public void readCurrentStatus(String[] s, int i) {

    }
}
