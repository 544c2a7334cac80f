package com.android.bluetoothble.A8.fragment;

import android.view.View;
import android.widget.TextView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.bluetooth.A8CtlUtil;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.common.view.ArcSeekBar;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;
import com.android.bluetoothble.entity.SavePresetBean;
import com.android.bluetoothble.newui.fragment.ISavePresetView;
import com.android.bluetoothble.newui.pop.SelCCTPop;
import com.android.bluetoothble.newui.widget.LightGroupView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * A8 colour temperature screen, CCTFragment's twin: arc for temperature, bars for gn and
 * brightness, sent as {kelvin / 100, gn, brightness} under code 0x01.
 */
public class A8CCTFragment extends BaseFragment implements ISavePresetView {
    byte bStatus = 1;
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();
    ArcSeekBar arcSeekBar;
    CommonSeekBar cctGn;
    CommonSeekBar cctLiangdu;
    TextView tvCctProgress;
    TextView tvSpinner;
    LightGroupView groupView;
    private SelCCTPop mCCTSpinnerPop;

    @Override
    protected void initView() {
        super.initView();
        groupView.setVisibility(View.GONE);
        arcSeekBar.setOnProgressChangeListener(new ArcSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(ArcSeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    sendData();
                }
                tvCctProgress.setText(String.format("%sK", progress * 100 + 2600));
                hashMap.put(getKey(seekBar), progress);
            }

            @Override
            public void onStartTrackingTouch(ArcSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(ArcSeekBar seekBar) {
                // On release the value goes out three more times, as on CCTFragment.
                Observable.intervalRange(1, 3, 10, 50, TimeUnit.MILLISECONDS, Schedulers.trampoline())
                        .subscribe(xx -> sendData());
            }
        });
        cctGn.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int newProgress, boolean fromUser) {
                hashMap.put(getKey(cctGn), newProgress);
                if (fromUser) {
                    sendData();
                }
            }

            @Override
            public String setShowText(int progress) {
                return String.format("%s", progress - 100);
            }
        });
        cctLiangdu.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int newProgress, boolean fromUser) {
                hashMap.put(getKey(cctLiangdu), newProgress);
                if (fromUser) {
                    sendData();
                }
            }

            @Override
            public String setShowText(int progress) {
                return progress + "%";
            }
        });

        ConcurrentHashMap<String, Integer> data = getData2(getContext(), this.getClass().getName());
        if (data != null) {
            hashMap.putAll(data);
            cctGn.setProgress(hashMap.get(getKey(cctGn)) == null ? 0 : hashMap.get(getKey(cctGn)));
            arcSeekBar.setProgress(hashMap.get(getKey(arcSeekBar)) == null ? 0 : hashMap.get(getKey(arcSeekBar)));
            cctLiangdu.setProgress(hashMap.get(getKey(cctLiangdu)) == null ? 0 : hashMap.get(getKey(cctLiangdu)));
            sendData();
        }
        tvSpinner.setOnClickListener(v -> {
            if (null == mCCTSpinnerPop) {
                mCCTSpinnerPop = new SelCCTPop(getContext());
                mCCTSpinnerPop.setCallback(text -> {
                    arcSeekBar.setProgress(text / 100 - 26);
                    tvSpinner.setText(String.format("%sK", text));
                    sendData();
                });
            }
            mCCTSpinnerPop.showDownWarpHeight(tvSpinner);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            sendData();
        }
    }

    private void sendData() {
        byte[] msg = {(byte) (arcSeekBar.getProgress() + 26), (byte) cctGn.getProgress(), (byte) cctLiangdu.getProgress()};
        getPresenter().writeHex(A8CtlUtil.getInstance().getControlBytes(bStatus, msg));
    }

    private String getKey(View view) {
        StringBuffer buffer = new StringBuffer(BaseApplication.PRODUCT_MODEL).append("_CCT_");
        switch (view.getId()) {
            case R.id.arc_seek_bar:
                buffer.append("cct");
                break;
            case R.id.cct_gn:
                buffer.append("gn");
                break;
            case R.id.cct_liangdu:
                buffer.append("light");
                break;
        }
        return buffer.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cct;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.CCT;
    }

    @Override
    public void onDestroy() {
        putData(getContext(), this.getClass().getName(), hashMap);
        super.onDestroy();
    }

    @Override
    public SavePresetBean getSavePresetData() {
        SavePresetBean presetBean = new SavePresetBean();
        presetBean.setType("cct");
        presetBean.addData("cct", arcSeekBar.getProgress() + "");
        presetBean.addData("gn", cctGn.getProgress() + "");
        presetBean.addData("light", cctLiangdu.getProgress() + "");
        return presetBean;
    }

    @Override
    public void selPresetData(SavePresetBean presetEntity) {
        arcSeekBar.setProgress(presetEntity.getDataInt("cct"));
        cctGn.setProgress(presetEntity.getDataInt("gn"));
        cctLiangdu.setProgress(presetEntity.getDataInt("light"));
        sendData();
    }
}
