/*
 * A seek bar row with a left icon, a left label and a progress text, inflated from new_bar_layout
 * and set up from the CommonSeekBarView attributes. Each progress change goes through showTips,
 * which asks the listener's setShowText for the text and falls back to the plain number. During a
 * drag, onProgressChanged reaches the listener at most once per 60 ms. On release the final value
 * is sent twice more, so it arrives even if the last drag change was dropped. bType and
 * seekBarType are only stored here for callers to set and read.
 */
package com.android.bluetoothble.newui.widget;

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
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;
import com.android.bluetoothble.newui.fragment.SpecialFragment;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NewSeekBar extends LinearLayout {

    /**
     * Time in ms of the last forwarded change, which the 60 ms throttle in onProgressChanged
     * checks.
     */
    private long lastTime = 0;
    //seekbar
    AppCompatSeekBar seekBar;
    //进度
    int progress;
    //左侧的图片
    ImageView showImage;
    //左侧的文字
    TextView leftTextView;
    //点击seekbar时展示的进度
    TextView tvProgress;
    //监听
    CustomSeekBarListener listener;
    //区分类型
    private byte bType = (byte) 0x22;

    /**
     * The old bounds are read before the drawable is replaced and then put on the new one, so it
     * draws over the same area right away.
     */
    public void setProgressDrawable(Drawable drawable) {
        Rect mSeekBarRect = seekBar.getProgressDrawable().getBounds();
        seekBar.setProgressDrawable(drawable);
        seekBar.getProgressDrawable().setBounds(mSeekBarRect);
    }

    /**
     * Only stored and returned here. It defaults to None.
     */
    public void setSeekBarType(SpecialFragment.SeekBarType seekBarType) {
        this.seekBarType = seekBarType;
    }

    public SpecialFragment.SeekBarType getSeekBarType() {
        return seekBarType;
    }

    private SpecialFragment.SeekBarType seekBarType = SpecialFragment.SeekBarType.None;

    public byte getbType() {
        return bType;
    }

    public void setbType(byte bType) {
        this.bType = bType;
    }

    /**
     * The image is made visible as well, for layouts where it starts hidden.
     */
    public void setShowImage(int resId) {
        showImage.setVisibility(VISIBLE);
        showImage.setImageResource(resId);
    }

    public void setLeftText(String strLeft) {
        leftTextView.setText(strLeft);
    }

    public void setSbMax(int size) {
        seekBar.setMax(size);
    }

    public NewSeekBar(Context context) {
        this(context, null);
    }

    public NewSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initLayout must run before initTyped, because initTyped writes to the views found there.
        initLayout(context);
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.CommonSeekBarView);
        initTyped(type);
        type.recycle();
    }

    //初始化属性
    private void initTyped(TypedArray typedArray) {
        //进度默认值
        this.progress = typedArray.getInteger(R.styleable.CommonSeekBarView_csbProgress, 10);
        // The bar's drawable is replaced only when the attribute is given. Otherwise the layout's
        // drawable stays.
        final Drawable seekBorderDrawable = typedArray.getDrawable(R.styleable.CommonSeekBarView_csbProgressDrawable);
        if (seekBorderDrawable != null) {
            this.seekBar.setProgressDrawable(seekBorderDrawable);
        }
        //是否显示进度百分比
        boolean isShowGroup = typedArray.getBoolean(R.styleable.CommonSeekBarView_csbShowProgress, true);
        this.tvProgress.setVisibility(isShowGroup ? VISIBLE : GONE);
        // The max is set before the progress, so a progress above the previous max, for example
        // 200 with csbMax 255, is not clamped first.
        int maxProgress = typedArray.getInteger(R.styleable.CommonSeekBarView_csbMax, 100);
        seekBar.setMax(maxProgress);
        // When this changes the value, the seek bar callback fires. With no listener yet, showTips
        // writes the plain number, for example "10".
        seekBar.setProgress(progress);

        /*左侧背景*/
        int inImgId = typedArray.getResourceId(R.styleable.CommonSeekBarView_csbImage, 0);
        if (inImgId != 0) {
            showImage.setImageResource(inImgId);
        }
        //左侧文字
        String titleLeft = typedArray.getString(R.styleable.CommonSeekBarView_csbLeftText);
        typedArray.getString(R.styleable.CommonSeekBarView_csbRightText);
        // A missing label becomes the empty string.
        if (TextUtils.isEmpty(titleLeft)) titleLeft = "";
        leftTextView.setText(titleLeft);
    }

    public NewSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initLayout(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.new_bar_layout, this, true);
        leftTextView = root.findViewById(R.id.tv_left);
        tvProgress = root.findViewById(R.id.tv_progress);
        showImage = root.findViewById(R.id.img_left);
        seekBar = root.findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showTips(seekBar, progress);
                if (null != listener) {
                    // For example, changes at 0, 30 and 70 ms forward the ones at 0 and 70. The
                    // one at 30 only updates the text.
                    if (System.currentTimeMillis() - lastTime > 60) {
                        lastTime = System.currentTimeMillis();
                        listener.onProgressChanged(progress, fromUser);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                showTips(seekBar, seekBar.getProgress());
                if (listener != null) {
                    // This emits 2 values, the first after 10 ms and the next 50 ms later. Each
                    // resends the bar's current progress as user input and is not throttled.
                    Observable<Long> repeatObservable = Observable.intervalRange(1, 2, 10, 50, TimeUnit.MILLISECONDS, Schedulers.trampoline());
                    repeatObservable.subscribe(aLong -> listener.onProgressChanged(seekBar.getProgress(), true));
                }

            }
        });
    }

    //进度条显示回调
    public void showTips(SeekBar sb, int progress) {
        // A null from setShowText, or having no listener, falls back to the progress as a decimal
        // string.
        String showText = null;
        if (null != listener) {
            showText = listener.setShowText(progress);
        }
        if (showText == null) {
            showText = progress + "";
        }
        this.setProgressTxt(showText);
    }

    public void setProgressTxt(String showText) {
        tvProgress.setText(showText);
    }

    /**
     * Values above max are clamped to max. When the value changes, seekBar.setProgress also
     * reaches the listener with fromUser false, subject to the throttle. showTips then runs again,
     * so the text is updated even when the value did not change.
     */
    public void setProgress(int progress) {
        if (progress > seekBar.getMax()) {
            progress = seekBar.getMax();
        }
        seekBar.setProgress(progress);
        showTips(seekBar, progress);
    }

    public int getProgress() {
        return this.seekBar.getProgress();
    }

    /**
     * This listener is used both to format the progress text and to receive changes. It can be
     * null.
     */
    public void setOnSeekBarChange(CustomSeekBarListener onSeekBarChange) {
        listener = onSeekBarChange;
    }
}
