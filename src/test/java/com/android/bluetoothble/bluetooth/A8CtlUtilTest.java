/*
 * Checks the A8CtlUtil packet layout and its sequence counter; destroy() at the start of each test
 * restarts the sequence at 1.
 */
package com.android.bluetoothble.bluetooth;

import static org.junit.Assert.assertEquals;
import com.blutoothlibrary.utils.HexUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class A8CtlUtilTest {

    private static String hex(byte[] bytes) {
        return HexUtil.formatHexString(bytes).toUpperCase();
    }

    /** 5A A5 | seq | MAC (FF x6 = all) | group mask | len = 1 + payload | code | payload | byte sum. */
    @Test
    public void packetsAddressByMacOrGroupMask() {
        A8CtlUtil util = A8CtlUtil.getInstance();
        util.destroy();
        // The MAC bytes, mask 0000, length 02, code 20, payload 01, then the sum of all earlier
        // bytes, 0x520, which leaves 20.
        assertEquals("5AA501AABBCCDDEE0100000220" + "01" + "20", hex(util.getDeviceOrcBytes("AA:BB:CC:DD:EE:01")));
        // Group 9 sets bit 8 of a big-endian mask, giving 01 00; the sequence is now 02.
        assertEquals("5AA502FFFFFFFFFFFF010002200" + "11F", hex(util.getGroupOrcBytes(9)));
        // Groups 1 and 16 set bits 0 and 15, giving mask 80 01; length 03 counts the code plus two
        // payload bytes.
        util.setGroupControl(Arrays.asList(1, 16));
        assertEquals("5AA503FFFFFFFFFFFF8001030210" + "20B2", hex(util.getControlBytes((byte) 0x02, new byte[]{0x10, 0x20})));
    }

    @Test
    public void sequenceWrapsFrom255To1() {
        A8CtlUtil util = A8CtlUtil.getInstance();
        util.destroy();
        byte[] packet = null;
        // 255 packets after a reset bring the sequence to FF; the next skips 0 and is 1.
        for (int i = 0; i < 255; i++) packet = util.getGroupOrcBytes(1);
        assertEquals((byte) 0xFF, packet[2]);
        assertEquals(1, util.getGroupOrcBytes(1)[2]);
    }
}
