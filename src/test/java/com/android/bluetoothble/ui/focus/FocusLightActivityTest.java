/*
 * Checks focus-light intensity: it goes out as controller 0x01 on register 0x66, a dragged value
 * is shown by a new screen, and a second model opens at the default instead of the first model's
 * value.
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
public class FocusLightActivityTest {

    @Test
    public void intensityIsSentAndKeptPerModel() {
        connect("50D|100D|F50|F120", "4", LampType.Foucs);
        ActivityController<FocusLightActivity> c = open(FocusLightActivity.class);
        // A fresh install opens at the screen's own default, 100.
        assertEquals(frame(0x01, 100, 0, 0x66), last());
        drag(c.get().sbLight, 30);
        assertEquals(frame(0x01, 30, 0, 0x66), last());
        c.pause().stop().destroy();

        assertEquals(30, open(FocusLightActivity.class).get().sbLight.getProgress());

        // Another model has nothing stored yet: it opens at the default too.
        connect("600X", "12", LampType.Foucs);
        // A new screen after the model switch; the frame it sends on opening carries the default,
        // not the 30 kept for the first model.
        open(FocusLightActivity.class);
        assertEquals(frame(0x01, 100, 0, 0x66), last());
    }
}
