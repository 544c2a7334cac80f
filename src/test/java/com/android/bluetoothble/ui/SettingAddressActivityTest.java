/*
 * Checks that ticking address 3 on an RGB-120 panel sends value 0x03 on controller 0x0A, register
 * 0x01, and that a new screen shows address 3 still ticked.
 */
package com.android.bluetoothble.ui;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.*;

import com.android.bluetoothble.common.config.LampType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingAddressActivityTest {

    @Test
    public void aTickedAddressIsSentAndKept() {
        connect("RGB-120", "5", LampType.Huescape_panel);
        ActivityController<SettingAddressActivity> c = open(SettingAddressActivity.class);
        c.get().address3.performClick();
        assertEquals(frame(0x0A, 0x03, 0, 0x01), last());
        // The first screen is destroyed, so the tick seen next comes from what it left behind.
        c.pause().stop().destroy();

        assertTrue(open(SettingAddressActivity.class).get().address3.isChecked());
    }
}
