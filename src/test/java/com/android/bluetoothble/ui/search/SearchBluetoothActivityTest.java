/*
 * Starts the device search screen from its launcher intent and feeds it the system's found and
 * bond-changed broadcasts by hand. A tap on a found device must start no screen until the bond is
 * reported, and the next tap must open MainActivity with the SPP client holding that device.
 * launcherEntry is public and static, so other tests can start a screen the way the launcher does.
 */
package com.android.bluetoothble.ui.search;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.bluetoothble.MainActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.StandInLight;
import com.android.bluetoothble.bluetooth.spp.SppBluetoothClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static android.os.Looper.getMainLooper;
import static com.android.bluetoothble.ui.model.ModelActivityTest.clickRow;
import static com.android.bluetoothble.ui.model.ModelActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchBluetoothActivityTest {

    /** The launcher entry that the package manager resolves for the screen, as a user starts it; fails if it has none. */
    public static Intent launcherEntry(Class<?> screen) {
        // The query is limited to this app's package, so only its own launcher activities can
        // match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (entry.activityInfo.name.equals(screen.getName())) {
                // A copy of the query intent keeps the MAIN action and LAUNCHER category but is
                // aimed at the matched class.
                return new Intent(main).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
            }
        }
        throw new AssertionError("no launcher entry for " + screen.getName());
    }

    /** Search, the system reports a found device, tap pairs it, the bond is reported, the next tap opens the menu. */
    @Test
    public void aFoundDeviceIsPairedOnTapAndTheNextTapOpensTheMenuWithIt() {
        BluetoothDevice device = new StandInLight("Phone-1", "AA:BB:CC:DD:EE:03").device; // Bluetooth on, permissions granted
        // The phone major class is set through BluetoothClass's int constructor, which
        // ReflectionHelpers reaches by reflection.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.Major.PHONE)));
        shadowOf(device).setCreatedBond(true); // the device accepts pairing
        SearchBluetoothActivity search = Robolectric.buildActivity(SearchBluetoothActivity.class, launcherEntry(SearchBluetoothActivity.class)).setup().get();
        search.findViewById(R.id.search_bluetooth).performClick();
        // The search button must start discovery on the default adapter before the found broadcast
        // is sent.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        search.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // Idling the main looper delivers the broadcast to the screen's receivers and runs any
        // list update they post.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = search.findViewById(R.id.bluetoothList);
        clickRow(list, 0, 0);
        // A tap before the bond-changed broadcast must start no screen.
        assertNull(started(search));
        search.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(getMainLooper()).idle();
        // Once the bond-changed broadcast is handled, the first row's status must read 已绑定.
        assertEquals("已绑定", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bluetoothStatus)).getText().toString());
        clickRow(list, 0, 0);
        assertEquals(MainActivity.class.getName(), started(search).getComponent().getClassName());
        // The SPP client singleton must hold the very device the row was built from.
        assertEquals(device, SppBluetoothClient.getInstance().getDevice());
    }
}
