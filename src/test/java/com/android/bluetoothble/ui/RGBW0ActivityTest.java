/*
 * Checks that on an RGB-120 panel the white bar is hidden and a drag of the warm bar goes out on
 * controller 0x03, register 0x55.
 */
package com.android.bluetoothble.ui;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.*;

import android.view.View;

import com.android.bluetoothble.common.config.LampType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RGBW0ActivityTest {

    @Test
    public void warmIsSentOnItsRegisterAndWhiteIsHiddenForRgb120() {
        connect("RGB-120", "5", LampType.Huescape_panel);
        ActivityController<RGBW0Activity> c = open(RGBW0Activity.class);
        assertEquals(View.GONE, c.get().rgbw_white.getVisibility());
        // drag sets the bar and fires its stop-tracking callback as a user letting go would; 50 is
        // sent as 0x32.
        drag(c.get().idWarnColor, 50);
        assertEquals(frame(0x03, 50, 0, 0x55), last());
    }
}
