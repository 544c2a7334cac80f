/*
 * Binds the CCTActivity sliders and preset radio group by view id and clears them on unbind. Each
 * lookup throws, naming the field, if its view is missing or not of the expected type. unbind
 * throws IllegalStateException on a second call, because target is set to null the first time.
 */
package com.android.bluetoothble.ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class CCTActivity_ViewBinding implements Unbinder {
    private CCTActivity target;

    public CCTActivity_ViewBinding(CCTActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target,target.getWindow().getDecorView());
    }

    public CCTActivity_ViewBinding(CCTActivity target, View source) {
        this.target = target;
        target.cct_sewen = Utils.findRequiredViewAsType(source,R.id.cct_sewen,"field 'cct_sewen'",CommonCtrlView.class);
        target.cct_liangdu = Utils.findRequiredViewAsType(source,R.id.cct_liangdu,"field 'cct_liangdu'",CommonCtrlView.class);
        target.cct_gn = Utils.findRequiredViewAsType(source,R.id.cct_gn,"field 'cct_gn'",CommonCtrlView.class);
        // The radio group's checked ids must be the five keys of CCTActivity's map, because its
        // listener unboxes the byte looked up for each id.
        target.groupView = Utils.findRequiredViewAsType(source,R.id.idCommonRadioGroup,"field 'groupView'",RadioGroup.class);
    }

    @Override
    public void unbind() {
        CCTActivity target = this.target;
        if(target == null){
            throw  new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cct_sewen = null;
        target.cct_liangdu = null;
        target.cct_gn = null;
        target.groupView = null;
    }
}
