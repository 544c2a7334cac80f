/*
 * Places a subclass-inflated layout above a confirm button in a vertical layout. onCreate then
 * calls childFindViewById with the inflated view, then execute, so subclasses find their views
 * before setting them up. The listener must not be null, because confirm calls it without a check.
 */
package com.android.bluetoothble.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.bluetoothble.R;

/**
 * A dialog showing the subclass layout above a confirm button. Confirm gives setResultObject() to
 * the listener and closes, but only when check() passes.
 */
public abstract class BaseDialog<T> extends Dialog {

    protected Context context;
    private final OnBaseDialogListener<T> listener;

    public BaseDialog(Context context, OnBaseDialogListener<T> listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Inflating against root with attachToRoot false keeps the layout's LayoutParams for a
        // LinearLayout, and addView attaches it.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), root, false);
        root.addView(view);
        Button sure = new Button(context);
        sure.setText(R.string.confirm);
        // When check() fails the dialog stays open and nothing is reported; setResultObject is
        // only called after a passing check.
        sure.setOnClickListener(v -> {
            if (check()) {
                listener.onResult(setResultObject());
                dismiss();
            }
        });
        root.addView(sure);
        setContentView(root);
        childFindViewById(view);
        execute();
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public abstract void childFindViewById(View view);

    public abstract T setResultObject();

    public abstract boolean check();

    public abstract void execute();

    public abstract int getLayoutId();
}
