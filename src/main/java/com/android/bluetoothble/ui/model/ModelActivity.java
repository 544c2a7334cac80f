/*
 * Shows the product models for the lamp type chosen on the previous screen and, on a tap, records
 * the chosen model and opens the next screen. initView reads the saved language, wires the
 * language radio buttons and loads the filter table from the filters_type.json asset. It then
 * makes one model layout visible, based on the build check and the static
 * BaseApplication.LAMP_TYPE. Each toX method is a click handler that passes a name, a "1" or "2"
 * argument, the current language's filter array and a model code to
 * BaseApplication.setProductModel, and then navigates.
 */
package com.android.bluetoothble.ui.model;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.bluetoothble.A8.DeviceListActivity;
import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.util.AppUtil;
import com.android.bluetoothble.common.util.FileUtils;
import com.android.bluetoothble.common.util.GsonUtils;
import com.android.bluetoothble.common.util.PreferencesUtil;
import com.android.bluetoothble.newui.Connect2Activity;
import com.android.bluetoothble.ui.connect.ConnectActivity;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 型号选择页面
 */
public class ModelActivity extends BaseActivity {

    @BindView(R.id.idChineseRB)
    RadioButton idChineseRB;

    @BindView(R.id.idEnglishRB)
    RadioButton idEnglishRB;

    @BindView(R.id.layout_model_1)
    LinearLayout layoutModel1;

    @BindView(R.id.layout_model_pocket)
    LinearLayout layoutModelPocket;

    /**
     * Shown for the Foucs lamp type in the default build; its XML id is spelled
     * layout_model_foucs.
     */
    @BindView(R.id.layout_model_foucs)
    LinearLayout layoutModelFocus;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * This layout and the next two are used only under the first build check, one each for Foucs,
     * Huescape_panel and Huescape_pocket.
     */
    @BindView(R.id.layout_model_fox1)
    LinearLayout layoutModelFox1;

    @BindView(R.id.layout_model_fox2)
    LinearLayout layoutModelFox2;

    @BindView(R.id.layout_model_fox3)
    LinearLayout layoutModelFox3;

    @BindView(R.id.layout_model_tube)
    LinearLayout layoutModelTube;

    @BindView(R.id.layout_model_panel)
    LinearLayout layoutModelPanel;

    @BindView(R.id.layout_model_flaglite)
    LinearLayout layoutModelFlaglite;

    @BindView(R.id.layout_model_flodable)
    LinearLayout layoutModelFlodable;
    /**
     * In the second build this layout is shown for every lamp type, because that build offers a
     * single model layout.
     */
    @BindView(R.id.layout_model_genaray)
    LinearLayout layoutModelGenaray;

    /**
     * Filter arrays keyed first by the language value as a string, then by the model code; for
     * example, toModelT4 reads filterMap.get(String.valueOf(selectLanguage)).get("3"). A missing
     * language key makes the chained get throw a NullPointerException, and a missing code passes
     * null as the filters.
     */
    Map<String, Map<String, String[]>> filterMap;

    /**
     * Language value read from PreferencesUtil, used as the outer filterMap key. It is re-read
     * only in initView and otherSwitchLang.
     */
    int selectLanguage;

    @Override
    protected boolean isBack() {
        return true;
    }

    @Override
    protected int setToolbarTitle() {
        // The second build gets the select_product title and every other build gets the product
        // title.
        return AppUtil.isGenaray() ? R.string.select_product : R.string.product;
    }

    @Override
    protected boolean setActionHomeRightVisible() {
        // Returning false keeps the toolbar's right-hand action hidden on this screen.
        return false;
    }

    @Override
    protected void initView() {
        // Must be read before setOnListener, which applies this language at once.
        selectLanguage = PreferencesUtil.getInstance(this).getSelectLanguage();
        setOnListener();
        FileUtils fileUtils = new FileUtils();
        String jsonString = fileUtils.getJsonStringResourceFromAssets(this, "filters_type.json");

        // The TypeToken carries the full generic type so Gson builds nested maps with String[]
        // values instead of untyped lists.
        filterMap = GsonUtils.getInstance().fromJson(jsonString, new TypeToken<Map<String, Map<String, String[]>>>() {
        }.getType());

        if (AppUtil.isFOTODIOX()) {
            // This build hides the language choice and forces English.
            radioGroup.setVisibility(View.GONE);
            switchLanguage(LANGUAGE_EN);

            // Only three lamp types have a layout here; any other LAMP_TYPE makes no model layout
            // visible.
            switch (BaseApplication.LAMP_TYPE) {
                case Foucs:
                    layoutModelFox1.setVisibility(View.VISIBLE);
                    break;
                case Huescape_panel:
                    layoutModelFox2.setVisibility(View.VISIBLE);
                    break;
                case Huescape_pocket:
                    layoutModelFox3.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (AppUtil.isGenaray()) {
            layoutModelGenaray.setVisibility(View.VISIBLE);
        } else {
            // Each of the six lamp types offered in the default build maps to exactly one layout.
            switch (BaseApplication.LAMP_TYPE) {
                case Foucs:
                    layoutModelFocus.setVisibility(View.VISIBLE);
                    break;
                case Huescape_panel:
                    layoutModelPanel.setVisibility(View.VISIBLE);
                    break;
                case Huescape_pocket:
                    layoutModelPocket.setVisibility(View.VISIBLE);
                    break;
                case Flaglite:
                    layoutModelFlaglite.setVisibility(View.VISIBLE);
                    break;
                case Flaglite_foldable:
                    layoutModelFlodable.setVisibility(View.VISIBLE);
                    break;
                case Tube:
                    layoutModelTube.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    @Override
    public void otherSwitchLang() {
        // Keeps selectLanguage and the radio buttons in step with the saved language, so later
        // filter lookups use that language's arrays.
        selectLanguage = PreferencesUtil.getInstance(this).getSelectLanguage();
        idChineseRB.setChecked(selectLanguage == LANGUAGE_CH);
        // Any saved value other than LANGUAGE_CH shows as English.
        idEnglishRB.setChecked(selectLanguage != LANGUAGE_CH);
    }

    private void setOnListener() {
        this.switchLanguage(this.selectLanguage);
        // Only a call with b true switches the language; an uncheck callback is ignored.
        this.idChineseRB.setOnCheckedChangeListener(((compoundButton, b) -> {
            // A callback that arrives while the button is not in touch mode returns without
            // switching the language.
            if (!compoundButton.isInTouchMode()) {
                return;
            }
            if (b) {
                this.switchLanguage(LANGUAGE_CH);
            }

        }));
        // Mirrors the Chinese listener above but switches to LANGUAGE_EN.
        this.idEnglishRB.setOnCheckedChangeListener(((compoundButton, b) -> {
            if (!compoundButton.isInTouchMode()) {
                return;
            }
            if (b) {
                this.switchLanguage(LANGUAGE_EN);
            }

        }));
    }

    /**
     * The code is used twice: "0" picks filterMap[language]["0"] and is also passed as the last
     * argument. In every handler those two strings must stay equal.
     */
    public void toModel150(View view) {
        BaseApplication.setProductModel("RGB-150/RGB-300", "1", filterMap.get(String.valueOf(selectLanguage)).get("0"), "0");
        navigation(ConnectActivity.class);
    }

    /**
     * Same pattern with code "1"; toModel700Panel and toModel700Flag pass the same name with codes
     * "13" and "14".
     */
    public void toModel700(View view) {
        BaseApplication.setProductModel("RGB-70/RGB-Q15", "1", filterMap.get(String.valueOf(selectLanguage)).get("1"), "1");
        navigation(ConnectActivity.class);
    }

    public void toModel700Panel(View view) {
        BaseApplication.setProductModel("RGB-70/RGB-Q15", "1", filterMap.get(String.valueOf(selectLanguage)).get("13"), "13");
        navigation(ConnectActivity.class);
    }

    public void toModel700Flag(View view) {
        BaseApplication.setProductModel("RGB-70/RGB-Q15", "1", filterMap.get(String.valueOf(selectLanguage)).get("14"), "14");
        navigation(ConnectActivity.class);
    }

    /**
     * This handler, its Tube and Flag variants and toModelT4 pass "2" as the second argument;
     * every other handler passes "1".
     */
    public void toModelT2R(View view) {
        BaseApplication.setProductModel("RGB-T2R/RGB-Q50/RGB-Q70", "2", filterMap.get(String.valueOf(selectLanguage)).get("2"), "2");
        navigation(ConnectActivity.class);
    }

    public void toModelT2RTube(View view) {
        BaseApplication.setProductModel("RGB-T2R/RGB-Q50/RGB-Q70", "2", filterMap.get(String.valueOf(selectLanguage)).get("16"), "16");
        navigation(ConnectActivity.class);
    }

    public void toModelT2RFlag(View view) {
        BaseApplication.setProductModel("RGB-T2R/RGB-Q50/RGB-Q70", "2", filterMap.get(String.valueOf(selectLanguage)).get("15"), "15");
        navigation(ConnectActivity.class);
    }

    public void toModelT4(View view) {
        BaseApplication.setProductModel("RGB-T4R", "2", filterMap.get(String.valueOf(selectLanguage)).get("3"), "3");
        navigation(ConnectActivity.class);
    }

    public void toModeP12(View view) {
        BaseApplication.setProductModel("RGB-P12", "1", filterMap.get(String.valueOf(selectLanguage)).get("6"), "6");
        navigation(ConnectActivity.class);
    }

    public void toModeF50(View view) {
        BaseApplication.setProductModel("50D|100D|F50|F120", "1", filterMap.get(String.valueOf(selectLanguage)).get("4"), "4");
        navigation(ConnectActivity.class);
    }


    public void toModeF80(View view) {
        BaseApplication.setProductModel("80D|300D", "1", filterMap.get(String.valueOf(selectLanguage)).get("5"), "5");
        navigation(ConnectActivity.class);
    }

    public void toMode600WB(View view) {
        BaseApplication.setProductModel("80D|300D", "1", filterMap.get(String.valueOf(selectLanguage)).get("21"), "21");
        navigation(ConnectActivity.class);
    }

    public void toMode600WD(View view) {
        BaseApplication.setProductModel("600X", "1", filterMap.get(String.valueOf(selectLanguage)).get("20"), "20");
        navigation(ConnectActivity.class);
    }

    /**
     * toMode600WD and toMode600X pass the same name and differ only in code, "20" against "12",
     * which selects their filter arrays.
     */
    public void toMode600X(View view) {
        BaseApplication.setProductModel("600X", "1", filterMap.get(String.valueOf(selectLanguage)).get("12"), "12");
        navigation(ConnectActivity.class);
    }

    public void toModeC200(View view) {
        BaseApplication.setProductModel("C200", "1", filterMap.get(String.valueOf(selectLanguage)).get("18"), "18");
        navigation(ConnectActivity.class);
    }

    public void toModeP60(View view) {
        BaseApplication.setProductModel("P60", "1", filterMap.get(String.valueOf(selectLanguage)).get("22"), "22");
        navigation(ConnectActivity.class);
    }

    public void toModel120(View view) {
        BaseApplication.setProductModel("RGB-120", "1", filterMap.get(String.valueOf(selectLanguage)).get("7"), "7");
        navigation(ConnectActivity.class);
    }

    public void toMode516(View view) {
        BaseApplication.setProductModel("RGB516", "1", filterMap.get(String.valueOf(selectLanguage)).get("11"), "11");
        navigation(ConnectActivity.class);
    }

    public void toModeWarrior300(View view) {
        BaseApplication.setProductModel("Warrior300", "1", filterMap.get(String.valueOf(selectLanguage)).get("8"), "8");
        navigation(ConnectActivity.class);
    }

    public void toModePZM_120GO(View view) {
        BaseApplication.setProductModel("PZM-120GO", "1", filterMap.get(String.valueOf(selectLanguage)).get("9"), "9");
        navigation(ConnectActivity.class);
    }

    public void toModePZM_PKT(View view) {
        BaseApplication.setProductModel("PZM-PKT", "1", filterMap.get(String.valueOf(selectLanguage)).get("10"), "10");
        navigation(ConnectActivity.class);
    }

    /**
     * Unlike the handlers above, this one opens Connect2Activity instead of ConnectActivity.
     */
    public void toModelT25(View v) {
        BaseApplication.setProductModel("T25", "1", filterMap.get(String.valueOf(selectLanguage)).get("17"), "17");
        navigation(Connect2Activity.class);
    }

    /**
     * Uses model code "19" and opens DeviceListActivity instead of a connect screen.
     */
    public void toModelA8(View v) {
        BaseApplication.setProductModel("A8", "1", filterMap.get(String.valueOf(selectLanguage)).get("19"), "19");
        navigation(DeviceListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields that initView and the click handlers rely on.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_model;
    }

}
