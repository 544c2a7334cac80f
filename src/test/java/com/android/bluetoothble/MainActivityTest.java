/*
 * Walks the app from its launch intent to a control screen with a light in range: the lamp-type
 * list, the model list, a search on the connect screen, a tap on the found light, then the menu.
 * One test picks a language and checks the header, code and value bytes of the frame the light
 * gets. The other drops the link, checks the device-lost overlay, and checks that cancel starts
 * the lamp-type list.
 */
package com.android.bluetoothble;

import android.content.Intent;

import com.android.bluetoothble.ui.LagActivity;
import com.android.bluetoothble.ui.connect.ConnectActivity;
import com.android.bluetoothble.ui.launch.LampTypeActivity;
import com.android.bluetoothble.ui.model.ModelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static com.android.bluetoothble.ui.model.ModelActivityTest.clickRow;
import static com.android.bluetoothble.ui.model.ModelActivityTest.clickText;
import static com.android.bluetoothble.ui.model.ModelActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built as a field, so its scan result, GATT services and app setup are in place before any
     * activity starts; its name is what the connect list shows.
     */
    private final StandInLight light = new StandInLight("RGB-P12 A", "AA:BB:CC:DD:EE:01");

    /** The package's launch intent (the lamp types), lamp type "panel", model RGB-P12, search, tap the light: the menu. */
    private MainActivity connectThroughTheApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.android.bluetoothble");
        // The package's launcher must be the lamp-type list, or the walk would start elsewhere.
        assertEquals(LampTypeActivity.class.getName(), launch.getComponent().getClassName());
        LampTypeActivity launcher = Robolectric.buildActivity(LampTypeActivity.class, launch).setup().get();
        clickRow(launcher.findViewById(R.id.rv_type), 1, 0);
        ModelActivity model = next(launcher, ModelActivity.class);
        ConnectActivity connect = next(clickText(model, "RGB-P12"), ConnectActivity.class);
        connect.findViewById(R.id.connect_search_bluetooth).performClick();
        // The scan result arrives through the main looper; idling fills the list before row 0 is
        // tapped.
        shadowOf(getMainLooper()).idle();
        clickRow(connect.findViewById(R.id.ConnectActivityList), 0, R.id.layout);
        return next(connect, MainActivity.class);
    }

    @Test
    public void launcherToAControlScreenWhoseFrameReachesTheLight() {
        LagActivity lag = next(clickText(connectThroughTheApp(), "Language"), LagActivity.class);
        lag.findViewById(R.id.idLangCh).performClick();
        shadowOf(getMainLooper()).idle();
        byte[] frame = light.frames.get(light.frames.size() - 1);
        // Only bytes 0, 1, 2, 3 and 12 are compared: header 5A A5, code 08, value 01 and trailing
        // byte FF.
        assertEquals("5A A5 08 01 FF", String.format("%02X %02X %02X %02X %02X", frame[0], frame[1], frame[2], frame[3], frame[12]));
    }

    @Test
    public void aLampDropShowsDeviceLostOnTheControlScreenAndCancelReturnsToTheLauncher() {
        LagActivity lag = next(clickText(connectThroughTheApp(), "Language"), LagActivity.class);
        light.drop();
        // 0 is View.VISIBLE; drop() already ran the main looper, so the overlay is up on the
        // control screen itself.
        assertEquals(0, lag.findViewById(R.id.idBaseDialog).getVisibility());
        lag.findViewById(R.id.idCancel).performClick();
        // The next activity started from the control screen is the lamp-type list.
        assertEquals(LampTypeActivity.class.getName(), shadowOf(lag).getNextStartedActivity().getComponent().getClassName());
    }
}
