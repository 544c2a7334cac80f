/*
 * Connects a StandInLight as an RGB-120 Huescape panel and opens CCT2Activity. It checks the
 * frames sent on the first open, the handling of the lamp's reply, a slider move and whether the
 * screen keeps the moved value after it is destroyed and opened again.
 */
package com.android.bluetoothble.ui;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.assertEquals;

import com.android.bluetoothble.BaseActivityPresenter;
import com.android.bluetoothble.common.config.LampType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CCT2ActivityTest {

    @Test
    public void firstOpenSendsZerosAndTheLampsReplyAndAMoveAreHandled() {
        // The lamp type Huescape_panel and the model "RGB-120" shape what the screen sends.
        connect("RGB-120", "5", LampType.Huescape_panel);
        ActivityController<CCT2Activity> c = open(CCT2Activity.class);
        // The third frame sent on the first open carries controller 0x01, value 0 and register
        // 0x66.
        assertEquals(frame(0x01, 0, 0, 0x66), sent().get(2));
        light.push(BaseActivityPresenter.buildFrame((byte) 0x01, 5, 0, (byte) 0x66, false));
        // After the lamp replies with 5 on register 0x66, brightness still shows 0.
        assertEquals(0, c.get().cct2_liangdu.getProgress());
        drag(c.get().cct2_gn, 15);
        // Dragging G/N to 15 sends value 15 on register 0x44.
        assertEquals(frame(0x01, 15, 0, 0x44), last());
        c.pause().stop().destroy();

        // A new screen shows 15, the value from before the old one was destroyed.
        assertEquals(15, open(CCT2Activity.class).get().cct2_gn.getProgress());
    }
}
