/*
 * Builds the home screen as a tab bar that swaps fragments into flContent. It picks one of two tab
 * sets by BaseApplication.PRODUCT_MODEL: seven tabs for "A8" and eight for any other model. The
 * toolbar actions work on whichever fragment is selected. savePreset and showPreset work only when
 * that fragment implements ISavePresetView, and device status replies from the base class are
 * passed on to it. For A8, toDeviceList jumps to the group-control tab and records the previous
 * tab so backFrom can restore it.
 */
package com.android.bluetoothble.newui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bluetoothble.A8.fragment.A8AddressFragment;
import com.android.bluetoothble.A8.fragment.A8CCTFragment;
import com.android.bluetoothble.A8.fragment.A8HSIFragment;
import com.android.bluetoothble.A8.fragment.A8LagFragment;
import com.android.bluetoothble.A8.fragment.A8PickerColorFragment;
import com.android.bluetoothble.A8.fragment.A8RGBFragment;
import com.android.bluetoothble.A8.fragment.A8SpecialFragment;
import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.bluetooth.A8CtlUtil;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.entity.SavePresetBean;
import com.android.bluetoothble.newui.fragment.AppAddressFragment;
import com.android.bluetoothble.newui.fragment.CCTFragment;
import com.android.bluetoothble.newui.fragment.DMXFragment;
import com.android.bluetoothble.newui.fragment.HSIFragment;
import com.android.bluetoothble.newui.fragment.ISavePresetView;
import com.android.bluetoothble.newui.fragment.LagFragment;
import com.android.bluetoothble.newui.fragment.PickerColorFragment;
import com.android.bluetoothble.newui.fragment.RGBFragment;
import com.android.bluetoothble.newui.fragment.SpecialFragment;
import com.android.bluetoothble.newui.pop.PresetListPop;
import com.android.bluetoothble.newui.pop.SaveInputNameDlg;
import com.android.bluetoothble.newui.widget.tabview.HomeTabItemView;
import com.android.bluetoothble.newui.widget.tabview.HomeTabLayout;
import com.android.bluetoothble.ui.model.ModelActivity;

import java.util.concurrent.ConcurrentHashMap;

public class Main2Activity extends BaseActivity {

    @BindView(R.id.tabLayout)
    HomeTabLayout tabLayout;
    @BindView(R.id.flContent)
    FrameLayout flContent;

    /**
     * Created on the first showPreset call and reused by later calls.
     */
    private PresetListPop mPresetListPop;

    /**
     * Tab index to return to; -1 means none is recorded. toDeviceList sets it and backFrom uses it
     * and then resets it.
     */
    public int mA8FromTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_2;
    }

    @Override
    protected boolean setVisibleToolbar() {
        return true;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.lishuai;
    }

    @Override
    protected void initView() {
        // The A8 check appears twice. This first block only adjusts the toolbar: it sets an energy
        // value of 4 before any status reply arrives and relabels the device-list button as group
        // control.
        if (BaseApplication.PRODUCT_MODEL.equals("A8")) {
            setEnergyValue(4);
            ((TextView) findViewById(R.id.tvDevList)).setText(R.string.app_group_control);
        }
        if (BaseApplication.PRODUCT_MODEL.equals("A8")) {
            // Clears the A8 group-control selection by passing null, before the tabs are built.
            A8CtlUtil.getInstance().setGroupControl(null);

            // The order of the tabs fixes their positions. A8AddressFragment is the seventh item,
            // index 6, which toDeviceList selects by number, so inserting a tab before it changes
            // what that call opens.
            tabLayout.setFragmentLayoutId(R.id.flContent)
                    .setFragmentManager(getSupportFragmentManager())
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_cct, R.mipmap.ic_new_cct, R.string.CCT), A8CCTFragment.class)
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_hsi, R.mipmap.ic_new_hsi, R.string.HSI), A8HSIFragment.class)
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_rgbw, R.mipmap.ic_new_rgbw, R.string.rgb), A8RGBFragment.class)
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_special, R.mipmap.ic_new_special, R.string.fx), A8SpecialFragment.class)
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_lag, R.mipmap.ic_new_lag, R.string.settingLang), A8LagFragment.class)
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_picker_color, R.mipmap.ic_new_picker_color, R.string.color_picker), A8PickerColorFragment.class)
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_app_address, R.mipmap.ic_new_app_address, R.string.app_group_control), A8AddressFragment.class)
                    .build();
        } else {
            // The non-A8 set adds a DMX tab. In this branch no tab is selected by a hard-coded
            // index.
            tabLayout.setFragmentLayoutId(R.id.flContent)
                    .setFragmentManager(getSupportFragmentManager())
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_cct, R.mipmap.ic_new_cct, R.string.CCT), CCTFragment.class)
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_hsi, R.mipmap.ic_new_hsi, R.string.HSI), HSIFragment.class)
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_rgbw, R.mipmap.ic_new_rgbw, R.string.rgb), RGBFragment.class)
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_special, R.mipmap.ic_new_special, R.string.fx), SpecialFragment.class)
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_lag, R.mipmap.ic_new_lag, R.string.settingLang), LagFragment.class)
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_picker_color, R.mipmap.ic_new_picker_color, R.string.color_picker), PickerColorFragment.class)
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_dmx, R.mipmap.ic_new_dmx, R.string.settingDMX), DMXFragment.class)
                    .addTabItem(new HomeTabItemView(this).initRes(R.mipmap.ic_new_app_address, R.mipmap.ic_new_app_address, R.string.appAddress), AppAddressFragment.class)
                    .build();
        }

    }

    /**
     * Expects toDeviceList to have recorded a tab first. Afterwards the marker goes back to -1, so
     * a second call has no stored tab to return to.
     */
    public void backFrom() {
        tabLayout.selectTab(mA8FromTab);
        mA8FromTab = -1;
    }

    public void toDeviceList(View view) {
        if (BaseApplication.PRODUCT_MODEL.equals("A8"))
        {
            // Saves the current position before switching, so backFrom can return to it.
            mA8FromTab = tabLayout.getCurrentPosition();
            tabLayout.selectTab(6);
        } else {
            // Models other than A8 open ModelActivity instead of switching tabs.
            startActivity(new Intent(this, ModelActivity.class));
        }
    }

    /**
     * Takes the preset data from the current fragment and hands it to the name-input dialog.
     * Fragments without ISavePresetView only get a hint toast.
     */
    public void savePreset(View view) {
        Fragment fragment = tabLayout.getCurrentFragment();
        if (fragment instanceof ISavePresetView) {
            SavePresetBean data = ((ISavePresetView) fragment).getSavePresetData();
            SaveInputNameDlg.startFragment(getSupportFragmentManager(), data);
        } else {
            showToast(getString(R.string.hint_cannot_save_preset));
        }
    }

    public void showPreset(View view) {
        Fragment fragment = tabLayout.getCurrentFragment();
        if (fragment instanceof ISavePresetView) {
            ISavePresetView iView = (ISavePresetView) fragment;
            SavePresetBean data = iView.getSavePresetData();

            if (mPresetListPop == null) {
                mPresetListPop = new PresetListPop(this);
            }
            // The callback is replaced on every call because the current fragment may differ
            // between calls. A chosen preset goes to the fragment that was active when the popup
            // opened.
            mPresetListPop.setCallback(item ->
            {
                iView.selPresetData(item);
            });
            mPresetListPop.showAtLocation(view, Gravity.CENTER, 0, 0);
            // The list is loaded with the preset type of the current data after the popup is
            // shown.
            mPresetListPop.setData(data.getType());
        } else {
            showToast(getString(R.string.hint_cannot_save_preset));
        }
    }

    /**
     * Runs the base handling first, then forwards the same array and type to the current fragment
     * if it is a BaseFragment.
     */
    @Override
    public void returnInitReadCurrentStatus(String[] array, int type) {
        super.returnInitReadCurrentStatus(array, type);
        Fragment fragment = tabLayout.getCurrentFragment();
        if (fragment instanceof BaseFragment)
            ((BaseFragment) fragment).returnInitReadCurrentStatus(array, type);

        try {
            // Reads the reply as hex byte strings. With more than 14 entries and entry 12 equal to
            // "0D" in any case, entry 13 is parsed as hex to give the energy value. For example,
            // "03" gives 3, which updates the toolbar and A8CtlUtil's record for the connected
            // device. Parse errors are caught and printed.
            if (array.length > 14)
                if (array[12].toUpperCase().equals("0D")) {
                    int index = Integer.parseInt(array[13], 16);
                    setEnergyValue(index);
                    A8CtlUtil.getInstance().updateConnectDevEnergy(index);
                }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Replaces the data stored under "AppAddressFragment" with an empty map before the
        // activity is torn down.
        putData(this, "AppAddressFragment", new ConcurrentHashMap<>());
        super.onDestroy();
    }
}
