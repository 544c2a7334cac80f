/*
 * Drives a hue-saturation-intensity screen where a colour wheel, two number fields and an
 * intensity bar all feed the shared hue, sat and light fields. Every change calls
 * sendControllerLowHigh with bStatus, aByte, those three values and trailing byte 17. The wheel
 * writes its hue and saturation into the text fields, whose watchers validate them and call
 * onNumChange. onNumChange pushes the colour back to the wheel and sends again. The chosen colour
 * and intensity go into hashMap, which initView restores from getData2 and onDestroy writes back
 * with putData.
 */
package com.android.bluetoothble.ui.pocket;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import top.defaults.colorpicker.ColorPickerView;

/**
 * 描述：HSI页面
 */
public class PocketHSIActivity extends BaseActivity {

    byte bStatus = 2;
    byte aByte = 0x00;
    ColorPickerView colorPicker;
    CommonSeekBar sbInt;
    EditText edtHub;
    EditText edtSat;
    int hue, sat;
    /**
     * Intensity starts at 100 and changes only through sbInt's listener.
     */
    int light = 100;
    /**
     * Packed wheel colour and intensity progress, keyed by getKey; only this map is persisted
     * between visits.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改键盘模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.HSI;
    }

    @Override
    protected void initView() {
        super.initView();

        colorPicker.subscribe((color, fromUser, fingerUp) -> {
            if (!fromUser) return;
            //限制时间间隔
            if (System.currentTimeMillis() - lastTime < 60 && !fingerUp) {
                return;
            }
            // lastTime moves only for handled events, so during a drag at most one event per 60 ms
            // is processed, while a finger-up event always passes and the final colour is never
            // dropped.
            lastTime = System.currentTimeMillis();
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hue = (int) hsv[0];
            // Hue becomes whole degrees from 0 to 360 and saturation a truncated percent: an HSV
            // saturation of 0.555 becomes 55.
            sat = (int) (hsv[1] * 100);
            // Setting these texts fires their watchers, which parse the values back and run
            // onNumChange, so one wheel event can also send through that path.
            edtHub.setText(String.valueOf(hue));
            edtSat.setText(String.valueOf(sat));
            // The same hue and saturation at zero value is black, which gives the intensity bar a
            // gradient from black to the picked colour.
            int mColorBase = Color.HSVToColor(new float[]{hsv[0], hsv[1], 0});
            updateLightSeekBarBg(mColorBase, color);
            hashMap.put(getKey(colorPicker), color);
            if (fingerUp) {
                // On release the command is sent twice, 10 ms and then 50 ms later, on the calling
                // thread through the trampoline scheduler; during a drag it is sent once per
                // handled event.
                Observable.intervalRange(0, 2, 10, 50, TimeUnit.MILLISECONDS, Schedulers.trampoline())
                        .subscribe(aLong -> {
                            sendControllerLowHigh(bStatus, aByte, hue, sat, light, (byte) 17);
                        });
            } else {
                sendControllerLowHigh(bStatus, aByte, hue, sat, light, (byte) 17);
            }
        });
        sbInt.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                light = progress;
                sendControllerLowHigh(bStatus, aByte, hue, sat, light, (byte) 17);
                hashMap.put(getKey(sbInt), progress);
            }

            @Override
            public String setShowText(int progress) {
                // "%S" prints the number and "%%" a literal percent sign, so progress 80 shows
                // "INT:80%".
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
                // Out-of-range input is replaced by the bound, which fires this watcher again and
                // then takes the else branch: typing 400 sets the text to 360 and hue to 360.
                // Empty or non-numeric text makes parseInt throw, and the catch leaves hue
                // unchanged.
                try {
                    int which = Integer.parseInt(s.toString());
                    if (which < 0) {
                        edtHub.setText("0");
                    } else if (which > 360) {
                        edtHub.setText("360");
                    } else {
                        hue = which;
                        onNumChange();
                    }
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
                // Same clamping as the hue field but over 0 to 100: a negative number becomes 0,
                // and empty text leaves sat unchanged.
                try {
                    int which = Integer.parseInt(s.toString());
                    if (which < 0) {
                        edtSat.setText("0");
                    } else if (which > 100) {
                        edtSat.setText("100");
                    } else {
                        sat = which;
                        onNumChange();
                    }
                } catch (Exception e) {

                }
            }
        });


        // Only a saved map triggers restoring. With no saved colour the wheel starts at green, and
        // hue and sat are derived from that colour so the fields and the sent command agree.
        ConcurrentHashMap<String, Integer> hashMap2 = getData2(this, getClass().getName());
        if (hashMap2 != null) {
            hashMap.putAll(hashMap2);
            int color = hashMap.get(getKey(colorPicker)) == null ? Color.GREEN : hashMap.get(getKey(colorPicker));
            colorPicker.setInitialColor(color);
            sbInt.setProgress(hashMap.get(getKey(sbInt)) == null ? 0 : hashMap.get(getKey(sbInt)));
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hue = (int) hsv[0];
            sat = (int) (hsv[1] * 100);
            edtHub.setText(String.valueOf(hue));
            edtSat.setText(String.valueOf(sat));
            sendControllerLowHigh(bStatus, aByte, hue, sat, light, (byte) 17);
        }
    }

    private void onNumChange() {
        // The value is fixed at 1, so the stored colour carries only hue and saturation, while
        // brightness travels separately in light.
        int color = Color.HSVToColor(new float[]{hue, sat / 100f, 1});
        colorPicker.setInitialColor(color);
        sendControllerLowHigh(bStatus, aByte, hue, sat, light, (byte) 17);
        hashMap.put(getKey(colorPicker), color);

    }

    /**
     * Time of the last handled wheel event, used for the 60 ms throttle in initView.
     */
    private long lastTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pocket_hsi;
    }

    private void updateLightSeekBarBg(int mColorBase, int mColor) {
        GradientDrawable lightDrawable = new GradientDrawable();
        lightDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        lightDrawable.setShape(GradientDrawable.RECTANGLE);
        lightDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // A 500 px radius fully rounds the ends of a bar 10 px high; a width of -1 gives the
        // drawable no intrinsic width.
        lightDrawable.setCornerRadius(500f);
        lightDrawable.setSize(-1, 10);
        lightDrawable.setColors(new int[]{mColorBase, mColor});
        sbInt.setProgressDrawable(lightDrawable);
    }


    /**
     * Keys look like "P60_HSI_color", so each product model keeps its own saved colour and
     * intensity.
     */
    private String getKey(View v) {
        StringBuffer stringBuffer = new StringBuffer(BaseApplication.PRODUCT_MODEL);
        stringBuffer.append("_");
        stringBuffer.append("HSI");
        stringBuffer.append("_");
        switch (v.getId()) {
            case R.id.sb_int:
                stringBuffer.append("int");
                break;
            case R.id.colorPicker:
                stringBuffer.append("color");
                break;
        }
        return stringBuffer.toString();
    }

    @Override
    protected void onDestroy() {
        // Written before the base class tears down, under the class-name key that initView reads.
        putData(this, getClass().getName(), hashMap);
        super.onDestroy();
    }
}
