package com.android.bluetoothble.A8.fragment;

import android.view.View;

import com.android.bluetoothble.R;
import com.android.bluetoothble.bluetooth.A8CtlUtil;
import com.android.bluetoothble.newui.fragment.CCTFragment;

/**
 * A8 colour temperature screen: CCTFragment with the group bar hidden, as on the other A8 tabs, and
 * its values sent as {kelvin / 100, gn, brightness} in an A8 packet under the same status.
 */
public class A8CCTFragment extends CCTFragment {

    @Override
    protected void initView() {
        super.initView();
        mRootView.findViewById(R.id.groupLight).setVisibility(View.GONE);
    }

    @Override
    public void sendCCT(byte status, int cct, int gn, int light, byte icType) {
        byte[] msg = {(byte) cct, (byte) gn, (byte) light};
        getPresenter().writeHex(A8CtlUtil.getInstance().getControlBytes(status, msg));
    }
}
