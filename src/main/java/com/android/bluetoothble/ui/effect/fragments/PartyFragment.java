/*
 * Drives an effect with speed, saturation and brightness sliders, sending bStatus with command
 * bytes 0x22, 0x44 and 0x66 respectively through sendController and recording each value in
 * hashMap. initView attaches the three listeners, and then getDataMap restores earlier values from
 * the activity, or zeros, into hashMap and the sliders. No command is sent during that restore.
 * onDestroy stores hashMap in the activity under the class name before calling super.onDestroy,
 * and callBackChecked resends the stored brightness.
 */
package com.android.bluetoothble.ui.effect.fragments;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.util.log.LogUtil;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;
import com.android.bluetoothble.ui.effect.SpecialEffectActivity;
import com.android.bluetoothble.ui.effect.SpecialEffectBaseFragment;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 派对
 */
public class PartyFragment extends SpecialEffectBaseFragment {

    /**
     * Status byte used as the first argument of each sendController call here.
     */
    private byte bStatus = (byte) 0x32;

    CommonCtrlView speed;
    CommonCtrlView saturation;
    CommonCtrlView brightness;

    String key_22 = "key_22";
    String key_44 = "key_44";
    String key_66 = "key_66";


    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<String, Integer>();

    public static PartyFragment newInstance() {
        return new PartyFragment();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Logs each pause; onResume only calls through to the superclass.
        LogUtil.e("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {


        speed.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String valueCurr, int speedNum) {
                sendController(bStatus, speedNum, (byte) 0x22);
                hashMap.put(key_22, speedNum);
            }
        });

        saturation.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String valueCurr, int saturationNum) {

                sendController(bStatus, saturationNum, (byte) 0x44);

                hashMap.put(key_44, saturationNum);
            }
        });

        brightness.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String valueCurr, int brightnessNum) {
                sendController(bStatus, brightnessNum, (byte) 0x66);
                hashMap.put(key_66, brightnessNum);
            }
        });
        getDataMap();
    }

    @Override
    public void onDestroy() {
        ((SpecialEffectActivity) getActivity()).putData(getClass().getName(), hashMap);
        super.onDestroy();
    }

    private void getDataMap() {

        ConcurrentHashMap<String, Integer> s = ((SpecialEffectActivity) getActivity()).getData2(getClass().getName());
        // Values saved for this class are merged into hashMap; otherwise all three keys start at
        // 0, so the setProgress calls below have values to read.
        if (s != null && !s.isEmpty()) {
            hashMap.putAll(s);
        } else {
            hashMap.put(key_22, 0);
            hashMap.put(key_44, 0);
            hashMap.put(key_66, 0);
        }
        speed.setProgress(hashMap.get(key_22));
        saturation.setProgress(hashMap.get(key_44));
        brightness.setProgress(hashMap.get(key_66));
    }

    @Override
    public void callBackChecked() {
        // Uses 0 if no brightness has been stored yet.
        sendController(bStatus, hashMap.containsKey(key_66) ? hashMap.get(key_66) : 0, (byte) 0x66);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_party;
    }

    @Override
    public void initCurrentStatus() {

    }


    @Override
    public void readCurrentStatus(String[] s, int i) {

    }
}
