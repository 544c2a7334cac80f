/*
 * Lets the user pick a value from 0 to 512 with a seek bar or plus and minus buttons, shows it in
 * a text view and sends each change through sendControllerLowHigh with the status byte 0x0B. The
 * last value is kept in hashMap under "DMX". onDestroy saves that map under the class name, and
 * initView restores it, showing and resending it. A device read-back through
 * returnInitReadCurrentStatus can also set the shown value.
 */
package com.android.bluetoothble.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;

import java.util.concurrent.ConcurrentHashMap;

public class DMXActivity extends BaseActivity {
  TextView value, reduce, plus;
  SeekBar seekBar;
  /**
   * aByte is 0xff unless initView switches it to 0x00 for the listed models, so it must be set
   * before any send goes out.
   */
  byte bStatus = (byte) 0x0B, aByte = (byte) 0xff;
  ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

  @Override public void initCurrentStatus() {
    // The status that is read back arrives in returnInitReadCurrentStatus, which copies it to both
    // the label and the seek bar.
    readInitStatus(new byte[] { (byte) 0xff }, bStatus);
  }

  @Override
  public void returnInitReadCurrentStatus(String[] hex, int status) {
    value.setText(String.valueOf(status));
    seekBar.setProgress(status);
  }

  @Override protected void initView() {
    if (BaseApplication.PRODUCT_MODEL.equals("RGB-150/RGB-300") || BaseApplication.PRODUCT_MODEL.equals("RGB-70/RGB-Q15") ||
        BaseApplication.PRODUCT_MODEL.equals("RGB-120"))
      aByte = 0x00;

    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The isPressed check skips programmatic setProgress calls, such as those in getValue and
        // the restore below. Only drags by the user send anything.
        if (seekBar.isPressed()) {
          value.setText(progress + "");
          sendControllerLowHigh(bStatus, progress, aByte);
          hashMap.put("DMX", progress);
        }
      }

      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });

    reduce.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        int value = getValue(false);
        sendControllerLowHigh(bStatus, value, aByte);
        hashMap.put("DMX", value);
      }
    });
    plus.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        int value = getValue(true);
        sendControllerLowHigh(bStatus, value, aByte);
        hashMap.put("DMX", value);
      }
    });

    ConcurrentHashMap<String, Integer> concurrentHashMap = getData2(this, getClass().getName());
    if (concurrentHashMap != null && !concurrentHashMap.isEmpty()) {
      hashMap.putAll(concurrentHashMap);
      // Restoring resends the stored value at once. With no saved map, nothing is sent and the
      // seek bar keeps its layout default.
      if (hashMap.get("DMX") != null) {
        int integer = 0;
        if (concurrentHashMap.get("DMX") != null) {
          integer = concurrentHashMap.get("DMX");
        }
        seekBar.setProgress(integer);
        value.setText(String.valueOf(integer));
        sendControllerLowHigh(bStatus, integer, aByte);
      }
    }
  }

  /**
   * The current value is taken from the label text, not the seek bar. A label that isn't a plain
   * integer makes parseInt throw.
   */
  private synchronized int getValue(boolean increase) {
    final int value = Integer.parseInt(this.value.getText().toString());
    int next = 0;
    if (increase)
      next = value + 1;
    else
      next = value - 1;
    // The result is clamped to 0..512. For example, plus on "512" gives 513, which is stored as
    // 512, and minus on "0" gives 0.
    if (next <= 0) next = 0;
    else if (next >= 512) next = 512;
    this.value.setText(String.valueOf(next));
    seekBar.setProgress(next);
    return next;
  }

  @Override protected void onDestroy() {
    // The map is saved before super.onDestroy, under the same key that initView reads with
    // getData2.
    putData(this, getClass().getName(), hashMap);
    super.onDestroy();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_dmx;
  }

  @Override protected int setToolbarTitle() {
    return R.string.settingDMX;
  }

}
