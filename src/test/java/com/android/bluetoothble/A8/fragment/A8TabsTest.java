package com.android.bluetoothble.A8.fragment;

import static com.android.bluetoothble.newui.Main2ActivityTest.click;
import static com.android.bluetoothble.newui.Main2ActivityTest.idle;
import static com.android.bluetoothble.newui.Main2ActivityTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.android.bluetoothble.R;
import com.android.bluetoothble.StandInLight;
import com.android.bluetoothble.bluetooth.A8CtlUtil;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.entity.A8GroupBean;
import com.android.bluetoothble.newui.Main2Activity;
import com.android.bluetoothble.newui.widget.tabview.HomeTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The A8 tab set on a connected stand-in light: a control moved on each tab, the A8CtlUtil packet
 * the light receives.
 */
@RunWith(RobolectricTestRunner.class)
public class A8TabsTest {

    private StandInLight light;
    private Main2Activity activity;
    private HomeTabLayout tabs;

    @Before
    public void setUp() {
        BaseApplication.PRODUCT_MODEL = "A8";
        A8CtlUtil.getInstance().destroy();
        light = new StandInLight("A8-1", "AA:BB:CC:DD:EE:03");
        light.connectAsCurrent();
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        tabs = activity.findViewById(R.id.tabLayout);
    }

    private View tab(int position) {
        tabs.getTabAt(position).select();
        idle();
        return tabs.getCurrentFragment().getView();
    }

    /** A packet to all (MAC FF..FF) under the given group mask: after the sequence byte, up to the checksum. */
    private void assertPacket(byte[] frame, int mask, int code, int... msg) {
        byte[] expected = {-1, -1, -1, -1, -1, -1, (byte) (mask >> 8), (byte) mask, (byte) (msg.length + 1), (byte) code};
        byte[] tail = new byte[msg.length];
        for (int i = 0; i < msg.length; i++) tail[i] = (byte) msg[i];
        assertArrayEquals(expected, Arrays.copyOfRange(frame, 3, 13));
        assertArrayEquals(tail, Arrays.copyOfRange(frame, 13, frame.length - 1));
    }

    private void assertPacket(int code, int... msg) {
        assertPacket(light.frames.get(light.frames.size() - 1), 0, code, msg);
    }

    @Test
    public void cctBrightnessToFull() {
        tap(tab(0).findViewById(R.id.cct_liangdu), true);
        // Nothing stored: 2600 K as 26, G/M 0 (bar 100), brightness 100.
        assertPacket(0x01, 26, 100, 100);
    }

    @Test
    public void hsiSwatch() {
        click(tab(1).findViewById(R.id.color1));
        // Red: hue 0 in two bytes, saturation 100, intensity 100 (nothing stored).
        assertPacket(0x02, 0, 0, 100, 100);
    }

    @Test
    public void rgbRedToFull() {
        tap(tab(2).findViewById(R.id.sb_r), true);
        assertPacket(0x03, 255, 255, 0);
    }

    @Test
    public void effectColourCount() {
        TabLayout effects = tab(3).findViewById(R.id.tab_layout);
        effects.getTabAt(1).select();
        idle();
        // Party's colour count at its first step is 3 colours.
        tap(effects.getRootView().findViewById(R.id.sb_2), false);
        assertPacket(0x3C, 3, 0x22);
    }

    @Test
    public void languageEnglish() {
        click(tab(4).findViewById(R.id.idLangEn));
        assertPacket(0x04, 0);
    }

    @Test
    public void pickerFineTunesHue() {
        View view = tab(5);
        // No camera granted: the picked colour is the starting red (hue 0, saturation 100).
        click(view.findViewById(R.id.btnPickColor));
        tap(view.findViewById(R.id.sb_hue), true);
        assertPacket(0x06, 0, 20, 100, 100);
    }

    @Test
    public void groupControlAddressesTheCheckedGroups() {
        A8GroupBean group = new A8GroupBean();
        group.setGroupId(3);
        group.setGroupName("G3");
        A8CtlUtil.getInstance().saveGroup(activity, Collections.singletonList(group));
        tab(2);
        click(activity.findViewById(R.id.tvDevList));
        View view = tabs.getCurrentFragment().getView();
        click(((ViewGroup) view.findViewById(R.id.llGroups)).getChildAt(0));
        click(view.findViewById(R.id.tvSure));

        // The check-group packet for group 3, then back on the RGB tab, which resends to group 3.
        assertPacket(light.frames.get(light.frames.size() - 2), 0, 0x05, 0x00, 0x04, 0x01);
        assertPacket(light.frames.get(light.frames.size() - 1), 0x0004, 0x03, 0, 255, 0);
        assertEquals(2, tabs.getCurrentPosition());
    }
}
