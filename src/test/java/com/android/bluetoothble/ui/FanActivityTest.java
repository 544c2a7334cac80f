/*
 * Checks fan speed both ways: a tapped speed goes out on register 0x44, a speed reported by the
 * light checks its button, and off goes out on register 0x66 and disables low.
 */
package com.android.bluetoothble.ui;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.*;

import com.android.bluetoothble.BaseActivityPresenter;
import com.android.bluetoothble.common.config.LampType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FanActivityTest {

    @Test
    public void speedIsSentAndTheLampsReportedSpeedIsShown() {
        connect("RGB-120", "5", LampType.Huescape_panel);
        FanActivity fan = open(FanActivity.class).get();
        fan.fanActivityMiddle.performClick();
        assertEquals(frame(0x07, 0x01, 0, 0x44), last());
        // Value 0x02 on the speed's controller and register; the next line expects it to check
        // high.
        light.push(BaseActivityPresenter.buildFrame((byte) 0x07, 0x02, 0, (byte) 0x44, false));
        assertTrue(fan.fanActivityHigh.isChecked());
        fan.fanActivityOff.performClick();
        assertEquals(frame(0x07, 0x00, 0, 0x66), last());
        assertFalse(fan.fanActivityLow.isEnabled());
    }
}
