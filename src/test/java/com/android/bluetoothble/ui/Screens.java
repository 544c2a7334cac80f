package com.android.bluetoothble.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.android.bluetoothble.R;
import com.android.bluetoothble.StandInLight;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.LampType;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Test helper: screens started on a connected stand-in light, as the model menu leaves the app. */
public final class Screens {
    public static StandInLight light;

    /** Picks the model as ModelActivity/LampTypeActivity do and connects a stand-in light. */
    public static void connect(String model, String position, LampType type) {
        BaseApplication.setProductModel(model, "1", new String[0], position);
        BaseApplication.LAMP_TYPE = type;
        light = new StandInLight("Light-1", "AA:BB:CC:DD:EE:01");
        light.connectAsCurrent();
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        return open(screen, null);
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Bytes [0..15] of each frame the light got, as hex (byte 16 is the presenter's checksum). */
    public static List<String> sent() {
        List<String> list = new ArrayList<>();
        synchronized (light.frames) {
            for (byte[] f : light.frames) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 16; i++) sb.append(String.format("%02X", f[i]));
                list.add(sb.toString());
            }
        }
        return list;
    }

    public static String last() {
        List<String> all = sent();
        return all.get(all.size() - 1);
    }

    /** A frame as the lamp gets it: controller, value (2 bytes), sub byte, register. */
    public static String frame(int controller, int value, int sub, int register) {
        return String.format("5AA5%02X%02X%02X000000000000%02X%02X000000", controller, value & 0xFF, value >> 8 & 0xFF, sub, register);
    }

    /** HSI frame: mode as value, hue, saturation and light as params 1 to 3. */
    public static String hsi(int mode, int hue, int sat, int light) {
        return String.format("5AA502%02X00%02X%02X%02X%02X%02X%02X0011000000", mode, hue & 0xFF, hue >> 8, sat & 0xFF, sat >> 8, light & 0xFF, light >> 8);
    }

    /** Frames the light got since it had got n. */
    public static List<String> sentSince(int n) {
        List<String> all = sent();
        return all.subList(n, all.size());
    }

    /** The user touches the view at (x, y) and lifts the finger there. */
    public static void touch(View view, float x, float y) {
        // A user touches a moment after the screen shows: past the bars' 80 ms throttle (real time).
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The user drags the bar of a CommonCtrlView or CommonSeekBar to progress and lets go. */
    public static void drag(View control, int progress) {
        SeekBar bar = control.findViewById(R.id.commonCtrlViewSeekBar);
        if (bar == null) bar = control.findViewById(R.id.seek_bar);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }
}
