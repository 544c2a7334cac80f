/*
 * Controls a fan with an on/off switch, three speed radio buttons and an auto switch. Each one
 * sends sendController(0x07, mode, onOff), where the mode is 0x00 to 0x03 and onOff is 0x44 or
 * 0x66. initCurrentStatus asks the device for its state. returnInitReadCurrentStatus decodes the
 * reply into the same controls using the same codes: entry 12 gives on or off, and entry 3 gives
 * the mode. The set method turns the mode controls on or off together with the power state.
 */
package com.android.bluetoothble.ui;

import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.SelectorFactory;
import com.android.bluetoothble.common.view.listener.AbsOnCheckedChangeListener;

public class FanActivity extends BaseActivity {
  SwitchCompat fanActivityOff, fanActivityAuto;
  RadioButton fanActivityLow, fanActivityMiddle, fanActivityHigh;
  TextView idFanShowText;
  byte bStatus = (byte) 0x07;

  @Override public void returnInitReadCurrentStatus(String[] status, int i) {
    // The reply must have at least 13 hex entries. 44 means on, and then entry 3 selects a mode:
    // for example "02" checks the high radio. 66 means off.
    if ("44".equalsIgnoreCase(status[12])) {
      set(true);
      if (status[3].equalsIgnoreCase("00")) {
        fanActivityLow.setChecked(true);
      } else {
        if (status[3].equalsIgnoreCase("01")) {
          fanActivityMiddle.setChecked(true);
        } else {
          if (status[3].equalsIgnoreCase("02")) {
            fanActivityHigh.setChecked(true);
          } else {
            if (status[3].equalsIgnoreCase("03")) {
              fanActivityAuto.setChecked(true);
            }
          }
        }
      }
    } else {
      if ("66".equalsIgnoreCase(status[12])) {
        fanActivityOff.setChecked(false);
        set(false);
      }
    }
  }

  @Override public void initCurrentStatus() {
    readInitStatus(new byte[] { (byte) 0x44 }, bStatus);
  }

  /**
   * This covers only the four mode controls. The power switch always stays usable.
   */
  private void set(boolean b) {
    fanActivityLow.setEnabled(b);
    fanActivityMiddle.setEnabled(b);
    fanActivityHigh.setEnabled(b);
    fanActivityAuto.setEnabled(b);
  }

  /**
   * This runs before initView attaches any listener, so checking the power switch here sends
   * nothing to the device.
   */
  private void initRadio() {
    setSelectDrawable(fanActivityLow, R.mipmap.ic_app_inage_fengji_uncheck_60, R.mipmap.ic_app_inage_fengji_check_60);
    setSelectDrawable(fanActivityMiddle, R.mipmap.ic_app_inage_fengji_uncheck_100, R.mipmap.ic_app_inage_fengji_check_100);
    setSelectDrawable(fanActivityHigh, R.mipmap.ic_app_inage_fengji_uncheck, R.mipmap.ic_app_inage_fengji_check);
    fanActivityOff.setChecked(true);
    idFanShowText.setText(R.string.Open);
  }

  @Override protected void initView() {
    initRadio();

    fanActivityOff.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
      @Override public void absOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        set(isChecked);
        // The 0x00 mode byte goes with every power change. The 0x44 or 0x66 flag matches the codes
        // decoded in returnInitReadCurrentStatus.
        sendController(bStatus, (byte) 0x00, isChecked ? (byte) 0x44 : (byte) 0x66);
        idFanShowText.setText(isChecked ? R.string.Open : R.string.Shut);
      }
    });

    fanActivityLow.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
      @Override public void absOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked radio sends, so the button that becomes unchecked in the same
        // group change produces no command.
        if (isChecked)
          sendController(bStatus, (byte) 0x00, (byte) 0x44);
      }
    });

    fanActivityMiddle.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
      @Override public void absOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
          sendController(bStatus, (byte) 0x01, (byte) 0x44);
      }
    });

    fanActivityHigh.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
      @Override public void absOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
          sendController(bStatus, (byte) 0x02, (byte) 0x44);
      }
    });

    // Auto is a switch rather than a radio. Turning it off sends nothing.
    fanActivityAuto.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
      @Override public void absOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
          sendController(bStatus, (byte) 0x03, (byte) 0x44);
      }
    });
  }

  /**
   * The default and checked drawables are placed above the text through a checked-state selector,
   * so the icon follows the radio's checked state.
   */
  private void setSelectDrawable(RadioButton r, int drawable, int drawableChecked) {
    r.setCompoundDrawablesRelativeWithIntrinsicBounds(null, SelectorFactory.newDrawableCheckedSelector()
        .setDefaultDrawable(getResources().getDrawable(drawable))
        .setCheckedDrawable(getResources().getDrawable(drawableChecked))
        .create(), null, null);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_fan;
  }

  @Override protected int setToolbarTitle() {
    return R.string.settingFan;
  }

}
