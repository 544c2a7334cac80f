/*
 * A titled slider view: the constructor inflates a layout with a title, a seek bar, an image and
 * two end labels, then reads XML attributes to set the range, starting value, title parts, image
 * and end labels. The title is built as titleStart, two spaces, a value text and titleEnd, and is
 * redrawn from the seek bar's showTips callback and from the public setters. One onChangeListener,
 * set through setOnSeekBarChange, can supply custom value text and receives the final value when a
 * drag ends. The layout must be inflated before the attributes are applied, because initTyped
 * writes into the child views that initLayout looks up.
 */
package com.android.bluetoothble.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.listener.AbsOnSeekBarChangeListener;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CommonCtrlView extends LinearLayout {

    /**
     * Callback pair: setShowText may return replacement text for a progress value, or null to keep
     * the plain number; onProgressChanged receives the value both as text and as an int.
     */
    public interface onChangeListener {
        void onProgressChanged(String text, int progress);

        String setShowText(int progress);
    }

    TextView title;

    AppCompatSeekBar seekBar;

    TextView leftTextView;
    TextView rightTextView;

    ImageView showImage;

    String titleStart;
    String titleEnd;

    /**
     * Holds only the starting value read from ctrlValue; getProgress and the title setters read
     * the seek bar itself.
     */
    int progress;

    public void setOnSeekBarChange(onChangeListener listener) {
        this.listener = listener;
    }

    onChangeListener listener;

    public CommonCtrlView(Context context) {
        super(context);
    }

    public CommonCtrlView(Context ctx, AttributeSet attr) {
        this(ctx, attr, 0);
    }

    /**
     * Inflation runs first because initTyped sets max, progress and texts on the child views that
     * initLayout finds; the TypedArray is recycled once read.
     */
    public CommonCtrlView(Context ctx, AttributeSet attr, int defStyleAttr) {
        super(ctx, attr, defStyleAttr);
        initLayout(ctx);
        TypedArray typedArray = ctx.obtainStyledAttributes(attr, R.styleable.CommonCtrlView);
        initTyped(typedArray);
        typedArray.recycle();
    }

    private void initTyped(TypedArray typedArray) {
        // Progress defaults to 10 and max to 100.
        progress = typedArray.getInteger(R.styleable.CommonCtrlView_ctrlValue, 10);
        int max = typedArray.getInteger(R.styleable.CommonCtrlView_ctrlMax, 100);
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        titleStart = typedArray.getString(R.styleable.CommonCtrlView_ctrlTitleStart);
        titleEnd = typedArray.getString(R.styleable.CommonCtrlView_ctrlTitleEnd);
        // With titleStart A, progress 10 and titleEnd B this gives "A  10B"; an absent title
        // attribute stays null, which String.format prints as the word null.
        title.setText(String.format("%s  %s%s", titleStart, "" + progress, titleEnd));
        // Without ctrlShowImage, a colour resource id is passed to the image instead.
        int imageId = typedArray.getResourceId(R.styleable.CommonCtrlView_ctrlShowImage, R.color.appThemeColorContent);
        showImage.setImageResource(imageId);
        // Padding is in raw pixels, not density-scaled units.
        seekBar.setPadding(20, 0, 20, 0);

        String leftText = typedArray.getString(R.styleable.CommonCtrlView_ctrlLeftText);
        String rightText = typedArray.getString(R.styleable.CommonCtrlView_ctrlRightText);
        // Blank or missing end labels fall back to 0% and 100%.
        leftTextView.setText(TextUtils.isEmpty(leftText) ? "0%" : leftText);
        rightTextView.setText(TextUtils.isEmpty(rightText) ? "100%" : rightText);
    }

    public void setShowImage(int showImageId) {
        showImage.setImageResource(showImageId);
    }

    private void initLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.include_left_title_layout, this, true);
        title = view.findViewById(R.id.commonCtrlTitle);
        leftTextView = view.findViewById(R.id.commonCtrlViewLeftText);
        rightTextView = view.findViewById(R.id.commonCtrlViewRightText);
        showImage = view.findViewById(R.id.showImage);
        seekBar = view.findViewById(R.id.commonCtrlViewSeekBar);

        seekBar.setOnSeekBarChangeListener(new AbsOnSeekBarChangeListener() {
            @Override
            public void absOnProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null && fromUser)
                    ;
            }

            @Override
            public void showTips(SeekBar seekBar, int progress) {
                // The shown value defaults to the plain number, and a non-null setShowText result
                // replaces it, so the listener decides units or scaling.
                String text = "" + progress;
                if (listener != null) {
                    String setShowTextMsg = listener.setShowText(progress);
                    if (setShowTextMsg != null)
                        text = setShowTextMsg;
                }
                setTitle(getFormatTitle(text));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // intervalRange emits 1 to 3 after 10 ms and then every 50 ms; on the trampoline
                // scheduler the waits happen on the calling thread, so the listener gets the same
                // final value three times and subscribe returns after about 110 ms.
                if (listener != null) {
                    // re-send the final value a few times so it is not lost
                    Observable.intervalRange(1, 3, 10, 50, TimeUnit.MILLISECONDS, Schedulers.trampoline())
                            .subscribe(aLong -> listener.onProgressChanged("" + seekBar.getProgress(), seekBar.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private String getFormatTitle(String text) {
        return String.format("%s  %s%s", titleStart, text, titleEnd);
    }

    /**
     * Looks the string up through the view's context and redraws the title at once with the bar's
     * live progress, not the progress field.
     */
    public void setTitleStart(int id) {
        // The redraw shows the bar's current value, after dragging and setProgress as well.
        this.titleStart = getContext().getString(id);
        title.setText(String.format("%s  %s%s", titleStart, "" + seekBar.getProgress(), titleEnd));
    }

    /**
     * Returning true from onTouch consumes every touch, so the user cannot drag the bar; false
     * passes touches on to it. Each call replaces any earlier touch listener.
     */
    public void setSeekBarTouch(final boolean flag) {
        seekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return flag;
            }
        });
    }

    /**
     * Puts the given text in the value slot between titleStart and titleEnd, as showTips does,
     * without changing the bar's progress.
     */
    public void setTitleString(String string) {
        setTitle(getFormatTitle(string));
    }

    /**
     * Skips the update while title is still null, as it is until initLayout has run.
     */
    private void setTitle(String string) {
        if (title != null)
            title.setText(string);
    }

    public void setProgress(int progress) {
        this.seekBar.setProgress(progress);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }
}
