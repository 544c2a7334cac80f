/*
 * Goes through the Tube path one screen at a time. The model screen leads to Connect2Activity, a
 * search there lists the light, and picking that row opens the Main2Activity tabs. The test then
 * presses the Chinese button on the language tab. The last frame the light receives confirms that
 * the connection made through this path carries commands.
 */
package com.android.bluetoothble.newui;

import com.android.bluetoothble.R;
import com.android.bluetoothble.StandInLight;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.LampType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static com.android.bluetoothble.ui.model.ModelActivityTest.clickRow;
import static com.android.bluetoothble.ui.model.ModelActivityTest.clickText;
import static com.android.bluetoothble.ui.model.ModelActivityTest.next;
import static com.android.bluetoothble.ui.model.ModelActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Connect2ActivityTest {

    @Test
    public void t25ConnectsThroughConnect2ActivityToTheTabs() {
        // The light is created before the search so that the search can find it and list it.
        StandInLight light = new StandInLight("T25-1", "AA:BB:CC:DD:EE:01");
        // The lamp type decides which model buttons the model screen shows, and Tube is the one
        // that offers T25.
        BaseApplication.LAMP_TYPE = LampType.Tube;
        Connect2Activity connect = next(clickText(open(), "T25"), Connect2Activity.class);
        connect.findViewById(R.id.connect_search_bluetooth).performClick();
        // Idling lets the search results reach the list before a row is clicked.
        shadowOf(getMainLooper()).idle();
        // This clicks the layout view of the first row, the light that was found.
        clickRow(connect.findViewById(R.id.ConnectActivityList), 0, R.id.layout);
        Main2Activity tabs = next(connect, Main2Activity.class);
        tabs.tabLayout.getTabAt(4).select(); // Language
        shadowOf(getMainLooper()).idle();
        // This presses the Chinese button on the language fragment that is now shown.
        tabs.tabLayout.getCurrentFragment().getView().findViewById(R.id.idLangCh).performClick();
        byte[] frame = light.frames.get(light.frames.size() - 1);
        // Only bytes 0 to 3 and byte 12 are compared: the 5A A5 header, then 04 and 01, with FF at
        // index 12. In Main2ActivityTest the English button sends controller 4, value 0, register
        // FF.
        assertEquals("5A A5 04 01 FF", String.format("%02X %02X %02X %02X %02X", frame[0], frame[1], frame[2], frame[3], frame[12]));
    }
}
