/*
 * Turns touches into a clamped integer progress and draws it as an arc. A touch point goes through
 * progressAt to a raw value, then update clamps it to 0..maxValue, redraws and notifies the
 * listener. onDraw fills the orange part in proportion to progress over maxValue. During a drag,
 * the start and stop tracking callbacks come before and after the progress reports.
 */
package com.android.bluetoothble.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.bluetoothble.R;

/**
 * Arc slider: a 270 degree arc open at the bottom, running clockwise from lower left (0) to lower
 * right (max). Dragging reports fromUser true; setProgress reports fromUser false. The layout may
 * give the max with app:csbMax (default 100).
 */
public class ArcSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(ArcSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(ArcSeekBar seekBar);

        void onStopTrackingTouch(ArcSeekBar seekBar);
    }

    /**
     * In Android's clockwise frame, which starts at 3 o'clock, 135 degrees is the lower left; 135
     * + 270 = 405, which is 45 degrees at the lower right, so a 90 degree gap is left at the
     * bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private int maxValue;
    private int progress;
    private OnProgressChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.csbMax});
        maxValue = typedArray.getInteger(0, 100);
        typedArray.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // When the max shrinks below the current progress, progress is clamped down here without
        // notifying the listener.
        if (progress > maxValue) progress = maxValue;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        update(progress, false);
    }

    private void update(int value, boolean fromUser) {
        // Clamps to 0..maxValue, so with max 100 a value of 120 becomes 100; the listener is
        // called even when the value did not change.
        progress = Math.max(0, Math.min(maxValue, value));
        invalidate();
        if (listener != null) listener.onProgressChanged(this, progress, fromUser);
    }

    /**
     * Progress under a touch point: the angle from the centre, counted clockwise from the arc's
     * start; a point in the open gap goes to the nearer end.
     */
    int progressAt(float x, float y) {
        // Screen y grows downward, so atan2 here gives angles that grow clockwise, the same
        // direction drawArc uses.
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        // The double modulo keeps rel in 0..360 even when angle - 135 is negative: straight down
        // is angle 90, giving (-45 % 360 + 360) % 360 = 315.
        double rel = ((angle - START_ANGLE) % 360 + 360) % 360;
        // The gap covers rel 270..360 and its middle is 315. Above 315 (lower left) gives 0, and
        // 270..315 (lower right, including straight down) gives the max.
        if (rel > SWEEP_ANGLE) rel = rel > SWEEP_ANGLE + (360 - SWEEP_ANGLE) / 2 ? 0 : SWEEP_ANGLE;
        // For example, the top of the view is angle -90, so rel is 135 and with max 100 the result
        // is round(50) = 50.
        return (int) Math.round(rel / SWEEP_ANGLE * maxValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                update(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                update(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the smaller side, and the oval is inset by a full stroke so
        // the thick arc and its round caps stay inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(Color.rgb(255, 152, 0));
        // Math.max(1, maxValue) avoids dividing by zero when max is 0; the float sweep makes this
        // a float division, so 50 of 100 draws 135 degrees.
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * progress / Math.max(1, maxValue), false, paint);
    }
}
