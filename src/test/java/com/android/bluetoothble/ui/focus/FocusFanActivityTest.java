/*
 * Checks a 600X's fan screen: a level goes out on controller 0x03, register 0x44, auto goes out as
 * value 0x03 and unchecks the level, auto is kept on a new screen, and tapping it again brings
 * back the level chosen before.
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
public class FocusFanActivityTest {

    @Test
    public void levelAndAutoAreSentAndAutoIsKept() {
        connect("600X", "8", LampType.Foucs);
        ActivityController<FocusFanActivity> c = open(FocusFanActivity.class);
        c.get().fanActivityMiddle.performClick();
        assertEquals(frame(0x03, 0x01, 0, 0x44), last());
        // Middle was 0x01; auto uses 0x03 on the same register.
        c.get().fanActivityAuto.performClick();
        assertEquals(frame(0x03, 0x03, 0, 0x44), last());
        assertFalse(c.get().fanActivityMiddle.isChecked());
        c.pause().stop().destroy();

        c = open(FocusFanActivity.class);
        assertTrue(c.get().fanActivityAuto.isChecked());
        c.get().fanActivityAuto.performClick();
        assertTrue(c.get().fanActivityMiddle.isChecked());
    }
}
