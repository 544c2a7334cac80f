/*
 * Checks that on a 600X focus light one tap of plus shows address 1 and sends it on controller
 * 0x0B, register 0xFF.
 */
package com.android.bluetoothble.ui.focus;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.android.bluetoothble.common.config.LampType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FocusDMXActivityTest {

    @Test
    public void plusSendsTheNextAddressOn600xsController() {
        connect("600X", "8", LampType.Foucs);
        FocusDMXActivity dmx = open(FocusDMXActivity.class).get();
        dmx.plus.performClick();
        assertEquals("1", dmx.value.getText().toString());
        // Register 0xFF here, against 0x00 on the RGB-120 panel's DMX screen.
        assertEquals(frame(0x0B, 1, 0, 0xFF), last());
    }
}
