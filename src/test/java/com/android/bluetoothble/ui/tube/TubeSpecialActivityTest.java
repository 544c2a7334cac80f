/*
 * Checks in Robolectric that tapping the first tube effect opens its detail screen. Dragging that
 * screen's intensity bar to 40 must then send a frame carrying 40.
 */
package com.android.bluetoothble.ui.tube;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.android.bluetoothble.common.config.LampType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TubeSpecialActivityTest {

    @Test
    public void aTappedEffectsIntensityIsSentWithItsDataBit() {
        connect("RGB516", "0", LampType.Tube);
        TubeSpecialActivity list = open(TubeSpecialActivity.class).get();
        list.rvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        TubeSpecialInfoActivity info = open(TubeSpecialInfoActivity.class, shadowOf(list).getNextStartedActivity()).get();
        drag(info.cctLight, 40);
        // Of this frame's values, only the 40 comes from the drag.
        assertEquals(frame(49, 40, 0, 0x66), last());
    }
}
