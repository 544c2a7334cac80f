/*
 * Tests the effects screen against a StandInLight made and connected before each test. open sets
 * the product model, type and position and builds the screen; pick taps a grid cell and dragToEnd
 * slides a control's bar with touch events, each idling the main looper so posted work runs before
 * asserting. Frames are reduced to effect byte, value and register, so assertions read like 3A 100
 * 66. Covered are a slider's frame, a type-2 grid, the resend of stored values when an effect page
 * shows again, and the police-car layout by position.
 */
package com.android.bluetoothble.ui.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.StandInLight;
import com.android.bluetoothble.common.config.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The effects screen on a connected stand-in light, started as the model pick leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class SpecialEffectActivityTest {
    /**
     * A new light for each test; its frames are what sent() reads.
     */
    StandInLight light;

    @Before
    public void connect() {
        light = new StandInLight("Light-1", "AA:BB:CC:DD:EE:01");
        light.connectAsCurrent();
    }

    private ActivityController<SpecialEffectActivity> open(String model, String type, String position) {
        BaseApplication.setProductModel(model, type, new String[0], position);
        // Unlike Screens.open, the main looper is not idled after setup.
        return Robolectric.buildActivity(SpecialEffectActivity.class).setup();
    }

    private static void pick(SpecialEffectActivity a, int index) {
        RecyclerView grid = a.findViewById(R.id.idEffect2RC);
        // The cell must already be laid out; findViewHolderForAdapterPosition gives null otherwise
        // and this line throws.
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user drags a slider from its middle to its right end and lets go. */
    private static void dragToEnd(SpecialEffectActivity a, int ctrlId) {
        SeekBar bar = a.findViewById(ctrlId).findViewById(R.id.commonCtrlViewSeekBar);
        long t = SystemClock.uptimeMillis();
        // Down at the middle, a move to the right end 50 ms later and up there at 100 ms, all on
        // the bar's vertical middle.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Frames as "effect value register": [2], [3], [12]. */
    private List<String> sent() {
        List<String> out = new ArrayList<>();
        synchronized (light.frames) {
            for (byte[] f : light.frames) {
                // f[2] and f[12] print in hex, f[3] as a signed decimal byte: only the value's low
                // byte, so values above 127 would print negative.
                out.add(String.format("%02X %d %02X", f[2], f[3], f[12]));
            }
        }
        return out;
    }

    private String last() {
        List<String> s = sent();
        return s.get(s.size() - 1);
    }

    @Test
    public void pickedEffectSendsTheMovedSlider() {
        SpecialEffectActivity a = open("RGB-150/RGB-300", "1", "0").get();
        pick(a, 8); // Lightning
        dragToEnd(a, R.id.idLightingFragmentBright);
        // Effect 0x3A, value 100 at the slider's right end, register 0x66.
        assertEquals("3A 100 66", last());
    }

    @Test
    public void typeTwoGridHasSixEffectsWithStorm() {
        SpecialEffectActivity a = open("RGB-T2R/RGB-Q50/RGB-Q70", "2", "2").get();
        RecyclerView grid = a.findViewById(R.id.idEffect2RC);
        assertEquals(6, grid.getAdapter().getItemCount());
        pick(a, 3); // Storm
        assertEquals("3B 0 66", last());
        // not position 0/1: the frequency slider reads as speed
        TextView title = a.findViewById(R.id.idStormFragmentFrequency).findViewById(R.id.commonCtrlTitle);
        assertTrue(title.getText().toString().startsWith("Speed"));
    }

    @Test
    public void storedValuesAreSentAgainWhenPageIsShown() {
        ActivityController<SpecialEffectActivity> c = open("RGB-150/RGB-300", "1", "0");
        SpecialEffectActivity a = c.get();
        pick(a, 1); // Candlelight
        a.findViewById(R.id.idRadioLeng).performClick();
        dragToEnd(a, R.id.candlelightActivityBrightness);
        // The radio's frame, value 2 on register 0x44, is expected fourth from the end, ahead of
        // the drag's frames.
        assertEquals("33 2 44", sent().get(sent().size() - 4));

        pick(a, 0); // Party
        // Cleared after switching to Party so only what re-picking Candlelight sends is left.
        light.frames.clear();
        pick(a, 1);
        // Exactly one frame: the stored brightness, dragged to 100 above, goes out again on 0x66,
        // and the radio's value is not resent.
        assertEquals("[33 100 66]", sent().toString());

        c.pause().stop().destroy();
        light.frames.clear();
        a = open("RGB-150/RGB-300", "1", "0").get();
        pick(a, 1);
        // After a new screen both stored values come back, brightness last; the list is the
        // failure message.
        assertTrue(sent().toString(), sent().contains("33 2 44") && last().equals("33 100 66"));
    }

    @Test
    public void policeCarShowsPatternsOnlyForPositionsZeroAndOne() {
        SpecialEffectActivity a = open("RGB-150/RGB-300", "1", "0").get();
        pick(a, 5); // PoliceCar
        assertEquals(View.VISIBLE, a.findViewById(R.id.policeCar_include_radio).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.policeCarActivitySpeed).getVisibility());
        assertEquals("Effects", ((TextView) a.findViewById(R.id.tv_title_bar)).getText().toString());

        // A second screen on RGB-P12 at position 6, where the pattern radios give way to the speed
        // slider and the title changes.
        a = open("RGB-P12", "1", "6").get();
        pick(a, 5);
        assertEquals(View.GONE, a.findViewById(R.id.policeCar_include_radio).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.policeCarActivitySpeed).getVisibility());
        assertEquals("Special effects", ((TextView) a.findViewById(R.id.tv_title_bar)).getText().toString());
    }
}
