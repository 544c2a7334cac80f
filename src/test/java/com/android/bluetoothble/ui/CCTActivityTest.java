/*
 * Checks that an intensity dragged under the idCommon3 preset on an RGB-120 panel goes out on
 * register 0x66 with sub byte 0x02, and that a new screen shows it again under that preset.
 */
package com.android.bluetoothble.ui;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.assertEquals;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.LampType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CCTActivityTest {

    @Test
    public void presetIntensityIsSentWithItsModeAndShownOnReopen() {
        connect("RGB-120", "5", LampType.Huescape_panel);
        ActivityController<CCTActivity> c = open(CCTActivity.class);
        c.get().findViewById(R.id.idCommon3).performClick();
        drag(c.get().cct_liangdu, 40);
        assertEquals(frame(0x01, 40, 0x02, 0x66), last());
        // Destroys the screen, so the 40 seen after reopening must come from what outlived this
        // instance.
        c.pause().stop().destroy();

        c = open(CCTActivity.class);
        c.get().findViewById(R.id.idCommon3).performClick();
        assertEquals(40, c.get().cct_liangdu.getProgress());
    }
}
