/*
 * Sets a light's HSI values from a color picker or from three slider controls: sediao, baohe and
 * liangdu. Each change goes out through sendController or sendControllerLowHigh with status byte
 * 0x02 and is stored in hashMap. The keys "22", "44" and "66" equal the tag bytes used for the
 * three sliders. Picker moves update the sliders, and slider moves update the picker. initView
 * attaches the listeners, restores the map or zeroes it, and then resends all three values.
 * onDestroy saves the map for the next start.
 */
package com.android.bluetoothble.ui;

import android.os.Handler;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.ColorPickerView;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;

import java.util.concurrent.ConcurrentHashMap;

public class HSI2Activity extends BaseActivity {

  ColorPickerView colorPickerView;
  CommonCtrlView sediao, baohe, liangdu;
  ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();
  String key_S = "22", key_B = "44", key_L = "66";
  byte aByte = 0x00, bStatus = (byte) 0x02;

  /**
   * This is left empty, so no device read happens and returnInitReadCurrentStatus is never fed.
   */
  @Override public void initCurrentStatus() {

  }

  @Override
  public void returnInitReadCurrentStatus(String[] hex, int status) {

  }

  @Override protected int setToolbarTitle() {
    return R.string.HSI;
  }

  @Override protected void initView() {
    colorPickerView.setOnColorChangedListener(new ColorPickerView.AbsOnColorChangedListener() {
      @Override public void onColorPosition(ColorPickerView view, int x, int y, int right) {
        // x is scaled from 0..100 to 0..360: for example, x = 50 gives 180. One 0x11 command
        // carries all three values.
        int s = (int) Math.round(x * 360 * 0.01);
        // The third value is inverted: right 30 sends and stores 70.
        sendControllerLowHigh(bStatus, aByte, s, y, 100 - right, (byte) 0x11);
        sediao.setProgress(s);
        baohe.setProgress(y);
        liangdu.setProgress(100 - right);
        hashMap.put(key_S, s);
        hashMap.put(key_B, y);
        hashMap.put(key_L, 100 - right);
      }
    });

    sediao.setOnSeekBarChange(new absOnChangeListener() {
      @Override public void onProgressChanged(String s, int i) {
        // Only this slider goes through sendControllerLowHigh, since its value can reach 360 like
        // s above. The other two use sendController.
        sendControllerLowHigh(bStatus, i, aByte, (byte) 0x22);
        hashMap.put(key_S, i);
        colorPickerView.setProofLeft(i, baohe.getProgress());
      }
    });

    baohe.setOnSeekBarChange(new absOnChangeListener() {
      @Override public void onProgressChanged(String s, int i) {
        sendController(bStatus, i, aByte, (byte) 0x44);
        hashMap.put(key_B, i);
        colorPickerView.setProofLeft(sediao.getProgress(), i);
      }
    });

    liangdu.setOnSeekBarChange(new absOnChangeListener() {
      @Override public void onProgressChanged(String s, int i) {
        sendController(bStatus, i, aByte, (byte) 0x66);
        hashMap.put(key_L, i);
        // The picker's right side takes the inverse of brightness, matching 100 - right in
        // onColorPosition.
        colorPickerView.setProofRight(100 - i);
      }
    });

    setCollectionInit();
    // Every key must be set by now because get is unboxed to int; setCollectionInit ensures this
    // when no saved map exists.
    sendControllerLowHigh(bStatus, hashMap.get(key_S), aByte, (byte) 0x22);
    sendController(bStatus, hashMap.get(key_B), aByte, (byte) 0x44);
    sendController(bStatus, hashMap.get(key_L), aByte, (byte) 0x66);
  }

  @Override protected void onDestroy() {
    putData(this, getClass().getName(), hashMap);
    super.onDestroy();
  }

  private void updateView() {
    sendController(bStatus, hashMap.get(key_L), aByte, (byte) 0x66);
    // The picker update is delayed 100 ms on a Handler for the current thread. The sliders are set
    // at once.
    sediao.setProgress(hashMap.get(key_S));
    baohe.setProgress(hashMap.get(key_B));
    liangdu.setProgress(hashMap.get(key_L));
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        colorPickerView.setProofLeft(hashMap.get(key_S), hashMap.get(key_B));
        colorPickerView.setProofRight(100 - hashMap.get(key_L));
      }
    }, 100);
  }

  private void setCollectionInit() {
    ConcurrentHashMap<String, Integer> collections = getData2(this, getClass().getName());
    // A saved map replaces the zero defaults only if it is non-empty. A partly filled map is
    // merged as it is.
    if (collections != null && !collections.isEmpty()) {
      hashMap.putAll(collections);
    } else {
      hashMap.put(key_S, 0);
      hashMap.put(key_B, 0);
      hashMap.put(key_L, 0);
    }
    updateView();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_hsi2;
  }
}
