/*
 * Checks an RGB-T4R's RGBWT screen: opening sends zero on registers 0x55 then 0x66 as the fourth
 * and fifth frames, a 0x55 frame pushed from the light moves the white bar, and red goes out on
 * 0x22 and comes back on a new screen.
 */
package com.android.bluetoothble.ui;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.*;

import com.android.bluetoothble.BaseActivityPresenter;
import com.android.bluetoothble.common.config.LampType;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RGBWTActivityTest {

    @Test
    public void firstOpenSendsWarmOnItsRegisterTheReplyMovesItsBarAndValuesComeBack() {
        connect("RGB-T4R", "3", LampType.Huescape_panel);
        ActivityController<RGBWTActivity> c = open(RGBWTActivity.class);
        assertEquals(Arrays.asList(frame(0x03, 0, 0, 0x55), frame(0x03, 0, 0, 0x66)), sent().subList(3, 5));
        light.push(BaseActivityPresenter.buildFrame((byte) 0x03, 33, 0, (byte) 0x55, false));
        assertEquals(33, c.get().rgbw_white.getProgress());
        drag(c.get().rgbw_red, 20);
        assertEquals(frame(0x03, 20, 0, 0x22), last());
        c.pause().stop().destroy();

        // No preset is tapped before reading, unlike the RGBW screen test.
        assertEquals(20, open(RGBWTActivity.class).get().rgbw_red.getProgress());
    }
}
