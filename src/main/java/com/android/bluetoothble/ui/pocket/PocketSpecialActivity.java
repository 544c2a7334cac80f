/*
 * Shows fifteen light effects in a three-column grid and opens PocketSpecialInfoActivity for the
 * tapped one. Each SpecialBean carries a byte code, two icons and a name. SpecialAdapter draws the
 * beans, and the click handler passes the bean at the tapped position in a Bundle.
 */
package com.android.bluetoothble.ui.pocket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.entity.SpecialBean;

import java.util.ArrayList;
import java.util.List;

public class PocketSpecialActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private SpecialAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pocket_special;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.SpecialEffect;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is built on this list and the beans are added afterwards. Grid positions
        // follow the order of the adds, and the click handler relies on that through list.get.
        List<SpecialBean> list = new ArrayList<>();
        adapter = new SpecialAdapter(list);
        // Codes run consecutively from 0x31 to 0x3f, one per effect. The info screen sends the
        // code and builds its storage key from it, so each code must stay unique.
        list.add(new SpecialBean((byte) 0x31, R.mipmap.party_h, R.mipmap.party, R.string.Party));
        list.add(new SpecialBean((byte) 0x32, R.mipmap.candy_h, R.mipmap.candy, R.string.Candlelight));
        list.add(new SpecialBean((byte) 0x33, R.mipmap.color_h, R.mipmap.color, R.string.ColorRotation));
        list.add(new SpecialBean((byte) 0x34, R.mipmap.car_h, R.mipmap.car, R.string.PoliceCar));
        list.add(new SpecialBean((byte) 0x35, R.mipmap.firfollow_h, R.mipmap.firfollow, R.string.Fireworks));
        list.add(new SpecialBean((byte) 0x36, R.mipmap.light_h, R.mipmap.light, R.string.Lightning));
        list.add(new SpecialBean((byte) 0x37, R.mipmap.cloud_h, R.mipmap.cloud, R.string.cloud));
        list.add(new SpecialBean((byte) 0x38, R.mipmap.love_h, R.mipmap.love, R.string.love));
        list.add(new SpecialBean((byte) 0x39, R.mipmap.paoma_h, R.mipmap.paoma, R.string.paoma));
        list.add(new SpecialBean((byte) 0x3a, R.mipmap.flash_h, R.mipmap.flash, R.string.flash));
        list.add(new SpecialBean((byte) 0x3b, R.mipmap.breath_h, R.mipmap.breath, R.string.breath));
        list.add(new SpecialBean((byte) 0x3c, R.mipmap.fre_h, R.mipmap.fre, R.string.fre));
        list.add(new SpecialBean((byte) 0x3d, R.mipmap.out_h, R.mipmap.out, R.string.out));
        list.add(new SpecialBean((byte) 0x3e, R.mipmap.sos_h, R.mipmap.sos, R.string.sos));
        list.add(new SpecialBean((byte) 0x3f, R.mipmap.point_h, R.mipmap.point, R.string.point));
        // The lambda's adapter parameter shadows the field; position indexes list directly.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, PocketSpecialInfoActivity.class);
            Bundle bundle = new Bundle();
            // SpecialBean must stay Serializable for putSerializable. The info screen reads it
            // back under the key "data".
            bundle.putSerializable("data", list.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // Three columns, so the fifteen effects fill five rows.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(adapter);
    }

}
