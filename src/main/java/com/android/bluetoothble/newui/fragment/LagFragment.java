/*
 * Language settings screen with a Chinese and an English option. The stored choice is marked with
 * a check icon. A click sends a controller command made of bStatus and a per-language byte (0x01
 * Chinese, 0x00 English), applies the language through switchLanguage, moves the icon and asks the
 * hosting activity to switch. Because of that request the fragment must be hosted by a
 * BaseActivity.
 */
package com.android.bluetoothble.newui.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.common.util.PreferencesUtil;
import com.android.bluetoothble.common.util.log.LogUtil;

public class LagFragment extends BaseFragment {

    /**
     * First byte of the controller command sent on each language click.
     */
    byte bStatus = 0x04;
    TextView idLangCh;
    TextView idLangEn;

    @Override
    protected int setToolbarTitle() {
        return R.string.settingLang;
    }

    @Override
    protected void initView() {
        setDrawable(PreferencesUtil.getInstance(getContext()).getSelectLanguage());
        // Only these lamp types assign bStatus here; all other types keep the field's initial
        // value.
        switch (BaseApplication.LAMP_TYPE){
            case Tube:
            case Foucs:
            case Huescape_pocket:
                bStatus = 0x04;
                break;
        }
        idLangCh.setOnClickListener(view -> {
            sendController(bStatus, (byte) 0x01, (byte) -1);
            selectLanguage(BaseActivity.LANGUAGE_CH);
            setDrawable(BaseActivity.LANGUAGE_CH);
            ((BaseActivity) getActivity()).switchLanguage(BaseActivity.LANGUAGE_CH);

            switchLanguage(BaseActivity.LANGUAGE_CH);
        });
        idLangEn.setOnClickListener(view -> {
            sendController(bStatus, (byte) 0x00, (byte) -1);
            selectLanguage(BaseActivity.LANGUAGE_EN);
            setDrawable(BaseActivity.LANGUAGE_EN);
            ((BaseActivity) getActivity()).switchLanguage(BaseActivity.LANGUAGE_EN);

            switchLanguage(BaseActivity.LANGUAGE_EN);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lag;
    }

    private void setDrawable(int type) {
        // setCompoundDrawables draws with the drawable's own bounds, which start empty, so they
        // are set to its minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_lang_select);
        LogUtil.e(type);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // Any value other than LANGUAGE_CH is shown as English, and clearing the other option
        // leaves exactly one option marked.
        if (type == BaseActivity.LANGUAGE_CH) {
            idLangCh.setCompoundDrawables(null, null, drawable, null);
            idLangEn.setCompoundDrawables(null, null, null, null);
        } else {
            idLangEn.setCompoundDrawables(null, null, drawable, null);
            idLangCh.setCompoundDrawables(null, null, null, null);
        }
    }

    private void selectLanguage(int language) {
        switchLanguage(language);
    }

    @Override
    public void returnInitReadCurrentStatus(String[] data, int type) {
    }
}
