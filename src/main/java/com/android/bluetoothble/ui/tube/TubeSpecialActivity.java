/*
 * Shows the tube light's special effects as a three-column grid and opens a detail screen for the
 * tapped effect. initView builds a list of SpecialBean entries, each pairing a one-byte data value
 * with a highlighted icon, a normal icon and a name string, and gives the list to SpecialAdapter.
 * It then makes item clicks start TubeSpecialInfoActivity with the chosen bean in its extras. The
 * layout and toolbar title come from the getLayoutId and setToolbarTitle hooks that BaseActivity
 * calls.
 */
package com.android.bluetoothble.ui.tube;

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

public class TubeSpecialActivity extends BaseActivity {
    private SpecialAdapter adapter;
    /**
     * Bound from R.id.rv_list, so the layout returned by getLayoutId must contain a RecyclerView
     * with that id.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    protected int setToolbarTitle() {
        return R.string.SpecialEffect;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is built from this list before the entries are added, and the click handler
        // below reads this same local list, so grid positions follow insertion order.
        List<SpecialBean> list = new ArrayList<>();
        adapter = new SpecialAdapter(list);
        //一档闪电
        list.add(new SpecialBean((byte) 49, R.mipmap.light_h, R.mipmap.light, R.string.Lightning1));
        //二档闪电
        list.add(new SpecialBean((byte) 50, R.mipmap.light_h, R.mipmap.light, R.string.Lightning2));
        //电影
        list.add(new SpecialBean((byte) 51, R.mipmap.cinema_h, R.mipmap.cinema, R.string.cinema));
        //警车
        list.add(new SpecialBean((byte) 52, R.mipmap.car_h, R.mipmap.car, R.string.police));
        //救护
        list.add(new SpecialBean((byte) 53, R.mipmap.ambulance_h, R.mipmap.ambulance, R.string.ambulance));
        //消防
        list.add(new SpecialBean((byte) 54, R.mipmap.firfollow_h, R.mipmap.firetruck, R.string.fireTruck));
        //快速RGB
        list.add(new SpecialBean((byte) 55, R.mipmap.color_h, R.mipmap.color, R.string.fastRgb));
        //慢速RGB
        list.add(new SpecialBean((byte) 56, R.mipmap.color_h, R.mipmap.color, R.string.slowRgb));
        //SOS
        list.add(new SpecialBean((byte) 57, R.mipmap.sos_h, R.mipmap.sos, R.string.sos));
        //烛光
        list.add(new SpecialBean((byte) 58, R.mipmap.candy_h, R.mipmap.candy, R.string.Candlelight516));
        //烟花
        list.add(new SpecialBean((byte) 59, R.mipmap.firfollow_h, R.mipmap.firfollow, R.string.Fireworks));
        //派对
        list.add(new SpecialBean((byte) 60, R.mipmap.party_h, R.mipmap.party, R.string.party_516));
        //狗仔
        list.add(new SpecialBean((byte) 61, R.mipmap.paparazzi_h, R.mipmap.paparazzi, R.string.paparazzi516));
        //电光
        list.add(new SpecialBean((byte) 62, R.mipmap.bad_light_h, R.mipmap.bad_light, R.string.bad_light));
        //呼吸
        list.add(new SpecialBean((byte) 63, R.mipmap.breath_h, R.mipmap.breath, R.string.breath516));
        //日光灯
        list.add(new SpecialBean((byte) 64, R.mipmap.fluorescent_lamp_h, R.mipmap.fluorescent_lamp, R.string.fluorescent516));
        //日出
        list.add(new SpecialBean((byte) 65, R.mipmap.sunrise_h, R.mipmap.sunrise, R.string.sunrise));
        //炸弹
        list.add(new SpecialBean((byte) 66, R.mipmap.bomb_h, R.mipmap.bomb, R.string.bomb));
        //紧急
        list.add(new SpecialBean((byte) 67, R.mipmap.caution_light_h, R.mipmap.caution_light, R.string.Emergency));
        //快速闪光
        list.add(new SpecialBean((byte) 68, R.mipmap.quick_flash_h, R.mipmap.quick_flash, R.string.fast_flash));
        //红频闪
        list.add(new SpecialBean((byte) 69, R.mipmap.r_flash_h, R.mipmap.r_flash, R.string.strobe_r));
        //绿频闪
        list.add(new SpecialBean((byte) 70, R.mipmap.g_flash_h, R.mipmap.g_flash, R.string.strobe_g));
        //蓝频闪
        list.add(new SpecialBean((byte) 71, R.mipmap.b_flash_h, R.mipmap.b_flash, R.string.strobe_b));
        //RGB频闪
        list.add(new SpecialBean((byte) 72, R.mipmap.rgb_flash_h, R.mipmap.rgb_flash, R.string.strobe_rgb));
        //转向灯
        list.add(new SpecialBean((byte) 73, R.mipmap.turn_signal_h, R.mipmap.turn_signal, R.string.turn_lamp));
        //远近光
        list.add(new SpecialBean((byte) 74, R.mipmap.high_beam_h, R.mipmap.high_beam, R.string.h_l_bean));
        // position picks the bean in the order it was added: position 0 is the first entry with
        // data byte 49, and position 25 is the last with byte 74.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(TubeSpecialActivity.this, TubeSpecialInfoActivity.class);
            Bundle bundle = new Bundle();
            // The bean travels as a Serializable under the key "data", which
            // TubeSpecialInfoActivity reads back with the same key, so SpecialBean has to stay
            // Serializable.
            bundle.putSerializable("data", list.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // With three columns, the 26 entries fill eight full rows and leave two cells in a ninth
        // row.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        // This reuses the pocket special-effect layout, which supplies the rv_list view bound
        // above.
        return R.layout.activity_pocket_special;
    }
}
