/*
 * Client screen: registers a listener on the shared client that shows messages as toasts and
 * received hex text in a TextView. It connects when a device is set but no link is working, and
 * sends the trimmed text of the input field when the button is pressed.
 */
package com.android.bluetoothble.bluetooth.spp;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.bluetooth.spp.imp.AbsBluetoothCallBack;
import com.android.bluetoothble.common.util.rxjava.RxScheduler;

public class SppClientActivity extends BaseActivity {
    @BindView(R.id.clientEtSend)
    EditText clientEtSend;
    @BindView(R.id.clientTvMsg)
    TextView clientTvMsg;

    @OnClick(R.id.clientSendMsg)
    public void btn_send() {
        // The trimmed text goes to the client's send, which sends valid hex pairs as raw bytes.
        send(clientEtSend.getText().toString().trim());
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.Client;
    }

    private void send(String msg) {
        SppBluetoothClient.getInstance().send(msg);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_client;
    }

    @Override
    protected void initView() {
        // The shared client keeps only one listener, so this replaces any earlier screen's.
        SppBluetoothClient.getInstance().setOnBluetoothListener(new AbsBluetoothCallBack<String>() {
            @Override
            public void showMsg(String s) {
                showToast(s);
            }

            @Override
            public void callBackResponse(String str) {
                // Responses arrive on an IO thread, so the view update is posted to the UI thread.
                RxScheduler.doOnUiThread(() -> clientTvMsg.setText(str));
            }

            @Override
            public void connectFail(String s) {
                showToast(s);
            }
        });
        // Skips connecting when no device was chosen or a link is already up.
        if (SppBluetoothClient.getInstance().getDevice() != null && !SppBluetoothClient.getInstance().getBluetoothClientState()) {
            SppBluetoothClient.getInstance().connect();
        }
    }
}
