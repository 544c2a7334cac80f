/*
 * Controls an effect through two sliders and three colour radio buttons. Each control sends
 * bStatus, a value and a command byte to sendController and records the value in hashMap: key_22
 * for the first slider, key_66 for brightness and key_44 for the colour choice 0, 1 or 2. initView
 * adapts the first slider when getPosition23() is false, attaches every listener and styles the
 * radio buttons. It then calls getDataMap to restore earlier values from the activity, or set them
 * to 0. onDestroy returns hashMap to the activity under the class name, which is the key
 * getDataMap reads.
 */
package com.android.bluetoothble.ui.effect.fragments;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.SelectorFactory;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;
import com.android.bluetoothble.common.view.listener.AbsOnCheckedChangeListener;
import com.android.bluetoothble.ui.effect.SpecialEffectActivity;
import com.android.bluetoothble.ui.effect.SpecialEffectBaseFragment;

import java.util.concurrent.ConcurrentHashMap;

public class FireworksFragment extends SpecialEffectBaseFragment {

    /**
     * First argument of every sendController call made here.
     */
    private byte bStatus = (byte) 0x39;

    CommonCtrlView CommonCtrlViewFrequency;
    CommonCtrlView FireworksActivityBrightness;
    AppCompatRadioButton idColorColour;
    AppCompatRadioButton idColorWhite;
    AppCompatRadioButton idColorColourWhite;

    /**
     * Layout row that initView hides when getPosition23() returns false.
     */
    LinearLayout fireworks_include_radio;

    String key_22 = "key_22";
    String key_44 = "key_44";
    String key_66 = "key_66";

    ConcurrentHashMap<String, Integer> hashMap =new ConcurrentHashMap<String, Integer>();

    public static FireworksFragment newInstance() {
        return new FireworksFragment();
    }

    /**
     * Gives each colour button a top icon that switches from its unselect image to its select
     * image when the button is checked.
     */
    private void initRadio() {
        setSelectDrawable(idColorColour, R.mipmap.ic_app_colour_unselect, R.mipmap.ic_app_colour_select);
        setSelectDrawable(idColorWhite, R.mipmap.ic_app_white_unselect, R.mipmap.ic_app_white_select);
        setSelectDrawable(idColorColourWhite, R.mipmap.ic_app_colour_w_unselect, R.mipmap.ic_app_colour_w_select);
    }

    @Override
    protected void initView() {
        // When getPosition23() is false, the row is hidden and the first slider gets the
        // R.string.showSpeed title and another icon; its listener still sends 0x22 and stores
        // under key_22.
        if(!getPosition23()){
            fireworks_include_radio.setVisibility(View.GONE);
            CommonCtrlViewFrequency.setTitleStart(R.string.showSpeed);
            CommonCtrlViewFrequency.setShowImage(R.mipmap.ic_app_image_sudu_48);
        }
        CommonCtrlViewFrequency.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String valueCurr, int frequencyNum) {
                sendController(bStatus, frequencyNum, (byte) 0x22);
                hashMap.put(key_22, frequencyNum);
            }
        });

        FireworksActivityBrightness.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String valueCurr, int brightNum) {
                sendController(bStatus, brightNum, (byte) 0x66);
                hashMap.put(key_66, brightNum);
            }
        });

        initRadio();

        // Each colour listener acts only when its button becomes checked (b true). It sends 0x00,
        // 0x01 or 0x02 with 0x44 and stores the matching index 0, 1 or 2 under key_44.
        idColorColour.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sendController(bStatus, (byte) 0x00, (byte) 0x44);
                    hashMap.put(key_44, 0);
                }
            }
        });
        idColorWhite.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sendController(bStatus, (byte) 0x01, (byte) 0x44);
                    hashMap.put(key_44, 1);

                }
            }
        });
        idColorColourWhite.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sendController(bStatus, (byte) 0x02, (byte) 0x44);
                    hashMap.put(key_44, 2);
                }
            }
        });
        getDataMap();

    }

    /**
     * Builds a checked-state selector, showing normalId while unchecked and pressedId while
     * checked, and sets it as the button's top compound drawable with the other three slots null.
     */
    private void setSelectDrawable(RadioButton textView, int normalId, int pressedId) {
        Drawable defaultDrawable = getResources().getDrawable(normalId);
        Drawable pressedDrawable  = getResources().getDrawable(pressedId);
        Drawable stateListDrawable = SelectorFactory.newDrawableCheckedSelector()
                .setDefaultDrawable(defaultDrawable)
                .setCheckedDrawable(pressedDrawable)
                .create();
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, stateListDrawable, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((SpecialEffectActivity)getActivity()).putData(getClass().getName(), hashMap);
    }

    private void getDataMap() {
        ConcurrentHashMap<String, Integer> s= ((SpecialEffectActivity)getActivity()).getData2(getClass().getName());
        // Values saved for this class are merged into the empty map; the zero defaults apply only
        // when getData2 returns null or an empty map.
        if (s!=null && !s.isEmpty()) {
            hashMap.putAll(s);
        }else {
            hashMap.put(key_22, 0);
            hashMap.put(key_44, 0);
            hashMap.put(key_66, 0);
        }

        CommonCtrlViewFrequency.setProgress(hashMap.get(key_22));
        FireworksActivityBrightness.setProgress(hashMap.get(key_66));
        // Maps the stored index back to a button: 0 checks idColorColour, 1 idColorWhite and 2
        // idColorColourWhite; any other value checks none of them.
        if (hashMap.get(key_44).equals(0)){
            idColorColour.setChecked(true);
        }else if (hashMap.get(key_44).equals(1)){
            idColorWhite.setChecked(true);
        }else if (hashMap.get(key_44).equals(2)){
            idColorColourWhite.setChecked(true);
        }
        // Brightness goes out as 0 here, not the restored key_66 value shown on the slider.
        sendController(bStatus, 0, (byte) 0x66);
    }

    @Override
    public void callBackChecked() {
        // Uses 0 if key_66 has not been stored yet.
        sendController(bStatus, hashMap.containsKey(key_66)?hashMap.get(key_66):0, (byte) 0x66);
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_fireworks;
    }


    @Override
    public void initCurrentStatus() {

    }


    @Override
    public void readCurrentStatus(String[] s, int i) {

    }
}
