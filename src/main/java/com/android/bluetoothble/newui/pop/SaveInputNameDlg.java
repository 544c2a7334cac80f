/*
 * A dialog fragment that asks for a name for a preset and adds it to the stored presets of that
 * preset's type. startFragment puts the SavePresetBean into the arguments Bundle. onCreateView
 * reads it back and binds edtName and tvSure through ButterKnife, whose binding sends tv_sure
 * clicks to OnClick. On confirm with a non-empty name, the bean is named, appended to the list
 * loaded for its type and saved. A toast is then shown and the dialog closes.
 */
package com.android.bluetoothble.newui.pop;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.util.SavePresetUtil;
import com.android.bluetoothble.entity.SavePresetBean;

import java.util.List;

public class SaveInputNameDlg extends DialogFragment {
    /**
     * Bundle key for the preset. The bean is stored with putSerializable, so it must be
     * Serializable.
     */
    public static final String ARG_Data = "arg_data";
    private static final String TAG = "GroupRenameDialogFragment";
    private SavePresetBean mData;
    EditText edtName;
    TextView tvSure;

    /**
     * Creates a new dialog on each call and shows it without a title.
     */
    public static void startFragment(FragmentManager fragmentManager, SavePresetBean data) {
        final SaveInputNameDlg fragment = new SaveInputNameDlg();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_Data, data);
        fragment.setArguments(bundle);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        fragment.show(fragmentManager, TAG);
    }

    @Override
    public void onStart() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 90% of the screen, for example 1080 px gives 1080 - 108 = 972 px. The
        // height keeps its current value.
        getDialog().getWindow().setLayout(dm.widthPixels - (int) (dm.widthPixels * 0.1f), getDialog().getWindow().getAttributes().height);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_input_name, container, false);
        // The bean is read here, so arguments must have been set through startFragment, or
        // getArguments returns null.
        mData = (SavePresetBean) getArguments().getSerializable(ARG_Data);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * This is public because the binding class calls it for tv_sure clicks. Other ids do nothing.
     */
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.tv_sure:
                String name = edtName.getText().toString();
                // If the name is empty, the method returns at once. Nothing is saved and the
                // dialog stays open.
                if(TextUtils.isEmpty(name)){
                    return;
                }

                mData.setName(name);
                // The stored list is reloaded here rather than cached, so presets saved elsewhere
                // are kept. A name that already exists is still appended as a new entry.
                List<SavePresetBean> oldList = SavePresetUtil.getList(getContext(), BaseApplication.PRODUCT_MODEL,mData.getType());
                oldList.add(mData);
                SavePresetUtil.savePreset(getContext(), BaseApplication.PRODUCT_MODEL, mData.getType(), oldList);
                Toast.makeText(getContext(), getString(R.string.save_preset), Toast.LENGTH_SHORT).show();
                dismiss();
                break;
        }
    }
}
