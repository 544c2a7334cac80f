package com.android.bluetoothble.newui.adapter;

import android.graphics.Color;

import com.android.bluetoothble.R;
import com.android.bluetoothble.bluetooth.A8CtlUtil;
import com.android.bluetoothble.entity.A8GroupBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Lists the saved A8 groups, each with an edit and an identify button; the controlled group's name
 * is highlighted.
 */
public class A8GroupAdapter extends BaseQuickAdapter<A8GroupBean, BaseViewHolder> {

    public A8GroupAdapter() {
        super(R.layout.item_a8_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, A8GroupBean item) {
        helper.setText(R.id.tvName, item.getGroupName());
        helper.addOnClickListener(R.id.imgOrc);
        helper.addOnClickListener(R.id.imgEdit);
        helper.addOnClickListener(R.id.tvName);

        if (A8CtlUtil.getInstance().getControl() != null && A8CtlUtil.getInstance().getControl().getKey().equals(item.getKey()))
            helper.setTextColor(R.id.tvName, Color.parseColor("#673AB7"));
        else
            helper.setTextColor(R.id.tvName, Color.parseColor("#ffffff"));
    }
}
