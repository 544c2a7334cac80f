/*
 * Checks in Robolectric that tapping the second effect row starts the detail screen, which sends a
 * 0x32 frame carrying 0x01 when it opens. A tap on its tv_2 option then sends 0x02 and marks that
 * option selected.
 */
package com.android.bluetoothble.ui.pocket;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.LampType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PocketSpecialActivityTest {

    @Test
    public void aTappedEffectOpensAtLevelOneAndSendsTheLevelPicked() {
        connect("RGB516", "0", LampType.Huescape_pocket);
        PocketSpecialActivity list = open(PocketSpecialActivity.class).get();
        list.rvList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The detail screen is built from the intent that the list started, so it sees whatever
        // the tapped row passed.
        PocketSpecialInfoActivity info = open(PocketSpecialInfoActivity.class, shadowOf(list).getNextStartedActivity()).get();
        assertEquals(frame(0x32, 0x01, 0, 0x00), last());
        info.findViewById(R.id.tv_2).performClick();
        assertEquals(frame(0x32, 0x02, 0, 0x00), last());
        assertTrue(info.tv2.isSelected());
    }
}
