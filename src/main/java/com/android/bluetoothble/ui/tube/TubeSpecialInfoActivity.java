/*
 * Detail screen for one special effect: it shows the chosen effect's background and name and sends
 * its intensity to the device as the seek bar moves. initView reads the SpecialBean passed under
 * "data", registers the seek bar listener, merges saved values from getData2 into hashMap, and
 * finally sets the bar to 100. Each progress change sends the bean's data byte, the progress, 0x00
 * and lightTypeBit through sendController, and records the progress under a getKey key. onDestroy
 * writes hashMap back with putData under this class's name.
 */
package com.android.bluetoothble.ui.tube;

import android.annotation.SuppressLint;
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

/**
 * 特殊效果
 */
public class TubeSpecialInfoActivity extends BaseActivity {
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.cct_light)
    CommonSeekBar cctLight;

    /**
     * Holds saved intensity per effect, keyed by the string from getKey; ConcurrentHashMap rejects
     * null keys and values.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();
    private SpecialBean data;

    @Override
    protected int setToolbarTitle() {
        return R.string.SpecialEffect23;
    }

    private byte lightTypeBit = (byte) 0x66;

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        super.initView();
        // requireNonNull throws if the screen is started without extras, so this screen must be
        // opened with a bundle holding the "data" bean.
        data = (SpecialBean) Objects.requireNonNull(getIntent().getExtras()).getSerializable("data");
        layout.setBackgroundResource(data.getDrawableSelect());
        layout.setSelected(true);
        tvName.setText(data.getButtonName());
        cctLight.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public String setShowText(int progress) {
                // %S upper-cases its argument, which leaves digits unchanged, and %% prints a
                // literal percent sign, so progress 45 shows as "INT:45%".
                return String.format("INT:%S%%", progress);
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                sendController(data.getDataBit(), progress,(byte) 0x00,lightTypeBit);
                hashMap.put(getKey(cctLight), progress);
            }

        });
        //读取数据
        ConcurrentHashMap<String, Integer> data2 = getData2(this, getClass().getName());
        // Saved values are merged into hashMap only, so they are written out again on destroy; the
        // bar itself is still set to 100 on the next line.
        if (data2 != null)
            hashMap.putAll(data2);

        cctLight.setProgress(100);
    }


    private String getKey(View view) {
        // Builds keys such as PRODUCT_MODEL + "_SPECIAL_light_52" for the effect with data byte
        // 52; the byte is appended as its decimal number, and the "light_" part is added only for
        // the cct_light seek bar.
        StringBuffer key = new StringBuffer(BaseApplication.PRODUCT_MODEL);
        key.append("_");
        key.append("SPECIAL");
        key.append("_");
        if (view.getId() == R.id.cct_light)
            key.append("light_");
        key.append(data.getDataBit());
        return key.toString();
    }

    @Override
    protected void onDestroy() {
        //保存数据
        putData(this, getClass().getName(), hashMap);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_info_tube;
    }
}
