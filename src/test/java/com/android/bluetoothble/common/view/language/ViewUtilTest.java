/*
 * Checks that ViewUtil.updateViewLanguage walks a whole view tree after the app's locale has
 * changed. An AppTextView whose text was set by resource id gets that text again in the new
 * locale. A plainly set text is left as it is.
 */
package com.android.bluetoothble.common.view.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.bluetoothble.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilTest {

    /** The locale switch as BaseActivity.switchLanguage makes it, then the refresh of its event. */
    @Test
    public void localeSwitchRefreshesNestedAppTextViewsSetById() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        FrameLayout inner = new FrameLayout(context);
        // byId sits one level deeper than plain, inside inner, so it is only reached if the update
        // goes down into child groups.
        AppTextView byId = new AppTextView(context, null);
        AppTextView plain = new AppTextView(context, null);
        inner.addView(byId);
        root.addView(inner);
        root.addView(plain);
        byId.setTextById(R.string.confirm);
        plain.setText("A8");
        // This records the string in the starting locale, so the test can show later that the text
        // really changed.
        String english = byId.getText().toString();

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = Locale.CHINESE;
        // After updateConfiguration, context.getString resolves to the Chinese resources, which is
        // what the first check compares against.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        ViewUtil.updateViewLanguage(root);

        // byId now matches the Chinese string and differs from the English one, so its text was
        // set again from its id.
        assertEquals(context.getString(R.string.confirm), byId.getText().toString());
        assertNotEquals(english, byId.getText().toString());
        // Text given through setText has no id to look up again, so it stays "A8".
        assertEquals("A8", plain.getText().toString());
    }
}
