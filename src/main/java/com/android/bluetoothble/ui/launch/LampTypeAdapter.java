package com.android.bluetoothble.ui.launch;

import android.widget.ImageView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.entity.LampTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One row per lamp type: icon, title and subtitle.
 */
public class LampTypeAdapter extends BaseQuickAdapter<LampTypeBean, BaseViewHolder> {

    public LampTypeAdapter() {
        super(R.layout.item_lamp_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, LampTypeBean item) {
        ImageView icon = helper.getView(R.id.img_icon);
        icon.setImageResource(item.getIcon());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_subtitle, item.getSubTitle());
    }
}
