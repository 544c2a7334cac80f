/*
 * Checks in Robolectric that typed hue and saturation plus a dragged intensity reach the last
 * frame, and that a reopened screen shows the hue typed before.
 */
package com.android.bluetoothble.ui.pocket;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.android.bluetoothble.common.config.LampType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PocketHSIActivityTest {

    @Test
    public void typedHueAndIntensityAreSentAndTheHueComesBack() {
        connect("RGB516", "0", LampType.Huescape_pocket);
        ActivityController<PocketHSIActivity> c = open(PocketHSIActivity.class);
        c.get().edtHub.setText("300");
        c.get().edtSat.setText("100");
        // The check comes after the drag, so the last frame must carry both typed values together
        // with intensity 50.
        drag(c.get().sbInt, 50);
        assertEquals(hsi(0, 300, 100, 50), last());
        c.pause().stop().destroy();

        assertEquals("300", open(PocketHSIActivity.class).get().edtHub.getText().toString());
    }
}
