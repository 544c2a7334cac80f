/*
 * Checks the values ColorPickerView reports for touches in its two areas. At 160 px wide, the left
 * 130 px is the field and the right 20 px is a strip. The listener records x, saturation and right
 * together. A touch in one area keeps the values last reported for the other.
 */
package com.android.bluetoothble.common.view;

import static com.android.bluetoothble.ui.Screens.touch;
import static org.junit.Assert.assertArrayEquals;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerViewTest {
    private int[] reported;

    @Test
    public void fieldGivesHuePercentAndSaturationAndTheStripItsMarker() {
        // 160 wide: the field is the left 130 px, the strip the right 20 px.
        ColorPickerView picker = new ColorPickerView(RuntimeEnvironment.getApplication(), null);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(picker);
        // The height is 100, so a y value can be read directly as a percentage in the numbers
        // below.
        picker.layout(0, 0, 160, 100);
        picker.setOnColorChangedListener(new ColorPickerView.AbsOnColorChangedListener() {
            public void onColorPosition(ColorPickerView view, int x, int sat, int right) {
                reported = new int[]{x, sat, right};
            }
        });
        touch(picker, 65, 25);
        // x 65 is half of the 130 px field, which gives 50. y 25 gives a saturation of 100 − 25 =
        // 75. Nothing has been picked on the strip yet, so right is 0.
        assertArrayEquals(new int[]{50, 75, 0}, reported);
        touch(picker, 150, 40);
        // The strip touch at y 40 changes only right, to 40. The field values stay 50 and 75.
        assertArrayEquals(new int[]{50, 75, 40}, reported);
        picker.setProofLeft(180, 30);
        picker.setProofRight(90);
        touch(picker, 150, 100);
        // After setProofLeft(180, 30), the field values report 50 and 30. A strip touch at the
        // bottom edge gives right 100 in place of the 90 set by setProofRight.
        assertArrayEquals(new int[]{50, 30, 100}, reported);
    }
}
