/*
 * RGB colour control that keeps a colour picker and the red, green and blue seek bars in step, and
 * sends the colour to the device as three bytes under mode byte 3. Picker drags and user moves of
 * a seek bar update the shared channel fields, mirror the change to the other control and call
 * sendData; programmatic setProgress calls only update the fields. The colour and the sbA value
 * live in hashMap, which initView restores from getData2 and onDestroy writes back with putData.
 * The same state is exported and applied as presets. The white bar, its label and the group view
 * are hidden.
 */
package com.android.bluetoothble.A8.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.bluetooth.A8CtlUtil;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.common.view.RectColorPickerView;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;
import com.android.bluetoothble.entity.SavePresetBean;
import com.android.bluetoothble.newui.fragment.ISavePresetView;
import com.android.bluetoothble.newui.widget.LightGroupView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class A8RGBFragment extends BaseFragment implements ISavePresetView {
    RectColorPickerView viewColorPicker;
    CommonSeekBar sbR;
    CommonSeekBar sbG;
    CommonSeekBar sbB;
    TextView tvR;
    TextView tvG;
    TextView tvB;
    LightGroupView groupView;
    TextView tvA;
    CommonSeekBar sbA;
    /**
     * Channel values from 0 to 255, as returned by Color.red, Color.green and Color.blue.
     */
    private int red, green, blue, light;
    byte aByte = (byte) 0x00;
    byte bStatus = (byte) 0x03;
    /**
     * Persisted settings keyed by getKey; only the picker colour and the sbA value are stored
     * here.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();
    /**
     * Last colour set by the picker, the seek bars or a preset; getSavePresetData exports it.
     */
    private int mColor = Color.RED;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rgb;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.RGBWT;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Resends the current colour each time the fragment is shown again.
        if(!hidden){
            sendData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        groupView.setVisibility(View.GONE);
        sbA.setVisibility(View.GONE);
        tvA.setVisibility(View.GONE);

        viewColorPicker.setOnColorChangedListener(new RectColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, int y, MotionEvent motionEvent) {
                // Changes that arrive without a MotionEvent are ignored.
                if(motionEvent!=null){
                    onColorPicker(color);
                    if(motionEvent.getAction()!=MotionEvent.ACTION_UP){
                        // While dragging, sends at most once per 100 ms: events at 0, 40 and 120
                        // ms send at 0 and 120.
                        if (System.currentTimeMillis() - lastTime>100){
                            lastTime=System.currentTimeMillis();
                            sendData();
                        }
                    }else{
                        // On release, the final colour is sent three times. intervalRange(1, 3,
                        // 10, 50) emits after 10, 60 and 110 ms on the trampoline scheduler, which
                        // runs on the calling thread.
                        Observable.intervalRange(1, 3, 10, 50, TimeUnit.MILLISECONDS, Schedulers.trampoline())
                                .subscribe(aLong -> sendData());
                    }
                }
            }

            @Override
            public void onLightChanged(int i) {
               onLightChange(i);
            }
        });
        sbR.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int i, boolean fromUser) {
                // The channel is stored on every change, including setProgress calls from
                // onColorPicker, but only a user move syncs the picker and sends.
                red = i;
                if(fromUser){
                    onSeekBarChange();
                    sendData();
                }
            }

            @Override
            public String setShowText(int i) {
                // The value is shown in tvR, and an empty string is returned for the bar's own
                // text.
                tvR.setText(String.format("R:%s",i));
                return "";
            }
        });
        sbG.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int i, boolean fromUser) {
                green = i;
                if(fromUser){
                    onSeekBarChange();
                    sendData();
                }
            }

            @Override
            public String setShowText(int i) {
                tvG.setText(String.format("G:%s",i));
                return "";
            }
        });
        sbB.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int i, boolean fromUser) {
                blue = i;
                if(fromUser){
                    onSeekBarChange();
                    sendData();
                }
            }

            @Override
            public String setShowText(int i) {
                tvB.setText(String.format("B:%s",i));
                return "";
            }
        });
        sbA.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int i, boolean fromUser) {
                light = i;
                if (fromUser){
                    sendData();
                }
                // Stored on every change, so restored and preset values are persisted as well.
                hashMap.put(getKey(sbA), i);
            }

            @Override
            public String setShowText(int i) {
                tvA.setText(String.format("W:%s",i));
                return "";
            }
        });

        updateLightSeekBarBg(Color.argb(0xff, 0x00, 0x00, 0x00), Color.argb(0xff, 0xff, 0x00, 0x00), sbR);
        updateLightSeekBarBg(Color.argb(0xff, 0x00, 0x00, 0x00), Color.argb(0xff, 0x00, 0xff, 0x00), sbG);
        updateLightSeekBarBg(Color.argb(0xff, 0x00, 0x00, 0x00), Color.argb(0xff, 0x00, 0x00, 0xff), sbB);
        // sbA fades from transparent to opaque black; the other bars fade from black to their own
        // channel.
        updateLightSeekBarBg(Color.argb(0x00, 0x00, 0x00, 0x00), Color.argb(0xff, 0x00, 0x00, 0x00), sbA);

        // Restore step: the defaults are green and light 100. Saved data overrides the colour if
        // one is stored, and a missing sbA entry gives 0. onColorPicker then copies the local
        // mColor into the field.
        ConcurrentHashMap<String, Integer> data2 = getData2(getContext(), this.getClass().getName());
        int mColor = Color.GREEN;
        light = 100;
        if (data2 != null) {
            hashMap.putAll(data2);

            if (hashMap.get(getKey(viewColorPicker)) != null)
                mColor = hashMap.get(getKey(viewColorPicker));

            light = hashMap.get(getKey(sbA)) != null ? hashMap.get(getKey(sbA)) : 0;
        }
        sbA.setProgress(light);
        onColorPicker(mColor);
        // Sets the picker colour once after its first layout, removing the listener first so it
        // does not run on later layouts.
        viewColorPicker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewColorPicker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewColorPicker.setColor(Color.argb(255,red,green,blue));
            }
        });
        // Sends the restored colour as soon as the view is set up.
        sendData();
    }

    /**
     * Builds an opaque colour from the three channels, moves the picker to it and stores it: red
     * 255, green 128 and blue 0 give 0xFFFF8000.
     */
    private void onSeekBarChange() {
        int color = Color.argb(0xff, red, green, blue);
        mColor=color;
        viewColorPicker.setColor(color);
        hashMap.put(getKey(viewColorPicker), color);
    }

    /**
     * Splits a colour into channels, dropping alpha, and moves the three bars; their listeners
     * record the channels without sending, because the change is not from the user.
     */
    private void onColorPicker(int i) {
        mColor=i;
        red = Color.red(i);
        green =Color.green(i);
        blue =Color.blue(i);
        sbR.setProgress(red);
        sbG.setProgress(green);
        sbB.setProgress(blue);
        hashMap.put(getKey(viewColorPicker), i);
    }

    /**
     * Maps a 0 to 100 percentage onto 0 to 255, clamped at both ends: 50 gives (int) 127.5, which
     * is 127.
     */
    private void onLightChange(int i) {
        if(i>=100){
            light = 255;
        }else if (i<=0){
            light = 0;
        }else {
            light =(int)(255*i/100.0d);
        }
        sbA.setProgress(light);
    }


    private long lastTime = 0;

    private void sendData() {
        // The payload holds only red, green and blue; light is not part of it.
        byte[] controlBytes = A8CtlUtil.getInstance().getControlBytes(bStatus, new byte[]{(byte) red, (byte) green, (byte) blue});
        getPresenter().writeHex(controlBytes);
    }

    /**
     * 更新颜色传值Seekbar颜色背景
     * @param color1
     * @param color2
     */
    private void updateLightSeekBarBg(int color1, int color2,CommonSeekBar commonSeekBar) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // A radius of 500 exceeds the bar height, which gives fully rounded ends.
        gradientDrawable.setCornerRadius(500);
        // An intrinsic width of -1 means no fixed width; the height is 10.
        gradientDrawable.setSize(-1, 10);
        gradientDrawable.setColors(new int[]{color1, color2});
        commonSeekBar.setProgressDrawable(gradientDrawable);
    }

    /**
     * The key is PRODUCT_MODEL + "_RGB_" plus a suffix: "color" for the picker and "sbA" for the
     * white bar. Any other view gets no suffix.
     */
    private String getKey(View v) {
        StringBuffer sb = new StringBuffer(BaseApplication.PRODUCT_MODEL);
        sb.append("_");
        sb.append("RGB");
        sb.append("_");
        switch (v.getId()) {
            case R.id.view_color_picker:
                sb.append("color");
                break;
            case R.id.sb_a:
                sb.append("sbA");
                break;
        }
        return sb.toString();
    }


    @Override
    public void onDestroy() {
        // Saved before super.onDestroy, so the next creation of this fragment restores these
        // values in initView.
        putData(getContext(), this.getClass().getName(), hashMap);
        super.onDestroy();
    }

    @Override
    public SavePresetBean getSavePresetData() {
        SavePresetBean savePresetBean = new SavePresetBean();
        savePresetBean.setType("rgb");
        // The colour is stored as the signed decimal ARGB int, so opaque red 0xFFFF0000 becomes
        // "-65536".
        savePresetBean.addData("color", String.valueOf(mColor));

        // Light is read from sbA's progress, not from the light field.
        savePresetBean.addData("light", String.valueOf(sbA.getProgress()));
        savePresetBean.addData("group", groupView.getCheckStr());
        return savePresetBean;
    }

    @Override
    public void selPresetData(SavePresetBean bean) {

        viewColorPicker.setColor(bean.getDataInt("color"));
        sbA.setProgress(bean.getDataInt("light"));
        // Moves the R, G and B bars to the preset colour. sendData follows because those
        // setProgress calls do not send.
        onColorPicker(bean.getDataInt("color"));
        sendData();
    }
}
