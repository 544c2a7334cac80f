/*
 * Checks how RectColorPickerView turns a touch point into a colour and a lightness. The view is
 * laid out 360x100, so x reads as a hue in degrees and y as lightness in percent, from white at
 * the top to black at the bottom. Touches outside the bounds are clamped to the nearest edge.
 */
package com.android.bluetoothble.common.view;

import static com.android.bluetoothble.ui.Screens.touch;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RectColorPickerViewTest {
    /**
     * color holds the last colour reported, and light holds the last lightness reported.
     */
    private int color, light;

    @Test
    public void xIsHueAndYIsLightnessFromWhiteToBlack() {
        RectColorPickerView picker = new RectColorPickerView(RuntimeEnvironment.getApplication(), null);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(picker);
        picker.layout(0, 0, 360, 100);
        picker.setOnColorChangedListener(new RectColorPickerView.OnColorChangedListener() {
            public void onColorChanged(int c, int y, MotionEvent event) {
                color = c;
            }

            public void onLightChanged(int l) {
                light = l;
            }
        });
        // x 180 is hue 180°, which is cyan. The middle row, y 50, gives the pure colour with
        // lightness 50.
        touch(picker, 180, 50);
        assertEquals(Color.CYAN, color);
        assertEquals(50, light);
        // y −20 is above the top and is clamped to the top row, which is white with lightness 100
        // for any hue.
        touch(picker, 0, -20);
        assertEquals(Color.WHITE, color);
        assertEquals(100, light);
        // The bottom row is black with lightness 0, even though the hue here is 120°.
        touch(picker, 120, 100);
        assertEquals(Color.BLACK, color);
        assertEquals(0, light);
    }
}
