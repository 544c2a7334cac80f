/*
 * Checks that AbsOnCheckedChangeListener passes on check changes made by code through setChecked,
 * and not only taps. Each change is passed on in order.
 */
package com.android.bluetoothble.common.view.listener;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbsOnCheckedChangeListenerTest {

    /** The effect screens restore a saved choice with setChecked and rely on it being sent. */
    @Test
    public void forwardsChangesMadeByCode() {
        List<Boolean> seen = new ArrayList<>();
        CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
        box.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                seen.add(isChecked);
            }
        });
        // Two changes in a row, true and then false, should both reach the listener.
        box.setChecked(true);
        box.setChecked(false);
        // Both calls show up in the order they were made, so a change made by code is not filtered
        // out.
        assertEquals("[true, false]", seen.toString());
    }
}
