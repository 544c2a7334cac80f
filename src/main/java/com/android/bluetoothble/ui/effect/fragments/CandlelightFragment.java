/*
 * Screen for one lighting effect with a speed slider, a brightness slider and three radio buttons.
 * Each control change passes the shared status byte 0x33, the new value and a per-control tag byte
 * to the inherited sendController, and records the value in hashMap under a matching key. initView
 * attaches the listeners, builds the radio icons and then calls getDataMap. getDataMap refills
 * hashMap from the host SpecialEffectActivity, or from zero defaults, and pushes the values back
 * into the controls. onDestroy hands hashMap back to the activity under the class name, so a later
 * instance restores the same settings; both directions cast getActivity() to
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
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.SelectorFactory;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;
import com.android.bluetoothble.common.view.listener.AbsOnCheckedChangeListener;
import com.android.bluetoothble.ui.effect.SpecialEffectActivity;
import com.android.bluetoothble.ui.effect.SpecialEffectBaseFragment;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 蜡烛
 */
public class CandlelightFragment extends SpecialEffectBaseFragment {

    CommonCtrlView candlelightActivitySpeed;
    CommonCtrlView candlelightActivityBrightness;
    AppCompatRadioButton idRadioWarn;
    AppCompatRadioButton idRadioMid;
    AppCompatRadioButton idRadioLeng;
    LinearLayout candlelight_include_radio;

    /**
     * First argument of every sendController call made here; the second is the value and the third
     * the tag (0x22 speed, 0x44 radio choice, 0x66 brightness).
     */
    private byte bStatus = (byte) 0x33;

    /**
     * Keys into hashMap, named after the tag byte whose value they hold; key_44 holds the radio
     * index 0, 1 or 2.
     */
    String key_22 = "key_22";
    String key_44 = "key_44";
    String key_66 = "key_66";

    /**
     * Current control values, written by the listeners and by getDataMap and handed to the
     * activity in onDestroy.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

    public static CandlelightFragment newInstance() {
        return new CandlelightFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_candlelight;
    }

    @Override
    public void initCurrentStatus() {

    }

    @Override
    public void readCurrentStatus(String[] data, int dataLength) {

    }

    @Override
    protected void initView() {
        // The radio row is hidden when getPosition23() is false, but its listeners are still
        // attached and getDataMap still checks one of its buttons.
        if (!getPosition23()) candlelight_include_radio.setVisibility(View.GONE);

        candlelightActivitySpeed.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String text, int progress) {
                sendController(bStatus, progress, (byte) 0x22);
                hashMap.put(key_22, progress);
            }
        });

        candlelightActivityBrightness.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String text, int progress) {
                sendController(bStatus, progress, (byte) 0x66);
                hashMap.put(key_66, progress);

            }
        });
        setSelectDrawable(idRadioWarn, R.mipmap.ic_app_image_warn_color_unchecked, R.mipmap.ic_app_image_warn_color_checked);
        setSelectDrawable(idRadioMid, R.mipmap.ic_app_image_mid_color_unchecked, R.mipmap.ic_app_image_mid_color_checked);
        setSelectDrawable(idRadioLeng, R.mipmap.ic_app_image_leng_color_unchecked, R.mipmap.ic_app_image_leng_color_checked);

        // Only the newly checked button sends; the button being unchecked gets check false and
        // does nothing, so switching from Warn to Mid sends just 0x01 with tag 0x44.
        idRadioWarn.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton compoundButton, boolean check) {
                if (check) {
                    sendController(bStatus, (byte) 0x00, (byte) 0x44);
                    hashMap.put(key_44, 0);
                }

            }
        });

        idRadioMid.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton compoundButton, boolean check) {
                if (check) {
                    sendController(bStatus, (byte) 0x01, (byte) 0x44);
                    hashMap.put(key_44, 1);
                }

            }
        });

        idRadioLeng.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton compoundButton, boolean check) {
                if (check) {
                    sendController(bStatus, (byte) 0x02, (byte) 0x44);
                    hashMap.put(key_44, 2);
                }

            }
        });

        // Runs after every listener is attached, so the controls are restored with their listeners
        // already in place.
        getDataMap();
    }

    /**
     * Builds a checked/unchecked selector from the two mipmap ids and sets it as the button's top
     * drawable, with no start, end or bottom drawable.
     */
    private void setSelectDrawable(RadioButton button, int drawableUnChecked, int drawableChecked) {
        Drawable drawable = SelectorFactory.newDrawableCheckedSelector()
                .setDefaultDrawable(getResources().getDrawable(drawableUnChecked))
                .setCheckedDrawable(getResources().getDrawable(drawableChecked))
                .create();
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((SpecialEffectActivity) getActivity()).putData(getClass().getName(), hashMap);
    }

    /**
     * A null or empty saved map gives all three keys the value 0; otherwise the saved entries are
     * copied in. The radio value picks the button: 0 checks Warn, 1 checks Mid, 2 checks Leng, and
     * any other number checks none.
     */
    private void getDataMap() {
        ConcurrentHashMap<String, Integer> resultHashMap = ((SpecialEffectActivity) getActivity()).getData2(getClass().getName());
        if (null == resultHashMap || resultHashMap.isEmpty()) {
            hashMap.put(key_22, 0x00);
            hashMap.put(key_44, 0x00);
            hashMap.put(key_66, 0x00);
        } else {
            hashMap.putAll(resultHashMap);
        }
        candlelightActivitySpeed.setProgress(hashMap.get(key_22));
        candlelightActivityBrightness.setProgress(hashMap.get(key_66));
        if (hashMap.get(key_44).equals(0x00)) {
            idRadioWarn.setChecked(true);
        } else if (hashMap.get(key_44).equals(0x01)) {
            idRadioMid.setChecked(true);
        } else if (hashMap.get(key_44).equals(0x02)) {
            idRadioLeng.setChecked(true);
        }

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
