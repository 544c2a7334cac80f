/*
 * Controls a single set of five light channels. Each slider sends its value under its own command
 * byte and records it in hashMap, whose keys are those command bytes written as hex text. Saved
 * values are restored on start, missing ones default to zero, and all five are sent to the device;
 * on destroy the map is saved again. Device status replies are matched back to a slider through
 * the same text keys.
 */
package com.android.bluetoothble.ui;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;

import java.util.concurrent.ConcurrentHashMap;

public class RGBWTActivity extends BaseActivity {
    CommonCtrlView rgbw_red;
    CommonCtrlView rgbw_green;
    CommonCtrlView rgbw_blue;
    CommonCtrlView rgbw_white;
    CommonCtrlView idWarnColor;
    /**
     * Channel key mapped to the last slider value; each key is the hex digits of its command byte,
     * for example key_LAN "44" for 0x44.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();
    String key_H = "22";
    String key_L = "33";
    String key_LAN = "44";
    String key_BAI = "55";//白光
    String key_N = "66";
    byte aByte = 0x00;
    byte bStatus = 0x03;

    @Override
    public int getLayoutId() {

        return R.layout.activity_rgbw2;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.RGBWT;
    }

    @Override
    protected void initView() {
        rgbw_red.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String info, int progress) {
                send(progress, (byte) 0x22, key_H);
            }
        });
        rgbw_green.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String info, int progress) {
                send(progress, (byte) 0x33, key_L);
            }
        });
        rgbw_blue.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String info, int progress) {
                send(progress, (byte) 0x44, key_LAN);
            }
        });
        rgbw_white.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String info, int progress) {
                send(progress, (byte) 0x55, key_BAI);
            }
        });
        idWarnColor.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String info, int progress) {
                send(progress, (byte) 0x66, key_N);
            }
        });
        setCollectionInit();
        // Gives every channel a value so the gets below never return null, which would throw on
        // unboxing when nothing was saved.
        for (String key : new String[]{key_H, key_L, key_LAN, key_BAI, key_N}) hashMap.putIfAbsent(key, 0);
        send(hashMap.get(key_H), (byte) 0x22, key_H);
        send(hashMap.get(key_L), (byte) 0x33, key_L);
        send(hashMap.get(key_LAN), (byte) 0x44, key_LAN);
        send(hashMap.get(key_BAI), (byte) 0x55, key_BAI);
        send(hashMap.get(key_N), (byte) 0x66, key_N);
    }


    private void send(int progress, byte code, String keyH) {
        sendController(bStatus, progress, aByte, code);
        hashMap.put(keyH, progress);
    }

    @Override
    public void returnInitReadCurrentStatus(String response[], int status) {
        // Entry 12 of the reply holds the channel code, so a reply with "44" there moves the blue
        // slider to status. Codes that match no key are ignored, and the response must have at
        // least thirteen entries.
        if (key_H.equalsIgnoreCase(response[12])) {
            rgbw_red.setProgress(status);
        } else if (key_L.equalsIgnoreCase(response[12])) {
            rgbw_green.setProgress(status);
        } else if (key_LAN.equalsIgnoreCase(response[12])) {
            rgbw_blue.setProgress(status);
        } else if (key_BAI.equalsIgnoreCase(response[12])) {
            rgbw_white.setProgress(status);
        } else if (key_N.equalsIgnoreCase(response[12])) {
            idWarnColor.setProgress(status);
        }
    }

    @Override
    public void initCurrentStatus() {
        // Asks the device for the current value of all five channels, using the same codes as the
        // sliders.
        byte[] bytes = {0x22, 0x33, 0x44, 0x55, 0x66};
        readInitStatus(bytes, bStatus);
    }

    @Override
    protected void onDestroy() {
        // Saves the channel map under the class name for setCollectionInit to read on the next
        // start.
        putData(this, this.getClass().getName(), hashMap);
        super.onDestroy();
    }

    private void setCollectionInit() {
        ConcurrentHashMap<String, Integer> collectionInit =
                getData2(this, this.getClass().getName());
        if (collectionInit != null && !collectionInit.isEmpty()) {
            hashMap.putAll(collectionInit);
            // The saved map must hold all five keys, because a missing key returns null and
            // unboxing it throws.
            rgbw_red.setProgress(collectionInit.get(key_H));
            rgbw_green.setProgress(collectionInit.get(key_L));
            rgbw_blue.setProgress(collectionInit.get(key_LAN));
            rgbw_white.setProgress(collectionInit.get(key_BAI));
            idWarnColor.setProgress(collectionInit.get(key_N));
        }
    }
}
