/*
 * For each of two lamp types, builds the model screen, clicks the one model it shows and checks
 * which screen that click starts. It also checks the model name and position the click stores in
 * BaseApplication. Those statics are read straight after the click.
 */
package com.android.bluetoothble.newui;

import com.android.bluetoothble.A8.DeviceListActivity;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.LampType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.android.bluetoothble.ui.model.ModelActivityTest.clickText;
import static com.android.bluetoothble.ui.model.ModelActivityTest.started;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Model2ActivityTest {

    /** The lamp type shows its one model (clickText finds only shown buttons), which sets the model and leads on. */
    @Test
    public void tubeShowsT25ForConnect2AndPocketShowsA8ForTheDeviceList() {
        // The lamp type is set before the activity is built, so the screen shows the button for
        // that type.
        BaseApplication.LAMP_TYPE = LampType.Tube;
        Model2Activity tube = Robolectric.buildActivity(Model2Activity.class).setup().get();
        // started() returns the intent from the click. T25 leads to Connect2Activity.
        assertEquals(Connect2Activity.class.getName(), started(clickText(tube, "T25")).getComponent().getClassName());
        // Clicking T25 stores the model name "T25" and position 17.
        assertEquals("T25 17", BaseApplication.PRODUCT_MODEL + " " + BaseApplication.PRODUCT_MODEL_POSITION);
        BaseApplication.LAMP_TYPE = LampType.Huescape_pocket;
        Model2Activity pocket = Robolectric.buildActivity(Model2Activity.class).setup().get();
        // For Huescape_pocket the model is A8, and it leads to the A8 device list instead.
        assertEquals(DeviceListActivity.class.getName(), started(clickText(pocket, "A8")).getComponent().getClassName());
        // Clicking A8 stores "A8" and position 19.
        assertEquals("A8 19", BaseApplication.PRODUCT_MODEL + " " + BaseApplication.PRODUCT_MODEL_POSITION);
    }
}
