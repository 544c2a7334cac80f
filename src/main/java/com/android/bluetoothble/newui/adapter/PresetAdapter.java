package com.android.bluetoothble.newui.adapter;

import com.android.bluetoothble.R;
import com.android.bluetoothble.entity.SavePresetBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Preset rows: the name, and a delete icon whose click is the only child click.
 */
public class PresetAdapter extends BaseQuickAdapter<SavePresetBean, BaseViewHolder> {

    public PresetAdapter() {
        super(R.layout.item_preset);
    }

    @Override
    protected void convert(BaseViewHolder helper, SavePresetBean item) {
        helper.setText(R.id.tvName, item.getName());
        helper.addOnClickListener(R.id.imgDel);
    }
}
