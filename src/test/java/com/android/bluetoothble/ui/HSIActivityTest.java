/*
 * Checks that a picker touch sets both the HSI frame and the intensity bar, that a hue drag goes
 * out on register 0x22, and that a reopened screen resends the hue and restores the intensity.
 */
package com.android.bluetoothble.ui;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.bluetoothble.common.config.LampType;
import com.android.bluetoothble.common.view.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HSIActivityTest {

    @Test
    public void pickerAndHueReachTheLampAndComeBackOnReopen() {
        connect("RGB-120", "5", LampType.Huescape_panel);
        ActivityController<HSIActivity> c = open(HSIActivity.class);
        ColorPickerView picker = c.get().colorPickerView;
        // The right edge at 0.3 of the height is expected to give saturation 100 and light 70,
        // which the intensity bar also takes.
        touch(picker, picker.getWidth() - 1, picker.getHeight() * 0.3f);
        assertEquals(hsi(0, 0, 100, 70), last());
        assertEquals(70, c.get().liangdu.getProgress());
        drag(c.get().sediao, 300);
        assertEquals(frame(0x02, 300, 0, 0x22), last());
        c.pause().stop().destroy();

        // Only frames from the reopened screen count.
        int n = light.frames.size();
        c = open(HSIActivity.class);
        assertTrue(sentSince(n).contains(frame(0x02, 300, 0, 0x22)));
        assertEquals(70, c.get().liangdu.getProgress());
    }
}
