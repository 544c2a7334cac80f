/*
 * Color-temperature screen: an arc slider picks the temperature, one bar slider shows a value
 * offset by 100 and another sets brightness as a percentage. Every change funnels into sendData,
 * which reads all three sliders and sends them together through sendCCT, so each command carries
 * the full current state. Slider values are also mirrored in hashMap under per-model keys from
 * getKey; initView restores that map from storage, onDestroy saves it, and preset save and load
 * read and write the sliders directly. Group toggles send their own controller command, and a
 * popup lets the user pick a Kelvin value that is converted back to an arc position.
 */
package com.android.bluetoothble.newui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.common.view.ArcSeekBar;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;
import com.android.bluetoothble.entity.SavePresetBean;
import com.android.bluetoothble.newui.pop.SelCCTPop;
import com.android.bluetoothble.newui.widget.LightGroupView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class CCTFragment extends BaseFragment implements ISavePresetView {
    /**
     * Status byte sent first with every CCT command.
     */
    byte bStatus = 1;
    /**
     * Sub-status byte passed with group on/off commands; stays 0 in this class.
     */
    byte subStatus = 0;
    /**
     * Latest slider values keyed by getKey strings, in the form saved between sessions.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();
    @BindView(R.id.arc_seek_bar)
    ArcSeekBar arcSeekBar;
    @BindView(R.id.cct_gn)
    CommonSeekBar cctGn;
    @BindView(R.id.cct_liangdu)
    CommonSeekBar cctLiangdu;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.tvMax)
    TextView tvMax;
    @BindView(R.id.tv_cct_progress)
    TextView tvCctProgress;
    @BindView(R.id.tvSpinner)
    TextView tvSpinner;
    Unbinder unbinder;
    @BindView(R.id.groupLight)
    LightGroupView groupView;
    private SelCCTPop mCCTSpinnerPop;

    @Override
    protected void initView() {
        super.initView();



        arcSeekBar.setOnProgressChangeListener(new ArcSeekBar.OnProgressChangeListener() {


            @Override
            public void onProgressChanged(ArcSeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags send immediately; setProgress from code just refreshes the label
                // and stored value.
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
                // On release the final state is resent three times, at 10, 60 and 110 ms; the
                // trampoline scheduler runs these on the calling thread before this method
                // returns.
                Observable.intervalRange(1, 3, 10, 50, TimeUnit.MILLISECONDS, Schedulers.trampoline())
                        .subscribe(xx -> onProgressChange(seekBar.getProgress()));

                hashMap.put(getKey(seekBar), seekBar.getProgress());
            }

            private void showTip(int progress) {
                // Arc position maps to Kelvin as progress*100+2600, e.g. 30 shows 5600K.
                tvCctProgress.setText(String.format("%sK", progress * 100 + 2600));
            }

            private void onProgressChange(int progress) {
                sendData();
            }
        });
        cctGn.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int newProgress, boolean progressChanged) {
                hashMap.put(getKey(cctGn), newProgress);
                // The value is always stored; a command goes out only when the listener reports
                // progressChanged.
                if (progressChanged) {
                    sendData();
                }
            }

            @Override
            public String setShowText(int progress) {
                // Label is centred on 100: progress 100 reads 0, progress 0 reads -100.
                return String.format("%s", progress - 100);
            }
        });
        cctLiangdu.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public void onProgressChanged(int newProgress, boolean progressChanged) {
                hashMap.put(getKey(cctLiangdu), newProgress);
                if (progressChanged) {
                    sendData();
                }
            }

            @Override
            public String setShowText(int progress) {
                return progress + "%";
            }
        });

        // Restores values saved under this class name by onDestroy; a missing key sets its slider
        // to 0, and one sendData then pushes the restored state.
        ConcurrentHashMap<String, Integer> data = getData2(getContext(), this.getClass().getName());
        if (data != null) {
            hashMap.putAll(data);
            cctGn.setProgress(hashMap.get(getKey(cctGn)) == null ? 0 : hashMap.get(getKey(cctGn)));
            arcSeekBar.setProgress(hashMap.get(getKey(arcSeekBar)) == null ? 0 : hashMap.get(getKey(arcSeekBar)));
            cctLiangdu.setProgress(hashMap.get(getKey(cctLiangdu)) == null ? 0 : hashMap.get(getKey(cctLiangdu)));
            sendData();
        }
        // Each group toggle sends status 12, the group id, subStatus, then 1 for open or 0 for
        // closed.
        groupView.setListener((id, isOpen) -> sendController((byte) 12, id, subStatus,
                isOpen ? (byte) 0x01 : (byte) 0x00));
        //select spinner
        tvSpinner.setOnClickListener(v -> {
            // The popup and its callback are created on the first tap and reused afterwards.
            if (null == mCCTSpinnerPop) {
                mCCTSpinnerPop = new SelCCTPop(getContext());
                mCCTSpinnerPop.setCallback(cct -> {
                    // Inverse of the label formula: 5600K gives 56 - 26 = 30; integer division
                    // drops the last two digits, so 5650K also lands on 30.
                    int progress1 = cct / 100;
                    progress1 -= 26;
                    arcSeekBar.setProgress(progress1);
                    tvSpinner.setText(String.format("%sK", cct));
                    sendData();
                });
            }
            mCCTSpinnerPop.showDownWrapHeight(tvSpinner);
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
        // Arc progress plus 26 is the temperature in hundreds of Kelvin, e.g. progress 30 sends
        // 56; the last byte is the constant 0x11.
        sendCCT(bStatus, arcSeekBar.getProgress() + 26, cctGn.getProgress(), cctLiangdu.getProgress(), (byte) (0xff & 0x11));
    }

    /**
     * Keys join product model, "CCT" and the slider name, e.g. "<model>_CCT_gn", so each model
     * keeps its own values; a view with any other id gets only the prefix.
     */
    private String getKey(View view) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(BaseApplication.PRODUCT_MODEL).append("_").append("CCT").append("_");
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

        // Saved under the class name, the same key initView reads.
        putData(getContext(), this.getClass().getName(), hashMap);
        super.onDestroy();
    }

    @Override
    public SavePresetBean getSavePresetData() {
        // Stores raw slider positions rather than Kelvin, so selPresetData can set them back
        // directly.
        SavePresetBean presetBean = new SavePresetBean();
        presetBean.setType("cct");
        presetBean.addData("cct", arcSeekBar.getProgress() + "");
        presetBean.addData("gn", cctGn.getProgress() + "");
        presetBean.addData("light", cctLiangdu.getProgress() + "");
        presetBean.addData("group", groupView.getCheckStr());

        return presetBean;
    }

    @Override
    public void selPresetData(SavePresetBean presetEntity) {
        // All three sliders are set first, then a single sendData sends them together.
        arcSeekBar.setProgress(presetEntity.getDataInt("cct"));
        cctGn.setProgress(presetEntity.getDataInt("gn"));
        cctLiangdu.setProgress(presetEntity.getDataInt("light"));
        sendData();
    }
}
