/*
 * Drives the scan-and-connect screen as a user reaches it: ModelActivityTest helpers tap a model
 * on ModelActivity and follow to ConnectActivity, then the search button is tapped and the main
 * looper idled. StandInLight instances made before the search are what the scan finds; tests read
 * the adapter's list, tap rows by MAC, and check toasts and the screen started next. Covered are
 * filtering by model, a device lacking the expected services, and Bluetooth switched off.
 */
package com.android.bluetoothble.ui.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattService;
import android.support.v7.widget.RecyclerView;

import com.android.bluetoothble.MainActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.StandInLight;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.LampType;
import com.android.bluetoothble.ui.model.ModelActivityTest;
import com.blutoothlibrary.data.BleDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.UUID;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The branches of scan and connect, entered as a user does: model button, then the search button. */
@RunWith(RobolectricTestRunner.class)
public class ConnectActivityTest {

    /**
     * The panel lamp type is set before ModelActivity opens, and next asserts that the model tap
     * started ConnectActivity; idling runs what the search tap posted to the main thread before
     * the list is read.
     */
    private ConnectActivity searchFor(String model) {
        BaseApplication.LAMP_TYPE = LampType.Huescape_panel;
        ConnectActivity connect = ModelActivityTest.next(ModelActivityTest.clickText(ModelActivityTest.open(), model), ConnectActivity.class);
        connect.findViewById(R.id.connect_search_bluetooth).performClick();
        shadowOf(getMainLooper()).idle();
        return connect;
    }

    private static List<BleDevice> listed(ConnectActivity connect) {
        // Reads the rows from the ConnectAdapter's data list, not from the views on screen.
        return ((ConnectAdapter) ((RecyclerView) connect.findViewById(R.id.ConnectActivityList)).getAdapter()).getDataList();
    }

    @Test
    public void listsOnlyTheLightsOfTheChosenModel() {
        new StandInLight("P60-7", "AA:BB:CC:DD:EE:02");
        new StandInLight("RGB-P12 A", "AA:BB:CC:DD:EE:01");
        List<BleDevice> devices = listed(searchFor("RGB-P12"));
        assertEquals(1, devices.size());
        assertEquals("AA:BB:CC:DD:EE:01", devices.get(0).getMac());
    }

    private static void tapRow(ConnectActivity connect, StandInLight light) {
        List<BleDevice> devices = listed(connect);
        // Taps the row whose MAC matches; nothing is tapped if none matches, and the loop does not
        // stop after a match.
        for (int i = 0; i < devices.size(); i++)
            if (devices.get(i).getMac().equals(light.mac))
                ModelActivityTest.clickRow(connect.findViewById(R.id.ConnectActivityList), i, R.id.layout);
    }

    /** Also after a light was connected before, whose characteristics are still known. */
    @Test
    public void aDeviceWithoutTheLightServicesIsNotOpened() {
        StandInLight before = new StandInLight("RGB-P12 B", "AA:BB:CC:DD:EE:02");
        StandInLight light = new StandInLight("RGB-P12 A", "AA:BB:CC:DD:EE:01");
        // Only this light gets the interceptor: on connect it offers just the one service built
        // here and then reports the connection, while the light in before connects without it.
        shadowOf(light.device).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(new BluetoothGattService(UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"), 0));
            shadowOf(gatt).notifyConnection(light.mac);
        });
        ConnectActivity connect = searchFor("RGB-P12");
        tapRow(connect, before);
        // started consumes the intent, so the null checked after the second tap means that tap
        // started nothing.
        assertEquals(MainActivity.class.getName(), ModelActivityTest.started(connect).getComponent().getClassName());
        tapRow(connect, light);
        assertEquals(connect.getString(R.string.msgConnectNoService), ShadowToast.getTextOfLatestToast());
        assertNull(ModelActivityTest.started(connect));
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAndDoesNotScan() {
        new StandInLight("RGB-P12 A", "AA:BB:CC:DD:EE:01");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ConnectActivity connect = searchFor("RGB-P12");
        assertEquals(connect.getString(R.string.msgConnectOpenBle), ShadowToast.getTextOfLatestToast());
        assertTrue(listed(connect).isEmpty());
    }
}
