/*
 * Shows a tab strip of lighting effects, each with a one-byte effect code, and up to three sliders
 * plus a colour-tag row that send that effect's settings to the light. The tab list depends on
 * PRODUCT_MODEL: 15 effects for "A8" and 20 for any other model. Selecting a tab sets data,
 * reconfigures the sliders for that code, restores saved slider positions for the code, then sends
 * every visible slider's value. User slider moves and tag picks store the raw value in hashMap and
 * write a control frame through the presenter. hashMap is persisted per effect when a tab is left
 * and in onDestroy, and data must be set before anything that reads its code.
 */
package com.android.bluetoothble.A8.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.bluetooth.A8CtlUtil;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;
import com.android.bluetoothble.entity.SpecialBean;
import com.android.bluetoothble.newui.fragment.SpecialFragment.SeekBarType;
import com.android.bluetoothble.newui.widget.ColorTypeTagView;
import com.android.bluetoothble.newui.widget.NewSeekBar;
import com.android.bluetoothble.newui.widget.SpecialTabItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/***
 * 特效
 */

public class A8SpecialFragment extends BaseFragment {
    /**
     * Besides naming the fragment, TAG prefixes the storage key under which each effect's map is
     * saved, e.g. "SpecialFragment_76" for code 0x4C.
     */
    private static final String TAG = "SpecialFragment";
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.sb_1)
    NewSeekBar sb1;
    @BindView(R.id.sb_2)
    NewSeekBar sb2;
    @BindView(R.id.sb_3)
    NewSeekBar sb3;

    @BindView(R.id.colorTypeView)
    ColorTypeTagView colorTypeTagView;
    /**
     * Currently selected effect; getKey, sendData and the save calls all read its code, so it must
     * not be null once initView has run.
     */
    private SpecialBean data;

    /*******第几个腿标*******/
    private int position = 0;

    /**
     * Raw slider and tag values for the current effect only, keyed by getKey; initData may swap in
     * a different map object, so hold no other reference to it.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();
    /**
     * Order here is tab order, so a tab's position indexes straight into this list.
     */
    List<SpecialBean> list = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        // Both branches start from the same effects, but the non-A8 list has five extra codes
        // (0x4B, 0x4F, 0x50, 0x49, 0x44) and puts 0x4B first, so the default first tab differs
        // between models.
        if (BaseApplication.PRODUCT_MODEL.equals("A8"))
        {
            list.add(new SpecialBean((byte) 0x4C, R.mipmap.ic_new_color_loop_1, R.mipmap.ic_new_color_loop_0, R.string.color_loop));
            list.add(new SpecialBean((byte) 0x3C, R.mipmap.ic_new_party_1, R.mipmap.ic_new_party_0, R.string.Party));
            list.add(new SpecialBean((byte) 0x3E, R.mipmap.ic_new_bad_light_1, R.mipmap.ic_new_bad_light_0, R.string.bad_light));
            list.add(new SpecialBean((byte) 0x31, R.mipmap.ic_new_lightning_1, R.mipmap.ic_new_lightning_0, R.string.Lightning));
            list.add(new SpecialBean((byte) 0x33, R.mipmap.ic_new_tv_1, R.mipmap.ic_new_tv_0, R.string.tv));
            list.add(new SpecialBean((byte) 0x34, R.mipmap.ic_new_policecar_1, R.mipmap.ic_new_policecar_0, R.string.PoliceCar));
            list.add(new SpecialBean((byte) 0x3D, R.mipmap.ic_new_paparazzi_1, R.mipmap.ic_new_paparazzi_0, R.string.paparazzi));
            list.add(new SpecialBean((byte) 0x3A, R.mipmap.ic_new_candle_1, R.mipmap.ic_new_candle_0, R.string.Candlelight));
            list.add(new SpecialBean((byte) 0x4D, R.mipmap.ic_new_cct_loop_1, R.mipmap.ic_new_cct_loop_0, R.string.cct_loop));
            list.add(new SpecialBean((byte) 0x4E, R.mipmap.ic_new_cct_pulse_1, R.mipmap.ic_new_cct_pulse_0, R.string.cct_pulse));
            list.add(new SpecialBean((byte) 0x3F, R.mipmap.ic_new_breath_1, R.mipmap.ic_new_breath_0, R.string.breath));

            list.add(new SpecialBean((byte) 0x35, R.mipmap.ic_new_ambulance_1, R.mipmap.ic_new_ambulance_0, R.string.ambulance));
            list.add(new SpecialBean((byte) 0x36, R.mipmap.ic_new_firetruck_1, R.mipmap.ic_new_firetruck_0, R.string.fireTruck));
            list.add(new SpecialBean((byte) 0x4A, R.mipmap.ic_new_highbeam_1, R.mipmap.ic_new_highbeam_0, R.string.highBeam));

            list.add(new SpecialBean((byte) 0x39, R.mipmap.ic_new_sos_1, R.mipmap.ic_new_sos_0, R.string.sos));



        }
        else
        {
            list.add(new SpecialBean((byte) 0x4B, R.mipmap.ic_new_paoma_1, R.mipmap.ic_new_paoma_0, R.string.paoma));
            list.add(new SpecialBean((byte) 0x4C, R.mipmap.ic_new_color_loop_1, R.mipmap.ic_new_color_loop_0, R.string.color_loop));
            list.add(new SpecialBean((byte) 0x3C, R.mipmap.ic_new_party_1, R.mipmap.ic_new_party_0, R.string.Party));
            list.add(new SpecialBean((byte) 0x3E, R.mipmap.ic_new_bad_light_1, R.mipmap.ic_new_bad_light_0, R.string.bad_light));
            list.add(new SpecialBean((byte) 0x31, R.mipmap.ic_new_lightning_1, R.mipmap.ic_new_lightning_0, R.string.Lightning));
            list.add(new SpecialBean((byte) 0x33, R.mipmap.ic_new_tv_1, R.mipmap.ic_new_tv_0, R.string.tv));
            list.add(new SpecialBean((byte) 0x34, R.mipmap.ic_new_policecar_1, R.mipmap.ic_new_policecar_0, R.string.PoliceCar));
            list.add(new SpecialBean((byte) 0x3D, R.mipmap.ic_new_paparazzi_1, R.mipmap.ic_new_paparazzi_0, R.string.paparazzi));
            list.add(new SpecialBean((byte) 0x3A, R.mipmap.ic_new_candle_1, R.mipmap.ic_new_candle_0, R.string.Candlelight));
            list.add(new SpecialBean((byte) 0x4D, R.mipmap.ic_new_cct_loop_1, R.mipmap.ic_new_cct_loop_0, R.string.cct_loop));
            list.add(new SpecialBean((byte) 0x4E, R.mipmap.ic_new_cct_pulse_1, R.mipmap.ic_new_cct_pulse_0, R.string.cct_pulse));
            list.add(new SpecialBean((byte) 0x4F, R.mipmap.ic_new_cct_flash_1, R.mipmap.ic_new_cct_flash_0, R.string.cct_flash));
            list.add(new SpecialBean((byte) 0x50, R.mipmap.ic_new_cloud_1, R.mipmap.ic_new_cloud_0, R.string.cloud));
            list.add(new SpecialBean((byte) 0x3F, R.mipmap.ic_new_breath_1, R.mipmap.ic_new_breath_0, R.string.breath));

            list.add(new SpecialBean((byte) 0x49, R.mipmap.ic_new_turnsgnal_1, R.mipmap.ic_new_turnsgnal_0, R.string.turnSignal));
            list.add(new SpecialBean((byte) 0x44, R.mipmap.ic_new_quick_flash_1, R.mipmap.ic_new_quick_flash_0, R.string.quick_flash));

            list.add(new SpecialBean((byte) 0x35, R.mipmap.ic_new_ambulance_1, R.mipmap.ic_new_ambulance_0, R.string.ambulance));
            list.add(new SpecialBean((byte) 0x36, R.mipmap.ic_new_firetruck_1, R.mipmap.ic_new_firetruck_0, R.string.fireTruck));
            list.add(new SpecialBean((byte) 0x4A, R.mipmap.ic_new_highbeam_1, R.mipmap.ic_new_highbeam_0, R.string.highBeam));

            list.add(new SpecialBean((byte) 0x39, R.mipmap.ic_new_sos_1, R.mipmap.ic_new_sos_0, R.string.sos));
        }

        /***
         * 添加到Tab
         */
        for (SpecialBean specialBean : list) {
            // Each tab gets a custom view built from the bean's two images and its name; tabs are
            // added in list order to keep positions aligned with list indices.
            tabLayout.addTab(tabLayout.newTab().setCustomView(
                    new SpecialTabItemView(getContext()).initRes(specialBean.getDrawableUnSelect(),
                            specialBean.getDrawableSelect(), specialBean.getButtonName())));
        }

        /***
         * 点击事件
         */
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // data is switched first because refreshView, initData and sendInitData all use
                // the new effect's code.
                data = list.get(tab.getPosition());
                refreshView();
                initData();
                sendInitData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // TabLayout reports the outgoing tab before the incoming one, so data here is
                // still the effect being left and its values are saved under its own key.
                putData(getContext(), TAG + "_" + data.getDataBit(), hashMap);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        sb1.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                // Only user drags are sent; setProgress calls from initData would otherwise send a
                // frame per slider, and sendInitData already sends those values explicitly.
                if (!fromUser) {
                    return;
                }
                onProgressChange(sb1, progress);
            }

            @Override
            public String setShowText(int progress) {
                // The label is computed from the raw progress, so it shows the converted value
                // (e.g. 3..24 colours or kelvin) rather than the slider position.
                return getProgressTxt(sb1.getSeekBarType(), progress);
            }
        });

        sb2.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                onProgressChange(sb2, progress);
            }

            @Override
            public String setShowText(int progress) {
                return getProgressTxt(sb2.getSeekBarType(), progress);
            }
        });

        sb3.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                onProgressChange(sb3, progress);
            }

            @Override
            public String setShowText(int progress) {
                return getProgressTxt(sb3.getSeekBarType(), progress);
            }
        });

        // The colour-tag choice is stored like a slider value but always sent with type byte 0x22;
        // it is not resent by sendInitData.
        colorTypeTagView.setListener(value -> {
            hashMap.put(getKey(colorTypeTagView), value);
            sendData(value, (byte) 0x22);
        });

        // The first tab was selected while being added, before the listener existed, so the
        // selection steps are run here directly for index 0.
        data = list.get(0);
        refreshView();
        initData();
        sendInitData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            sendInitData();
        }
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.SpecialEffect23;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_special;
    }

    private void onProgressChange(NewSeekBar sb, int progress) {
        // The raw progress is stored, not the converted value, so initData can restore the slider
        // position as is.
        hashMap.put(getKey(sb), progress);
        // The value sent is derived from the bar's current type. ColorCount24 maps 0..7 to
        // (p+1)*3, e.g. 7 gives 24. CCT adds 26, so 0..49 becomes 26..75. Hue goes through the
        // wider two-byte path. All other types send progress unchanged.
        switch (sb.getSeekBarType()) {
            case ColorCount8:
                sendData(progress, sb.getbType());
                break;
            case ColorCount24:
                sendData((progress + 1) * 3, sb.getbType());
                break;
            case PickerColor:
                sendData(progress, sb.getbType());
                break;
            case CCT:
                sendData(progress + 26, sb.getbType());
                break;
            case Hue:
                sendHueData(progress, sb.getbType());
                break;
            default:
                sendData(progress, sb.getbType());
                break;
        }
    }

    private void sendData(int value, byte bType) {
        // The payload is the value byte followed by the bar's type byte, wrapped with the effect
        // code by A8CtlUtil. The (byte) cast keeps the low 8 bits, so PickerColor values up to 255
        // survive as unsigned bits.
        getPresenter().writeHex(A8CtlUtil.getInstance().getControlBytes(data.getDataBit(), new byte[]{(byte) value, bType}));
    }

    /**
     * Hue runs up to 360 and does not fit one byte. It is sent as the two bytes from getHueBytes,
     * followed by bType.
     */
    private void sendHueData(int hue, byte bType) {
        byte[] hs = getHueBytes(hue);
        getPresenter().writeHex(A8CtlUtil.getInstance().getControlBytes(data.getDataBit(), new byte[]{hs[0], hs[1], bType}));
    }

    private void saveData(View view) {
    }

    /**
     * Chooses which role each of the three bars plays for the current effect code. setSbType also
     * fixes each bar's max and type byte, so it must run before initData restores positions. A
     * code with no case leaves the previous layout in place.
     */
    private void refreshView() {
        SeekBarType seekLightness = SeekBarType.Lightness; // 亮度0~100
        SeekBarType seekSpeed = SeekBarType.Speed;  // 速度
        SeekBarType seekCCT = SeekBarType.CCT;
        SeekBarType colorSelect = SeekBarType.PickerColor;    // 颜色选择
        SeekBarType colorNum8 = SeekBarType.ColorCount8;
        SeekBarType colorNum24 = SeekBarType.ColorCount24;

        switch(data.getDataBit()){
            case 0x31:
            case 0x32:
            case 0x33:
                // The tag row is made INVISIBLE rather than GONE, so it keeps its space and the
                // bars do not shift between effects.
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(seekLightness, sb1);
                setSbType(seekCCT, sb2);
                setSbType(seekSpeed, sb3);  // 速度
                break;
            case 0x34:
                colorTypeTagView.setVisibility(View.VISIBLE);
                // Tags are cleared before adding, so selecting 0x34 repeatedly does not pile up
                // duplicate tags.
                colorTypeTagView.clearView();
                colorTypeTagView.addImgTag(R.drawable.round_red, R.string.Red);
                colorTypeTagView.addImgTag(R.mipmap.ic_police_30, R.string.blue);
                colorTypeTagView.addImgTag(R.mipmap.ic_police_20, R.string.redBlue1);
                colorTypeTagView.addImgTag(R.mipmap.ic_police_20, R.string.redBlue2);
                setSbType(seekLightness, sb1);
                setSbType(seekSpeed, sb2);   // 速度
                setSbType(SeekBarType.None, sb3);
                break;
            case 0x35:
            case 0x36:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(seekLightness, sb1);
                setSbType(seekSpeed, sb2);   // 速度
                setSbType(SeekBarType.None, sb3);
                break;
            case 0x37:
            case 0x38:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(SeekBarType.None, sb1);
                setSbType(seekLightness, sb2);
                setSbType(seekSpeed, sb3);  // 速度
                break;
            case 0x39:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(seekLightness, sb1);
                setSbType(seekCCT, sb2);
                setSbType(seekSpeed, sb3);  // 速度
                break;
            case 0x3B:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(seekLightness, sb1);
                setSbType(colorNum8, sb2);
                setSbType(seekSpeed, sb3);  // 速度
                break;
            case 0x3C:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(seekLightness, sb1);
                setSbType(colorNum24, sb2);
                setSbType(seekSpeed, sb3);  // 速度
                break;
            case 0x3A:
            case 0x3F:
            case 0x41:
            case 0x45:
            case 0x46:
            case 0x47:
            case 0x48:
            case 0x51:
            case 0x52:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(SeekBarType.None, sb1);
                setSbType(seekLightness, sb2);
                setSbType(seekSpeed, sb3);  // 速度
                break;
            case 0x3D:
            case 0x3E:
            case 0x40:
            case 0x42:
            case 0x43:
            case 0x44:
            case 0x49:
            case 0x4A:
            case 0x4D:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(seekLightness, sb1);
                setSbType(seekCCT, sb2);
                setSbType(seekSpeed, sb3);  // 速度
                break;
            case 0x4B:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(seekSpeed, sb1);
                setSbType(colorSelect, sb2);
                setSbType(SeekBarType.None, sb3);
                break;
            case 0x4C:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(seekLightness, sb1);
                // Only this effect uses Hue, so only 0x4C sends through sendHueData.
                setSbType(SeekBarType.Hue, sb2);
                setSbType(seekSpeed, sb3);  // 速度
                break;
            case 0x4E:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(seekLightness, sb1);
                setSbType(seekCCT, sb2);
                setSbType(SeekBarType.Resolution, sb3);
                break;
            case 0x4F:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(seekLightness, sb1);
                setSbType(seekCCT, sb2);
                setSbType(SeekBarType.TimeInterval, sb3);
                break;
            case 0x50:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(seekSpeed, sb1);
                setSbType(SeekBarType.None, sb2);
                setSbType(SeekBarType.None, sb3);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the slider's label text from raw progress. Examples: ColorCount24 at 2 shows "9". CCT
     * at 0 shows "2600K" and at 49 shows "7500K". Lightness or Speed at 40 shows "40%". None shows
     * an empty label.
     */
    private String getProgressTxt(SeekBarType seekBarType, int progress) {
        String showText;
        switch (seekBarType) {
            case ColorCount24:
                showText = String.format("%s", ((progress + 1) * 3));
                break;
            case CCT:
                showText = String.format("%sK", ((progress + 26) * 100));
                break;
            case None:
                showText = "";
                break;
            case Lightness:
            case Speed:
                showText = String.format("%s%%", progress);
                break;
            default:
                showText = String.format("%s", progress);
                break;
        }
        return showText;
    }

    private void setSbType(SeekBarType type, NewSeekBar nsb) {
        // The type is stored first because onProgressChange and the label callback read it back
        // through getSeekBarType.
        nsb.setSeekBarType(type);
        switch (type) {
            case ColorCount8:
            case ColorCount24:
                nsb.setVisibility(View.VISIBLE);
                nsb.setLeftText(getString(R.string.color_count));
                nsb.setShowImage(R.drawable.bg_tran);
                // ColorCount8 and ColorCount24 share max 7; only the conversion in
                // onProgressChange and getProgressTxt tells them apart.
                nsb.setSbMax(7);
                nsb.setbType((byte) 0x22);
                break;
            case Lightness:
                nsb.setVisibility(View.VISIBLE);
                nsb.setLeftText(getString(R.string.showBrightness));
                nsb.setShowImage(R.mipmap.ic_app_image_liangdu_48);
                nsb.setSbMax(100);
                // Type bytes used: 0x66 for Lightness; 0x44 for Speed, Resolution and
                // TimeInterval; 0x22 for the others.
                nsb.setbType((byte) 0x66);
                break;
            case CCT:
                nsb.setVisibility(View.VISIBLE);
                nsb.setLeftText(getString(R.string.cct));
                nsb.setShowImage(R.mipmap.ic_app_image_cct_48);
                // Max 49 with the +26 offset gives 26..75, shown as 2600K..7500K.
                nsb.setSbMax(49);
                nsb.setbType((byte) 0x22);
                break;
            case PickerColor:
                nsb.setVisibility(View.VISIBLE);
                nsb.setLeftText(getString(R.string.select_color));
                nsb.setShowImage(R.drawable.bg_tran);
                nsb.setSbMax(255);
                nsb.setbType((byte) 0x22);
                break;
            case Speed:
                nsb.setVisibility(View.VISIBLE);
                nsb.setLeftText(getString(R.string.showSpeed));
                nsb.setShowImage(R.mipmap.ic_app_image_sudu_48);
                nsb.setSbMax(100);
                nsb.setbType((byte) 0x44);
                break;
            case Hue:
                nsb.setVisibility(View.VISIBLE);
                nsb.setLeftText(getString(R.string.hue));
                nsb.setShowImage(R.mipmap.ic_sb_hue);
                nsb.setSbMax(360);
                nsb.setbType((byte) 0x22);
                break;
            case None:
                // GONE hides the bar, and sendInitData sends only VISIBLE bars, so a None bar
                // sends nothing.
                nsb.setVisibility(View.GONE);
                break;
            case Resolution:
                nsb.setVisibility(View.VISIBLE);
                nsb.setLeftText(getString(R.string.pluse_count));
                nsb.setShowImage(R.drawable.bg_tran);
                nsb.setSbMax(240);
                nsb.setbType((byte) 0x44);
                break;
            case TimeInterval:
                nsb.setVisibility(View.VISIBLE);
                nsb.setLeftText(getString(R.string.time_interval));
                nsb.setShowImage(R.drawable.bg_tran);
                nsb.setSbMax(60);
                nsb.setbType((byte) 0x44);
                break;
            default:
                break;
        }
    }

    private void initData() {
        // The old map is emptied first. If storage has nothing for this effect, the now empty map
        // starts fresh instead of carrying the previous effect's values.
        hashMap.clear();
        // The load key matches the save key used in onTabUnselected and onDestroy: TAG, an
        // underscore, then the effect code in decimal.
        ConcurrentHashMap<String, Integer> savedData = getData2(getContext(), TAG + "_" + data.getDataBit());
        if (savedData != null) {
            hashMap = savedData;
        }

        // A bar with no saved value starts at 100, whatever its role.
        int pos1 = 100;
        if (hashMap.get(getKey(sb1)) != null) {
            pos1 = hashMap.get(getKey(sb1));
        }
        int pos2 = 100;
        if (hashMap.get(getKey(sb2)) != null) {
            pos2 = hashMap.get(getKey(sb2));
        }
        int pos3 = 100;
        if (hashMap.get(getKey(sb3)) != null) {
            pos3 = hashMap.get(getKey(sb3));
        }

        // These calls are not from the user, so the listeners ignore them and nothing is sent
        // here.
        sb1.setProgress(pos1);
        sb2.setProgress(pos2);
        sb3.setProgress(pos3);
    }

    private void sendInitData() {
        // Hidden bars are skipped, so an effect sends only the values for the roles refreshView
        // made visible.
        if (sb1.getVisibility() == View.VISIBLE) {
            onProgressChange(sb1, sb1.getProgress());
        }
        if (sb2.getVisibility() == View.VISIBLE) {
            onProgressChange(sb2, sb2.getProgress());
        }
        if (sb3.getVisibility() == View.VISIBLE) {
            onProgressChange(sb3, sb3.getProgress());
        }
    }

    /**
     * Builds the map key for one control as PRODUCT_MODEL_SPECIAL_<control>_<effect code>. For
     * example, model "A8", bar sb_2 and code 0x4C give "A8_SPECIAL_sb_2_76". A view with another
     * id adds no control part, giving e.g. "A8_SPECIAL__76".
     */
    private String getKey(View view) {
        StringBuffer sb = new StringBuffer(BaseApplication.PRODUCT_MODEL);
        sb.append("_").append("SPECIAL").append("_");
        switch (view.getId()) {
            case R.id.sb_1:
                sb.append("sb_1");
                break;
            case R.id.sb_2:
                sb.append("sb_2");
                break;
            case R.id.sb_3:
                sb.append("sb_3");
                break;
            case R.id.colorTypeView:
                sb.append("colorType");
                break;
        }
        // The effect code is part of the key even though each saved map already belongs to one
        // effect, so keys stay distinct if maps are mixed.
        return sb.append("_").append(data.getDataBit()).toString();
    }

    @Override
    public void onDestroy() {
        // Saves the current effect's values on teardown; any other effect was already saved when
        // its tab was left.
        putData(getContext(), TAG + "_" + data.getDataBit(), hashMap);
        super.onDestroy();
    }
}
