/*
 * Checks the text that CommonCtrlView's title shows when progress is set by code. It checks the
 * default, which shows the number itself, and a listener that overrides setShowText to show its
 * own text. The view is built with a null AttributeSet, so the text around the number prints as
 * "null".
 */
package com.android.bluetoothble.common.view;

import static org.junit.Assert.assertEquals;

import com.android.bluetoothble.common.view.imp.absOnChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonCtrlViewTest {

    /** The title follows a value set by code; setShowText replaces the number only when overridden. */
    @Test
    public void titleFollowsProgressSetByCode() {
        CommonCtrlView view = new CommonCtrlView(RuntimeEnvironment.getApplication(), null);
        // This listener does not override setShowText, so the default shows the raw progress.
        view.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String text, int progress) {
            }
        });
        view.setProgress(42);
        // The expected text keeps the "null" pieces and the two spaces exactly as the view joins
        // them, with 42 in the middle.
        assertEquals("null  42null", view.title.getText().toString());

        view.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String text, int progress) {
            }

            @Override
            public String setShowText(int progress) {
                // Progress 30 is shown as 30 − 50 = −20, which shows that the listener's text
                // replaces the number.
                return (progress - 50) + "";
            }
        });
        view.setProgress(30);
        assertEquals("null  -20null", view.title.getText().toString());
    }
}
