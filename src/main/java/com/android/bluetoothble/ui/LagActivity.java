/*
 * Language settings screen with two text rows, one for Chinese and one for English. Clicking a row
 * sends a language command to the lamp, switches the app language and moves the check icon to that
 * row. The command's first byte, bStatus, depends on the lamp type and model, and is fixed in
 * initView before the click handlers are set.
 */
package com.android.bluetoothble.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.util.PreferencesUtil;
import com.android.bluetoothble.common.util.log.LogUtil;

/**
 * 语言控制
 */

public class LagActivity extends BaseActivity {


    /**
     * Default first command byte. initView replaces it with 0x04 for three lamp types and for one
     * model.
     */
    byte bStatus = (byte) 0x08;

    @BindView(R.id.idLangCh)
    TextView idLangCh;
    @BindView(R.id.idLangEn)
    TextView idLangEn;


    @Override
    protected int setToolbarTitle() {
        return R.string.settingLang;
    }

    @Override
    protected void initView() {
        // Marks the saved language on open, before any click.
        setDrawable(PreferencesUtil.getInstance(this).getSelectLanguage());
        switch (BaseApplication.LAMP_TYPE) {

            case Huescape_pocket:
                bStatus = (byte) 0x04;
                break;
            case Foucs:
                bStatus = (byte) 0x04;
                break;
            case Tube:
                bStatus = (byte) 0x04;
                break;
        }

        // Written with the literal first, so a null PRODUCT_MODEL simply leaves bStatus unchanged.
        if ("P60".equals(BaseApplication.PRODUCT_MODEL)) {
            bStatus = (byte) 0x04;
        }


        idLangCh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The language code is reversed for one model: there Chinese sends 0x00 and
                // English 0x01, while every other model gets Chinese 0x01 and English 0x00. 0xFF
                // is passed as the third argument either way. equals is called on PRODUCT_MODEL
                // itself, so the field must be non-null at click time.
                if (!BaseApplication.PRODUCT_MODEL.equals("RGB516")) {
                    sendController(bStatus, (byte) 0x01, (byte) 0xFF);
                } else {
                    sendController(bStatus, (byte) 0x00, (byte) 0xFF);
                }
                selectLanguage(LANGUAGE_CH);
                setDrawable(LANGUAGE_CH);
            }
        });
        idLangEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Mirrors the Chinese handler's check, so the two rows always send different codes
                // for the same model.
                if (BaseApplication.PRODUCT_MODEL.equals("RGB516")) {
                    sendController(bStatus, (byte) 0x01, (byte) 0xFF);
                } else {
                    sendController(bStatus, (byte) 0x00, (byte) 0xFF);
                }
                selectLanguage(LANGUAGE_EN);
                setDrawable(LANGUAGE_EN);
            }
        });
    }


    /**
     * Places the check icon on the right of the chosen row and clears the other row. Any pos other
     * than LANGUAGE_CH marks English.
     */
    private void setDrawable(int pos) {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_lang_select);
        LogUtil.e(pos);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here or
        // the icon has zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (pos == LANGUAGE_CH) {
            idLangCh.setCompoundDrawables(null, null, drawable, null);
            idLangEn.setCompoundDrawables(null, null, null, null);
        } else {
            idLangCh.setCompoundDrawables(null, null, null, null);
            idLangEn.setCompoundDrawables(null, null, drawable, null);
        }


    }

    /**
     * Delegates to the inherited switchLanguage with the same code.
     */
    private void selectLanguage(int pos) {
        switchLanguage(pos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lag;
    }

    @Override
    public void initCurrentStatus() {

    }

    @Override
    public void returnInitReadCurrentStatus(String[] data, int type) {

    }
}
