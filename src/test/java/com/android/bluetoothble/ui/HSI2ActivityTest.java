/*
 * Checks that a picker touch on an RGB-T4R sends a whole HSI frame, and that reopening resends its
 * hue on register 0x22 and restores the hue bar.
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
public class HSI2ActivityTest {

    @Test
    public void pickedColourIsSentAndItsHueResentWholeOnReopen() {
        connect("RGB-T4R", "3", LampType.Huescape_panel);
        ActivityController<HSI2Activity> c = open(HSI2Activity.class);
        ColorPickerView picker = c.get().colorPickerView;
        // At 0.65 of the width and half the height the test expects hue 288 (0x0120, sent as 20
        // 01), saturation 50 and light 100.
        touch(picker, picker.getWidth() * 0.8125f * 0.8f, picker.getHeight() * 0.5f);
        assertEquals(hsi(0, 288, 50, 100), last());
        c.pause().stop().destroy();

        // Counts frames first so sentSince sees only the reopened screen's.
        int n = light.frames.size();
        c = open(HSI2Activity.class);
        assertTrue(sentSince(n).contains(frame(0x02, 288, 0, 0x22)));
        assertEquals(288, c.get().sediao.getProgress());
    }
}
