/*
 * A slider view with an optional icon, a progress text and side labels: the constructor inflates
 * common_seek_bar_layout, then applies XML attributes for starting value, max, track drawable,
 * icon and labels. On every move the bar's change callback refreshes the progress text through
 * showTips. It forwards values to a CustomSeekBarListener at most once per 80 ms, tracked in
 * lastTime. When a drag ends, the final value is shown and sent to the listener three times. The
 * listener, set through setOnSeekBarChange, can also supply replacement text for any value through
 * setShowText.
 */
package com.android.bluetoothble.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.util.log.LogUtil;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Des:带左侧进度显示一个进度条控件
 */

public class CommonSeekBar extends LinearLayout {

    TextView tvProgress;
    TextView tvProgressMin;
    TextView tvProgressMax;
    TextView leftTextView;
    TextView rightTextView;

    ImageView showImage;

    AppCompatSeekBar seekBar;
    /**
     * Keeps only the starting value read from csbProgress; getProgress reads the bar instead.
     */
    int progress;

    CustomSeekBarListener listener;

    public CommonSeekBar(Context context) {
        super(context);
    }

    /**
     * Inflation has to come first so that initTyped finds the child views it configures; the
     * TypedArray is recycled after use.
     */
    public CommonSeekBar(Context ctx, AttributeSet attr, int defStyleAttr) {
        super(ctx, attr, defStyleAttr);
        initLayout(ctx);
        TypedArray typedArray = ctx.obtainStyledAttributes(attr, R.styleable.CommonSeekBarView);
        initTyped(typedArray);
        typedArray.recycle();
    }

    public CommonSeekBar(Context ctx, AttributeSet attr) {
        this(ctx, attr, 0);
    }

    private void initTyped(TypedArray typedArray) {
        // Progress defaults to 10 and max to 100.
        progress = typedArray.getInteger(R.styleable.CommonSeekBarView_csbProgress, 10);
        // Without csbProgressDrawable the layout's own track drawable stays in place.
        Drawable defaultDrawable = typedArray.getDrawable(R.styleable.CommonSeekBarView_csbProgressDrawable);
        if (defaultDrawable != null)
            seekBar.setProgressDrawable(defaultDrawable);

        // csbShowProgress defaults to true, so the progress text is visible unless XML turns it
        // off.
        boolean showTopDescribe = typedArray.getBoolean(R.styleable.CommonSeekBarView_csbShowProgress, true);
        tvProgress.setVisibility(showTopDescribe ? View.VISIBLE : View.GONE);

        int max = typedArray.getInteger(R.styleable.CommonSeekBarView_csbMax, 100);
        // Max is set before progress so that a starting value is not clamped to the bar's earlier
        // max: csbMax 200 with csbProgress 150 keeps 150, where the other order would clamp it to
        // 100.
        seekBar.setMax(max);
        seekBar.setProgress(progress);

        // A resource id of 0 means the attribute is absent, so the icon is hidden rather than left
        // empty.
        int imageId = typedArray.getResourceId(R.styleable.CommonSeekBarView_csbImage, 0);
        if (imageId != 0) {
            showImage.setVisibility(View.VISIBLE);
            showImage.setImageResource(imageId);
        } else {
            showImage.setVisibility(View.GONE);
        }

        String leftText = typedArray.getString(R.styleable.CommonSeekBarView_csbLeftText);
        String rightText = typedArray.getString(R.styleable.CommonSeekBarView_csbRightText);
        // Missing side labels become empty strings.
        leftTextView.setText(TextUtils.isEmpty(leftText) ? "" : leftText);
        rightTextView.setText(TextUtils.isEmpty(rightText) ? "" : rightText);
    }

    public void setShowImage(int showImageId) {
        showImage.setVisibility(View.VISIBLE);
        showImage.setImageResource(showImageId);
    }

    /**
     * Copies the current drawable's bounds onto the new one so that it draws at the same size
     * straight away; the bar must already have a progress drawable.
     */
    public void setProgressDrawable(Drawable defaultDrawable) {
        Rect bounds = seekBar.getProgressDrawable().getBounds();
        seekBar.setProgressDrawable(defaultDrawable);
        seekBar.getProgressDrawable().setBounds(bounds);
    }

    /**
     * Time of the last forwarded change; starting at 0 lets the first change through.
     */
    private long lastTime = 0;

    private void initLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_seek_bar_layout, this, true);
        leftTextView = view.findViewById(R.id.tv_left);
        tvProgress = view.findViewById(R.id.tv_progress);
        rightTextView = view.findViewById(R.id.tv_right);
        showImage = view.findViewById(R.id.img_left);
        seekBar = view.findViewById(R.id.seek_bar);
        tvProgressMin = view.findViewById(R.id.tv_progress_min);
        tvProgressMax = view.findViewById(R.id.tv_progress_max);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The text is refreshed on every move, but the listener call is throttled: with
                // lastTime at 1000, changes at 1050 and 1070 are skipped, and one at 1090 is sent
                // and becomes the new lastTime, so intermediate values can be dropped.
                showTips(seekBar, progress);
                // throttle callbacks to at most one per 80 ms
                if (listener != null && System.currentTimeMillis() - lastTime > 80) {
                    lastTime = System.currentTimeMillis();
                    listener.onProgressChanged(progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Refreshes the text with the final value; then, because the throttle may have
                // dropped the last move, that value is sent three times with fromUser true.
                showTips(seekBar, seekBar.getProgress());
                if (listener != null) {
                    // Emissions 1 to 3 come after 10 ms and then every 80 ms; the trampoline
                    // scheduler waits on the calling thread, so subscribe returns after about 170
                    // ms, once all three calls are done.
                    Observable.intervalRange(1, 3, 10, 80, TimeUnit.MILLISECONDS, Schedulers.trampoline())
                            .subscribe(aLong -> {
                                LogUtil.e("TAG-Write 间隔发送:" + aLong);
                                listener.onProgressChanged(seekBar.getProgress(), true);
                            });
                }
            }

            // Uses the listener's setShowText result when it is non-null, otherwise the plain
            // progress number.
            public void showTips(SeekBar bar, int progress) {
                String progressShow = "" + progress;
                if (listener != null) {
                    String showTips = listener.setShowText(progress);
                    if (showTips != null) {
                        progressShow = showTips;
                    }
                }
               setProgressTxt(progressShow);
            }
        });
    }

    public void setProgressTxt(String s) {
        tvProgress.setText(s);
    }

    public void setProgress(int progress) {
        this.seekBar.setProgress(progress);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setOnSeekBarChange(CustomSeekBarListener listener) {
        this.listener = listener;
    }

    /**
     * The bar lowers its progress to the new max when the current value is above it.
     */
    public void setMax(int max) {
         seekBar.setMax(max);
    }

    public int getMax() {
        return seekBar.getMax();
    }

    /**
     * Makes both range labels visible and sets their text; nothing in this class hides them again.
     */
    public void setProgressRangeTxt(String min, String max) {
        tvProgressMin.setVisibility(VISIBLE);
        tvProgressMax.setVisibility(VISIBLE);
        tvProgressMin.setText(min);
        tvProgressMax.setText(max);
    }

}
