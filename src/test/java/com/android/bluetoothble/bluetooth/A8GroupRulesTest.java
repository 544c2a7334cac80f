/*
 * Checks two rules that A8CtlUtil keeps for saved groups, with Robolectric's application context
 * as the place they are stored. Every test saves groups with saveGroup first and then asks the
 * util about them. The first test covers how the next free group id is chosen. The second covers
 * when a list of devices counts as an existing group. The util is the shared getInstance object,
 * so both tests go through the same instance.
 */
package com.android.bluetoothble.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.android.bluetoothble.entity.A8DeviceBean;
import com.android.bluetoothble.entity.A8GroupBean;
import com.blutoothlibrary.data.BleDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class A8GroupRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final A8CtlUtil util = A8CtlUtil.getInstance();

    /**
     * The address ends in "0" + n, so n must be a single digit for the address to stay valid;
     * dev(3) gives AA:BB:CC:DD:EE:03. Each call builds new bean objects, even for the same n.
     */
    private static A8DeviceBean dev(int n) {
        return new A8DeviceBean(new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:0" + n)));
    }

    /**
     * The members are copied into a new ArrayList, so the group's device list can still be changed
     * after it is built.
     */
    private static A8GroupBean group(int id, A8DeviceBean... members) {
        A8GroupBean group = new A8GroupBean();
        group.setGroupId(id);
        group.setDeviceList(new ArrayList<>(Arrays.asList(members)));
        return group;
    }

    /** Ids are the 16 bits of the group mask: the lowest free one is handed out, none past 16. */
    @Test
    public void nextGroupIdIsTheLowestFreeMaskBitUpTo16() {
        List<A8GroupBean> groups = new ArrayList<>();
        // Saving after each id lets the next getNextGroupId call see that id as taken, so the ids
        // come out as 1, 2, 3 and so on up to 16.
        for (int i = 1; i <= 16; i++) {
            int id = util.getNextGroupId(context);
            assertEquals(i, id);
            groups.add(group(id));
            util.saveGroup(context, groups);
        }
        // When all 16 ids are taken, -1 is returned rather than an id past 16.
        assertEquals(-1, util.getNextGroupId(context));
        // remove(int) removes by index. The list holds ids 1 to 16 at indices 0 to 15, so index 4
        // is group 5, which becomes the lowest free id.
        groups.remove(4);
        util.saveGroup(context, groups);
        assertEquals(5, util.getNextGroupId(context));
    }

    /** Same members in any order is the same group; a subset or superset is not. */
    @Test
    public void sameGroupMatchesMembersRegardlessOfOrder() {
        util.saveGroup(context, Arrays.asList(group(1, dev(1), dev(2))));
        // Devices 2 and 1 are the saved members in reverse order, so this is expected to match.
        assertTrue(util.checkSameGroup(context, Arrays.asList(dev(2), dev(1))));
        // Device 3 replaces device 2, so only one member is shared and this is not a match.
        assertFalse(util.checkSameGroup(context, Arrays.asList(dev(1), dev(3))));
        // This is a superset of the saved members, so it does not match either.
        assertFalse(util.checkSameGroup(context, Arrays.asList(dev(1), dev(2), dev(3))));
    }
}
