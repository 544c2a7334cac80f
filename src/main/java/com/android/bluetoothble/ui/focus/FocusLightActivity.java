/*
 * Drives a single brightness slider for the device. Each progress change is sent through
 * sendController with fixed status, mode and type bytes. The value is also recorded in a map under
 * a key built from the product model. At start, the map saved under this class's name restores the
 * slider, and onDestroy writes the map back.
 */
package com.android.bluetoothble.ui.focus;

import android.view.View;

import butterknife.BindView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;

import java.util.concurrent.ConcurrentHashMap;

public class FocusLightActivity extends BaseActivity {
    @BindView(R.id.sb_light)
    CommonSeekBar sbLight;

    /**
     * Status and mode bytes are sent unchanged with every brightness command; only the progress
     * value varies.
     */
    byte statusBit = (byte) 0x01;
    byte modeBit = (byte) 0x00;

    /**
     * Holds the latest progress per key, merged with the saved map at start and saved again on
     * destroy.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

    @Override
    protected void initView() {
        super.initView();
        sbLight.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public String setShowText(int progress) {
                // %S upper-cases its argument, which leaves a number unchanged, so progress 75
                // shows as INT:75%.
                return String.format("INT:%S%%", progress);
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                // fromUser is ignored, so every progress change is sent, not only the final one.
                sendController(statusBit, progress, modeBit, (byte) 0x66);
                hashMap.put(getKey(sbLight), progress);

            }
        });

        ConcurrentHashMap<String, Integer> data = getData2(this, getClass().getName());
        int sbLightVal = 100;
        if (data != null) {
            hashMap.putAll(data);
            // A saved map without this model's key also leaves the default of 100.
            sbLightVal = hashMap.get(getKey(sbLight))==null ? 100 :hashMap.get(getKey(sbLight));
        }

        sbLight.setProgress(sbLightVal);
    }

    /**
     * Prefixes the key with the product model, so values saved under one model are not restored
     * for another; a view other than sb_light gets only the prefix.
     */
    private String getKey(View view) {
        StringBuffer stringBuffer = new StringBuffer(BaseApplication.PRODUCT_MODEL);
        stringBuffer.append("_").append("Light").append("_");
        switch (view.getId()) {
            case R.id.sb_light:
                stringBuffer.append("light");
                break;
        }
        return stringBuffer.toString();
    }

    @Override
    protected void onDestroy() {
        // Saved before super.onDestroy so the last slider value is restored on the next start.
        putData(this, this.getClass().getName(), hashMap);
        super.onDestroy();
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.showBrightness;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_focus_light;
    }
}
