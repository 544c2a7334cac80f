/*
 * Controls a storm effect through two sliders, frequency and brightness. Each change goes to
 * sendController with status byte 0x3b and type 0x22 or 0x66, and is recorded in hashMap under
 * key_22 or key_66. initView attaches both listeners, then getDataMap restores the map from the
 * hosting SpecialEffectActivity under this class name and sets both sliders. onDestroy stores the
 * map back under that same name.
 */
package com.android.bluetoothble.ui.effect.fragments;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;
import com.android.bluetoothble.ui.effect.SpecialEffectActivity;
import com.android.bluetoothble.ui.effect.SpecialEffectBaseFragment;

import java.util.concurrent.ConcurrentHashMap;

public class StormFragment extends SpecialEffectBaseFragment {
    private byte bStatus = (byte) 0x3b;
    private byte bType22 = (byte) 0x22;
    private byte bType66 = (byte) 0x66;

    CommonCtrlView frequency;
    CommonCtrlView bright;
    String key_22 = "key_22";
    String key_66 = "key_66";
    ConcurrentHashMap<String,Integer > hashMap = new ConcurrentHashMap<>();
    public static StormFragment newInstance() {
        return new StormFragment();
    }

    @Override
    protected void initView() {
        // When getPosition23 is false, the frequency slider is relabelled with the speed title and
        // image; the commands it sends stay the same.
        if (!getPosition23()) {
            frequency.setTitleStart(R.string.showSpeed);
            frequency.setShowImage(R.mipmap.ic_app_image_sudu_48);
        }
        frequency.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String title, int progress) {
                sendController(bStatus, progress, bType22);
                hashMap.put(key_22,progress);
            }
        });
        bright.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String title, int progress) {
                sendController(bStatus, progress, bType66);
                hashMap.put(key_66,progress);
            }
        });
        getDataMap();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_storm;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((SpecialEffectActivity) getActivity()).putData(getClass().getName(),hashMap);
    }
    private void  getDataMap () {
        ConcurrentHashMap<String,Integer> getData =  ((SpecialEffectActivity) getActivity()).getData2(getClass().getName());
        // With no stored map both settings start at 0. A non-empty stored map must contain both
        // keys, because setProgress unboxes the values.
        if(getData == null || getData.isEmpty()) {
            hashMap.put(key_22, 0);
            hashMap.put(key_66, 0);
        } else {
            hashMap.putAll(getData);
        }
        frequency.setProgress(hashMap.get(key_22));
        bright.setProgress(hashMap.get(key_66));
        sendController(bStatus, 0, bType66);
    }

    @Override
    public void initCurrentStatus() {

    }

    @Override
    public void readCurrentStatus(String[] status, int length) {

    }

    @Override
    public void callBackChecked() {
        // Re-sends the stored brightness, or 0 when key_66 is absent.
        sendController(bStatus, hashMap.containsKey(key_66)?hashMap.get(key_66):0, bType66);
    }
}
