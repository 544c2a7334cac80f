/*
 * Checks a filter on an RGB-120 panel: once loaded the screen sends controller 0x10 on register
 * 0xEE, a picked filter's intensity goes out on controller 0x11, and the CCT switch sends value
 * 0x01 on register 0xCC.
 */
package com.android.bluetoothble.ui.filters;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.bluetoothble.common.config.LampType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FiltersActivityTest {

    @Test
    public void aPickedFilterGetsTheIntensityAndSwitchesOnItsOwnController() throws Exception {
        connect("RGB-120", "5", LampType.Huescape_panel);
        FiltersActivity filters = open(FiltersActivity.class).get();
        // Polls up to 200 times, 10 ms apart, idling the main looper each time, until currentBean
        // is set; if it never is, the assertions below fail instead.
        for (int i = 0; i < 200 && filters.currentBean == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(frame(0x10, 0, 0, 0xEE), last());
        filters.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        drag(filters.SeekBar, 70);
        assertEquals(frame(0x11, 70, 0, 0xEE), last());
        filters.CCT.performClick();
        assertEquals(frame(0x11, 0x01, 0, 0xCC), last());
    }
}
