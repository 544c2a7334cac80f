package com.android.bluetoothble.newui.adapter;

import android.content.Context;

import com.android.bluetoothble.R;
import com.android.bluetoothble.ui.filters.FiltersBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Gel grid cell, as FilterGridAdapter draws it: the code, the rosco swatch and a background by
 * check state.
 */
public class FitterAdapter extends BaseQuickAdapter<FiltersBean, BaseViewHolder> {

    public FitterAdapter() {
        super(R.layout.adapter_item_fliters_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, FiltersBean item) {
        helper.setText(R.id.adapter_filters_text, item.getCode());
        helper.itemView.setBackgroundResource(item.isCheck() ? R.drawable.shape_fliters_adapter_item_select_bg : R.drawable.shape_fliters_adapter_item_unselect_bg);
        // "R02" gives mipmap ic_02.
        String rosco = String.format("ic_%s", item.getRosco()).replace("R", "");
        Context context = helper.itemView.getContext();
        helper.getView(R.id.adapter_filters_content).setBackgroundResource(
                context.getResources().getIdentifier(rosco, "mipmap", context.getPackageName()));
    }
}
