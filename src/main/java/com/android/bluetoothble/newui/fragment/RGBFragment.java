/*
 * Lets the user set an RGB colour and a fourth channel shown as "W", and sends the values whenever
 * they change. The rectangular picker, the three colour seek bars and sbA all write into the red,
 * green, blue and light fields; sendData forwards these with bStatus through
 * sendControllerParams4. The picker colour and sbA progress are kept in hashMap under keys built
 * by getKey. That map is restored from getData2 in initView and written back with putData in
 * onDestroy. Presets go in through selPresetData and come out through getSavePresetData.
 */
package com.android.bluetoothble.newui.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.common.view.RectColorPickerView;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;
import com.android.bluetoothble.entity.SavePresetBean;
import com.android.bluetoothble.newui.widget.LightGroupView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class RGBFragment extends BaseFragment implements ISavePresetView {

    @BindView(R.id.view_color_picker)
    RectColorPickerView viewColorPicker;
    @BindView(R.id.sb_r)
    CommonSeekBar sbR;
    @BindView(R.id.sb_g)
    CommonSeekBar sbG;
    @BindView(R.id.sb_b)
    CommonSeekBar sbB;
    @BindView(R.id.sb_a)
    CommonSeekBar sbA;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_g)
    TextView tvG;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.groupLight)
    LightGroupView groupView;

    /**
     * Passed unchanged as the fourth argument of every group toggle sent from groupView.
     */
    byte aByte = (byte) 0x00;
    /**
     * First argument of every sendControllerParams4 call made by sendData.
     */
    byte bStatus = (byte) 0x03;

    /**
     * Holds the picker colour and the sbA progress under getKey keys, and is the state persisted
     * between fragment instances.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            sendData();
        }
    }

    @Override
    protected void initView() {
        super.initView();


        // On the RGB516 model the W slider and its label are hidden, but light is still sent.
        if (BaseApplication.PRODUCT_MODEL.equals("RGB516")) {
            sbA.setVisibility(View.GONE);
            tvA.setVisibility(View.GONE);
        }


        viewColorPicker.setOnColorChangedListener(new RectColorPickerView.OnColorChangedListener() {


            @Override
            public void onColorChanged(int x, int y, MotionEvent motionEvent) {
                // The x argument is used as the ARGB colour itself, and events without a
                // MotionEvent are ignored.
                if (motionEvent != null) {

                    onColorPicker(x);

                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                        // While dragging, sends are throttled to at most one per 100 ms, so a move
                        // 60 ms after the last send updates the sliders but sends nothing.
                        if (System.currentTimeMillis() - lastTime > 100) {
                            lastTime = System.currentTimeMillis();
                            sendData();
                        }
                    } else {
                        // On release, three sends follow at 10, 60 and 110 ms on the trampoline
                        // scheduler, so they run on the calling thread and the final colour goes
                        // out even if the throttle dropped it.
                        Observable.intervalRange(1, 3, 10, 50, TimeUnit.MILLISECONDS, Schedulers.trampoline())
                                .subscribe(l -> sendData());

                    }
                }
            }

            @Override
            public void onLightChanged(int p) {
                onLightChange(p);
            }


        });


        sbR.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                red = progress;
                // The channel is stored even when fromUser is false, so red stays in step with progress
                // set from code. The picker update and the send happen only when fromUser is true.
                if (fromUser) {
                    onSeekBarChange();
                    sendData();
                }
            }

            @Override
            public String setShowText(int progress) {
                tvR.setText(String.format("R:%s", progress));
                return "";
            }
        });


        sbG.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                green = progress;
                if (fromUser) {
                    onSeekBarChange();
                    sendData();
                }
            }

            @Override
            public String setShowText(int progress) {
                tvG.setText(String.format("G:%s", progress));
                return "";
            }
        });


        sbB.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                blue = progress;
                if (fromUser) {
                    onSeekBarChange();
                    sendData();
                }
            }

            @Override
            public String setShowText(int progress) {
                tvB.setText(String.format("B:%s", progress));
                return "";
            }
        });


        sbA.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                light = progress;
                if (fromUser) {
                    sendData();
                }
                // Stored whatever fromUser is, so progress set from initView or a preset is also
                // persisted.
                hashMap.put(getKey(sbA), progress);
            }

            @Override
            public String setShowText(int progress) {
                tvA.setText(String.format("W:%s", progress));
                return "";
            }
        });


        // The R, G and B tracks fade from black to their pure colour, and the W track fades from
        // transparent to opaque black.
        updateLightSeekBarBg(Color.argb(255, 0, 0, 0), Color.argb(255, 255, 0, 0), sbR);
        updateLightSeekBarBg(Color.argb(255, 0, 0, 0), Color.argb(255, 0, 255, 0), sbG);
        updateLightSeekBarBg(Color.argb(255, 0, 0, 0), Color.argb(255, 0, 0, 255), sbB);
        updateLightSeekBarBg(Color.argb(0, 0, 0, 0), Color.argb(255, 0, 0, 0), sbA);


        ConcurrentHashMap<String, Integer> map = getData2(getContext(), this.getClass().getName());
        // With no stored map, light defaults to 100. With a map that lacks the sbA key, light is 0
        // instead.
        light = 100;
        int color = 0xFF00FF00;
        if (map != null) {
            hashMap.putAll(map);
            if (hashMap.get(getKey(viewColorPicker)) != null) {
                color = hashMap.get(getKey(viewColorPicker));
            }
            light = hashMap.get(getKey(sbA)) != null ? hashMap.get(getKey(sbA)) : 0;
        }

        // The channels and sliders are set now, but the picker colour waits for the first global
        // layout, and the listener removes itself so this runs once.
        sbA.setProgress(light);
        onColorPicker(color);
        viewColorPicker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewColorPicker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewColorPicker.setColor(Color.argb(255, red, green, blue));

            }
        });


        // Toggling a light group sends command byte 0x0C with the group ids, aByte, and 1 for
        // checked or 0 for unchecked.
        groupView.setListener((ids, checked) -> sendController((byte) 0x0C, ids, aByte, checked ? (byte) 0x01 : 0x00));

        sendData();


    }


    /**
     * Last colour applied. initView overwrites the red default through onColorPicker, and
     * getSavePresetData saves this value.
     */
    private int mColor = 0xFFFF0000;


    /**
     * Rebuilds an opaque colour from the three channel fields, moves the picker to it and records
     * it for persistence.
     */
    private void onSeekBarChange() {
        mColor = Color.argb(255, red, green, blue);
        viewColorPicker.setColor(mColor);
        hashMap.put(getKey(viewColorPicker), mColor);
    }

    /**
     * Splits an ARGB int into channels and moves the three seek bars to match. For 0xFF00FF00 this
     * gives red 0, green 255, blue 0, and alpha is dropped.
     */
    private void onColorPicker(int color) {
        mColor = color;
        red = Color.red(mColor);
        green = Color.green(mColor);
        blue = Color.blue(mColor);
        sbR.setProgress(red);
        sbG.setProgress(green);
        sbB.setProgress(blue);
        hashMap.put(getKey(viewColorPicker), mColor);
    }


    /**
     * Maps a 0 to 100 percentage onto 0 to 255 and clamps values outside that range. For example,
     * p = 50 gives 50 * 255 / 100 = 127.5, which truncates to 127.
     */
    private void onLightChange(int p) {
        if (p >= 100) {
            light = 255;
        } else if (p <= 0) {
            light = 0;
        } else {
            light = (int) (((double) p * 255d) / 100);
        }
        sbA.setProgress(light);
    }

    private int red;
    private int green;
    private int blue;
    private int light;
    private long lastTime;

    private void sendData() {
        sendControllerParams4(bStatus, red, green, blue, light, (byte) 0x11);
    }


    /**
     * Builds a left-to-right two-colour rounded gradient and uses it as the seek bar's track.
     */
    private void updateLightSeekBarBg(int startColor, int endColor, CommonSeekBar seekBar) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(500f);
        gradientDrawable.setSize(-1, 10);
        int[] gradientColor = new int[]{
                startColor,
                endColor
        };
        gradientDrawable.setColors(gradientColor);
        seekBar.setProgressDrawable(gradientDrawable);
    }


    /**
     * Key is "<PRODUCT_MODEL>_RGB_" plus a suffix, for example "RGB516_RGB_sbA". Views other than
     * sbA and the picker get no suffix.
     */
    private String getKey(View view) {
        StringBuffer stringBuffer = new StringBuffer(BaseApplication.PRODUCT_MODEL);
        stringBuffer.append("_");
        stringBuffer.append("RGB");
        stringBuffer.append("_");

        switch (view.getId()) {
            case R.id.sb_a:
                stringBuffer.append("sbA");
                break;
            case R.id.view_color_picker:
                stringBuffer.append("color");
                break;
        }

        return stringBuffer.toString();
    }


    @Override
    public void onDestroy() {
        // Persists the map before the base class tears down.
        putData(getContext(), this.getClass().getName(), hashMap);
        super.onDestroy();

    }

    @Override
    public void selPresetData(SavePresetBean savePresetBean) {
        viewColorPicker.setColor(savePresetBean.getDataInt("color"));
        sbA.setProgress(savePresetBean.getDataInt("light"));
        onColorPicker(savePresetBean.getDataInt("color"));
        sendData();
    }

    @Override
    public SavePresetBean getSavePresetData() {
        SavePresetBean sp = new SavePresetBean();
        sp.setType("rgb");
        sp.addData("color",String.valueOf(mColor));
        sp.addData("light",String.valueOf(sbA.getProgress()));
        sp.addData("group",groupView.getCheckStr());
        return sp;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rgb;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.RGBWT;
    }

}
