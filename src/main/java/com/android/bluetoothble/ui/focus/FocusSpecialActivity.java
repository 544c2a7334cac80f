/*
 * Shows eleven special-effect entries in a three-column grid. Each entry pairs a command byte with
 * a selected image, a normal image and a name string. Tapping an entry opens
 * FocusSpecialInfoActivity with that entry's SpecialBean as the serializable extra "data". That
 * screen sends the entry's byte as the first value of each command.
 */
package com.android.bluetoothble.ui.focus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.entity.SpecialBean;
import com.android.bluetoothble.ui.pocket.SpecialAdapter;

import java.util.ArrayList;
import java.util.List;

public class FocusSpecialActivity extends BaseActivity {
    private SpecialAdapter adapter;

    @BindView(R.id.rv_list)
    RecyclerView rvList;


    @Override
    protected void initView() {
        super.initView();

        List<SpecialBean> list = new ArrayList<>();
        adapter = new SpecialAdapter(list);
        // Command bytes run from 0x31 to 0x3B in list order. FocusSpecialInfoActivity also uses
        // each byte in its storage keys, so changing a byte leaves that effect's saved slider
        // values behind.
        list.add(new SpecialBean((byte) 0x31, R.mipmap.light_h, R.mipmap.light, R.string.Lightning));
        list.add(new SpecialBean((byte) 0x32, R.mipmap.firfollow_h, R.mipmap.firfollow, R.string.Fireworks));
        list.add(new SpecialBean((byte) 0x33, R.mipmap.blasting_flash_h, R.mipmap.blasting_flash, R.string.blastingFlash));
        list.add(new SpecialBean((byte) 0x34, R.mipmap.breath_h, R.mipmap.breath, R.string.breath));
        list.add(new SpecialBean((byte) 0x35, R.mipmap.car_h, R.mipmap.car, R.string.PoliceCar));
        list.add(new SpecialBean((byte) 0x36, R.mipmap.sos_h, R.mipmap.sos, R.string.sos));
        list.add(new SpecialBean((byte) 0x37, R.mipmap.trouble_light_h, R.mipmap.trouble_light, R.string.troubleLight));
        list.add(new SpecialBean((byte) 0x38, R.mipmap.turn_signal_h, R.mipmap.turn_signal, R.string.turnSignal));
        list.add(new SpecialBean((byte) 0x39, R.mipmap.paparazzi_h, R.mipmap.paparazzi, R.string.paparazzi));
        list.add(new SpecialBean((byte) 0x3A, R.mipmap.screen_h, R.mipmap.screen, R.string.screen));
        list.add(new SpecialBean((byte) 0x3B, R.mipmap.high_beam_h, R.mipmap.high_beam, R.string.highBeam));


        // pos indexes the local list, so it must stay in the same order as the entries the adapter
        // shows.
        adapter.setOnItemClickListener((adapter1, view, pos) -> {
            Intent intent = new Intent(this, FocusSpecialInfoActivity.class);
            Bundle bundle = new Bundle();
            // The key "data" must match the one FocusSpecialInfoActivity reads; without it, that
            // screen fails in initView.
            bundle.putSerializable("data", list.get(pos));
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // The spanCount of 3 gives the three-column grid.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(adapter);

    }


    @Override
    protected int setToolbarTitle() {
        return R.string.SpecialEffect23;
    }

    @Override
    public int getLayoutId() {
        // Shares the pocket special-effect layout, which must contain a RecyclerView with id
        // rv_list.
        return R.layout.activity_pocket_special;
    }
}
