/*
 * Checks in Robolectric that a touch on the colour temperature arc sends a frame and shows a
 * Kelvin label, and that after the screen is destroyed and reopened it sends that frame again and
 * shows the same label.
 */
package com.android.bluetoothble.ui.pocket;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.android.bluetoothble.common.config.LampType;
import com.android.bluetoothble.common.view.ArcSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PocketCCTActivityTest {

    @Test
    public void arcTouchSendsTheColourTemperatureAndItIsResentOnReopen() {
        connect("RGB516", "0", LampType.Huescape_pocket);
        ActivityController<PocketCCTActivity> c = open(PocketCCTActivity.class);
        ArcSeekBar arc = c.get().arcSeekBar;
        // A touch at the top centre of the arc is expected to give 19 in the frame and 4600K on
        // the label.
        touch(arc, arc.getWidth() / 2f, 0);
        assertEquals(frame(0x01, 19, 0, 0x22), last());
        assertEquals("4600K", c.get().tvCctProgress.getText().toString());
        c.pause().stop().destroy();

        // The frames are counted before reopening, so sentSince(n) searches only what the new
        // screen sends.
        int n = light.frames.size();
        c = open(PocketCCTActivity.class);
        assertTrue(sentSince(n).contains(frame(0x01, 19, 0, 0x22)));
        assertEquals("4600K", c.get().tvCctProgress.getText().toString());
    }
}
