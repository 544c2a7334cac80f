/*
 * Checks in Robolectric that on a 600X Foucs lamp a touch at the centre of the colour picker sends
 * four frames, and that a reopened screen restores two of their values on its sliders.
 */
package com.android.bluetoothble.ui.pocket;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.android.bluetoothble.common.config.LampType;
import com.android.bluetoothble.common.view.RectColorPickerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PocketRGBActivityTest {

    @Test
    public void pickedColourAndItsLightnessAreSentAsFourChannelsAndKept() {
        connect("600X", "8", LampType.Foucs);
        ActivityController<PocketRGBActivity> c = open(PocketRGBActivity.class);
        RectColorPickerView picker = c.get().viewColorPicker;
        touch(picker, picker.getWidth() / 2f, picker.getHeight() / 2f);
        // These are the last four frames in order, each with first argument 0x03. The 255 of the
        // second and the 127 of the fourth come back as the sbB and sbA progress after reopening.
        assertEquals(Arrays.asList(frame(0x03, 0, 0, 0x22), frame(0x03, 255, 0, 0x33), frame(0x03, 255, 0, 0x44),
                frame(0x03, 127, 0, 0x55)), sentSince(light.frames.size() - 4));
        c.pause().stop().destroy();

        c = open(PocketRGBActivity.class);
        assertEquals(255, c.get().sbB.getProgress());
        assertEquals(127, c.get().sbA.getProgress());
    }
}
