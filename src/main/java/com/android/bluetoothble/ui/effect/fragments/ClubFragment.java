/*
 * Controls for one effect: speed and brightness sliders plus a minus/plus stepper over eight
 * labelled steps. Each change goes to sendController with status byte 0x35 and a tag byte, and is
 * recorded in hashMap. The stepper keeps its position in clubPosition, sends that step's byte from
 * bytes, and stores and displays the label from arrKey. getDataMap restores saved values from the
 * host SpecialEffectActivity and maps the stored label back to a position; onDestroy saves hashMap
 * there under the class name.
 */
package com.android.bluetoothble.ui.effect.fragments;

import android.view.View;
import android.widget.TextView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;
import com.android.bluetoothble.ui.effect.SpecialEffectActivity;
import com.android.bluetoothble.ui.effect.SpecialEffectBaseFragment;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 酒吧
 */
public class ClubFragment extends SpecialEffectBaseFragment {
    CommonCtrlView clubActivitySpeed;
    CommonCtrlView clubActivityBrightness;
    TextView idClubReduce;
    TextView idClubResult;
    TextView idClubPlus;
    private byte bStatus = (byte) 0x35;

    /**
     * Labels shown for positions 0 to 7; bytes holds the value sent for the same position, so both
     * arrays must stay eight long and in step.
     */
    String[] arrKey = new String[]{"3", "6", "9", "12", "15", "18", "21", "24"};

    byte[] bytes = new byte[]{
            0x00,
            0x01,
            0x02,
            0x03,
            0x04,
            0x05,
            0x06,
            0x07,
    };

    /**
     * Index into arrKey and bytes, kept between 0 and 7 by the plus and minus handlers.
     */
    int clubPosition = 0;

    String key_22 = "key_22";
    String key_44 = "key_44";
    String key_66 = "key_66";

    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

    public static ClubFragment newInstance() {
        return new ClubFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_club;
    }

    @Override
    public void initCurrentStatus() {

    }

    @Override
    public void readCurrentStatus(String[] data, int dataLength) {

    }

    @Override
    protected void initView() {
        clubActivitySpeed.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String text, int progress) {
                sendController(bStatus, progress, (byte) 0x22);
                hashMap.put(key_22, progress);
            }
        });

        clubActivityBrightness.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String s, int progress) {
                sendController(bStatus, progress, (byte) 0x66);
                hashMap.put(key_66, progress);
            }
        });

        idClubPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At position 7 (label 24) a press does nothing. Example: from position 1, showing
                // 6, a press moves to 2, shows 9, sends byte 0x02 with tag 0x44 and stores 9 under
                // key_44.
                if (clubPosition < 7) {
                    clubPosition += 1;
                    idClubResult.setText(arrKey[clubPosition]);
                    sendController(bStatus, bytes[clubPosition], (byte) 0x44);
                    hashMap.put(key_44, Integer.valueOf(arrKey[clubPosition]));
                }
            }
        });

        idClubReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At position 0 (label 3) a press does nothing; otherwise this mirrors the plus
                // handler one step down.
                if (clubPosition > 0) {
                    clubPosition -= 1;
                    idClubResult.setText(arrKey[clubPosition]);
                    hashMap.put(key_44, Integer.valueOf(arrKey[clubPosition]));
                    sendController(bStatus, bytes[clubPosition], (byte) 0x44);
                }
            }
        });

        getDataMap();
    }

    /**
     * Returns the first index among the first eight entries whose byte equals searchKey, or 0 when
     * none matches.
     */
    private int findKey(byte[] data, int searchKey) {
        for (int i = 0; i < 8; i++) {
            if (data[i] == searchKey) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((SpecialEffectActivity) getActivity()).putData(getClass().getName(), hashMap);
    }

    private void getDataMap() {
        ConcurrentHashMap<String, Integer> resultHashMap = ((SpecialEffectActivity) getActivity()).getData2(getClass().getName());
        if (null == resultHashMap || resultHashMap.isEmpty()) {
            // The default is the first step's label, which matches clubPosition 0.
            hashMap.put(key_22, 0x00);
            hashMap.put(key_44, Integer.valueOf(arrKey[0]));
            hashMap.put(key_66, 0x00);
        } else {
            hashMap.putAll(resultHashMap);
        }
        // keep the +/- position in step with the restored value
        for (int i = 0; i < arrKey.length; i++) {
            // A stored 12, for example, gives position 3; if the stored value matches no label,
            // clubPosition keeps its current value, which is 0 for a fresh fragment.
            if (Integer.valueOf(arrKey[i]).equals(hashMap.get(key_44))) {
                clubPosition = i;
                break;
            }
        }
        clubActivitySpeed.setProgress(hashMap.get(key_22));
        // Shows the stored number itself rather than arrKey[clubPosition], so the text equals a
        // step label only when the loop found a match.
        idClubResult.setText(String.valueOf(hashMap.get(key_44)));
        clubActivityBrightness.setProgress(hashMap.get(key_66));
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
