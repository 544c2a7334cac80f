package com.android.bluetoothble.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.android.bluetoothble.R;

/**
 * A small dialog with a message, shown while a scan or a connection is running.
 */
public class LoadingDialog extends Dialog {

    private final TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_dialog_layout);
        tvMessage = findViewById(R.id.tv_loading_message);
    }

    public void setTvMessage(String message) {
        tvMessage.setText(message);
    }
}
