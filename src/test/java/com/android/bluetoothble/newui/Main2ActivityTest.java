/*
 * setUp sets the product model to T25, connects a StandInLight as the current device and builds
 * Main2Activity. Each test selects a tab through tab(), works one control with click() or tap(),
 * and then checks only the last frame the light received. Expected frames are built with
 * BaseActivityPresenter.buildFrame, so the checks follow its byte layout. Each helper idles the
 * main looper after it acts, so the work the control posts is finished before anything is checked.
 */
package com.android.bluetoothble.newui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.bluetoothble.BaseActivityPresenter;
import com.android.bluetoothble.R;
import com.android.bluetoothble.StandInLight;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.newui.widget.cameracolor.CameraColorPickerPreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

/**
 * The T25 tab set on a connected stand-in light: a control moved on each tab, the frame the light
 * receives.
 */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    private StandInLight light;
    private Main2Activity activity;

    @Before
    public void setUp() {
        // The model is set before the activity is built in each test.
        BaseApplication.PRODUCT_MODEL = "T25";
        light = new StandInLight("T25-1", "AA:BB:CC:DD:EE:02");
        // Connecting as the current device makes the frames the activity sends land in
        // light.frames.
        light.connectAsCurrent();
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    public static void idle() {
        // Running the main looper's pending tasks finishes posted fragment changes and sends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** A tap at the start or the end of the bar inside a CommonSeekBar or NewSeekBar. */
    public static void tap(View bar, boolean end) {
        // x is 0 or width − 1, which are the two ends of the bar. The down and up events fall at
        // the same point and time, so the bar jumps straight there.
        View seekBar = bar.findViewById(R.id.seek_bar);
        float x = end ? seekBar.getWidth() - 1 : 0;
        long t = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
        idle();
    }

    private View tab(int position) {
        // Selecting a tab and then idling attaches that tab's fragment, so getCurrentFragment
        // returns the fragment that was just chosen.
        activity.tabLayout.getTabAt(position).select();
        idle();
        Fragment fragment = activity.tabLayout.getCurrentFragment();
        return fragment.getView();
    }

    /**
     * value goes in as buildFrame's second argument, with 0 and false fixed. The result is
     * compared only with the latest frame.
     */
    private void assertSent(int controller, int value, int register, int... params) {
        assertArrayEquals(BaseActivityPresenter.buildFrame((byte) controller, value, 0, (byte) register, false, params),
                light.frames.get(light.frames.size() - 1));
    }

    @Test
    public void cctBrightnessToFull() {
        // A tap at the end of the brightness bar sets it to full.
        tap(tab(0).findViewById(R.id.cct_liangdu), true);
        // Nothing stored yet: 2600 K (arc 0) goes out as 26, G/M 0 (bar 100).
        assertSent(1, 0, 0x11, 26, 100, 100);
    }

    @Test
    public void groupAllThenOneOff() {
        View cct = tab(0);
        click(cct.findViewById(R.id.tvAll));
        // Turning group 1 off after choosing all leaves group 2 still chosen.
        click(cct.findViewById(R.id.tv1));
        // Group 1 is off, so "all" is no longer chosen.
        assertFalse(cct.findViewById(R.id.tvAll).isSelected());
        assertTrue(cct.findViewById(R.id.tv2).isSelected());
    }

    @Test
    public void hsiSwatch() {
        // color1 is the red swatch.
        click(tab(1).findViewById(R.id.color1));
        // Red: hue 0, saturation 100; intensity 100, nothing stored.
        assertSent(2, 0, 0x11, 0, 100, 100);
    }

    @Test
    public void rgbRedToFull() {
        // Tapping the end of the R bar sets red to 255.
        tap(tab(2).findViewById(R.id.sb_r), true);
        // Starts green with W 100; now red 255 too.
        assertSent(3, 0, 0x11, 255, 255, 0, 100);
    }

    @Test
    public void effectColourCount() {
        TabLayout effects = tab(3).findViewById(R.id.tab_layout);
        // Tab 2 opens the Party effect.
        effects.getTabAt(2).select();
        idle();
        // Party: brightness (0x66) goes out when the effect is opened.
        assertSent(0x3C, 100, 0x66);
        // sb_2 is found from the root view because the effect's controls are not inside the tab
        // layout.
        tap(effects.getRootView().findViewById(R.id.sb_2), true);
        // Colour count: the last step (7) is 24 colours.
        assertSent(0x3C, 24, 0x22);

        // Candlelight hides sb_1, which was brightness on colour loop: its brightness is sb_2's.
        effects.getTabAt(1).select();
        // Selecting tab 1 first means selecting tab 8 is a change, so Candlelight opens afresh.
        effects.getTabAt(8).select();
        idle();
        // A tap at the start sets Candlelight's brightness, on sb_2, to 0.
        tap(effects.getRootView().findViewById(R.id.sb_2), false);
        // Leaving and coming back makes Candlelight send its brightness again, now 0 from the
        // stored value.
        effects.getTabAt(1).select();
        effects.getTabAt(8).select();
        idle();
        assertSent(0x3A, 0, 0x66);
    }

    @Test
    public void languageEnglish() {
        // idLangEn sends controller 4, value 0 and register 0xFF.
        click(tab(4).findViewById(R.id.idLangEn));
        assertSent(4, 0, 0xFF);
    }

    @Test
    public void pickerSendsCameraColour() {
        // Running AsyncTasks directly on the calling thread makes the camera work finish inside
        // the test's own calls.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // With the camera permission granted and a camera registered at index 0, the picker tab
        // can open a camera when it is selected.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        View view = tab(5);
        ViewGroup container = view.findViewById(R.id.camera_container);
        // The camera (320x240, the preview size that fits this screen) shows blue everywhere:
        // NV21 Y 29, V 107, U 255.
        byte[] frame = new byte[320 * 240 * 3 / 2];
        Arrays.fill(frame, 0, 320 * 240, (byte) 29);
        // The chroma bytes come as V,U pairs, so each step of 2 writes a V of 107 and a U of 255.
        for (int i = 320 * 240; i < frame.length; i += 2) {
            frame[i] = 107;
            frame[i + 1] = (byte) 255;
        }
        ((CameraColorPickerPreview) container.getChildAt(0)).onPreviewFrame(frame, null);
        // Picking sends hue 240 for blue, then 100 and 100.
        click(view.findViewById(R.id.btnPickColor));
        assertSent(6, 0, 0x11, 240, 100, 100);
    }

    @Test
    public void dmxPlus() {
        // Pressing plus once sends address 1 under controller 11.
        click(tab(6).findViewById(R.id.idDMXAddressActivityPlus));
        assertSent(11, 1, 0xFF);
    }

    @Test
    public void dmxShowsReportedAddress() {
        View view = tab(6);
        // The light reports address 42 under controller 11. The check follows with no idle, and
        // the field is expected to show "42".
        light.push(BaseActivityPresenter.buildFrame((byte) 11, 42, 0, (byte) 0xFF, false));
        assertEquals("42", ((TextView) view.findViewById(R.id.DMXActivity_DMXAddress)).getText().toString());
    }

    @Test
    public void appAddressOn() {
        // address3 sends controller 5 with value 3 and register 1.
        click(tab(7).findViewById(R.id.address3));
        // Address 3 on, with the Focus lamp's controller 5.
        assertSent(5, 3, 1);
    }

    @Test
    public void presetSavedAndBroughtBack() {
        View hsi = tab(1);
        click(hsi.findViewById(R.id.color1));
        // Saving a preset opens the rename dialog, which is found by its fragment tag.
        click(activity.findViewById(R.id.tvSavePreset));
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GroupRenameDialogFragment")).getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText("red");
        // The preset is stored under the name typed into the dialog, "red".
        click(dialog.findViewById(R.id.tv_sure));

        // Lowering the intensity to 0 and picking another swatch moves the state away from the
        // saved one before the preset is restored.
        tap(hsi.findViewById(R.id.sb_int), false);
        click(hsi.findViewById(R.id.color5));
        click(activity.findViewById(R.id.tvShowPreset));
        // The preset list is in the latest popup window, not in the activity's views.
        RecyclerView list = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rvList);
        // The first row is the preset saved above. Clicking it sends red with intensity 100 again.
        click(list.getChildAt(0));
        // Red at the intensity it was saved with.
        assertSent(2, 0, 0x11, 0, 100, 100);
    }
}
