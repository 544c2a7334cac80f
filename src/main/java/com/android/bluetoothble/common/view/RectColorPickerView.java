/*
 * Maps a touch to a hue from x and an HSL lightness from y, stores both, redraws the marker and
 * reports a fully saturated colour built from them. setColor sets the same two fields from a
 * colour without calling the listener. onDraw paints a hue gradient, covers it with a
 * white-to-transparent-to-black vertical gradient and circles the marker.
 */
package com.android.bluetoothble.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour rectangle: hue runs along x (0..360) and lightness down y, from 100 (white) at the top to
 * 0 (black) at the bottom. A touch reports the lightness, then the colour at the marker.
 */
public class RectColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color, int y, MotionEvent event);

        void onLightChanged(int light);
    }

    private OnColorChangedListener listener;
    /**
     * Hue is in degrees 0..360 and light in 0..1; the starting 0.5 puts the marker halfway down at
     * the left edge.
     */
    private float hue, light = 0.5f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RectColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** Moves the marker to the colour's hue and lightness; reports nothing. */
    public void setColor(int color) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        // Only hue and lightness are kept; color() rebuilds the colour with saturation 1.
        hue = hsl[0];
        light = hsl[2];
        invalidate();
    }

    private int color() {
        return ColorUtils.HSLToColor(new float[]{hue, 1, light});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        // Clamping keeps a drag outside the view pinned to the nearest edge, so hue stays within
        // 0..360 and light within 0..1.
        float x = Math.max(0, Math.min(getWidth(), event.getX()));
        float y = Math.max(0, Math.min(getHeight(), event.getY()));
        hue = x * 360 / getWidth();
        // For example, a height of 200 and y of 50 give a light of 0.75, reported as 75.
        light = 1 - y / getHeight();
        invalidate();
        if (listener != null) {
            listener.onLightChanged(Math.round(light * 100));
            // The y passed on is the clamped pixel row, not the raw touch y.
            listener.onColorChanged(color(), (int) y, event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        int[] hues = new int[7];
        // The seven stops are 0, 60, ... 300, then 360 % 360 = 0, so the gradient returns to red
        // at the right edge.
        for (int i = 0; i < hues.length; i++) hues[i] = Color.HSVToColor(new float[]{i * 60 % 360, 1, 1});
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(new LinearGradient(0, 0, 0, h, new int[]{Color.WHITE, Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        // The marker is dark on the light upper half and white on the dark lower half, so it stays
        // visible.
        paint.setColor(light > 0.5f ? Color.DKGRAY : Color.WHITE);
        canvas.drawCircle(w * hue / 360, h * (1 - light), 12, paint);
    }
}
