// Small stand-in for the colour picker library, written from the project's calls only.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A hue/saturation wheel at full brightness: hue is the angle counter-clockwise from the right
 * (3 o'clock = red), saturation the distance from the centre over the radius.
 */
public class ColorPickerView extends View {

    private final List<ColorObserver> observers = new ArrayList<>();
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(4f);
        selectorPaint.setColor(Color.BLACK);
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    /** Moves the selector to the colour's hue and saturation and tells the observers (fromUser false). */
    public void setInitialColor(int color) {
        Color.colorToHSV(color, hsv);
        // This stub keeps brightness at full, so a dark initial colour only moves the selector,
        // and the next touch gives a fully bright colour. The library's picker also has a
        // brightness slider by default, which keeps a brightness part.
        hsv[2] = 1f;
        invalidate();
        notifyObservers(color, false, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float cx = w / 2f;
        float cy = h / 2f;
        // Screen angles grow clockwise, so the hues run backwards to grow counter-clockwise.
        huePaint.setShader(new SweepGradient(cx, cy, new int[]{Color.RED, Color.MAGENTA, Color.BLUE,
                Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED}, null));
        saturationPaint.setShader(new RadialGradient(cx, cy, Math.max(radius(), 1f), Color.WHITE,
                Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = radius();
        canvas.drawCircle(cx, cy, radius, huePaint);
        canvas.drawCircle(cx, cy, radius, saturationPaint);
        double angle = Math.toRadians(hsv[0]);
        float x = cx + (float) (Math.cos(angle) * hsv[1] * radius);
        float y = cy - (float) (Math.sin(angle) * hsv[1] * radius);
        canvas.drawCircle(x, y, 12f, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = getHeight() / 2f - event.getY();
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        hsv[0] = hue < 0 ? hue + 360f : hue;
        hsv[1] = Math.min((float) Math.hypot(dx, dy) / Math.max(radius(), 1f), 1f);
        // A touch here sets only hue and saturation. The library can also take brightness from its
        // slider, which this stub has none of.
        hsv[2] = 1f;
        invalidate();
        notifyObservers(Color.HSVToColor(hsv), true, action == MotionEvent.ACTION_UP);
        return true;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - 12f;
    }

    private void notifyObservers(int color, boolean fromUser, boolean shouldPropagate) {
        for (ColorObserver observer : observers) {
            observer.onColor(color, fromUser, shouldPropagate);
        }
    }
}
