/*
 * Sets the fan mode. Three radio buttons choose a fixed level and a switch chooses automatic mode.
 * Each choice is sent with sendController using status 0x03 and tag 0x44, with values 0x00 for
 * low, 0x01 for middle, 0x02 for high and 0x03 for auto. The level and the auto flag are saved in
 * preferences under keys that start with the product model, so each model keeps its own setting.
 * On start, the saved auto flag decides whether auto is switched on or the saved level is
 * rechecked. Choosing a level switches auto off, and switching auto off checks the saved level
 * again.
 */
package com.android.bluetoothble.ui.focus;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.util.PreferenceUtil;
import com.android.bluetoothble.common.view.SelectorFactory;
import com.android.bluetoothble.common.view.listener.AbsOnCheckedChangeListener;

/**
 * 风扇挡位切换
 */
public class FocusFanActivity extends BaseActivity {
    @BindView(R.id.fanActivityLow)
    RadioButton fanActivityLow;
    @BindView(R.id.fanActivityMiddle)
    RadioButton fanActivityMiddle;
    @BindView(R.id.fanActivityHigh)
    RadioButton fanActivityHigh;
    @BindView(R.id.fanActivityAuto)
    SwitchCompat fanActivityAuto;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.fanTemp)
    RadioButton fanTemp;

    /**
     * Status byte used for every fan command from this screen.
     */
    byte bStatus = (byte) 0x03;

    @Override
    protected int setToolbarTitle() {
        return R.string.settingFan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        initRadio();
        // Each level listener acts only when its button becomes checked. It sends the level, saves
        // it and switches auto off.
        fanActivityLow.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setChecked(true);
                    sendController(bStatus, (byte) 0x00, (byte) 0x44);
                    saveFanLevel(0);
                    fanActivityAuto.setChecked(false);
                }
            }
        });
        fanActivityMiddle.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setChecked(true);
                    sendController(bStatus, (byte) 0x01, (byte) 0x44);
                    saveFanLevel(1);
                    fanActivityAuto.setChecked(false);
                }
            }
        });
        fanActivityHigh.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setChecked(true);
                    sendController(bStatus, (byte) 0x02, (byte) 0x44);
                    saveFanLevel(2);
                    fanActivityAuto.setChecked(false);
                }
            }
        });
        // Turning auto on sends 0x03 and checks fanTemp instead of a level button. Turning it off
        // rechecks the saved level. Either way the new flag is saved.
        fanActivityAuto.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sendController(bStatus, (byte) 0x03, (byte) 0x44);
                    fanTemp.setChecked(true);
                } else {
                    refreshFanLevel();
                }
                saveFanAuto(isChecked);
            }
        });
        // Restores the saved state. With nothing saved, auto is off and level 0 (low) is checked.
        if (getFanAuto()) {
            fanActivityAuto.setChecked(true);
        } else {
            fanActivityAuto.setChecked(false);
            refreshFanLevel();
        }
    }

    /**
     * Checks the button for the saved level. A stored value outside 0..2 leaves every button as it
     * is.
     */
    private void refreshFanLevel() {
        switch (getFanLevel()) {
            case 0:
                fanActivityLow.setChecked(true);
                break;
            case 1:
                fanActivityMiddle.setChecked(true);
                break;
            case 2:
                fanActivityHigh.setChecked(true);
                break;
        }
    }

    /**
     * The key is the model plus a suffix, so the model "P60" stores its level under
     * "P60_fan_level".
     */
    public void saveFanLevel(int values) {
        PreferenceUtil.putInt(FocusFanActivity.this, BaseApplication.PRODUCT_MODEL + "_fan_level", values);
    }

    public int getFanLevel() {
        return PreferenceUtil.getInt(FocusFanActivity.this, BaseApplication.PRODUCT_MODEL + "_fan_level", 0);
    }

    public void saveFanAuto(boolean values) {
        PreferenceUtil.putBoolean(FocusFanActivity.this, BaseApplication.PRODUCT_MODEL + "_fan_auto", values);
    }

    /**
     * Defaults to false, so auto is off until it has been saved as on.
     */
    public boolean getFanAuto() {
        return PreferenceUtil.getBoolean(FocusFanActivity.this, BaseApplication.PRODUCT_MODEL + "_fan_auto", false);
    }

    private void initRadio() {
        setSelectDrawable(fanActivityLow, R.mipmap.ic_app_inage_fengji_uncheck_60, R.mipmap.ic_app_inage_fengji_check_60);
        setSelectDrawable(fanActivityMiddle, R.mipmap.ic_app_inage_fengji_uncheck_100, R.mipmap.ic_app_inage_fengji_check_100);
        setSelectDrawable(fanActivityHigh, R.mipmap.ic_app_inage_fengji_uncheck, R.mipmap.ic_app_inage_fengji_check);
    }

    /**
     * Builds a checked-state selector where Ln shows when unchecked and Lc when checked. It sets
     * the selector as the button's top compound drawable, at its intrinsic size.
     */
    private void setSelectDrawable(RadioButton low, int Ln, int Lc) {
        SelectorFactory selectDrawable = SelectorFactory.newDrawableCheckedSelector();
        Drawable en = getResources().getDrawable(Ln);
        Drawable ec = getResources().getDrawable(Lc);
        Drawable drawableLow = selectDrawable.setDefaultDrawable(en).setCheckedDrawable(ec).create();
        low.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLow, null, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_focus_fan;
    }
}
