/*
 * Binds the idEffect2RC field of SpecialEffectActivity to its view with ButterKnife, and clears it
 * again on unbind.
 */
package com.android.bluetoothble.ui.effect;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class SpecialEffectActivity_ViewBinding implements Unbinder {
    private SpecialEffectActivity target;

    public SpecialEffectActivity_ViewBinding(SpecialEffectActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialEffectActivity_ViewBinding(SpecialEffectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
        target.idEffect2RC = Utils.findRequiredViewAsType(source, R.id.idEffect2RC, "field 'idEffect2RC'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SpecialEffectActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idEffect2RC = null;
    }
}
