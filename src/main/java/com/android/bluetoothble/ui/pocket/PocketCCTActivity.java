/*
 * Drives a colour-temperature screen with an arc seek bar, a secondary bar (cctGn) and a
 * brightness bar (cctLiangdu). Each control calls sendController with the shared bStatus and aByte
 * plus its own trailing byte, and records its progress in hashMap under a key from getKey.
 * initView first adapts the ranges and labels to BaseApplication.PRODUCT_MODEL, then registers the
 * listeners, then restores saved values from getData2. onDestroy writes hashMap back with putData
 * under the class name, so reopening the screen restores the last settings for the current product
 * model.
 */
package com.android.bluetoothble.ui.pocket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.view.ArcSeekBar;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 描述：CCT页面
 */
public class PocketCCTActivity extends BaseActivity {
    /**
     * Passed as the first argument of every sendController call on this screen and never changed
     * here.
     */
    byte bStatus = 1;
    byte aByte = 0x00;
    /**
     * Last progress of each control, keyed by getKey; this map is the whole persisted state of the
     * screen, loaded in initView and saved in onDestroy.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

    ArcSeekBar arcSeekBar;
    CommonSeekBar cctGn;
    CommonSeekBar cctLiangdu;
    TextView tvCctProgress;
    TextView tvMin;
    TextView tvMax;

    @Override
    protected int setToolbarTitle() {
        return R.string.CCT;
    }

    @Override
    protected void initView() {
        super.initView();
        // The listed models hide cctGn and shorten the arc range so that 100 K steps cover exactly
        // the labelled span: for RGB516, 2700 + 38 × 100 = 6500 K. Other models keep the layout's
        // range and labels.
        if (BaseApplication.PRODUCT_MODEL.equals("RGB516")) {
            cctGn.setVisibility(View.GONE);
            arcSeekBar.setMaxValue(38);
            tvMin.setText("2700K");
            tvMax.setText("6500K");
        } else if (BaseApplication.PRODUCT_MODEL.equals("600X")) {
            cctGn.setVisibility(View.GONE);
            arcSeekBar.setMaxValue(38);
            tvMin.setText("2700K");
            tvMax.setText("6500K");
        } else if (BaseApplication.PRODUCT_MODEL.equals("C200")) {
            cctGn.setVisibility(View.GONE);
            // C200 starts at 2800 K, so one step fewer reaches the same top: 2800 + 37 × 100 =
            // 6500.
            arcSeekBar.setMaxValue(37);
            tvMin.setText("2800K");
            tvMax.setText("6500K");
        } else if (BaseApplication.PRODUCT_MODEL.equals("P60")) {
            cctGn.setVisibility(View.GONE);
            arcSeekBar.setMaxValue(38);
            tvMin.setText("2700K");
            tvMax.setText("6500K");
        }
        arcSeekBar.setOnProgressChangeListener(new ArcSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(ArcSeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags send a command here, but the tip text and the saved value follow
                // every progress change.
                if (fromUser) {
                    onProgressChange(progress);
                }
                showTip(progress);
                hashMap.put(getKey(seekBar), progress);
            }

            @Override
            public void onStartTrackingTouch(ArcSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(ArcSeekBar seekBar) {
                showTip(seekBar.getProgress());
                // On release the final value is sent three more times, after 10 ms and then every
                // 50 ms; on the trampoline scheduler the delays run on the calling thread, so
                // subscribe returns only after all three sends.
                Observable.intervalRange(1, 3, 10, 50, TimeUnit.MILLISECONDS, Schedulers.trampoline())
                        .subscribe(aLong -> {
                            onProgressChange(seekBar.getProgress());
                        });
                hashMap.put(getKey(seekBar), seekBar.getProgress());
            }

            private void showTip(int progress) {
                // Converts a step to Kelvin with the same base as the labels set in initView:
                // progress 10 shows 3700K on 600X, 3800K on C200, and 4200K on any unlisted model,
                // whose base is 3200.
                if (BaseApplication.PRODUCT_MODEL.equals("600X") || BaseApplication.PRODUCT_MODEL.equals("RGB516")) {
                    tvCctProgress.setText(String.format("%sK", String.valueOf(progress * 100 + 2700)));
                } else if (BaseApplication.PRODUCT_MODEL.equals("C200")) {
                    tvCctProgress.setText(String.format("%sK", String.valueOf(progress * 100 + 2800)));
                } else if(BaseApplication.PRODUCT_MODEL.equals("P60")){
                    tvCctProgress.setText(String.format("%sK", String.valueOf(progress * 100 + 2700)));
                }else {
                    tvCctProgress.setText(String.format("%sK", String.valueOf(progress * 100 + 3200)));
                }
            }

            private void onProgressChange(int progress) {
                sendController(bStatus, progress, aByte, (byte) 34);
            }
        });

        cctGn.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                sendController(bStatus, progress, aByte, (byte) 68);
                hashMap.put(getKey(cctGn), progress);
            }

            @Override
            public String setShowText(int progress) {
                // Shows tenths, with a plus sign only above zero: progress 5 gives "+ 0.5", and
                // progress 0 gives "0.0".
                float f = progress / 10f;
                String temp = f + "";
                return f > 0 ? String.format("+ %s", temp) : temp;
            }
        });
        cctLiangdu.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                sendController(bStatus, progress, aByte, (byte) 102);
                hashMap.put(getKey(cctLiangdu), progress);
            }

            @Override
            public String setShowText(int progress) {
                return progress + "%";
            }
        });

        // Restoring happens only when a saved map exists; a control with no saved entry falls back
        // to 0.
        ConcurrentHashMap<String, Integer> hashMap2 = getData2(this, getClass().getName());
        if (hashMap2 != null) {
            hashMap.putAll(hashMap2);
            cctGn.setProgress(hashMap.get(getKey(cctGn)) == null ? 0 : hashMap.get(getKey(cctGn)));
            int progress = hashMap.get(getKey(arcSeekBar)) == null ? 0 : hashMap.get(getKey(arcSeekBar));
            arcSeekBar.setProgress(progress);
            // The arc value is sent explicitly, with the same trailing byte as its drag listener,
            // so the device matches the restored position.
            sendController(bStatus, progress, aByte, (byte) 34);
            cctLiangdu.setProgress(hashMap.get(getKey(cctLiangdu)) == null ? 0 : hashMap.get(getKey(cctLiangdu)));
        }
    }


    /**
     * Builds the storage key from the product model, the screen tag and the control, e.g.
     * "C200_CCT_gn", so each model keeps its own values; a view with any other id yields a key
     * ending in "_".
     */
    private String getKey(View v) {
        StringBuffer stringBuffer = new StringBuffer(BaseApplication.PRODUCT_MODEL);
        stringBuffer.append("_");
        stringBuffer.append("CCT");
        stringBuffer.append("_");
        switch (v.getId()) {
            case R.id.arc_seek_bar:
                stringBuffer.append("cct");
                break;
            case R.id.cct_gn:
                stringBuffer.append("gn");
                break;
            case R.id.cct_liangdu:
                stringBuffer.append("light");
                break;
        }
        return stringBuffer.toString();
    }

    @Override
    protected void onDestroy() {
        // Saved before the base class tears down, under the same class-name key that initView
        // reads with getData2.
        putData(this, getClass().getName(), hashMap);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the generated PocketCCTActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pocket_cct;
    }

    @Override
    public void initCurrentStatus() {
    }
}
