/*
 * Base for effect fragments. It inflates its layout once and reuses it on later onCreateView
 * calls, binds views, runs subclass setup and routes control commands to the hosting BaseActivity.
 * The activity reference is taken in onCreateView, so checkActivity logs and drops any send or
 * read call made earlier. mHandler posts to the main thread and is emptied in onDestroy.
 */
package com.android.bluetoothble.ui.effect;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.util.log.LogUtil;

public abstract class SpecialEffectBaseFragment extends Fragment implements SpecialEffectActivity.OnBluetoothCallback,SpecialEffectActivity.OnNoticeFragment {
    protected View convertView;
    /**
     * Subclasses post delayed work here, and onDestroy removes all of it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected boolean isInitView = false;
    /**
     * Set in onCreateView and null until then.
     */
    BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        LogUtil.e("onCreateView");
        // First creation only. The view is inflated and bound, set up by initView, and then
        // callBackChecked and initCurrentStatus run in that order.
        if (convertView == null) {
            convertView = inflater.inflate(getFragmentLayoutId(), container, false);
            ButterKnife.bind(this, convertView);
            isInitView = true;

            initView();
            callBackChecked();
            initCurrentStatus();
        }

        // 缓存的convertView需要判断是否已经被加入parent， 如果有则需要移除
        ViewGroup parent = (ViewGroup) convertView.getParent();
        // A cached view may still sit in its previous container, and a view that has a parent
        // cannot be added again, so it is detached first.
        if (parent != null) {
            parent.removeView(convertView);
        }

        return convertView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    //初始化当前状态，由子类按需实现
    public void initCurrentStatus() {
    }

    //根据子类来动态决策
    protected abstract int getFragmentLayoutId();

    protected abstract void initView();

    //判断是否为2或3产品，或RGB-120
    public boolean getPosition23() {
        // True for positions "0" or "1", or for model "RGB-120".
        return BaseApplication.PRODUCT_MODEL_POSITION.equals("0")
                ||
                BaseApplication.PRODUCT_MODEL_POSITION.equals("1")
                ||
                BaseApplication.PRODUCT_MODEL.equals("RGB-120");
    }

    public void sendController(byte type, byte app, byte data) {
        if (checkActivity()) {
            activity.sendController(type, app, data);
        }
    }

    public void sendController(byte type, int app, byte data) {
        if (checkActivity()) {
            activity.sendController(type, app, data);
        }
    }

    public void readInitStatus(byte[] atpCmd, byte appCmd) {
        if (checkActivity()) {
            activity.readInitStatus(atpCmd, appCmd);
        }
    }

    public void autoSendMsg(byte[] data, byte type, int[] app) {
        if (checkActivity()) {
            LogUtil.e("real","autoSendMsg");
            // This helper always passes -1 as the fourth argument.
            activity.autoSendMsg(data, type, app, (byte) -1);
        }
    }

    private boolean checkActivity() {
        boolean flag = true;
        if (activity == null) {
            LogUtil.e("ERROR", "Activity 为空");
            flag = false;
        }
        return flag;
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
