/*
 * Controls one special effect chosen on the previous screen. There are intensity and speed
 * sliders, plus a colour temperature slider for three product models. Each slider sends a command
 * through sendController, with the effect's byte first and a last byte that tells which slider
 * sent it. Progress is recorded in a map whose keys combine product model, slider and effect byte,
 * so each effect keeps its own values. The saved map is reloaded at the end of initView and
 * written back in onDestroy.
 */
package com.android.bluetoothble.ui.focus;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;
import com.android.bluetoothble.entity.SpecialBean;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class FocusSpecialInfoActivity extends BaseActivity {

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.cct_light)
    CommonSeekBar cctLight;
    @BindView(R.id.sb_spd)
    CommonSeekBar sbSpd;
    @BindView(R.id.sb_cct)
    CommonSeekBar sbCCT;

    private SpecialBean data;
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

    /**
     * Last sendController byte for intensity commands; both branches below set it to 0x66.
     */
    private byte lightTypeBit = (byte) 0x00;//信号类型


    @Override
    protected void initView() {
        super.initView();
        // equals compares the whole model string with this pipe-separated text as written, so only
        // a model exactly equal to it hides the speed slider.
        if (BaseApplication.PRODUCT_MODEL.equals("50D|100D|F50|F120")) {
            sbSpd.setVisibility(View.GONE);
            lightTypeBit = (byte) 0x66;
        } else {
            lightTypeBit = (byte) 0x66;
            sbSpd.setProgressDrawable(ContextCompat.getDrawable(this, R.mipmap.sb_bg_speed));
        }
        // requireNonNull throws when the activity starts without extras. Without a "data" extra,
        // the next line fails on null.
        data = (SpecialBean) Objects.requireNonNull(getIntent().getExtras()).getSerializable("data");
        layout.setBackgroundResource(data.getDrawableSelect());
        layout.setSelected(true);
        tvName.setText(data.getButtonName());
        cctLight.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public String setShowText(int progress) {
                return String.format("INT:%S%%", progress);
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                // Intensity sends mode 0x00 and lightTypeBit. Speed sends 0x22 and colour
                // temperature sends 0x44, so the last byte identifies the slider.
                sendController(data.getDataBit(), progress, (byte) 0x00, lightTypeBit);
                hashMap.put(getKey(cctLight), progress);
            }
        });

        sbSpd.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public String setShowText(int progress) {
                return String.format("SPD:%S%%", progress);
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                sendController(data.getDataBit(), progress, (byte) 0x00, (byte) 0x22);
                hashMap.put(getKey(sbSpd), progress);
            }
        });
        // For 600X, progress steps by 100 K from 2700K. Progress 10 shows 3700K and sends
        // 27+10=37, in hundreds of kelvin. Other models outside these three branches get no colour
        // temperature listener, and the slider keeps its layout visibility.
        if (BaseApplication.PRODUCT_MODEL.equals("600X")) {
            sbCCT.setVisibility(View.VISIBLE);
            sbCCT.setProgressRangeTxt("2700K", "6500K");
            sbCCT.setOnSeekBarChange(new CustomSeekBarListener() {
                @Override
                public String setShowText(int progress) {
                    return String.format("%SK", 2700 + progress * 100);
                }

                @Override
                public void onProgressChanged(int progress, boolean fromUser) {
                    sendController(data.getDataBit(), 27 + progress, (byte) 0x00, (byte) 0x44);
                    hashMap.put(getKey(sbCCT), progress);
                }

            });
            // (6500-2700)/100 gives a max of 38, so the top position shows 6500K and sends 65.
            sbCCT.setMax((6500 - 2700) / 100);
        } else if (BaseApplication.PRODUCT_MODEL.equals("C200")) {
            sbCCT.setVisibility(View.VISIBLE);
            sbCCT.setProgressRangeTxt("2800K", "6500K");
            sbCCT.setOnSeekBarChange(new CustomSeekBarListener() {
                @Override
                public String setShowText(int progress) {
                    return String.format("%SK", 2800 + progress * 100);
                }

                @Override
                public void onProgressChanged(int progress, boolean fromUser) {
                    sendController(data.getDataBit(), 28 + progress, (byte) 0x00, (byte) 0x44);
                    hashMap.put(getKey(sbCCT), progress);
                }
            });
            sbCCT.setMax((6500 - 2800) / 100);
        } else if (BaseApplication.PRODUCT_MODEL.equals("P60")) {
            sbCCT.setVisibility(View.VISIBLE);
            sbCCT.setProgressRangeTxt("2700K", "6500K");
            sbCCT.setOnSeekBarChange(new CustomSeekBarListener() {
                @Override
                public String setShowText(int progress) {
                    return String.format("%SK", 2700 + progress * 100);
                }

                @Override
                public void onProgressChanged(int progress, boolean fromUser) {
                    sendController(data.getDataBit(), 27 + progress, (byte) 0x00, (byte) 0x44);
                    hashMap.put(getKey(sbCCT), progress);
                }
            });
            sbCCT.setMax((6500 - 2700) / 100);
        }

        // This local data shadows the SpecialBean field, but getKey still reads the field for the
        // effect byte.
        ConcurrentHashMap<String, Integer> data = getData2(this, getClass().getName());
        // Colour temperature defaults to the slider's max, which is 6500K on the three models
        // above; the other sliders default to 100.
        int sbCCTVal = sbCCT.getMax();
        int cctLightVal = 100;
        int sbSpdVal = 100;
        if (data != null) {
            hashMap.putAll(data);
            cctLightVal = hashMap.get(getKey(cctLight)) == null ? 100 : hashMap.get(getKey(cctLight));
            sbSpdVal = hashMap.get(getKey(sbSpd)) == null ? 100 : hashMap.get(getKey(sbSpd));
            sbCCTVal = hashMap.get(getKey(sbCCT)) == null ? sbCCT.getMax() : hashMap.get(getKey(sbCCT));
        }

        cctLight.setProgress(cctLightVal);
        sbCCT.setProgress(sbCCTVal);
        // Speed is restored only when visible, so the hidden slider on the single-model branch is
        // left unset.
        if (sbSpd.getVisibility() == View.VISIBLE) {
            sbSpd.setProgress(sbSpdVal);
        }
    }

    /**
     * Keys take the form model + "_SPECIAL_" + slider name + effect byte, so the same slider on
     * two effects stores separate values.
     */
    private String getKey(View view) {
        StringBuffer stringBuffer = new StringBuffer(BaseApplication.PRODUCT_MODEL);
        stringBuffer.append("_").append("SPECIAL").append("_");
        switch (view.getId()) {
            case R.id.cct_light:
                stringBuffer.append("light_");
                break;
            case R.id.sb_spd:
                stringBuffer.append("spd_");
                break;
            case R.id.sb_cct:
                stringBuffer.append("cct_");
                break;
        }
        // Reads the data field, so initView must assign it before any getKey call.
        stringBuffer.append(data.getDataBit());
        return stringBuffer.toString();
    }

    @Override
    protected void onDestroy() {
        // Saved before super.onDestroy, so values changed on this screen are restored the next
        // time any effect opens.
        putData(this, this.getClass().getName(), hashMap);
        super.onDestroy();
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.SpecialEffect23;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_info_focus;
    }
}
