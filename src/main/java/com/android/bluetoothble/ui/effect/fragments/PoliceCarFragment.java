/*
 * Lets the user pick one of four police-light patterns and adjust speed and brightness. Each
 * change goes to sendController with the status byte 0x37 and a type byte: 0x22 for speed, 0x44
 * for pattern and 0x66 for brightness. The same choices are mirrored into hashMap under key_22,
 * key_44 and key_66. initView first hides controls by device, then attaches listeners, then
 * restores hashMap from the hosting SpecialEffectActivity under this class name and pushes it into
 * the widgets. onDestroy writes the map back under the same name, so the host must be a
 * SpecialEffectActivity.
 */
package com.android.bluetoothble.ui.effect.fragments;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.SelectorFactory;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;
import com.android.bluetoothble.common.view.listener.AbsOnCheckedChangeListener;
import com.android.bluetoothble.ui.effect.SpecialEffectActivity;
import com.android.bluetoothble.ui.effect.SpecialEffectBaseFragment;

import java.util.concurrent.ConcurrentHashMap;

public class PoliceCarFragment extends SpecialEffectBaseFragment {
    /**
     * Status byte sent with every command from this screen; the bType fields below select which
     * setting the second argument carries.
     */
    private byte bStatus = (byte) 0x37;
    /**
     * Pattern indexes 0 to 3, one per radio button, sent with bType44; the same number is stored
     * under key_44.
     */
    private byte bValue00 = (byte) 0x00;
    private byte bValue01 = (byte) 0x01;
    private byte bValue02 = (byte) 0x02;
    private byte bValue03 = (byte) 0x03;
    private byte bType22 = (byte) 0x22;
    private byte bType44 = (byte) 0x44;
    private byte bType66 = (byte) 0x66;

    AppCompatRadioButton policeCarActivityRedBlueWhite;
    AppCompatRadioButton policeCarActivityBlueWhite;
    AppCompatRadioButton policeCarActivityRedBlue;
    AppCompatRadioButton policeCarActivityBlue;
    CommonCtrlView policeCarActivitySpeed;
    CommonCtrlView policeCarActivityBrightness;
    LinearLayout policeCar_include_radio;
    String key_22 = "key_22";
    String key_44 = "key_44";
    String key_66 = "key_66";
    /**
     * Holds the last sent value per setting: key_22 is speed progress, key_44 the pattern index
     * and key_66 brightness progress. ConcurrentHashMap rejects null, so only non-null Integers
     * can go in.
     */
    ConcurrentHashMap<String,Integer > hashMap = new ConcurrentHashMap<>();

    public static PoliceCarFragment newInstance() {
        return new PoliceCarFragment();
    }

    /**
     * Builds a checked-state selector with id_00 as the unchecked image and id_01 as the checked
     * one, and sets it as the button's top drawable. The calls below pass the image ending in 1 as
     * the default and the one ending in 0 as the checked image.
     */
    private void setSelectDrawable(RadioButton radioButton, int id_00, int id_01) {
        Drawable selectDraw = SelectorFactory.newDrawableCheckedSelector().setDefaultDrawable(getResources().getDrawable(id_00)).setCheckedDrawable(getResources().getDrawable(id_01)).create();
        radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDraw, null, null);
    }

    @Override
    protected void initView() {
        // Exactly one of the speed slider or the pattern radio group is hidden here, depending on
        // getPosition23.
        if (getPosition23()) {
            policeCarActivitySpeed.setVisibility(View.GONE);

        } else {
            policeCar_include_radio.setVisibility(View.GONE);
        }
        setSelectDrawable(policeCarActivityRedBlueWhite, R.mipmap.ic_police_01, R.mipmap.ic_police_00);
        setSelectDrawable(policeCarActivityBlueWhite, R.mipmap.ic_police_11, R.mipmap.ic_police_10);
        setSelectDrawable(policeCarActivityRedBlue, R.mipmap.ic_police_21, R.mipmap.ic_police_20);
        setSelectDrawable(policeCarActivityBlue, R.mipmap.ic_police_31, R.mipmap.ic_police_30);

        policeCarActivityBrightness.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String title, int progress) {
                sendController(bStatus, progress, bType66);
                hashMap.put(key_66,progress);
            }
        });
        policeCarActivityRedBlueWhite.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                // Only the newly checked button sends; the button being unchecked in the same
                // group gets isChecked false and sends nothing.
                if (isChecked) {
                    sendController(bStatus, bValue00, bType44);
                    hashMap.put(key_44,0);
                }
            }
        });

        policeCarActivityBlueWhite.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                if (isChecked) {
                    sendController(bStatus, bValue01, bType44);
                    hashMap.put(key_44,1);
                }
            }
        });

        policeCarActivityRedBlue.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                if (isChecked) {
                    sendController(bStatus, bValue02, bType44);
                    hashMap.put(key_44,2);
                }
            }
        });

        policeCarActivitySpeed.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String title, int progress) {
                sendController(bStatus, progress, bType22);
                hashMap.put(key_22,progress);
            }
        });

        policeCarActivityBlue.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                if (isChecked) {
                    sendController(bStatus, bValue03, bType44);
                    hashMap.put(key_44,3);
                }
            }
        });


        // Runs after every listener is attached, so initEvent can hide the speed slider further
        // and getDataMap restores values into widgets that already have handlers.
        initEvent();
        getDataMap();
    }

    @Override
    public void callBackChecked() {
        // Re-sends the stored brightness, or 0 when key_66 was never set.
        sendController(bStatus, hashMap.containsKey(key_66)?hashMap.get(key_66):0, bType66);
    }

    @Override
    public void initCurrentStatus() {

    }

    @Override
    public void readCurrentStatus(String[] status, int length) {

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_police_car;
    }

    /**
     * Also hides the speed slider when the model position is "0" or "1" or the model is "RGB-120",
     * in addition to what initView decided.
     */
    private void initEvent() {
        if ((BaseApplication.PRODUCT_MODEL_POSITION).equals("0") || (BaseApplication.PRODUCT_MODEL_POSITION).equals("1")
                || (BaseApplication.PRODUCT_MODEL).equals("RGB-120")) {
            policeCarActivitySpeed.setVisibility(View.GONE);

        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((SpecialEffectActivity) getActivity()).putData(getClass().getName(),hashMap);
    }
    private void  getDataMap () {
        ConcurrentHashMap<String,Integer> getData =  ((SpecialEffectActivity) getActivity()).getData2(getClass().getName());
        // A missing or empty stored map means nothing was saved, so every setting starts at 0,
        // which also checks the first pattern button below.
        if(getData == null || getData.isEmpty()) {
            hashMap.put(key_22, 0);
            hashMap.put(key_44, 0);
            hashMap.put(key_66, 0);
        } else {
            hashMap.putAll(getData);
        }
        // A non-empty stored map must hold all three keys, because these get results are unboxed
        // or dereferenced. A key_44 value outside 0 to 3 leaves no pattern button checked.
        policeCarActivitySpeed.setProgress(hashMap.get(key_22));
        policeCarActivityBrightness.setProgress(hashMap.get(key_66));
        if( hashMap.get(key_44).equals(0)) {
            policeCarActivityRedBlueWhite.setChecked(true);
        } else  if( hashMap.get(key_44).equals(1)) {
            policeCarActivityBlueWhite.setChecked(true);
        }else if( hashMap.get(key_44).equals(2)) {
            policeCarActivityRedBlue.setChecked(true);
        }else if( hashMap.get(key_44).equals(3)) {
            policeCarActivityBlue.setChecked(true);
        }
        sendController(bStatus, 0, bType66);
    }
}
