/*
 * Checks an RGB-T4R's RGBW screen: opening sends value 0 on controller 0x03 for registers 0x22
 * through 0x66, and white dragged under preset idCommon2 goes out on 0x55 with sub byte 0x01 and
 * returns under that preset on a new screen.
 */
package com.android.bluetoothble.ui;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.*;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.LampType;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RGBWActivityTest {

    @Test
    public void openSendsEachChannelOnItsRegisterAndAPresetKeepsItsWhite() {
        connect("RGB-T4R", "3", LampType.Huescape_panel);
        ActivityController<RGBWActivity> c = open(RGBWActivity.class);
        // sent() holds every frame the light got, so these five in this order must be all of them.
        assertEquals(Arrays.asList(frame(0x03, 0, 0, 0x22), frame(0x03, 0, 0, 0x33), frame(0x03, 0, 0, 0x44),
                frame(0x03, 0, 0, 0x55), frame(0x03, 0, 0, 0x66)), sent());
        c.get().findViewById(R.id.idCommon2).performClick();
        drag(c.get().rgbw_white, 60);
        assertEquals(frame(0x03, 60, 0x01, 0x55), last());
        c.pause().stop().destroy();

        c = open(RGBWActivity.class);
        c.get().findViewById(R.id.idCommon2).performClick();
        assertEquals(60, c.get().rgbw_white.getProgress());
    }
}
