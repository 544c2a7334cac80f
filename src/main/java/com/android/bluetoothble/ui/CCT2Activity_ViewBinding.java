/*
 * Binds the three CCT2Activity sliders by view id and clears them again on unbind. Each lookup
 * throws an exception naming the field if its view is missing or of another type. A second unbind
 * throws IllegalStateException, because the first one clears target.
 */
package com.android.bluetoothble.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class CCT2Activity_ViewBinding implements Unbinder {
    private CCT2Activity target;

    public CCT2Activity_ViewBinding(CCT2Activity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target,target.getWindow().getDecorView());
    }

    public CCT2Activity_ViewBinding(CCT2Activity target, View source) {
        this.target = target;
        target.cct2_sewen = Utils.findRequiredViewAsType(source,R.id.cct2_sewen,"field 'cct2_sewen'",CommonCtrlView.class);
        target.cct2_liangdu = Utils.findRequiredViewAsType(source,R.id.cct2_liangdu,"field 'cct2_liangdu'",CommonCtrlView.class);
        target.cct2_gn = Utils.findRequiredViewAsType(source,R.id.cct2_gn,"field 'cct2_gn'",CommonCtrlView.class);
    }

    @Override
    public void unbind() {
        CCT2Activity target = this.target;
        if(target == null){
            throw  new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cct2_sewen = null;
        target.cct2_liangdu = null;
        target.cct2_gn = null;

    }
}
