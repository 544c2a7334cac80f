/*
 * Loads a list of filters from the "filters.json" asset into a three-column grid and sends control
 * values for the selected filter through the base class's sendController. Every command takes its
 * status byte from the selected bean's first state. The seek bar sends its value tagged 0xEE, and
 * the two switches send 0 or 1 tagged 0xCC and 0xDD. The last value of each control is kept in
 * hashMap under "ee", "cc" and "dd". These values are restored from getData2 once the JSON has
 * loaded and saved with putData in onDestroy. Choosing another grid cell makes it currentBean,
 * puts the stored values back on the controls and resends the seek-bar value.
 */
package com.android.bluetoothble.ui.filters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.util.FileUtils;
import com.android.bluetoothble.common.util.GsonUtils;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;
import com.android.bluetoothble.common.view.listener.AbsOnCheckedChangeListener;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FiltersActivity extends BaseActivity {
    @BindView(R.id.idFilters2ActivityRv)
    RecyclerView recyclerView;
    @BindView(R.id.Filters2ActivitySeekBar)
    CommonCtrlView SeekBar;
    @BindView(R.id.Filters2ActivityCCT)
    SwitchCompat CCT;
    @BindView(R.id.Filters2ActivityCOL)
    SwitchCompat COL;
    Context context;
    /**
     * Null until the JSON has loaded, so the seek-bar and switch handlers return early before
     * that.
     */
    FiltersBean currentBean;
    FilterGridAdapter gridAdapter;
    public String mapKeyEE = "ee";
    public String mapKeyCC = "cc";
    public String mapKeyDD = "dd";
    List<FiltersBean> filtersJson = new ArrayList<>();
    /**
     * Holds the last seek-bar value and both switch states. The keys are the mapKey fields, and
     * the map is persisted under this class's name. A ConcurrentHashMap takes no null keys or
     * values.
     */
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<String, Integer>();

    @Override
    protected int setToolbarTitle() {
        return R.string.settingFilters;
    }

    @Override
    protected void initView() {
        context = this;
        gridAdapter = new FilterGridAdapter(this, filtersJson, new FilterGridAdapter.OnClickChange() {
            @Override
            public void onClickItem(FiltersBean bean, int pos) {
                currentBean = bean;
                setCurrentValue();
            }
        });
        // Three columns, so the cells wrap into rows of three.
        GridLayoutManager layoutManager = new GridLayoutManager(FiltersActivity.this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(gridAdapter);
        // Asynchronous: it returns before the list is filled, so currentBean is still null once
        // initView finishes.
        initJson(context, "filters.json");

        SeekBar.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String title, int value) {
                if (currentBean == null) return;

                // Integer.decode accepts decimal, "0x" or "#" hex, and leading-zero octal. The &
                // 0xFF keeps only the low byte, so "0x1A3" yields 0xA3.
                byte btStatus = (byte) (Integer.decode(currentBean.getFirstState()) & 0xFF);
                sendController(btStatus, value, (byte) 0xEE);
                hashMap.put(mapKeyEE, value);
            }
        });
        CCT.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // sendCCTAndCOL checks for a null currentBean itself. The state is stored even
                // when nothing was sent.
                sendCCTAndCOL(isChecked ? (byte) 0x01 : (byte) 0x00, (byte) 0xCC);
                hashMap.put(mapKeyCC, isChecked ? 1 : 0);
            }
        });

        COL.setOnCheckedChangeListener(new AbsOnCheckedChangeListener() {
            @Override
            public void absOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sendCCTAndCOL(isChecked ? (byte) 0x01 : (byte) 0x00, (byte) 0xDD);
                hashMap.put(mapKeyDD, isChecked ? 1 : 0);
            }
        });
    }

    public void initJson(Context context, String json) {
        // Reads and parses the asset on an io thread, then delivers the list on the main thread,
        // where the adapter and views can be touched.
        Observable.create((ObservableOnSubscribe<List<FiltersBean>>) emitter -> {
            FileUtils fileUtils = new FileUtils();
            String jsonBean = fileUtils.getJsonStringResourceFromAssets(context, json);
            List<FiltersBean> o = GsonUtils.getInstance().fromJson(jsonBean, new TypeToken<List<FiltersBean>>() {
            }.getType());
            emitter.onNext(o);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<FiltersBean>>) initFilterBeans -> {
                    // Refills the same list object rather than replacing it, because the adapter
                    // holds this exact reference.
                    if (filtersJson.size() > 0) {
                        filtersJson.clear();
                    }
                    filtersJson.addAll(initFilterBeans);
                    gridAdapter.notifyDataSetChanged();
                    // The first filter becomes the initial selection. An empty asset list makes
                    // get(0) throw.
                    currentBean = filtersJson.get(0);
                    // initMap must come before setCurrentValue, which unboxes all three map values
                    // and fails on a missing key.
                    initMap();
                    setCurrentValue();
                });
    }

    private void initCurrentStatus(FiltersBean bean) {

    }

    /**
     * Puts the stored values on the seek bar and both switches, then resends the seek-bar value
     * for the current filter.
     */
    private void setCurrentValue() {
        SeekBar.setProgress(hashMap.get(mapKeyEE));
        CCT.setChecked(hashMap.get(mapKeyCC).equals(1));
        COL.setChecked(hashMap.get(mapKeyDD).equals(1));
        sendMsgToServer();
    }

    private void sendMsgToServer() {
        byte btStatus = (byte) (Integer.decode(currentBean.getFirstState()) & 0xFF);
        // A missing value is sent as 0.
        Integer value = hashMap.get(mapKeyEE);
        sendController(btStatus, value == null ? 0 : value, (byte) 0xEE);
    }

    /**
     * opt goes out in the value slot of sendController, and cctcol is the 0xCC or 0xDD tag.
     */
    public void sendCCTAndCOL(byte opt, byte cctcol) {
        if (currentBean == null) return;
        byte btStatus = (byte) (Integer.decode(currentBean.getFirstState()) & 0xFF);
        sendController(btStatus, opt, cctcol);
    }

    /**
     * Loads the values saved under this class's name. With no saved data, all three controls start
     * at 0.
     */
    public void initMap() {
        ConcurrentHashMap<String, Integer> data = getData2(context, this.getClass().getName());
        if (data == null || data.isEmpty()) {
            hashMap.put(mapKeyCC, 0);
            hashMap.put(mapKeyDD, 0);
            hashMap.put(mapKeyEE, 0);
        } else {
            hashMap.putAll(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves under the same class-name key that initMap reads, so the next visit restores these
        // values.
        putData(context, this.getClass().getName(), hashMap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filters2;
    }

    @Override
    public void returnInitReadCurrentStatus(String[] mac, int idx) {

    }
}
