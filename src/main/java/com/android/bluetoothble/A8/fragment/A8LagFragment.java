/*
 * Language settings page with Chinese and English entries. The entry for the saved choice gets a
 * check mark. Tapping an entry writes a one-byte language command to the lamp, moves the check
 * mark, then switches the app's language through both the host BaseActivity and the fragment's own
 * switchLanguage.
 */
package com.android.bluetoothble.A8.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.bluetooth.A8CtlUtil;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.common.util.PreferencesUtil;
import com.android.bluetoothble.common.util.log.LogUtil;

public class A8LagFragment extends BaseFragment {


    TextView idLangCh;
    TextView idLangEn;

    /**
     * Command code passed to getControlBytes with the language payload.
     */
    byte bStatus = (byte) 0x04;

    @Override
    protected void initView() {
        // Marks whichever language PreferencesUtil last recorded; any value other than LANGUAGE_CH
        // marks English.
        int selectLanguage = PreferencesUtil.getInstance(getContext()).getSelectLanguage();
        setDrawable(selectLanguage);

        switch (BaseApplication.LAMP_TYPE) {
            case Foucs:
                bStatus = (byte) 0x04;
                break;
            case Huescape_pocket:
                bStatus = (byte) 0x04;
                break;
            case Tube:
                bStatus = (byte) 0x04;
                break;
        }


        idLangCh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping Chinese sends payload byte 0x01 and English sends 0x00; the write
                // happens before the app's own language changes.
                getPresenter().writeHex(A8CtlUtil.getInstance().getControlBytes(bStatus, new byte[]{(byte) 0x01}));
                selectLanguage(BaseActivity.LANGUAGE_CH);
                setDrawable(BaseActivity.LANGUAGE_CH);
                ((BaseActivity) getActivity()).switchLanguage(BaseActivity.LANGUAGE_CH);
                switchLanguage(BaseActivity.LANGUAGE_CH);
            }
        });
        idLangEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().writeHex(A8CtlUtil.getInstance().getControlBytes(bStatus, new byte[]{(byte) 0x00}));
                selectLanguage(BaseActivity.LANGUAGE_EN);
                setDrawable(BaseActivity.LANGUAGE_EN);
                ((BaseActivity) getActivity()).switchLanguage(BaseActivity.LANGUAGE_EN);
                switchLanguage(BaseActivity.LANGUAGE_EN);
            }
        });
    }

    /**
     * Shows the check-mark icon to the right of the chosen entry and clears it from the other.
     */
    private void setDrawable(int sel) {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_lang_select);
        LogUtil.e(sel);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (sel == BaseActivity.LANGUAGE_CH) {
            idLangCh.setCompoundDrawables(null, null, drawable, null);
            idLangEn.setCompoundDrawables(null, null, null, null);
        } else {
            idLangCh.setCompoundDrawables(null, null, null, null);
            idLangEn.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void selectLanguage(int type) {
        switchLanguage(type);
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.settingLang;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lag;
    }

    @Override
    public void returnInitReadCurrentStatus(String[] values, int type) {

    }
}
