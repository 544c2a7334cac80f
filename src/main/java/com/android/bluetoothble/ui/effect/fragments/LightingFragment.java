/*
 * Drives an effect with a frequency slider and a brightness slider. Each change sends bStatus, the
 * value and command byte 0x22 or 0x66 through sendController and stores the value in hashMap.
 * initView retitles the frequency slider when getPosition23() is false, attaches both listeners
 * and then runs getDataMap. getDataMap restores earlier values from the activity, or zeros, sets
 * the sliders and sends brightness 0. onDestroy gives hashMap to the activity under the class name
 * that getDataMap reads back with getData2.
 */
package com.android.bluetoothble.ui.effect.fragments;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;
import com.android.bluetoothble.ui.effect.SpecialEffectActivity;
import com.android.bluetoothble.ui.effect.SpecialEffectBaseFragment;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 闪电
 */
public class LightingFragment extends SpecialEffectBaseFragment {
    /**
     * First argument of every sendController call in this fragment.
     */
    private byte bStatus = (byte) 0x3A;
    CommonCtrlView frequency;
    CommonCtrlView bright;

    String key_22 = "key_22";
    String key_66 = "key_66";
    ConcurrentHashMap<String, Integer> hashMap =new ConcurrentHashMap<String, Integer>();

    public static LightingFragment newInstance() {
        return new LightingFragment();
    }

    @Override
    protected void initView() {
        // Only the title and icon change; the slider still sends 0x22 and stores under key_22.
        if(!getPosition23()) {
            frequency.setTitleStart(R.string.showSpeed);
            frequency.setShowImage(R.mipmap.ic_app_image_sudu_48);
        }
        frequency.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String valueCurr, int frequencyNum) {
                sendController(bStatus, frequencyNum, (byte) 0x22);
                hashMap.put(key_22, frequencyNum);
            }
        });

        bright.setOnSeekBarChange(new absOnChangeListener() {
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
        // A null or empty result means nothing is stored for this class, so both keys start at 0.
        if (s!=null && !s.isEmpty()) {
            hashMap.putAll(s);
        }else {
            hashMap.put(key_22, 0);
            hashMap.put(key_66, 0);
        }

        frequency.setProgress(hashMap.get(key_22));
        bright.setProgress(hashMap.get(key_66));

        sendController(bStatus, 0, (byte) 0x66);
    }

    @Override
    public void callBackChecked() {
        // Falls back to 0 when key_66 is absent from hashMap.
        sendController(bStatus, hashMap.containsKey(key_66)?hashMap.get(key_66):0, (byte) 0x66);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_lighting;
    }


    @Override
    public void initCurrentStatus() {

    }


    @Override
    public void readCurrentStatus(String[] s, int i) {

    }
}
