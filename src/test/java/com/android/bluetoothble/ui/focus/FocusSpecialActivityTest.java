/*
 * Checks a 600X's effect list: tapping the third entry starts the info screen, which is opened
 * here with that intent and shows a colour-temperature bar with max 38 whose drag goes out on
 * controller 0x33, register 0x44.
 */
package com.android.bluetoothble.ui.focus;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.bluetoothble.common.config.LampType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FocusSpecialActivityTest {

    @Test
    public void aTappedEffectOpensItsSlidersAnd600xsColourTemperatureIsSent() {
        connect("600X", "8", LampType.Foucs);
        FocusSpecialActivity list = open(FocusSpecialActivity.class).get();
        list.rvList.findViewHolderForAdapterPosition(2).itemView.performClick();
        FocusSpecialInfoActivity info = open(FocusSpecialInfoActivity.class, shadowOf(list).getNextStartedActivity()).get();
        assertEquals(View.VISIBLE, info.sbCCT.getVisibility());
        assertEquals(38, info.sbCCT.getMax());
        drag(info.sbCCT, 10);
        // Progress 10 is expected to arrive as value 37, not as 10.
        assertEquals(frame(0x33, 37, 0, 0x44), last());
    }
}
