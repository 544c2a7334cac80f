package com.android.bluetoothble.newui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.entity.A8DeviceBean;
import com.android.bluetoothble.entity.A8Note;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The edit-group panel: header rows (A8Note) and device rows whose check box is always editable.
 */
public class A8EditGroupAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public A8EditGroupAdapter(List<MultiItemEntity> data) {
        super(R.layout.item_a8_edit_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        boolean isNote = item instanceof A8Note;
        helper.getView(R.id.tvNote).setVisibility(isNote ? View.VISIBLE : View.GONE);
        helper.getView(R.id.layoutDevice).setVisibility(isNote ? View.GONE : View.VISIBLE);
        if (isNote) {
            helper.setText(R.id.tvNote, ((A8Note) item).getNote());
            return;
        }
        A8DeviceBean bean = (A8DeviceBean) item;
        helper.setText(R.id.tvName, bean.getName());
        ImageView imgCheck = helper.getView(R.id.imgCheck);
        imgCheck.setImageResource(bean.check ? R.mipmap.ic_a8_chek_device_1 : R.mipmap.ic_a8_chek_device_0);
        helper.addOnClickListener(R.id.imgCheck);
        helper.addOnClickListener(R.id.imgOrc);
    }
}
