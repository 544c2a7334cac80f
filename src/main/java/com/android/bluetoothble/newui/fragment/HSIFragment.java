/*
 * Controls a light in HSI mode. Hue (0 to 360) and saturation (0 to 100) come from a colour
 * picker, two edit fields or preset swatches, and intensity comes from a seek bar. Every input
 * path updates the shared hue, sat and light fields, then sendData pushes all three with status 2
 * and marker byte 0x11. The picker colour and intensity are kept in hashMap under getKey names,
 * restored in initView and saved in onDestroy. Group toggles send their own 0x0C command.
 */
package com.android.bluetoothble.newui.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.common.view.CommonSeekBar;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;
import com.android.bluetoothble.entity.SavePresetBean;
import com.android.bluetoothble.newui.widget.LightGroupView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import top.defaults.colorpicker.ColorPickerView;

public class HSIFragment extends BaseFragment implements ISavePresetView {

  EditText edtHub;
  EditText edtSat;
  CommonSeekBar sbInt;
  ColorPickerView colorPicker;
  LightGroupView groupView;
  /**
   * First argument to sendNewHSI, fixed at 2 in this code.
   */
  byte bStatus = 2;
  /**
   * Passed as the third byte of every group toggle command and stays 0 here.
   */
  byte aByte = 0;
  /**
   * Starts at 100 and changes only through the seek bar or a preset.
   */
  int light = 100;
  int hue, sat;
  ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

  @Override
  protected int setToolbarTitle() {
    return R.string.HSI;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_hsi;
  }


  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) sendData();
  }

  @Override
  protected void initView() {
    super.initView();
    colorPicker.subscribe((color, fromUser, shouldPropagate) -> {
      // User picker events arriving less than 60 ms after the last accepted one are dropped unless
      // shouldPropagate is set. With events at 0, 30 and 70 ms, only 0 and 70 are sent, because
      // lastTime moves only when an event is accepted.
      if (!fromUser) return;
      long time = System.currentTimeMillis();
      if (time - lastTime < 60 && !shouldPropagate) return;
      lastTime = time;
      parseColor(color);
      sendData();
    });

    sbInt.setOnSeekBarChange(new CustomSeekBarListener() {
      @Override
      public void onProgressChanged(int progress, boolean isDrag) {
        light = progress;
        // Intensity is stored on every change but sent only while dragging.
        hashMap.put(getKey(sbInt), light);
        if (isDrag) sendData();
      }

      @Override
      public String setShowText(int progress) {
        // %S uppercases its argument, which leaves digits unchanged, so progress 75 shows as
        // "INT:75%".
        return String.format("INT:%S%%", progress);
      }
    });


    edtHub.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        try {
          // Empty or non-numeric text throws and is ignored. Out-of-range input is replaced with
          // the bound, and that setText re-enters this watcher, so typing 400 ends with hue 360
          // being sent. When the text already equals hue, as after parseColor writes it, nothing
          // is sent again.
          int num = Integer.parseInt(s.toString());
          if (num < 0) {
            edtHub.setText("0");
            return;
          } else if (num > 360) {
            edtHub.setText("360");
            return;
          } else if (hue == num) {
            return;
          }
          hue = num;
          onNumChange();
          sendData();
        } catch (Exception ignored) {
        }

      }
    });
    edtSat.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        try {
          // Same flow as the hue field, with an upper bound of 100.
          int num = Integer.parseInt(s.toString());
          if (num < 0) {
            edtSat.setText("0");
            return;
          } else if (num > 100) {
            edtSat.setText("100");
            return;
          } else if (sat == num) {
            return;
          }
          sat = num;
          onNumChange();
          sendData();
        } catch (Exception ignored) {
        }
      }
    });

    // With no saved map nothing is restored and the current values are sent as they are. A saved
    // map without a colour falls back to opaque green, and one without an intensity falls back to
    // 0.
    ConcurrentHashMap<String, Integer> data = getData2(getContext(), getClass().getName());
    if (data != null) {
      hashMap.putAll(data);
      int color = hashMap.get(getKey(colorPicker)) == null ? 0xFF00FF00 : hashMap.get(getKey(colorPicker));
      colorPicker.setInitialColor(color);
      sbInt.setProgress(hashMap.get(getKey(sbInt)) == null ? 0 : hashMap.get(getKey(sbInt)));

      float flt[] = new float[3];
      Color.colorToHSV(color, flt);
      hue = (int) flt[0];
      // Saturation is truncated to whole percent, so 0.555 becomes 55.
      sat = (int) (flt[1] * 100);
      // hue and sat are already set, so the watchers triggered by these writes return early
      // without resending.
      edtHub.setText(String.valueOf(hue));
      edtSat.setText(String.valueOf(sat));
    }
    sendData();

    // Sends command byte 0x0C with the toggled group, aByte, and 1 for checked or 0 for unchecked.
    groupView.setListener((group, checked) -> sendController((byte) 0x0C, group, aByte, checked ? (byte) 0x01 : (byte) 0x00));
  }


  /**
   * Derives hue and sat from a picked colour, mirrors them into the fields, redraws the intensity
   * bar and stores the colour, but does not send.
   */
  private void parseColor(int color) {
    float flt[] = new float[3];
    Color.colorToHSV(color, flt);
    hue = (int) flt[0];
    sat = (int) (flt[1] * 100);
    edtHub.setText(String.valueOf(hue));
    edtSat.setText(String.valueOf(sat));
    // An HSV value of 0 always yields black, so the bar fades from black to the chosen colour.
    updateLightSeekBarBg(Color.HSVToColor(new float[]{flt[0], flt[1], 0f}), color);
    hashMap.put(getKey(colorPicker), color);
  }


  private void sendColor(int color, boolean smooth) {
    float flt[] = new float[3];
    Color.colorToHSV(color, flt);
    hue = (int) flt[0];
    sat = (int) (flt[1] * 100);
    edtHub.setText(String.valueOf(hue));
    edtSat.setText(String.valueOf(sat));
    updateLightSeekBarBg(Color.HSVToColor(new float[]{flt[0], flt[1], 0f}), color);
    hashMap.put(getKey(colorPicker), color);

    // Smooth mode sends twice, first after 10 ms and again 50 ms later, on the trampoline
    // scheduler, so both sends run on the calling thread.
    if (smooth) {
      Observable.intervalRange(0, 2, 10, 50, TimeUnit.MILLISECONDS, Schedulers.trampoline())
          .subscribe(aLong -> sendData());
    } else {
      sendData();
    }
  }

  /**
   * Rebuilds the colour at full value from the typed hue and sat, so hue 120 with sat 50 moves the
   * picker to a half-saturated green, and stores that colour.
   */
  private void onNumChange() {
    float hsv[] = new float[3];
    hsv[0] = hue;
    hsv[1] = sat / (float) 100;
    hsv[2] = 1;
    int color = Color.HSVToColor(hsv);
    colorPicker.setInitialColor(color);
    hashMap.put(getKey(colorPicker), color);
  }

  private void sendData() {
    sendNewHSI(bStatus, hue, sat, light, (byte) 0x11);
  }

  private void updateLightSeekBarBg(int startColor, int endColor) {
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    gradientDrawable.setCornerRadius(500);
    gradientDrawable.setSize(ViewGroup.LayoutParams.MATCH_PARENT, 10);
    gradientDrawable.setColors(new int[]{startColor, endColor});
    sbInt.setProgressDrawable(gradientDrawable);
  }

  /*
   * 根据组件内生成key
   * key / 产品型号 / 功能 / 组件id
   * */
  private String getKey(View view) {
    // Produces keys such as PRODUCT_MODEL + "_HSI_color" for the picker and PRODUCT_MODEL +
    // "_HSI_int" for the intensity bar; any other view id leaves the key ending in "_HSI_".
    StringBuffer buffer = new StringBuffer(BaseApplication.PRODUCT_MODEL);
    buffer.append("_");
    buffer.append("HSI");
    buffer.append("_");
    switch (view.getId()) {
      case R.id.colorPicker:
        buffer.append("color");
        break;
      case R.id.sb_int:
        buffer.append("int");
        break;
    }
    return buffer.toString();
  }

  /**
   * Time of the last accepted picker event, used by the 60 ms throttle in initView.
   */
  private long lastTime = 0L;
  private int mColor = Color.RED;



  public void onClick(View view) {
    // Ids outside the twelve swatches fall back to the first swatch colour.
    int color = R.color.color_hsi_1;
    switch (view.getId()) {
      case R.id.color1:
        color = R.color.color_hsi_1;
        break;
      case R.id.color2:
        color = R.color.color_hsi_2;
        break;
      case R.id.color3:
        color = R.color.color_hsi_3;
        break;
      case R.id.color4:
        color = R.color.color_hsi_4;
        break;
      case R.id.color5:
        color = R.color.color_hsi_5;
        break;
      case R.id.color6:
        color = R.color.color_hsi_6 ;
        break;
      case R.id.color7:
        color = R.color.color_hsi_7 ;
        break;
      case R.id.color8:
        color = R.color.color_hsi_8 ;
        break;
      case R.id.color9:
        color = R.color.color_hsi_9 ;
        break;
      case R.id.color10:
        color = R.color.color_hsi_10;
        break;
      case R.id.color11:
        color = R.color.color_hsi_11;
        break;
      case R.id.color12:
        color = R.color.color_hsi_12;
        break;
    }
    parseColor(ContextCompat.getColor(getContext(), color));
    sendData();
  }

  @Override
  public void onDestroy() {

    // Saved under the same class-name key that initView reads.
    putData(getContext(), getClass().getName(), hashMap);
    super.onDestroy();
  }

  @Override
  public SavePresetBean getSavePresetData() {
    // Values are stored as strings, and intensity is read from the seek bar's progress rather than
    // from the light field.
    SavePresetBean bean = new SavePresetBean();
    bean.setType("color");
    bean.addData("hue", hue + "");
    bean.addData("sat", sat + "");
    bean.addData("light", sbInt.getProgress() + "");
    bean.addData("group", groupView.getCheckStr());
    return bean;
  }

  @Override
  public void selPresetData(SavePresetBean json) {
    // Setting hue and sat before writing the edit fields makes their watchers see matching values
    // and skip a resend, so only the final sendData transmits.
    hue = json.getDataInt("hue");
    sat = json.getDataInt("sat");
    light = json.getDataInt("light");
    sbInt.setProgress(light);
    // saturation is stored as 0..100, HSV expects 0..1
    int color = Color.HSVToColor(new float[]{hue, sat / 100f, 1f});
    colorPicker.setInitialColor(color);
    edtHub.setText(String.valueOf(hue));
    edtSat.setText(String.valueOf(sat));
    // With value 0 the start colour is black whatever sat is passed, matching parseColor.
    updateLightSeekBarBg(Color.HSVToColor(new float[]{hue, sat, 0}), color);
    sendData();
  }
}
