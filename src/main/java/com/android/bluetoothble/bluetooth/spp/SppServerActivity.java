/*
 * Server screen: builds its own SppBluetoothServer in initView and starts listening at once. It
 * shows messages as toasts and received hex text in a TextView, and sends the input field's text
 * to the newest client.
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

public class SppServerActivity extends BaseActivity {
    @BindView(R.id.serverEditSendMsg)
    EditText serverEditSendMsg;
    @BindView(R.id.serverTvReceiveMsg)
    TextView serverTvReceiveMsg;
    private SppBluetoothServer server;


    @Override
    protected void initView() {
        // A new server is created on each initView, and this screen holds the only reference.
        server = new SppBluetoothServer(this);
        server.setOnBluetoothListener(new AbsBluetoothCallBack<String>() {
            @Override
            public void showMsg(String s) {
                showToast(s);
            }

            @Override
            public void callBackResponse(String str) {
                // Reader threads call back off the UI thread, so the update is posted.
                RxScheduler.doOnUiThread(() -> serverTvReceiveMsg.setText(str));
            }

            @Override
            public void connectFail(String s) {
                showToast(s);
            }
        });
        server.start();
    }

    @OnClick(R.id.serverSendMsg)
    public void btn_send() {
        // The text is not trimmed here, unlike on the client screen.
        send(serverEditSendMsg.getText().toString());
    }

    private void send(String msg) {
        // Text becomes bytes in the default charset, with no hex parsing, unlike the client's
        // send.
        sendByte(msg.getBytes());
    }

    private void sendByte(byte[] bytes) {
        // A null array is replaced by an empty one, so server.sendByte is always given an array.
        if (bytes == null) {
            bytes = new byte[]{};
        }
        server.sendByte(bytes);
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.Service;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_server;
    }

}
