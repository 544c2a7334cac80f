/*
 * Drives a filter screen: entries read from the bundled filters.json asset on an IO thread fill a
 * three-column grid, and the first entry becomes the selection. Taps pick another entry. The seek
 * bar sends intensity with marker byte 0xEE, and the two colour-temperature labels send 0 or 1
 * with marker 0xCC, each prefixed by the selected entry's decoded first state. Choices live in
 * hashMap, which initMap restores under the class name and onDestroy writes back.
 */
package com.android.bluetoothble.newui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.common.util.FileUtils;
import com.android.bluetoothble.common.util.GsonUtils;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;
import com.android.bluetoothble.newui.adapter.FitterAdapter;
import com.android.bluetoothble.newui.widget.NewSeekBar;
import com.android.bluetoothble.ui.filters.FiltersBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FiltersFragment extends BaseFragment {
  RecyclerView recyclerView;
  TextView tv32K;
  TextView tv56K;
  NewSeekBar sbLight;
  private FitterAdapter adapter;
  Context context;
  FiltersBean currentBean;
  Unbinder unbinder;
  public String mapKeyEE = "ee";
  public String mapKeyCC = "cc";
  public String mapKeyDD = "dd";
  List<FiltersBean> filtersJson = new ArrayList<>();
  /**
   * Holds intensity under "ee", the temperature choice under "cc" (0 for 3.2K, 1 for 5.6K) and a
   * third value under "dd".
   */
  ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

  @Override
  protected int setToolbarTitle() {
    return R.string.settingFilters;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_filters;
  }

  @Override
  public void returnInitReadCurrentStatus(String[] data, int type) {
  }

  /**
   * Sends nothing until an entry is selected, though the label click handlers still record the
   * choice and update the selection state.
   */
  public void sendCCTAndCOL(byte temp, byte b) {
    if (currentBean == null) {
      return;
    }
    // Integer.decode accepts decimal or 0x-prefixed text, and the mask keeps the low eight bits,
    // so "0x0A" gives 10 and "255" gives byte -1.
    byte aByte = (byte) (Integer.decode(currentBean.getFirstState()) & 0xFF);
    sendController(aByte, temp, b);

  }

  /**
   * Shows the stored values in the widgets and re-sends intensity; initMap must have run first so
   * the "ee" and "cc" entries exist for unboxing.
   */
  private void setCurrentValue() {

    sbLight.setProgress(hashMap.get(mapKeyEE));
    // Integer.equals compares values, so a stored 1 selects the 5.6K label and anything else
    // selects 3.2K.
    if (hashMap.get(mapKeyCC).equals(1)) {
      tv32K.setSelected(false);
      tv56K.setSelected(true);
    } else {
      tv32K.setSelected(true);
      tv56K.setSelected(false);
    }

    sendMsgToServer();

  }

  @Override
  protected void initView() {
    recyclerView.setNestedScrollingEnabled(false);
    context = getContext();
    adapter = new FitterAdapter();
    adapter.setNewData(filtersJson);

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        currentBean = adapter.getData().get(position);
        setCurrentValue();
      }
    });
    GridLayoutManager glm = new GridLayoutManager(context, 3);
    glm.setOrientation(GridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(glm);
    recyclerView.setAdapter(adapter);
    initJson(context, "filters.json");
    sbLight.setOnSeekBarChange(new CustomSeekBarListener() {
      @Override
      public void onProgressChanged(int progress, boolean isDrag) {
        // Only changes reported as drags send a command and update the stored intensity.
        if (!isDrag) {
          return;
        }

        // Stays null until the asset list has loaded, so drags made before then are dropped.
        if (currentBean == null) {
          return;
        }

        byte aByte = (byte) (Integer.decode(currentBean.getFirstState()) & 0xFF);
        sendController(aByte, progress, (byte) 0xEE);
        hashMap.put(mapKeyEE, progress);
      }

      @Override
      public String setShowText(int progress) {
        return "";
      }
    });

    tv32K.setOnClickListener(v -> {
      sendCCTAndCOL((byte) 0, (byte) 0xCC);
      hashMap.put(mapKeyCC, 0);
      tv32K.setSelected(true);
      tv56K.setSelected(false);
    });

    tv56K.setOnClickListener(v -> {
      sendCCTAndCOL((byte) 1, (byte) 0xCC);
      hashMap.put(mapKeyCC, 1);
      tv32K.setSelected(false);
      tv56K.setSelected(true);
    });
  }


  public void initJson(Context context, String json) {
    Observable
      .create((ObservableOnSubscribe<List<FiltersBean>>) e -> {
        FileUtils fileUtils = new FileUtils();
        String data = fileUtils.getJsonStringResourceFromAssets(context, json);
        List<FiltersBean> filtersBean = GsonUtils.getInstance().fromJson(data, new TypeToken<List<FiltersBean>>() {
        }.getType());
        e.onNext(filtersBean);
        e.onComplete();
      })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(list -> {
        // Refills filtersJson in place, keeping the same list object that was handed to the
        // adapter in initView.
        if (filtersJson.size() > 0)
          filtersJson.clear();
        filtersJson.addAll(list);
        adapter.notifyDataSetChanged();
        // Needs at least one parsed entry; initMap runs before setCurrentValue so the map is
        // filled before it is read.
        currentBean = filtersJson.get(0);
        initMap();
        setCurrentValue();
      });
  }

  private void sendMsgToServer() {
    // Relies on currentBean being set, which both callers of setCurrentValue do just before
    // calling it.
    byte aByte = (byte) (Integer.decode(currentBean.getFirstState()) & 0xFF);
    Integer temp = hashMap.get(mapKeyEE);
    if (temp == null) {
      temp = 0;
    }
    sendController(aByte, temp, (byte) 0xEE);
  }

  public void initMap() {
    ConcurrentHashMap<String, Integer> data = getData2(context, getClass().getName());

    // With nothing saved, all three entries start at 0; otherwise saved values overwrite existing
    // ones.
    if (data == null || data.isEmpty()) {
      hashMap.put(mapKeyCC, 0);
      hashMap.put(mapKeyDD, 0);
      hashMap.put(mapKeyEE, 0);
    } else {
      hashMap.putAll(data);
    }

  }


  @Override
  public void onDestroy() {
    super.onDestroy();

    // Writes under the same fully qualified class name that initMap reads.
    putData(context, getClass().getName(), hashMap);
  }

  private void initCurrentStatus(FiltersBean item) {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Keeps the Unbinder so onDestroyView can clear the widget fields.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
}
