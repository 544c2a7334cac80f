/*
 * Checks that a DMX address goes out on controller 0x0B, is shown again after the screen is
 * destroyed, and that plus counts on from the restored value.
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
public class DMXActivityTest {

    @Test
    public void addressIsSentAndTheRestoredAddressIsWhereMinusPlusStepFrom() {
        connect("RGB-120", "5", LampType.Huescape_panel);
        ActivityController<DMXActivity> c = open(DMXActivity.class);
        c.get().seekBar.setPressed(true);
        // Set with the bar pressed instead of through drag, so this change alone must send; 300 is
        // 0x012C, sent low byte first as 2C 01.
        c.get().seekBar.setProgress(300);
        assertEquals(frame(0x0B, 300, 0, 0x00), last());
        c.pause().stop().destroy();

        c = open(DMXActivity.class);
        assertEquals("300", c.get().value.getText().toString());
        c.get().plus.performClick();
        assertEquals(frame(0x0B, 301, 0, 0x00), last());
    }
}
