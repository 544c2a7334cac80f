package com.android.bluetoothble.A8.fragment;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.android.bluetoothble.R;
import com.android.bluetoothble.bluetooth.A8CtlUtil;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.entity.A8GroupBean;
import com.android.bluetoothble.newui.Main2Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A8 group control: the checked stored groups are addressed together by every other tab.
 * Confirming sends the check-group packet and returns to the tab the user came from.
 */
public class A8AddressFragment extends BaseFragment {

    private LinearLayout llGroups;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a8_address;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.app_group_control;
    }

    @Override
    protected void initView() {
        super.initView();
        llGroups = mRootView.findViewById(R.id.llGroups);
        // One box per stored group, tagged with its id.
        for (A8GroupBean bean : A8CtlUtil.getInstance().getGroupList(getContext())) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(bean.getGroupName());
            checkBox.setTag(bean.getGroupId());
            llGroups.addView(checkBox);
        }
        mRootView.findViewById(R.id.tvSure).setOnClickListener(v -> {
            List<Integer> groups = new ArrayList<>();
            for (int i = 0; i < llGroups.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) llGroups.getChildAt(i);
                if (checkBox.isChecked()) {
                    groups.add((Integer) checkBox.getTag());
                }
            }
            // An empty selection gives control back to the device or group picked in the list.
            A8CtlUtil.getInstance().setGroupControl(groups);
            if (!groups.isEmpty()) {
                getPresenter().writeHex(A8CtlUtil.getInstance().getCheckGroupBytes(groups));
            }
            Main2Activity activity = (Main2Activity) getActivity();
            if (activity.mA8FromTab >= 0) {
                activity.backFrom();
            }
        });
    }
}
