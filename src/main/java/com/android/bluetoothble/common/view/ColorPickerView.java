package com.android.bluetoothble.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hue/saturation field with an intensity strip on its right. In the field hue runs along x and
 * saturation falls from 100 at the top to 0 at the bottom; the strip's marker runs from 0 at the
 * top to 100 at the bottom (intensity = 100 - marker). A touch reports the hue as a percentage of
 * the width, the saturation and the strip marker.
 */
public class ColorPickerView extends View {

    public static abstract class AbsOnColorChangedListener {
        public abstract void onColorPosition(ColorPickerView picker, int x, int sat, int right);
    }

    private AbsOnColorChangedListener listener;
    /** Marker positions: hue percent 0..100, saturation 0..100, strip 0..100. */
    private int hueX, sat = 100, right;
    private boolean touchRight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangedListener(AbsOnColorChangedListener listener) {
        this.listener = listener;
    }

    /** Moves the field marker to a hue in degrees (0..360) and a saturation (0..100). */
    public void setProofLeft(int hue, int sat) {
        this.hueX = Math.round(hue / 3.6f);
        this.sat = sat;
        invalidate();
    }

    /** Moves the strip marker (0..100). */
    public void setProofRight(int right) {
        this.right = right;
        invalidate();
    }

    private float stripWidth() {
        return getWidth() / 8f;
    }

    private float fieldWidth() {
        return getWidth() - stripWidth() * 1.5f;
    }

    private static int percent(float v, float size) {
        return Math.max(0, Math.min(100, Math.round(v * 100 / size)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            touchRight = event.getX() > fieldWidth();
        }
        if (touchRight) {
            right = percent(event.getY(), getHeight());
        } else {
            hueX = percent(event.getX(), fieldWidth());
            sat = 100 - percent(event.getY(), getHeight());
        }
        invalidate();
        if (listener != null) listener.onColorPosition(this, hueX, sat, right);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = fieldWidth(), h = getHeight(), strip = getWidth() - stripWidth();
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) hues[i] = Color.HSVToColor(new float[]{i * 60 % 360, 1, 1});
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(new LinearGradient(0, 0, 0, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(strip, 0, getWidth(), h, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(w * hueX / 100, h * (100 - sat) / 100, 12, paint);
        canvas.drawRect(strip, h * right / 100 - 4, getWidth(), h * right / 100 + 4, paint);
    }
}
