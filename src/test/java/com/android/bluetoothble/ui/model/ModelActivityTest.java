/*
 * Drives screens from the model menu onward as a user would, and lends its helpers to the other
 * screen tests. open keeps the ModelActivity controller in front; clickText and clickRow lay views
 * out at 1080 x 1920 before tapping so rows and texts exist, then idle the main looper. started
 * reads the intents a screen launched, and next builds the launched screen from one, moving front
 * to it and pausing the screen it left. The two tests cover switching the interface language and
 * the A8 path through a device list to Main2Activity.
 */
package com.android.bluetoothble.ui.model;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.bluetoothble.A8.DeviceListActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.StandInLight;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.LampType;
import com.android.bluetoothble.newui.Main2Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModelActivityTest {

    /**
     * The screen shown last; next pauses and stops it only when it is the screen being left.
     */
    private static ActivityController<?> front;

    public static ModelActivity open() {
        front = Robolectric.buildActivity(ModelActivity.class).setup();
        return (ModelActivity) front.get();
    }

    /** Lays out the window as a 1080 x 1920 screen, so lists have their rows. */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps the shown view with this text (hidden layout sections are not searched). */
    public static <T extends Activity> T clickText(T activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        layout(activity.getWindow().getDecorView());
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one shown view must carry the text; the text is the failure message.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Taps the row at position of a list (id 0), or the view id in it. */
    public static void clickRow(RecyclerView list, int position, int id) {
        layout(list);
        // Laid out first, or findViewHolderForAdapterPosition could give null here.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The next screen "from" started, past the system's permission requests; null if none. */
    public static Intent started(Activity from) {
        Intent intent;
        do {
            // Each call consumes an intent; ones with no component are skipped, and an empty queue
            // ends with null.
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The screen "from" started, resumed in front of "from", which is paused and stopped. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The old screen is paused and stopped but not destroyed.
        if (front != null && front.get() == from) front.pause().stop();
        front = Robolectric.buildActivity(type, intent).setup();
        shadowOf(getMainLooper()).idle();
        return type.cast(front.get());
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title_bar)).getText().toString();
    }

    @Test
    public void languageRadiosSwitchTheTextsToChineseAndBack() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the radios answer taps only
        ModelActivity model = open();
        assertEquals("Product", title(model));
        // Taps the Chinese radio by its own label; the title then comes in Chinese.
        clickText(model, "中文");
        assertEquals("产品", title(model));
        clickText(model, "English");
        assertEquals("Product", title(model));
    }

    @Test
    public void a8GoesThroughTheDeviceListToTheTabs() {
        new StandInLight("T25-1", "AA:BB:CC:DD:EE:02");
        StandInLight a8 = new StandInLight("A8-1", "AA:BB:CC:DD:EE:01");
        BaseApplication.LAMP_TYPE = LampType.Huescape_pocket;
        DeviceListActivity list = next(clickText(open(), "A8"), DeviceListActivity.class);
        RecyclerView devices = list.findViewById(R.id.rvDevice);
        // Of the two lights only A8-1 is expected in the device list.
        assertEquals(1, devices.getAdapter().getItemCount());
        clickRow(devices, 0, R.id.tvName);
        next(list, Main2Activity.class);
        // The row tap leaves A8-1's device as the app's current one.
        assertEquals(a8.mac, BaseApplication.getBleDevice().getMac());
    }
}
