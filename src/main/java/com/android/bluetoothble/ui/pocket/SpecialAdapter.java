/*
 * Binds each SpecialBean to an item_special grid cell: the unselected icon becomes the layout
 * background, the name fills the label, and getChecked sets the selected state.
 */
package com.android.bluetoothble.ui.pocket;

import com.android.bluetoothble.R;
import com.android.bluetoothble.entity.SpecialBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpecialAdapter extends BaseQuickAdapter<SpecialBean, BaseViewHolder> {

    public SpecialAdapter(List<SpecialBean> data) {
        super(R.layout.item_special, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialBean item) {
        helper.setBackgroundRes(R.id.layout, item.getDrawableUnSelect());
        helper.setText(R.id.tv_name, item.getButtonName());
        helper.getView(R.id.layout).setSelected(item.getChecked());
    }
}
