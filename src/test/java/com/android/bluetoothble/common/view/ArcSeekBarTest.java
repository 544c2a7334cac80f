/*
 * Checks ArcSeekBar's mapping from a touch point to progress, and its clamping of values set by
 * code. Every test lays the bar out at 200x200 inside a parent, so the centre is (100, 100). The
 * listener records the last progress and whether a user made the change. at() touches a point at a
 * given angle and reads back the progress.
 */
package com.android.bluetoothble.common.view;

import static com.android.bluetoothble.ui.Screens.touch;
import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArcSeekBarTest {
    /**
     * This holds the progress from the last onProgressChanged call, and fromUser holds that call's
     * flag.
     */
    private int reported;
    private boolean fromUser;

    private ArcSeekBar arc(int max) {
        ArcSeekBar arc = new ArcSeekBar(RuntimeEnvironment.getApplication(), null);
        arc.setMaxValue(max);
        // Giving the bar a parent and a 200x200 layout sets the size the touch mapping works with.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(arc);
        arc.layout(0, 0, 200, 200);
        arc.setOnProgressChangeListener(new ArcSeekBar.OnProgressChangeListener() {
            public void onProgressChanged(ArcSeekBar seekBar, int progress, boolean user) {
                reported = progress;
                fromUser = user;
            }

            public void onStartTrackingTouch(ArcSeekBar seekBar) {
            }

            public void onStopTrackingTouch(ArcSeekBar seekBar) {
            }
        });
        return arc;
    }

    /** Point on the arc at an angle (degrees clockwise from 3 o'clock), seen from the centre. */
    private int at(ArcSeekBar arc, double degrees) {
        // The point is 80 px from the centre. Screen y grows downwards, so angles run clockwise:
        // 135° gives about (43.4, 156.6) at the lower left, and 270° gives (100, 20) at the top.
        touch(arc, (float) (100 + 80 * Math.cos(Math.toRadians(degrees))), (float) (100 + 80 * Math.sin(Math.toRadians(degrees))));
        // A touch has to be reported as a user change.
        assertEquals(true, fromUser);
        return arc.getProgress();
    }

    @Test
    public void touchRunsClockwiseFromLowerLeftToLowerRightAndTheGapGoesToTheNearerEnd() {
        ArcSeekBar arc = arc(38);
        // The arc runs 270° clockwise from 135° to 45°. At 270° the touch is 135° past the start,
        // which is half of 270°, so progress is 38 / 2 = 19.
        assertEquals(0, at(arc, 135));
        assertEquals(19, at(arc, 270));
        assertEquals(38, at(arc, 45));
        // 100° lies in the gap under the centre. It is 35° from the 135° start and 55° from the
        // 45° end, so it goes to 0. At 80° the distances are reversed, so it goes to 38.
        assertEquals(0, at(arc, 100));
        assertEquals(38, at(arc, 80));
    }

    @Test
    public void setProgressAndMaxKeepProgressInRangeAndReportNotFromUser() {
        ArcSeekBar arc = arc(38);
        // 50 is above the maximum of 38, so the listener gets 38, flagged as not from the user.
        arc.setProgress(50);
        assertEquals(38, reported);
        assertEquals(false, fromUser);
        // Lowering the maximum to 20 also pulls the current progress of 38 down to 20.
        arc.setMaxValue(20);
        assertEquals(20, arc.getProgress());
        arc.setProgress(-3);
        assertEquals(0, arc.getProgress());
    }
}
