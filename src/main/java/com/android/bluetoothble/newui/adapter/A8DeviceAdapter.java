/*
 * Renders A8DeviceBean rows with BaseQuickAdapter. Each row shows the name, a check icon that
 * depends on edit mode and the bean's check flag, and an energy icon. The name turns purple for
 * the device whose key matches A8CtlUtil's current control. Clicks on the imgOrc, imgCheck and
 * tvName views are registered as child clicks for the hosting screen to handle.
 */
package com.android.bluetoothble.newui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.bluetooth.A8CtlUtil;
import com.android.bluetoothble.entity.A8DeviceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class A8DeviceAdapter extends BaseQuickAdapter<A8DeviceBean, BaseViewHolder> {

    /**
     * Switches the check icon between the disabled image and the checked or unchecked images. The
     * change shows only once rows are rebound.
     */
    public boolean isEdit = false;

    public A8DeviceAdapter() {
        super(R.layout.item_a8_device);
    }

    @Override
    protected void convert(BaseViewHolder helper, A8DeviceBean item) {
        helper.setText(R.id.tvName, item.getName());

        ImageView imgCheck = helper.getView(R.id.imgCheck);
        if (!isEdit)
            imgCheck.setImageResource(R.mipmap.ic_a8_chek_device_unable);
        else if (item.check)
            imgCheck.setImageResource(R.mipmap.ic_a8_chek_device_1);
        else
            imgCheck.setImageResource(R.mipmap.ic_a8_chek_device_0);


        ImageView imgEnergy = helper.getView(R.id.imgEnergy);
        // Energy values 0 to 3 each have their own icon; any other value, including negatives,
        // shows ic_energy_4.
        switch (item.getEnergy()) {
            case 0:
                imgEnergy.setImageResource(R.mipmap.ic_energy_0);
                break;
            case 1:
                imgEnergy.setImageResource(R.mipmap.ic_energy_1);
                break;
            case 2:
                imgEnergy.setImageResource(R.mipmap.ic_energy_2);
                break;
            case 3:
                imgEnergy.setImageResource(R.mipmap.ic_energy_3);
                break;
            default:
                imgEnergy.setImageResource(R.mipmap.ic_energy_4);
                break;
        }

        helper.addOnClickListener(R.id.imgOrc);
        helper.addOnClickListener(R.id.imgCheck);
        helper.addOnClickListener(R.id.tvName);

        // Matched by key. When there is no current control, every name is white.
        if (A8CtlUtil.getInstance().getControl() != null && A8CtlUtil.getInstance().getControl().getKey().equals(item.getKey()))
            helper.setTextColor(R.id.tvName, Color.parseColor("#673AB7"));
        else
            helper.setTextColor(R.id.tvName, Color.parseColor("#ffffff"));
    }
}
