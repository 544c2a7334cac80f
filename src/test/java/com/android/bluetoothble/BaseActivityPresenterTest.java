/*
 * Drives the BaseActivity and BaseFragment send helpers against a connected light and checks each
 * 17-byte frame it receives. It also covers a register read and its parsed reply, stored map round
 * trips, the lost-lamp overlay for a lamp taken from the stored A8 groups, closing the loader from
 * a background thread, and presenter disconnect. Each test gets a fresh Screen in setUp, after the
 * A8CtlUtil singleton is reset and the light created. tearDown takes the Screen down through
 * pause, stop and destroy. Screen keeps the last reply the base class hands it, and Tab exists
 * only to reach the fragment-side send helpers.
 */
package com.android.bluetoothble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import com.blutoothlibrary.utils.HexUtil;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.bluetoothble.bluetooth.A8CtlUtil;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.entity.A8DeviceBean;
import com.android.bluetoothble.entity.A8GroupBean;
import com.blutoothlibrary.BleManager;
import com.blutoothlibrary.data.BleDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityPresenterTest {

    /**
     * Concrete activity on the language layout that records the last read reply, so the read test
     * can check what the base class parsed.
     */
    public static class Screen extends BaseActivity {
        String[] hex;
        int value;

        @Override
        public int getLayoutId() {
            return R.layout.activity_lag;
        }

        @Override
        public void returnInitReadCurrentStatus(String[] hex, int value) {
            this.hex = hex;
            this.value = value;
        }
    }

    /**
     * Bare fragment, attached to a Screen only to call the fragment-side send methods.
     */
    public static class Tab extends BaseFragment {
        @Override
        public int getLayoutId() {
            return R.layout.activity_lag;
        }
    }

    private StandInLight light;
    private ActivityController<Screen> controller;
    private Screen screen;

    @Before
    public void setUp() {
        // Reset the A8CtlUtil singleton so its packet sequence restarts for this test.
        A8CtlUtil.getInstance().destroy();
        // Creating the light before the activity means Bluetooth is on, permissions are granted
        // and no current device is set when the Screen starts.
        light = new StandInLight("Light-1", "AA:BB:CC:DD:EE:01");
        controller = Robolectric.buildActivity(Screen.class).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static String hex(byte[] bytes) {
        return HexUtil.formatHexString(bytes).toUpperCase();
    }

    /** The last frame the light received: 17 bytes, [0..15] as expected, [16] their byte sum. */
    private void assertSent(String first16) {
        byte[] f = light.frames.get(light.frames.size() - 1);
        assertEquals(17, f.length);
        // 32 hex characters cover bytes 0 to 15; byte 16 is checked separately as their sum.
        assertEquals(first16, hex(f).substring(0, 32));
        byte sum = 0;
        // Summed in byte arithmetic, so overflow wraps mod 256 as a one-byte checksum does. For
        // the reply pushed in the read test, 5A+A5+0B+02+FF = 0x20B, whose low byte 0B is the last
        // byte.
        for (int i = 0; i < 16; i++) sum += f[i];
        assertEquals(sum, f[16]);
    }

    @Test
    public void eachSendFormWritesItsFrameToTheLight() {
        light.connectAsCurrent();
        screen.sendController((byte) 0x01, 300, (byte) 0x22);          // value narrowed to its low byte
        // 300 = 0x12C leaves 2C at byte 3, with the code 01 at byte 2 and the last argument 22 at
        // byte 12.
        assertSent("5AA5012C000000000000000022000000");
        screen.sendController((byte) 0x01, -56, (byte) 0x22);          // a sign-extended byte, 0xC8
        assertSent("5AA501C8000000000000000022000000");
        // Two trailing bytes fill bytes 11 and 12 in order, here 02 then 01.
        screen.sendController((byte) 0x0C, 3, (byte) 0x02, (byte) 0x01);
        assertSent("5AA50C03000000000000000201000000");
        screen.sendControllerLowHigh((byte) 0x0B, 512, (byte) 0xFF);     // DMX address: low, high byte
        // 512 = 0x0200 appears as 00 02 at bytes 3 and 4.
        assertSent("5AA50B000200000000000000FF000000");
        // The leading byte goes to byte 3 and the three ints are written low byte first from byte
        // 5: 360 = 0x0168 as 68 01, 50 as 32 00 and 80 as 50 00.
        screen.sendControllerLowHigh((byte) 0x02, (byte) 1, 360, 50, 80, (byte) 0x11);
        assertSent("5AA50201006801320050000011000000");

        Tab tab = new Tab();
        // commitNow attaches the fragment synchronously, before its send helpers are called.
        screen.getSupportFragmentManager().beginTransaction().add(R.id.content_view, tab).commitNow();
        // Each CCT value is written low byte first from byte 5: 64 as 40 00, 200 as C8 00 and 100
        // as 64 00, with bytes 3 and 4 left zero.
        tab.sendCCT((byte) 0x01, 64, 200, 100, (byte) 0x11);
        assertSent("5AA50100004000C80064000011000000");
        // Hue 300 = 0x012C goes out as 2C 01, then 100 and 20 as 64 00 and 14 00.
        tab.sendNewHSI((byte) 0x02, 300, 100, 20, (byte) 0x11);
        assertSent("5AA50200002C01640014000011000000");
        // The fourth value, 255, lands at byte 14, after the trailing 11 at byte 12, not beside
        // the first three.
        tab.sendControllerParams4((byte) 0x03, 10, 20, 30, 255, (byte) 0x11);
        assertSent("5AA50300000A0014001E00001100FF00");
    }

    @Test
    public void readAsksEachRegisterAndTheReplyReachesTheScreen() {
        light.connectAsCurrent();
        // One frame per register byte, so two frames; the last asks for 0x44, which sits at byte
        // 12.
        screen.readInitStatus(new byte[]{0x22, 0x44}, (byte) 0x01);
        assertEquals(2, light.frames.size());
        assertSent("5AA50100000000000000000044000001");

        // The reply's bytes 3 and 4 (00 02), read low byte first, give 512. Byte 12 reaches the
        // Screen as the hex string FF, and the final 0B is the byte sum of the first 16.
        light.push(new byte[]{0x5A, (byte) 0xA5, 0x0B, 0x00, 0x02, 0, 0, 0, 0, 0, 0, 0, (byte) 0xFF, 0, 0, 0, 0x0B});
        assertEquals("FF", screen.hex[12]);
        assertEquals(512, screen.value);
    }

    @Test
    public void storedValuesComeBack() {
        // Nothing is stored under the key yet, so both getters return null rather than an empty
        // map.
        assertNull(screen.getData2(screen, "k"));
        assertNull(screen.getData(screen, "k"));
        ConcurrentHashMap<String, Integer> values = new ConcurrentHashMap<>();
        values.put("22", 7);
        screen.putData(screen, "k", values);
        assertEquals(Integer.valueOf(7), screen.getData2(screen, "k").get("22"));
        // The map keyed by mode is stored under its own key and read back through getData, while
        // the flat map uses getData2.
        ConcurrentHashMap<Integer, ConcurrentHashMap<String, Integer>> modes = new ConcurrentHashMap<>();
        modes.put(3, values);
        screen.putData(screen, "m", modes);
        assertEquals(Integer.valueOf(7), screen.getData(screen, "m").get(3).get("22"));
    }

    /** A lamp read back from the stored A8 groups connects; when it drops, the screen in front shows the overlay; it connects again. */
    @Test
    public void dropOfStoredA8LampShowsTheOverlay() {
        // Store one group holding a lamp built from the light's device, then read it back, so
        // connect gets the stored copy.
        A8GroupBean group = new A8GroupBean();
        group.setGroupId(1);
        group.setDeviceList(Collections.singletonList(new A8DeviceBean(new BleDevice(light.device))));
        A8CtlUtil.getInstance().saveGroup(screen, Collections.singletonList(group));
        A8DeviceBean stored = A8CtlUtil.getInstance().getGroupList(screen).get(0).getDeviceList().get(0);
        // A one-element array, so the anonymous listener can set the flag.
        boolean[] connected = {false};
        A8CtlUtil.ConnectListener listener = new A8CtlUtil.ConnectListener() {
            @Override
            public void onSuccess() {
                connected[0] = true;
            }

            @Override
            public void onError() {
            }
        };
        A8CtlUtil.getInstance().connect(stored, listener);
        // Run the main looper so the connection callbacks, onSuccess included, have run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected[0]);
        assertEquals(light.mac, BaseApplication.getBleDevice().getMac());

        // drop() already runs the main looper, so the overlay is visible at once; the idle below
        // lets it lay out for the position check.
        light.drop();
        ViewGroup overlay = screen.findViewById(R.id.idBaseDialog);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        View box = overlay.getChildAt(0);
        // The box sits in the middle of the dimmed screen.
        assertEquals(overlay.getHeight() / 2, (box.getTop() + box.getBottom()) / 2, 1);
        // Both axes allow one pixel for the integer halving.
        assertEquals(overlay.getWidth() / 2, (box.getLeft() + box.getRight()) / 2, 1);

        // Asked again for the dropped lamp, the link is made anew.
        connected[0] = false;
        A8CtlUtil.getInstance().connect(stored, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected[0]);
        // BleManager itself reports the light connected again, not just the listener.
        assertTrue(BleManager.getInstance().isConnected(light.mac));
    }

    /** A background callback closes the loader, and the screen finishes before the main thread runs it. */
    @Test
    public void loaderClosedFromBackgroundAfterFinish() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Undeliverable Rx errors go to this list instead of the uncaught handler, so the test can
        // assert there were none.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            screen.showLoading();
            Thread callback = new Thread(screen::dissLoading);
            callback.start();
            // join makes the background call return before finish(), so the screen finishes only
            // after it.
            callback.join();
            screen.finish();
            // Drain whatever is queued on the main thread, now on a finishing screen.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.emptyList(), errors);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restore the default Rx error handling so later tests are unaffected.
            RxJavaPlugins.reset();
        }
    }

    /** disconnect() clears the current device first, so its own drop is not shown as a lost lamp. */
    @Test
    public void disconnectClearsTheDeviceWithoutTheOverlay() {
        light.connectAsCurrent();
        screen.presenter.disconnect();
        // Run the looper so any disconnection callback has fired before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(BaseApplication.getBleDevice());
        assertNull(BaseApplication.getWriteBluetoothGattCharacteristic());
        assertNull(BaseApplication.getNotifyBluetoothGattCharacteristic());
        assertEquals(View.GONE, screen.findViewById(R.id.idBaseDialog).getVisibility());
    }
}
