/*
 * Binds SaveInputNameDlg's views the way ButterKnife.bind expects. The constructor finds the name
 * field and the confirm view in the inflated layout, stores them in the dialog's fields, and sends
 * confirm clicks to OnClick through a DebouncingOnClickListener. unbind clears those fields and
 * the listener.
 */
package com.android.bluetoothble.newui.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class SaveInputNameDlg_ViewBinding implements Unbinder {
    private SaveInputNameDlg target;

    private View tvSureView;

    public SaveInputNameDlg_ViewBinding(final SaveInputNameDlg target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
        // text names the field in the message.
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'OnClick'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        // The view is kept so unbind can remove its click listener.
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SaveInputNameDlg target = this.target;
        // target is set to null just below, so a second unbind ends up here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtName = null;
        target.tvSure = null;

        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
