/*
 * Screen for setting an RGB colour plus a fourth level channel, from either a rectangular colour
 * picker or four seek bars, and sending each channel through sendController. The picker and the R,
 * G and B bars stay in sync through the red, green, blue and light fields. Picker changes go
 * through onColorPicker and bar drags through onSeekBarChange. sendData maps a source view to one
 * channel send, or to all four sends for the picker. The picker colour and the level value live in
 * hashMap under keys from getKey. initView merges in the map returned by getData2, and onDestroy
 * hands the map to putData under the same class-name key.
 */
package com.android.bluetoothble.ui.pocket;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.common.view.RectColorPickerView;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class PocketRGBActivity extends BaseActivity {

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

    /**
     * Passed unchanged as the third argument of every sendController call in this screen.
     */
    byte aByte = 0x00;
    /**
     * Bits 1 and 0 are set, so the value is 3; it is the first argument of every send.
     */
    byte bStatus = 0x01 << 1 | 0x01 << 0;

    /**
     * Keys come from getKey: the picker key holds the packed colour int and the sbA key holds the
     * 0 to 255 level.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();
    private int red;
    private int green;
    private int blue;
    /**
     * Fourth-channel level, 0 to 255 after onLightChange; it is sent with 0x55 as the last
     * argument.
     */
    private int light;
    /**
     * Time in ms of the last send made while dragging the picker, used to keep those sends at
     * least 100 ms apart.
     */
    private long lastTime = 0;


    @Override
    protected void initView() {
        super.initView();
        // For the RGB516 model the fourth bar and its label are hidden.
        if (BaseApplication.PRODUCT_MODEL.equals("RGB516")) {
            sbA.setVisibility(View.GONE);
            tvA.setVisibility(View.GONE);
        }
        viewColorPicker.setOnColorChangedListener(new RectColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, int y, MotionEvent event) {
                // Only touch-driven changes are acted on; a call with a null event does nothing
                // here.
                if (event != null) {
                    onColorPicker(color);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // On release the full colour is sent three times, at 10, 60 and 110 ms, so
                        // the final value goes out even when the 100 ms gap skipped the last drag
                        // send. The trampoline scheduler runs these emissions on the calling
                        // thread.
                        Observable.intervalRange(1, 3, 10, 50, TimeUnit.MILLISECONDS, Schedulers.trampoline())
                                .subscribe(aLong -> sendData(viewColorPicker));
                    } else {
                        // While dragging, all four channels are sent at most once per 100 ms; e.g.
                        // with lastTime at 1000, a move at 1050 is skipped, and a move at 1101
                        // sends and sets lastTime to 1101.
                        if (System.currentTimeMillis() - lastTime > 100) {
                            lastTime = System.currentTimeMillis();
                            sendData(viewColorPicker);
                        }
                    }
                }
            }

            @Override
            public void onLightChanged(int i) {
                // The picker's level input arrives on a 0 to 100 scale and is rescaled in
                // onLightChange.
                onLightChange(i);
            }
        });

        sbR.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public String setShowText(int progress) {
                tvR.setText(String.format("R:%s", progress));
                return "";
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                // The field is updated on every change so that sendData and onSeekBarChange read
                // the current value. Only calls with fromUser true repaint the picker and send.
                red = progress;
                if (fromUser) {
                    onSeekBarChange();
                    sendData(sbR);
                }
            }
        });

        sbG.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public String setShowText(int progress) {
                tvG.setText(String.format("G:%s", progress));
                return "";
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                green = progress;
                if (fromUser) {
                    onSeekBarChange();
                    sendData(sbG);
                }
            }
        });

        sbB.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public String setShowText(int progress) {
                tvB.setText(String.format("B:%s", progress));
                return "";
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                blue = progress;
                if (fromUser) {
                    onSeekBarChange();
                    sendData(sbB);
                }
            }
        });

        sbA.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public String setShowText(int progress) {
                tvA.setText(String.format("W:%s", progress));
                return "";
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                // Unlike the colour bars, the level is stored in hashMap on every change, whether
                // or not it came from the user, and it never repaints the picker.
                light = progress;
                if (fromUser) {
                    sendData(sbA);
                }
                hashMap.put(getKey(sbA), progress);
            }
        });

        // Each colour bar shades from black to its own full colour, and the level bar shades from
        // transparent to opaque black.
        updateLightSeekBarBg(Color.argb(255, 0, 0, 0), Color.argb(255, 255, 0, 0), sbR);
        updateLightSeekBarBg(Color.argb(255, 0, 0, 0), Color.argb(255, 0, 255, 0), sbG);
        updateLightSeekBarBg(Color.argb(255, 0, 0, 0), Color.argb(255, 0, 0, 255), sbB);
        updateLightSeekBarBg(Color.argb(0, 0, 0, 0), Color.argb(255, 0, 0, 0), sbA);

        // When getData2 returns null the defaults are green and level 100; when a map exists, a
        // missing key gives green or level 0.
        int color = Color.GREEN;
        light = 100;
        //恢复以前的数据
        ConcurrentHashMap<String, Integer> hashMap = getData2(this, this.getClass().getName());
        if (hashMap != null) {
            this.hashMap.putAll(hashMap);
            color = this.hashMap.get(getKey(viewColorPicker)) == null ? Color.GREEN : this.hashMap.get(getKey(viewColorPicker));
            light = this.hashMap.get(getKey(sbA)) == null ? 0 : this.hashMap.get(getKey(sbA));
        }
        // The listeners are attached above, so these calls also update the fields and labels.
        // onColorPicker splits the packed colour, e.g. Color.GREEN gives red 0, green 255, blue 0.
        sbA.setProgress(light);
        onColorPicker(color);
        // Runs once after layout, removing itself first, to push the restored red, green and blue
        // into the picker.
        viewColorPicker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewColorPicker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewColorPicker.setColor(Color.argb(255, red, green, blue));
            }
        });
        // Sends all four channels so the restored state goes out when the screen opens.
        sendData(viewColorPicker);
    }

    private void onSeekBarChange() {
        // Alpha is fixed at 255, so the stored colour is opaque; e.g. red 255, green 128, blue 0
        // packs to 0xFFFF8000.
        int color = Color.argb(255, red, green, blue);
        viewColorPicker.setColor(color);
        hashMap.put(getKey(viewColorPicker), color);
    }

    /**
     * Splits the packed colour into the three fields, moves the R, G and B bars to match, then
     * stores the colour under the picker key.
     */
    private void onColorPicker(int i) {
        red = Color.red(i);
        green = Color.green(i);
        blue = Color.blue(i);
        sbR.setProgress(red);
        sbG.setProgress(green);
        sbB.setProgress(blue);
        hashMap.put(getKey(viewColorPicker), i);
    }

    private void onLightChange(int i) {
        // Maps 0 to 100 onto 0 to 255 and clamps values outside that range; e.g. 50 gives 255*50 =
        // 12750, and 12750 / 100.0 = 127.5, which truncates to 127.
        if (i >= 100) {
            light = 255;
        } else if (i <= 0) {
            light = 0;
        } else {
            double v = 255 * i;
            light = (int) (v / 100.0);
        }
        sbA.setProgress(light);
    }

    private void sendData(View view) {
        // Compares by identity against the bound views; any other view sends nothing.
        if (view == sbR) {
            sendController(bStatus, red, aByte, (byte) 0x22);
        } else if (view == sbG) {
            sendController(bStatus, green, aByte, (byte) 0x33);
        } else if (view == sbB) {
            sendController(bStatus, blue, aByte, (byte) 0x44);
        } else if (view == sbA) {
            sendController(bStatus, light, aByte, (byte) 0x55);
        } else if (view == viewColorPicker) {
            sendController(bStatus, red, aByte, (byte) 0x22);
            sendController(bStatus, green, aByte, (byte) 0x33);
            sendController(bStatus, blue, aByte, (byte) 0x44);
            sendController(bStatus, light, aByte, (byte) 0x55);
        }
    }

    /**
     * 更新调光的seekbar背景
     *
     * @param colorStart
     * @param colorEnd
     * @param seekBar
     */
    private void updateLightSeekBarBg(int colorStart, int colorEnd, CommonSeekBar seekBar) {
        // Builds a left-to-right two-stop gradient for the bar's progress drawable. The 500 corner
        // radius fully rounds the ends, and a size of -1 by 10 gives no intrinsic width and a
        // height of 10.
        GradientDrawable bar = new GradientDrawable();
        //设置 进度条的方向
        bar.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        //设置 进度条的样式
        bar.setShape(GradientDrawable.RECTANGLE);
        //设置 进度条为渐变
        bar.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        //设置 进度条 是否显示 圆角和曲率
        bar.setCornerRadius(500f);
        bar.setSize(-1, 10);
        bar.setColors(new int[]{colorStart, colorEnd});
        seekBar.setProgressDrawable(bar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pocket_rgb;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.RGBWT;
    }

    @Override
    protected void onDestroy() {
        // Hands the colour and level map to putData under the same class-name key that initView
        // reads with getData2.
        putData(this, this.getClass().getName(), hashMap);
        super.onDestroy();
    }

    private String getKey(View view) {
        // The key is the model, "RGB" and a view suffix; e.g. model RGB516 gives RGB516_RGB_sbA
        // and RGB516_RGB_color, and any other view gets no suffix.
        StringBuffer buffer = new StringBuffer(BaseApplication.PRODUCT_MODEL);
        buffer.append("_");
        buffer.append("RGB");
        buffer.append("_");
        switch (view.getId()) {
            case R.id.sb_a:
                buffer.append("sbA");
                break;
            case R.id.view_color_picker:
                buffer.append("color");
                break;
        }
        return buffer.toString();
    }
}
