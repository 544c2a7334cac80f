/*
 * Builds the special-effect screen: a row of tabs with one tab per effect from a model-dependent
 * list, three NewSeekBar controls, and a ColorTypeTagView whose roles change with the selected
 * effect. Selecting a tab runs refreshView to give each bar a SeekBarType and a type byte. It then
 * runs initData to restore saved progress for that effect, and sendInitData to push one value
 * through sendController. When the user moves a bar, onProgressChange records the progress in
 * hashMap and converts it by type before sending. hashMap is saved under a per-effect name when a
 * tab is left or the fragment is destroyed, and is loaded again when that effect is selected.
 */
package com.android.bluetoothble.newui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;
import com.android.bluetoothble.entity.SpecialBean;
import com.android.bluetoothble.newui.widget.ColorTypeTagView;
import com.android.bluetoothble.newui.widget.NewSeekBar;
import com.android.bluetoothble.newui.widget.SpecialTabItemView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 特效页面: 选择特效并通过三个 seekbar 调节参数
 */
public class SpecialFragment extends BaseFragment {
    private static final String TAG = "SpecialFragment";
    /**
     * Filled in by SpecialFragment_ViewBinding from R.id.tab_layout, as are colorTypeTagView and
     * the three bars below.
     */
    TabLayout tabLayout;

    ColorTypeTagView colorTypeTagView;
    NewSeekBar sb1;
    NewSeekBar sb2;
    NewSeekBar sb3;
    /**
     * The effect shown now. Its data byte picks the seekbar layout in refreshView, is sent with
     * every command, and ends every key built by getKey, so it must be set before any of those
     * run.
     */
    private SpecialBean data;
    private int position = 0;
    /**
     * Progress and color-type values for the current effect, keyed by getKey. initData replaces
     * this object with the saved map, so code must not keep its own reference across a tab change.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();
    /**
     * Tab order equals list order, so a tab's position is the index onTabSelected uses to find its
     * effect.
     */
    List<SpecialBean> list = new ArrayList<>();

    /**
     * 初始化数据
     */
    @Override
    protected void initView() {
        super.initView();
        // Model "A8" gets 15 effects and every other model gets 20. The first entry of whichever
        // list is built becomes the effect shown at startup.
        if (BaseApplication.PRODUCT_MODEL.equals("A8")) {
            list.add(new SpecialBean((byte) 0x4C, R.mipmap.ic_new_color_loop_1, R.mipmap.ic_new_color_loop_0, R.string.color_loop));//1
            list.add(new SpecialBean((byte) 0x3C, R.mipmap.ic_new_party_1, R.mipmap.ic_new_party_0, R.string.Party));//2
            list.add(new SpecialBean((byte) 0x3E, R.mipmap.ic_new_bad_light_1, R.mipmap.ic_new_bad_light_0, R.string.bad_light));//3
            list.add(new SpecialBean((byte) 0x31, R.mipmap.ic_new_lightning_1, R.mipmap.ic_new_lightning_0, R.string.Lightning));//4
            list.add(new SpecialBean((byte) 0x33, R.mipmap.ic_new_tv_1, R.mipmap.ic_new_tv_0, R.string.tv));//5
            list.add(new SpecialBean((byte) 0x34, R.mipmap.ic_new_policecar_1, R.mipmap.ic_new_policecar_0, R.string.PoliceCar));//6
            list.add(new SpecialBean((byte) 0x3D, R.mipmap.ic_new_paparazzi_1, R.mipmap.ic_new_paparazzi_0, R.string.paparazzi));//7
            list.add(new SpecialBean((byte) 0x3a, R.mipmap.ic_new_candle_1, R.mipmap.ic_new_candle_0, R.string.Candlelight));//8
            list.add(new SpecialBean((byte) 0x4D, R.mipmap.ic_new_cct_loop_1, R.mipmap.ic_new_cct_loop_0, R.string.cct_loop));//9
            list.add(new SpecialBean((byte) 0x4E, R.mipmap.ic_new_cct_pulse_1, R.mipmap.ic_new_cct_pulse_0, R.string.cct_pulse));//10
            list.add(new SpecialBean((byte) 0x3F, R.mipmap.ic_new_breath_1, R.mipmap.ic_new_breath_0, R.string.breath));//11
            list.add(new SpecialBean((byte) 0x35, R.mipmap.ic_new_ambulance_1, R.mipmap.ic_new_ambulance_0, R.string.ambulance));//12
            list.add(new SpecialBean((byte) 0x36, R.mipmap.ic_new_firetruck_1, R.mipmap.ic_new_firetruck_0, R.string.fireTruck));//13
            list.add(new SpecialBean((byte) 0x4A, R.mipmap.ic_new_highbeam_1, R.mipmap.ic_new_highbeam_0, R.string.highBeam));//14
            list.add(new SpecialBean((byte) 0x39, R.mipmap.ic_new_sos_1, R.mipmap.ic_new_sos_0, R.string.sos));//15

        } else {
            list.add(new SpecialBean((byte) 0x4B, R.mipmap.ic_new_paoma_1, R.mipmap.ic_new_paoma_0, R.string.paoma));//1
            list.add(new SpecialBean((byte) 0x4C, R.mipmap.ic_new_color_loop_1, R.mipmap.ic_new_color_loop_0, R.string.color_loop));//2
            list.add(new SpecialBean((byte) 0x3C, R.mipmap.ic_new_party_1, R.mipmap.ic_new_party_0, R.string.Party));//3
            list.add(new SpecialBean((byte) 0x3E, R.mipmap.ic_new_bad_light_1, R.mipmap.ic_new_bad_light_0, R.string.bad_light));//4

            list.add(new SpecialBean((byte) 0x31, R.mipmap.ic_new_lightning_1, R.mipmap.ic_new_lightning_0, R.string.Lightning));//5
            list.add(new SpecialBean((byte) 0x33, R.mipmap.ic_new_tv_1, R.mipmap.ic_new_tv_0, R.string.tv));//6
            list.add(new SpecialBean((byte) 0x34, R.mipmap.ic_new_policecar_1, R.mipmap.ic_new_policecar_0, R.string.PoliceCar));//7
            list.add(new SpecialBean((byte) 0x3D, R.mipmap.ic_new_paparazzi_1, R.mipmap.ic_new_paparazzi_0, R.string.paparazzi));//8

            list.add(new SpecialBean((byte) 0x3a, R.mipmap.ic_new_candle_1, R.mipmap.ic_new_candle_0, R.string.Candlelight));//9
            list.add(new SpecialBean((byte) 0x4D, R.mipmap.ic_new_cct_loop_1, R.mipmap.ic_new_cct_loop_0, R.string.cct_loop));//10
            list.add(new SpecialBean((byte) 0x4E, R.mipmap.ic_new_cct_pulse_1, R.mipmap.ic_new_cct_pulse_0, R.string.cct_pulse));//11
            list.add(new SpecialBean((byte) 0x4F, R.mipmap.ic_new_cct_flash_1, R.mipmap.ic_new_cct_flash_0, R.string.cct_flash));//12

            list.add(new SpecialBean((byte) 0x50, R.mipmap.ic_new_cloud_1, R.mipmap.ic_new_cloud_0, R.string.cloud));//13
            list.add(new SpecialBean((byte) 0x3F, R.mipmap.ic_new_breath_1, R.mipmap.ic_new_breath_0, R.string.breath));//14
            list.add(new SpecialBean((byte) 0x49, R.mipmap.ic_new_turnsgnal_1, R.mipmap.ic_new_turnsgnal_0, R.string.turnSignal));//15
            list.add(new SpecialBean((byte) 0x44, R.mipmap.ic_new_quick_flash_1, R.mipmap.ic_new_quick_flash_0, R.string.quick_flash));//16

            list.add(new SpecialBean((byte) 0x35, R.mipmap.ic_new_ambulance_1, R.mipmap.ic_new_ambulance_0, R.string.ambulance));//17
            list.add(new SpecialBean((byte) 0x36, R.mipmap.ic_new_firetruck_1, R.mipmap.ic_new_firetruck_0, R.string.fireTruck));//18
            list.add(new SpecialBean((byte) 0x4A, R.mipmap.ic_new_highbeam_1, R.mipmap.ic_new_highbeam_0, R.string.highBeam));//19
            list.add(new SpecialBean((byte) 0x39, R.mipmap.ic_new_sos_1, R.mipmap.ic_new_sos_0, R.string.sos));//20

        }
        // Each tab gets a SpecialTabItemView with the effect's unselected and selected drawables
        // and its name.
        for (SpecialBean specialBean : list) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(new SpecialTabItemView(getContext()).initRes(specialBean.getDrawableUnSelect(), specialBean.getDrawableSelect(), specialBean.getButtonName())));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The order matters. refreshView sets the bar types and type bytes, initData
                // restores progress, and sendInitData reads both to pick the bar whose value it
                // sends.
                data = list.get(tab.getPosition());
                refreshView();
                initData();
                sendInitData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // data still names the effect being left here, because it is reassigned only in
                // onTabSelected. The map is therefore saved under the old effect's name, which
                // depends on this callback running before onTabSelected.
                putData(getContext(), "SpecialFragment_" + data.getDataBit(), hashMap);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        sb1.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                // Only user drags send commands. The setProgress calls in initData come through
                // here with fromUser false, so restoring values neither sends anything nor
                // rewrites hashMap.
                if (!fromUser) return;

                onProgressChange(sb1, progress);
            }

            // 显示文字
            @Override
            public String setShowText(int progress) {
                // The text shown on the bar comes from its current type, so it changes meaning
                // whenever refreshView retypes the bar.
                return getProgressTxt(sb1.getSeekBarType(), progress);
            }

        });

        sb2.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                if (!fromUser) return;
                onProgressChange(sb2, progress);
            }

            // 显示文字
            @Override
            public String setShowText(int progress) {
                return getProgressTxt(sb2.getSeekBarType(), progress);
            }
        });

        sb3.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                if (!fromUser) return;
                onProgressChange(sb3, progress);
            }

            // 显示文字
            @Override
            public String setShowText(int progress) {
                return getProgressTxt(sb3.getSeekBarType(), progress);
            }
        });
        // A tapped color type is stored under the colorType key for the current effect and sent
        // with type byte 0x22. Only effect 0x34 makes this view visible.
        colorTypeTagView.setListener(type -> {
            hashMap.put(getKey(colorTypeTagView), type);
            sendController(data.getDataBit(), type, (byte) 0x00, (byte) 0x22);
        });

        //初始化
        data = list.get(0);
        refreshView();
        initData();
        sendInitData();
    }


    /**
     * sb的进度改变 触发
     *
     * @param seekBar
     * @param progress
     */
    private void onProgressChange(NewSeekBar seekBar, int progress) {
        // The raw progress is stored, not the converted value, so initData can put it straight
        // back on the bar.
        hashMap.put(getKey(seekBar), progress);
        switch (seekBar.getSeekBarType()) {
            case ColorCount24:
                // progress runs 0..7 (max 7), so the sent count is 3..24. For example, progress 2
                // sends (2 + 1) * 3 = 9, which matches the text getProgressTxt shows.
                sendController(data.getDataBit(), (progress + 1) * 3, (byte) 0x00, seekBar.getbType());
                break;
            case CCT:
                // Adds 26 to the raw progress. With max 49, the sent value is 26..75. For example,
                // progress 10 sends 36, shown as 3600K.
                sendController(data.getDataBit(), progress + 0x1A, (byte) 0x00, seekBar.getbType());
                break;
            case Hue:
                // Hue is the only type with a max above 255 (it is 360), and it goes through
                // sendControllerLowHigh instead of sendController.
                sendControllerLowHigh(data.getDataBit(), progress, (byte) 0x00, seekBar.getbType());
                break;
            default:
                // Lightness, Speed, ColorCount8, PickerColor, Resolution, TimeInterval and None
                // send the raw progress.
                sendController(data.getDataBit(), progress, (byte) 0x00, seekBar.getbType());
                break;
        }
    }

    /***
     * 计算  spec效果的seekbar 是那几种
     * 0x22
     * 0x66
     * 0x44
     */

    private void refreshView() {
        // Each effect in either tab list has a case here. A byte with no case leaves all three
        // bars and the tag view as they were for the previous effect.
        byte dataBit = data.getDataBit();
        switch (dataBit) {
            case 0x31:
            case 0x32:
            case 0x33:
                colorTypeTagView.setVisibility(View.INVISIBLE);

                setSbType(SeekBarType.Lightness, sb1);
                setSbType(SeekBarType.CCT, sb2);
                setSbType(SeekBarType.Speed, sb3);
                break;
            case 0x34:
                // 0x34 is the only effect that shows the tag view. It is cleared first so that
                // re-selecting the effect does not stack the four tags twice.
                colorTypeTagView.setVisibility(View.VISIBLE);
                colorTypeTagView.clearView();
                colorTypeTagView.addImgTag(R.drawable.round_red, R.string.Red);
                colorTypeTagView.addImgTag(R.mipmap.ic_police_30, R.string.blue);
                colorTypeTagView.addImgTag(R.mipmap.ic_police_20, R.string.redBlue1);
                colorTypeTagView.addImgTag(R.mipmap.ic_police_20, R.string.redBlue2);

                setSbType(SeekBarType.Lightness, sb1);
                setSbType(SeekBarType.Speed, sb2);
                setSbType(SeekBarType.None, sb3);
                break;
            case 0x35:
            case 0x36:
                colorTypeTagView.setVisibility(View.INVISIBLE);

                setSbType(SeekBarType.Lightness, sb1);
                setSbType(SeekBarType.Speed, sb2);
                setSbType(SeekBarType.None, sb3);
                break;
            case 0x37:
            case 0x38:
            case 0x3a:
            case 0x3F:
            case 0x41:
            case 0x45:
            case 0x46:
            case 0x47:
            case 0x48:
            case 0x51:
            case 0x52:

                // These effects hide sb1 and put brightness on sb2 and speed on sb3, so the first
                // bar is not always brightness.
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(SeekBarType.None, sb1);
                setSbType(SeekBarType.Lightness, sb2);
                setSbType(SeekBarType.Speed, sb3);
                break;
            case 0x39:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(SeekBarType.Lightness, sb1);
                setSbType(SeekBarType.CCT, sb2);
                setSbType(SeekBarType.Speed, sb3);
                break;
            case 0x3B:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(SeekBarType.Lightness, sb1);
                setSbType(SeekBarType.ColorCount8, sb2);
                setSbType(SeekBarType.Speed, sb3);
                break;
            case 0x3C:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(SeekBarType.Lightness, sb1);
                setSbType(SeekBarType.ColorCount24, sb2);
                setSbType(SeekBarType.Speed, sb3);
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
                setSbType(SeekBarType.Lightness, sb1);
                setSbType(SeekBarType.CCT, sb2);
                setSbType(SeekBarType.Speed, sb3);
                break;
            case 0x4B:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                // For this effect, speed is on sb1 and a 0..255 color picker is on sb2. With no
                // 0x66 bar, sendInitData falls back to the speed bar, sb1.
                setSbType(SeekBarType.Speed, sb1);
                setSbType(SeekBarType.PickerColor, sb2);
                setSbType(SeekBarType.None, sb3);
                break;
            case 0x4C:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(SeekBarType.Lightness, sb1);
                setSbType(SeekBarType.Hue, sb2);
                setSbType(SeekBarType.Speed, sb3);
                break;
            case 0x4E:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(SeekBarType.Lightness, sb1);
                setSbType(SeekBarType.CCT, sb2);
                setSbType(SeekBarType.Resolution, sb3);
                break;
            case 0x4F:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                setSbType(SeekBarType.Lightness, sb1);
                setSbType(SeekBarType.CCT, sb2);
                setSbType(SeekBarType.TimeInterval, sb3);
                break;
            case 0x50:
                colorTypeTagView.setVisibility(View.INVISIBLE);
                // Only sb1 is shown, as speed. It is also the bar sendInitData sends for this
                // effect.
                setSbType(SeekBarType.Speed, sb1);
                setSbType(SeekBarType.None, sb2);
                setSbType(SeekBarType.None, sb3);
                break;
        }
    }

    /**
     * 进度文本
     *
     * @param type
     * @param progress
     * @return
     */
    private String getProgressTxt(SeekBarType type, int progress) {
        // The text follows the same conversions onProgressChange uses, so the label matches the
        // value sent.
        switch (type) {
            case None:
                return "";
            case CCT:
                // (progress + 26) * 100 maps 0..49 to 2600K..7500K. For example, progress 30 gives
                // 5600K.
                return String.format("%sK", (progress + 26) * 100);
            case Lightness:
            case Speed:
                return String.format("%s%%", progress);
            case ColorCount24:
                return String.format("%s", (progress + 1) * 3);
            default:
                return String.format("%s", progress);
        }
    }

    /**
     * 设置sb 的 类型
     *
     * @param type
     * @param sb
     */
    private void setSbType(SeekBarType type, NewSeekBar sb) {
        // The type is stored on the bar first because the text callbacks and onProgressChange read
        // it back through getSeekBarType.
        sb.setSeekBarType(type);
        switch (type) {
            case None:
                // None hides the bar and gives it the plain type byte 0x22, so sendInitData never
                // picks it for brightness or speed. Its max stays as the last visible type set it.
                sb.setVisibility(View.GONE);
                sb.setbType((byte) 0x22);
                break;
            case Lightness:
                // Every visible type sets visibility, label, icon, max and type byte, so no
                // setting from the bar's previous type is carried over.
                sb.setVisibility(View.VISIBLE);
                sb.setLeftText(getString(R.string.showBrightness));
                sb.setShowImage(R.mipmap.ic_app_image_liangdu_48);
                sb.setSbMax(100);
                sb.setbType((byte) 0x66);
                break;
            case CCT:
                sb.setVisibility(View.VISIBLE);
                sb.setLeftText(getString(R.string.cct));
                sb.setShowImage(R.mipmap.ic_app_image_cct_48);
                sb.setSbMax(49);
                sb.setbType((byte) 0x22);
                break;
            case Speed:
                sb.setVisibility(View.VISIBLE);
                sb.setLeftText(getString(R.string.showSpeed));
                sb.setShowImage(R.mipmap.ic_app_image_sudu_48);
                sb.setSbMax(100);
                sb.setbType((byte) 0x44);
                break;
            case ColorCount8:
            case ColorCount24:
                sb.setVisibility(View.VISIBLE);
                sb.setLeftText(getString(R.string.color_count));
                sb.setShowImage(R.drawable.bg_tran);
                // Both color-count types share max 7. ColorCount24 is scaled to 3..24 when sent
                // and shown, while ColorCount8 uses the raw 0..7.
                sb.setSbMax(7);
                sb.setbType((byte) 0x22);
                break;
            case PickerColor:
                sb.setVisibility(View.VISIBLE);
                sb.setLeftText(getString(R.string.select_color));
                sb.setShowImage(R.drawable.bg_tran);
                sb.setSbMax(255);
                sb.setbType((byte) 0x22);
                break;
            case Resolution:
                sb.setVisibility(View.VISIBLE);
                sb.setLeftText(getString(R.string.pluse_count));
                sb.setShowImage(R.drawable.bg_tran);
                sb.setSbMax(240);
                sb.setbType((byte) 0x44);
                break;
            case TimeInterval:
                sb.setVisibility(View.VISIBLE);
                sb.setLeftText(getString(R.string.time_interval));
                sb.setShowImage(R.drawable.bg_tran);
                sb.setSbMax(60);
                sb.setbType((byte) 0x44);
                break;
            case Hue:
                sb.setVisibility(View.VISIBLE);
                sb.setLeftText(getString(R.string.hue));
                sb.setShowImage(R.mipmap.ic_sb_hue);
                sb.setSbMax(360);
                sb.setbType((byte) 0x22);
                break;
        }

    }

    /**
     * 读取当前特效保存的进度并设置到三个 seekbar
     */
    private void initData() {

        // Clears the map the previous effect used before the reference is replaced or reused for
        // this effect.
        hashMap.clear();//清空之前的数据
        ConcurrentHashMap<String, Integer> data2 = getData2(getContext(), "SpecialFragment_" + data.getDataBit());
        // Each bar starts at 100 when nothing is saved for this effect, or when the saved map has
        // no entry for that bar.
        int sb1Progress = 100;
        int sb2Progress = 100;
        int sb3Progress = 100;
        if (data2 != null) {

            hashMap = data2;
            sb1Progress = hashMap.get(getKey(sb1)) == null ? 100 : hashMap.get(getKey(sb1));
            sb2Progress = hashMap.get(getKey(sb2)) == null ? 100 : hashMap.get(getKey(sb2));
            sb3Progress = hashMap.get(getKey(sb3)) == null ? 100 : hashMap.get(getKey(sb3));
        }
        sb1.setProgress(sb1Progress);
        sb2.setProgress(sb2Progress);
        sb3.setProgress(sb3Progress);
        // Sets sb2 again after 20 ms and sb3 after 40 ms on the main thread. The values are
        // captured now, so they are applied even if another tab is selected within that window.
        Observable.just(sb2Progress)
                .delay(20, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(integer -> sb2.setProgress(integer))
                .subscribe();
        Observable.just(sb3Progress)
                .delay(40, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(integer -> sb3.setProgress(integer))
                .subscribe();

    }

    /**
     * 发送初始数据: 优先取亮度 seekbar, 其次速度 seekbar, 否则用 sb3
     */
    private void sendInitData() {

        // sb3 is the fallback if no bar has type 0x66 or 0x44. A hidden bar has type 0x22, so it
        // never counts as brightness or speed.
        NewSeekBar seekBar = sb3;
        // Brightness (0x66) is preferred, checked from sb1 to sb3, then speed (0x44). For example,
        // effect 0x3a has sb1 hidden and sb2 as Lightness, so sb2's value is sent.
        if (sb1.getbType() == (byte) 0x66) {
            seekBar = sb1;
        } else if (sb2.getbType() == (byte) 0x66) {
            seekBar = sb2;
        } else if (sb3.getbType() == (byte) 0x66) {
            seekBar = sb3;
        } else if (sb1.getbType() == (byte) 0x44) {
            seekBar = sb1;
        } else if (sb2.getbType() == (byte) 0x44) {
            seekBar = sb2;
        } else if (sb3.getbType() == (byte) 0x44) {
            seekBar = sb3;
        }
        // Going through onProgressChange also writes this bar's current progress into hashMap, so
        // the sent value is saved even without a user drag.
        onProgressChange(seekBar, seekBar.getProgress());

    }

    /**
     * 保存进度用的 key: 型号_SPECIAL_控件_特效
     */
    private String getKey(View v) {
        // Builds keys like model_SPECIAL_control_effect. The effect byte is appended as a signed
        // decimal. For example, model "A8", sb_2 and effect 0x3C give "A8_SPECIAL_sb_2_60".
        StringBuffer stringBuffer = new StringBuffer(BaseApplication.PRODUCT_MODEL);
        stringBuffer.append("_").append("SPECIAL").append("_");
        // A view with any other id adds no control name, which leaves two underscores before the
        // effect number.
        switch (v.getId()) {

            case R.id.sb_1:
                stringBuffer.append("sb_1");
                break;
            case R.id.sb_2:
                stringBuffer.append("sb_2");
                break;

            case R.id.sb_3:
                stringBuffer.append("sb_3");
                break;

            case R.id.colorTypeView:
                stringBuffer.append("colorType");
                break;
        }
        stringBuffer.append("_").append(data.getDataBit());
        return stringBuffer.toString();
    }

    @Override
    public void onDestroy() {
        // Saves the values of the effect shown at destroy time. Effects left earlier were already
        // saved in onTabUnselected.
        putData(getContext(), "SpecialFragment_" + data.getDataBit(), hashMap);
        super.onDestroy();
    }

    private void saveData(View rgb_color_wheel) {
    }


    @Override
    public int getLayoutId() {
        // This layout must contain the tab_layout, colorTypeView, sb_1, sb_2 and sb_3 ids that
        // SpecialFragment_ViewBinding looks up.
        return R.layout.fragment_special;
    }


    @Override
    protected int setToolbarTitle() {
        return R.string.SpecialEffect23;
    }

    /**
     * 类型
     */
    public enum SeekBarType {
        /**
         * Hidden bar. onProgressChange would send its raw progress, but it never gets a user drag
         * while hidden.
         */
        None,
        Lightness,
        CCT,        //色温
        Speed,       // 速度
        ColorCount8, // 7
        ColorCount24,// 0-7 -->3-24
        /**
         * Raw 0..255 value, sent unchanged through the default branch of onProgressChange.
         */
        PickerColor,
        Resolution,  //点数
        TimeInterval,//点间隔
        /**
         * Range 0..360. It is the only type routed to sendControllerLowHigh.
         */
        Hue,
    }
}
