/*
 * Drives one device's HSI page, where a color wheel, an intensity slider and two numeric fields
 * all edit the shared hue, sat and light fields. Each edit ends in sendData, which packs those
 * fields into a four-byte payload and writes it through the presenter. The picked color and the
 * slider progress are also kept in hashMap under model-specific keys; they are saved in onDestroy
 * and reloaded in initView, and the same values can be exported to or applied from a preset. The
 * wheel, swatch and restore paths set hue and sat before writing the text fields, so the text
 * watchers see no change and do not send a second time.
 */
package com.android.bluetoothble.A8.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.android.bluetoothble.R;
import com.android.bluetoothble.bluetooth.A8CtlUtil;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;
import com.android.bluetoothble.entity.SavePresetBean;
import com.android.bluetoothble.newui.fragment.ISavePresetView;
import com.android.bluetoothble.newui.widget.LightGroupView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import top.defaults.colorpicker.ColorPickerView;

public class A8HSIFragment extends BaseFragment implements ISavePresetView {

    ColorPickerView colorPicker;

    CommonSeekBar sbInt;
    EditText edtHub;
    EditText edtSat;
    LightGroupView groupView;



    /**
     * Command code passed to A8CtlUtil.getControlBytes with every HSI payload; aByte is the fixed
     * middle argument of the group command.
     */
    byte bStatus = (byte) 0x02;
    byte aByte = (byte) 0x00;

    /**
     * Intensity sent as the fourth payload byte; it starts at 100 and then follows the slider's
     * progress.
     */
    int light = 100;

    /**
     * Persisted UI state, keyed by getKey: the picked ARGB color and the slider progress.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();


    @Override
    protected int setToolbarTitle() {
        return R.string.HSI;
    }

    /**
     * Time of the last accepted wheel event, used to throttle wheel sends to one per 60 ms.
     */
    private long lastTime = 0;

    private int mColor = Color.RED;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hsi;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-sends the current values whenever the page is shown again, so the device matches what
        // is on screen.
        if (!hidden) {
            sendData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        groupView.setVisibility(View.GONE);
        // Wheel events not made by the user are ignored, as are user events less than 60 ms after
        // the last accepted one unless shouldPropagate is set; e.g. events at 0, 30 and 70 ms send
        // at 0 and 70.
        colorPicker.subscribe((color, fromUser, shouldPropagate) -> {
            if (fromUser == false) return;
            if (System.currentTimeMillis() - lastTime < 60 && !shouldPropagate) {
                return;
            }
            lastTime = System.currentTimeMillis();
            parseColor(color);
            sendData();
        });
        sbInt.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean isStopTrackingTouch) {
                // Every slider move updates light and the saved progress, but the device is
                // written only when the drag ends.
                light = progress;
                hashMap.put(getKey(sbInt), progress);
                if (isStopTrackingTouch) {
                    sendData();
                }

            }

            @Override
            public String setShowText(int progress) {
                return String.format("INT:%S%%", progress);
            }
        });
        edtHub.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed hue is clamped to 0..360 by rewriting the text, which re-enters this
                // watcher with the clamped value; e.g. 400 becomes "360" and the second pass
                // applies 360. Text that does not parse, such as an empty field, is ignored and
                // hue keeps its old value.
                try {
                    int hub = Integer.parseInt(s.toString());
                    if (hub < 0) {
                        edtHub.setText("0");
                        return;
                    } else if (hub > 360) {
                        edtHub.setText("360");
                        return;
                    }
                    // Equal values return here, which stops the echo when parseColor, the restore
                    // code or a preset writes the field after setting hue.
                    if (hue == hub) return;
                    hue = hub;
                    onNumChange();
                    sendData();

                } catch (Exception e) {

                }
            }
        });
        edtSat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same clamp-and-reenter scheme as hue, with range 0..100 for the saturation
                // percent.
                try {
                    int sa = Integer.parseInt(s.toString());
                    if (sa < 0) {
                        edtSat.setText("0");
                        return;
                    } else if (sa > 100) {
                        edtSat.setText("100");
                        return;
                    }
                    if (sat == sa) return;
                    sat = sa;
                    onNumChange();
                    sendData();

                } catch (Exception e) {
                }
            }
        });

        // Restores state saved by onDestroy under this class name; with nothing saved the views
        // keep their layout defaults and this block sends nothing.
        ConcurrentHashMap<String, Integer> data2 = getData2(getContext(), this.getClass().getName());
        if (data2 != null) {
            hashMap.putAll(data2);

            // Restore the saved color, green if none was stored
            int color = hashMap.get(getKey(colorPicker)) == null ? Color.GREEN : hashMap.get(getKey(colorPicker));
            colorPicker.setInitialColor(color);
            // A missing intensity entry restores as 0.
            sbInt.setProgress(hashMap.get(getKey(sbInt)) == null ? 0 : hashMap.get(getKey(sbInt)));
            float[] f = new float[3];
            Color.colorToHSV(color, f);
            // hue and sat are set before the fields are written, so the watchers return early and
            // only the sendData below reaches the device.
            hue = (int) f[0];
            sat = (int) (f[1] * 100);
            edtHub.setText(String.valueOf(hue));
            edtSat.setText(String.valueOf(sat));
            sendData();
        }

        // Each group toggle sends command 12 with the toggled type and an on/off byte.
        groupView.setListener((type, isCheck) -> sendController((byte) 12,type, aByte, isCheck ? (byte) 0x01 : (byte) 0x00));

    }

    int hue;
    int sat;

    /**
     * Converts a picked ARGB color to whole-degree hue and truncated saturation percent; e.g. pure
     * red gives hue 0 and sat 100, and a saturation of 0.999 becomes 99. Brightness is dropped,
     * since only hue, sat and the slider's intensity are sent; callers send afterwards.
     */
    private void parseColor(int color) {
        float[] f = new float[3];
        Color.colorToHSV(color, f);
        hue = (int) f[0];
        sat = (int) (f[1] * 100);
        edtHub.setText(String.valueOf(hue));
        edtSat.setText(String.valueOf(sat));

        // The slider background fades from black (same hue and sat at value 0) to the picked
        // color.
        updateLightSeekBarBg(Color.HSVToColor(new float[]{f[0], f[1], 0f}), color);
        hashMap.put(getKey(colorPicker), color);
    }

    private void sendColor(int color, boolean isPreset) {
        float[] f = new float[3];
        Color.colorToHSV(color, f);
        hue = (int) f[0];
        sat = (int) (f[1] * 100);
        edtHub.setText(String.valueOf(hue));
        edtSat.setText(String.valueOf(sat));

        updateLightSeekBarBg(Color.HSVToColor(new float[]{f[0], f[1], 0f}), color);
        hashMap.put(getKey(colorPicker), color);
        if (isPreset) {
            Observable.intervalRange(0, 2, 10, 50, TimeUnit.MILLISECONDS,
                    Schedulers.trampoline()).subscribe(aLong -> sendData());
        } else {
            sendData();
        }

    }


    /**
     * Rebuilds the wheel color from typed hue and sat at full brightness; e.g. hue 120 and sat 50
     * give HSV (120, 0.5, 1), a light green, which is also stored for restore.
     */
    private void onNumChange() {
        float[] f = new float[3];
        f[0] = hue;
        f[1] = (float) (sat / (double) 100);
        f[2] = 1;
        int color = Color.HSVToColor(f);
        colorPicker.setInitialColor(color);
        hashMap.put(getKey(colorPicker), color);
    }

    /**
     * The payload is the two bytes from getHueBytes(hue), then sat (0..100) and light, each
     * narrowed to one byte, wrapped by getControlBytes with bStatus.
     */
    private void sendData() {
        byte[] hueBytes = getHueBytes(hue);
        byte[] lightBytes = {hueBytes[0], hueBytes[1], (byte) sat, (byte) light};
        byte[] controlBytes = A8CtlUtil.getInstance().getControlBytes(bStatus, lightBytes);
        getPresenter().writeHex(controlBytes);

    }


    /**
     * Builds a left-to-right rounded gradient from color1 to color2 and installs it as the
     * intensity slider's progress drawable.
     */
    private void updateLightSeekBarBg(int color1, int color2) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(500);
        gradientDrawable.setSize(-1, 10);
        gradientDrawable.setColors(new int[]{color1, color2});

        sbInt.setProgressDrawable(gradientDrawable);
    }

    /**
     * The key is BaseApplication.PRODUCT_MODEL followed by "_HSI_" and then "int" for the slider
     * or "color" for the wheel, so each model keeps its own saved values; any other view gets only
     * the prefix.
     */
    private String getKey(View view) {
        StringBuffer stringBuffer = new StringBuffer(BaseApplication.PRODUCT_MODEL);
        stringBuffer.append("_");
        stringBuffer.append("HSI");
        stringBuffer.append("_");
        switch (view.getId()) {
            case R.id.sb_int:
                stringBuffer.append("int");
                break;
            case R.id.colorPicker:
                stringBuffer.append("color");
                break;
        }
        return stringBuffer.toString();
    }


    /**
     * Swatch handler bound to twelve views; an unmatched id falls back to color_hsi_1. The
     * resource color is resolved, applied like a wheel pick, then sent.
     */
    public void onClick(View view) {
        int color = R.color.color_hsi_1;
        switch (view.getId()) {
            case R.id.color1:
                color = R.color.color_hsi_1;
                break;
            case R.id.color2:
                color = R.color.color_hsi_2;
                break;
            case R.id.color3:
                color = R.color.color_hsi_3;
                break;
            case R.id.color4:
                color = R.color.color_hsi_4;
                break;
            case R.id.color5:
                color = R.color.color_hsi_5;
                break;
            case R.id.color6:
                color = R.color.color_hsi_6;
                break;

            case R.id.color7:
                color = R.color.color_hsi_7;
                break;
            case R.id.color8:
                color = R.color.color_hsi_8;
                break;
            case R.id.color9:
                color = R.color.color_hsi_9;
                break;
            case R.id.color10:
                color = R.color.color_hsi_10;
                break;
            case R.id.color11:
                color = R.color.color_hsi_11;
                break;
            case R.id.color12:
                color = R.color.color_hsi_12;
                break;
        }

        parseColor(ContextCompat.getColor(getContext(), color));

        sendData();

    }

    @Override
    public void onDestroy() {
        // Saves before super.onDestroy, under the same class-name key that initView reads back.
        putData(getContext(), this.getClass().getName(), hashMap);
        super.onDestroy();
    }

    @Override
    public SavePresetBean getSavePresetData() {
        SavePresetBean savePresetBean = new SavePresetBean();
        savePresetBean.setType("color");
        savePresetBean.addData("hue", hue + "");
        savePresetBean.addData("sat", sat + "");
        savePresetBean.addData("light", String.valueOf(sbInt.getProgress()));
        savePresetBean.addData("group",groupView.getCheckStr());
        return savePresetBean;
    }

    @Override
    public void selPresetData(SavePresetBean savePresetBean) {
        // hue and sat are set before the text fields are written, so the watchers return early;
        // the wheel is shown at full brightness and the single sendData below writes the preset.
        hue = savePresetBean.getDataInt("hue");
        sat = savePresetBean.getDataInt("sat");
        sbInt.setProgress(savePresetBean.getDataInt("light"));
        int color1 = Color.HSVToColor(new float[]{hue, sat / 100f, 1f});
        colorPicker.setInitialColor(color1);
        edtHub.setText(String.valueOf(hue));
        edtSat.setText(String.valueOf(sat));
        updateLightSeekBarBg(Color.HSVToColor(new float[]{hue, sat / 100f, 0f}), color1);
        sendData();
    }
}
