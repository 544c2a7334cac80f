package com.android.bluetoothble.bluetooth.spp;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;

public class SppClientActivity extends BaseActivity {
    @BindView(R.id.clientEtSend)
    EditText clientEtSend;
    @BindView(R.id.clientTvMsg)
    TextView clientTvMsg;

    @OnClick(R.id.clientSendMsg)
    public void btn_send() {
        send(clientEtSend.getText().toString().trim());
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.Client;
    }

    private void send(String msg) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_client;
    }

    @Override
    protected void initView() {
    }
}
