/*
 * Binds PocketCCTActivity's view fields to views found by id in a source view, which defaults to
 * the activity's window decor view. Each lookup is required, so a missing id or a view of the
 * wrong type fails with an exception naming the field. unbind nulls every bound field and clears
 * target, so a second call throws IllegalStateException.
 */
package com.android.bluetoothble.ui.pocket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.ArcSeekBar;
import com.android.bluetoothble.common.view.CommonSeekBar;

public class PocketCCTActivity_ViewBinding implements Unbinder {
    private PocketCCTActivity target;

    public PocketCCTActivity_ViewBinding(PocketCCTActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PocketCCTActivity_ViewBinding(PocketCCTActivity target, View source) {
        this.target = target;

        target.arcSeekBar = Utils.findRequiredViewAsType(source, R.id.arc_seek_bar, "field 'arcSeekBar'", ArcSeekBar.class);
        target.cctGn = Utils.findRequiredViewAsType(source, R.id.cct_gn, "field 'cctGn'", CommonSeekBar.class);
        target.cctLiangdu = Utils.findRequiredViewAsType(source, R.id.cct_liangdu, "field 'cctLiangdu'", CommonSeekBar.class);
        target.tvCctProgress = Utils.findRequiredViewAsType(source, R.id.tv_cct_progress, "field 'tvCctProgress'", TextView.class);
        target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
        target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
    }

    @Override
    public void unbind() {
        PocketCCTActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what lets the null check above detect a repeated unbind.
        this.target = null;

        target.arcSeekBar = null;
        target.cctGn = null;
        target.cctLiangdu = null;
        target.tvCctProgress = null;
        target.tvMin = null;
        target.tvMax = null;
    }
}
