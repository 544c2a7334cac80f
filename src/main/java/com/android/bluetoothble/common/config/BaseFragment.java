/*
 * Base class for the tab fragments. onCreateView inflates getLayoutId's layout, binds ButterKnife
 * fields, then calls initView, so subclasses set up their views there. Sends either go through the
 * host BaseActivity or straight to its presenter, and storage calls go through the host. The host
 * must therefore be a BaseActivity, and the fragment must be attached.
 */
package com.android.bluetoothble.common.config;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.BaseActivityPresenter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the tab fragments: inflates and binds the layout, then calls initView. Storage and sends
 * go to the host BaseActivity and its presenter.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView before initView runs. It is null before the view is created.
     */
    protected View mRootView;

    public abstract int getLayoutId();

    protected void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initView, so overrides may use bound fields.
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    /**
     * Returns 0 unless overridden, as A8AddressFragment does with its group-control title.
     */
    protected int setToolbarTitle() {
        return 0;
    }

    /**
     * Does nothing by default. Subclasses override it to show a lamp reply, given as hex strings
     * plus a value.
     */
    public void returnInitReadCurrentStatus(String[] data, int type) {
    }

    /**
     * The cast fails with ClassCastException under any other host. getActivity is null once the
     * fragment is detached.
     */
    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Returns the host's presenter field, the one writeHex goes through.
     */
    public BaseActivityPresenter getPresenter() {
        return getBaseActivity().presenter;
    }

    public ConcurrentHashMap<String, Integer> getData2(Context context, String name) {
        return getBaseActivity().getData2(context, name);
    }

    public <T> void putData(Context context, String key, T t) {
        getBaseActivity().putData(context, key, t);
    }

    public ConcurrentHashMap<String, String> getMapStringData(Context context, String key) {
        return getBaseActivity().getMapStringData(context, key);
    }

    public void switchLanguage(int index) {
        getBaseActivity().switchLanguage(index);
    }

    /**
     * The sendController and sendControllerLowHigh overloads go through the host activity.
     * sendCCT, sendNewHSI and sendControllerParams4 below call the presenter directly.
     */
    public void sendController(byte controller, byte value, byte icType) {
        getBaseActivity().sendController(controller, value, icType);
    }

    public void sendController(byte controller, int value, byte icType) {
        getBaseActivity().sendController(controller, value, icType);
    }

    public void sendController(byte controller, int value, byte sub, byte icType) {
        getBaseActivity().sendController(controller, value, sub, icType);
    }

    public void sendControllerLowHigh(byte controller, int value, byte icType) {
        getBaseActivity().sendControllerLowHigh(controller, value, icType);
    }

    public void sendControllerLowHigh(byte controller, int value, byte sub, byte icType) {
        getBaseActivity().sendControllerLowHigh(controller, value, sub, icType);
    }

    public void sendControllerLowHigh(byte controller, byte mode, int hue, int sat, int light, byte icType) {
        getBaseActivity().sendControllerLowHigh(controller, mode, hue, sat, light, icType);
    }

    /**
     * A8CCTFragment overrides this to send an A8 packet instead of the legacy 17-byte frame.
     */
    public void sendCCT(byte status, int cct, int gn, int light, byte icType) {
        getPresenter().sendCCT(status, cct, gn, light, icType);
    }

    public void sendNewHSI(byte status, int hue, int sat, int light, byte icType) {
        getPresenter().sendNewHSI(status, hue, sat, light, icType);
    }

    public void sendControllerParams4(byte status, int r, int g, int b, int w, byte icType) {
        getPresenter().sendControllerParams4(status, r, g, b, w, icType);
    }

    /**
     * The hue (0..360) as two bytes, high byte first like the other A8 fields.
     */
    public byte[] getHueBytes(int hue) {
        // For example, hue 300 (0x12C) gives {0x01, 0x2C}. Values above 0xFFFF lose their upper
        // bits.
        return new byte[]{(byte) (hue >> 8), (byte) hue};
    }
}
