/*
 * Checks the language screen for an RGB516 on a pocket light: tapping Chinese sends value 0x00 on
 * controller 0x04 and register 0xFF, and the language kept in PreferencesUtil becomes 1, a
 * different number from the one sent.
 */
package com.android.bluetoothble.ui;

import static com.android.bluetoothble.ui.Screens.*;
import static org.junit.Assert.*;

import com.android.bluetoothble.common.config.LampType;
import com.android.bluetoothble.common.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LagActivityTest {

    @Test
    public void chineseIsSentWithPocketsControllerAndRgb516sValueAndKept() {
        connect("RGB516", "0", LampType.Huescape_pocket);
        LagActivity lag = open(LagActivity.class).get();
        lag.idLangCh.performClick();
        assertEquals(frame(0x04, 0x00, 0, 0xFF), last());
        assertEquals(1, PreferencesUtil.getInstance(lag).getSelectLanguage());
    }
}
