/*
 * A popup that lists the presets saved for one type under the current product model and lets the
 * user pick or delete one. setData loads the list through SavePresetUtil into mList, which the
 * adapter shows. Tapping a row passes that preset to the callback and closes the popup. Tapping a
 * child view inside a row asks for confirmation, removes the preset and saves the shorter list
 * back under the same model and type. mCallback is called without a check, so setCallback must run
 * before a row is tapped.
 */
package com.android.bluetoothble.newui.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.util.SavePresetUtil;
import com.android.bluetoothble.common.view.BasePopupWindow;
import com.android.bluetoothble.entity.SavePresetBean;
import com.android.bluetoothble.newui.adapter.PresetAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 预设列表弹窗<br>
 */
public class PresetListPop extends BasePopupWindow {

    /**
     * The one list the adapter shows. setData refills it in place and deletion removes from it, so
     * the adapter and the saved data always work on the same object.
     */
    private List<SavePresetBean> mList = new ArrayList<>();
    private PresetAdapter mAdapter;
    private PresetListPopBack mCallback;

    /**
     * Type key last given to setData. Deletion saves under this key, so it stays the empty string
     * until setData is called.
     */
    private String mType = "";

    public PresetListPop(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.pop_preset_list;
    }

    @Override
    protected int getAnimId() {
        return 0;
    }

    @Override
    protected void initAfterViews() {
        mAdapter = new PresetAdapter();
        RecyclerView rvList = getContentView().findViewById(R.id.rvList);
        rvList.setAdapter(mAdapter);
        // The adapter is bound to mList, which stays empty until setData fills it.
        mAdapter.setNewData(mList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCallback.onSelect(mAdapter.getItem(position));
            dismiss();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String msg = mContext.getString(R.string.del_preset_msg);
            String sure = mContext.getString(R.string.confirm);
            String cancel = mContext.getString(R.string.cancel);
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
            builder.setMessage(msg);
            // position is captured when the child view is tapped, and the item is looked up only
            // when the user confirms.
            builder.setPositiveButton(sure, (dialog, which) -> {
                SavePresetBean b = mAdapter.getItem(position);
                mList.remove(b);
                mAdapter.notifyDataSetChanged();
                // The whole remaining list replaces what is stored for this model and type.
                SavePresetUtil.savePreset(mContext, BaseApplication.PRODUCT_MODEL, mType, mList);
            });
            builder.setNegativeButton(cancel, null);
            builder.show();
        });
        getContentView().findViewById(R.id.imgClose).setOnClickListener(v -> dismiss());
    }

    /**
     * Replaces the shown presets with the ones stored for type. This uses mAdapter, so it needs
     * initAfterViews to have run first.
     */
    public void setData(String type) {
        mType = type;
        mList.clear();
        List<SavePresetBean> list = SavePresetUtil.getList(mContext, BaseApplication.PRODUCT_MODEL, type);
        mList.addAll(list);
        mAdapter.setNewData(mList);
        mAdapter.notifyDataSetChanged();
    }

    public void setCallback(PresetListPopBack callback) {
        mCallback = callback;
    }

    public interface PresetListPopBack {

        void onSelect(SavePresetBean bean);
    }
}
