package com.android.bluetoothble.newui;

import com.android.bluetoothble.newui.adapter.Connect2Adapter;
import com.android.bluetoothble.ui.connect.ConnectActivity;
import com.android.bluetoothble.ui.connect.ConnectAdapter;

import java.util.ArrayList;

/**
 * ConnectActivity's scan and connect for T25, listed by Connect2Adapter and ending in Main2Activity.
 */
public class Connect2Activity extends ConnectActivity {

    @Override
    protected ConnectAdapter newAdapter(ConnectAdapter.OnClickBlutoothListener listener) {
        return new Connect2Adapter(this, new ArrayList<>(), listener);
    }

    @Override
    protected Class nextActivity() {
        return Main2Activity.class;
    }
}
