/*
 * Builds the menu shown after connecting, as a three-column grid with one button per screen. The
 * set of screens is chosen by BaseApplication.PRODUCT_MODEL_POSITION, and LAMP_TYPE and
 * PRODUCT_MODEL decide some variants. initView fills beanList through addItem in display order,
 * then gives the list to AdapterMainAdapter. Its click callback passes the bean's activity class
 * to navigation. A position that matches no case gets only the language and address buttons.
 */
package com.android.bluetoothble;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.LampType;
import com.android.bluetoothble.ui.CCT2Activity;
import com.android.bluetoothble.ui.CCTActivity;
import com.android.bluetoothble.ui.DMXActivity;
import com.android.bluetoothble.ui.FanActivity;
import com.android.bluetoothble.ui.HSI2Activity;
import com.android.bluetoothble.ui.HSIActivity;
import com.android.bluetoothble.ui.LagActivity;
import com.android.bluetoothble.ui.RGBW0Activity;
import com.android.bluetoothble.ui.RGBWActivity;
import com.android.bluetoothble.ui.RGBWTActivity;
import com.android.bluetoothble.ui.SettingAddressActivity;
import com.android.bluetoothble.ui.effect.SpecialEffectActivity;
import com.android.bluetoothble.ui.filters.FiltersActivity;
import com.android.bluetoothble.ui.focus.FocusDMXActivity;
import com.android.bluetoothble.ui.focus.FocusFanActivity;
import com.android.bluetoothble.ui.focus.FocusLightActivity;
import com.android.bluetoothble.ui.focus.FocusSpecialActivity;
import com.android.bluetoothble.ui.main.AdapterMainAdapter;
import com.android.bluetoothble.ui.main.MainBean;
import com.android.bluetoothble.ui.pocket.PocketCCTActivity;
import com.android.bluetoothble.ui.pocket.PocketHSIActivity;
import com.android.bluetoothble.ui.pocket.PocketRGBActivity;
import com.android.bluetoothble.ui.pocket.PocketSpecialActivity;
import com.android.bluetoothble.ui.tube.TubeSpecialActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接后的功能菜单。Which screens a model offers follows the model checks inside those screens,
 * keyed by PRODUCT_MODEL_POSITION; language and address are offered to every model.
 */
public class MainActivity extends BaseActivity {

    /**
     * Holds the grid items in the order they were added. addItem only appends to it.
     */
    List<MainBean> beanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The switch compares strings by value. The empty default from BaseApplication matches no
        // case.
        String position = BaseApplication.PRODUCT_MODEL_POSITION;
        switch (position) {
            case "0":
            case "1":
            case "6":
            case "7":
            case "9":
            case "13":
            case "14":
                addItem(R.string.CCT, R.mipmap.ic_new_cct, CCTActivity.class);
                addItem(R.string.HSI, R.mipmap.ic_new_hsi, HSIActivity.class);
                // Position "0", or any listed position whose model is "RGB-120", gets the RGBW0
                // screen. For example, position "1" with model "RGB-120" gets RGBW0Activity, and
                // position "1" with any other model gets RGBWActivity.
                if (position.equals("0") || BaseApplication.PRODUCT_MODEL.equals("RGB-120")) {
                    addItem(R.string.RGBW, R.mipmap.ic_new_rgbw, RGBW0Activity.class);
                } else {
                    addItem(R.string.RGBWT, R.mipmap.ic_new_rgbw, RGBWActivity.class);
                }
                addItem(R.string.SpecialEffect, R.mipmap.ic_new_special, SpecialEffectActivity.class);
                addItem(R.string.settingDMX, R.mipmap.ic_new_dmx, DMXActivity.class);
                // Of all the positions, only this group also offers the filters screen.
                addItem(R.string.settingFan, R.mipmap.ic_app_inage_fengji_check, FanActivity.class);
                addItem(R.string.settingFilters, R.mipmap.ic_new_picker_color, FiltersActivity.class);
                break;
            // This group uses the second CCT and HSI screens and always the RGBWT screen. Its
            // special-effect screen depends on LAMP_TYPE, not on the position.
            case "2":
            case "3":
            case "15":
            case "16":
                addItem(R.string.CCT, R.mipmap.ic_new_cct, CCT2Activity.class);
                addItem(R.string.HSI, R.mipmap.ic_new_hsi, HSI2Activity.class);
                addItem(R.string.RGBWT, R.mipmap.ic_new_rgbw, RGBWTActivity.class);
                addItem(R.string.SpecialEffect, R.mipmap.ic_new_special,
                        BaseApplication.LAMP_TYPE == LampType.Tube ? TubeSpecialActivity.class : SpecialEffectActivity.class);
                addItem(R.string.settingDMX, R.mipmap.ic_new_dmx, DMXActivity.class);
                addItem(R.string.settingFan, R.mipmap.ic_app_inage_fengji_check, FanActivity.class);
                break;
            // Positions 4 and 8 have no HSI or RGB screen. Their CCT button opens
            // FocusLightActivity.
            case "4":
            case "8":
                addItem(R.string.CCT, R.mipmap.ic_new_cct, FocusLightActivity.class);
                addItem(R.string.settingFan, R.mipmap.ic_app_inage_fengji_check, FocusFanActivity.class);
                addItem(R.string.settingDMX, R.mipmap.ic_new_dmx, FocusDMXActivity.class);
                addItem(R.string.SpecialEffect, R.mipmap.ic_new_special, FocusSpecialActivity.class);
                break;
            // These positions pair the pocket CCT screen with the focus fan, DMX and
            // special-effect screens.
            case "5":
            case "12":
            case "18":
            case "20":
            case "21":
            case "22":
                addItem(R.string.CCT, R.mipmap.ic_new_cct, PocketCCTActivity.class);
                addItem(R.string.settingFan, R.mipmap.ic_app_inage_fengji_check, FocusFanActivity.class);
                addItem(R.string.settingDMX, R.mipmap.ic_new_dmx, FocusDMXActivity.class);
                addItem(R.string.SpecialEffect, R.mipmap.ic_new_special, FocusSpecialActivity.class);
                break;
            // Positions 10 and 11 get no fan or DMX button. Position 11 takes the tube effects,
            // and position 10 takes the pocket effects.
            case "10":
            case "11":
                addItem(R.string.CCT, R.mipmap.ic_new_cct, PocketCCTActivity.class);
                addItem(R.string.HSI, R.mipmap.ic_new_hsi, PocketHSIActivity.class);
                addItem(R.string.rgb, R.mipmap.ic_new_rgbw, PocketRGBActivity.class);
                addItem(R.string.SpecialEffect, R.mipmap.ic_new_special,
                        position.equals("11") ? TubeSpecialActivity.class : PocketSpecialActivity.class);
                break;
        }
        // Added after the switch, so every position ends with these two buttons.
        addItem(R.string.settingLang, R.mipmap.ic_new_lag, LagActivity.class);
        addItem(R.string.settingAddress, R.mipmap.ic_new_app_address, SettingAddressActivity.class);

        RecyclerView recyclerView = findViewById(R.id.idMainList);
        // With three columns, position "0" (7 + 2 = 9 buttons) fills exactly three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new AdapterMainAdapter(this, beanList, bean -> navigation(bean.getClassName())));
    }

    /**
     * The icon drawable is loaded when the item is added. The order of the calls is the order of
     * the grid.
     */
    private void addItem(int buttonName, int icon, Class className) {
        MainBean bean = new MainBean();
        bean.setButtonName(buttonName);
        bean.setDrawableTop(ContextCompat.getDrawable(this, icon));
        bean.setClassName(className);
        beanList.add(bean);
    }
}
