/*
 * Product picker screen, marked deprecated. On start it applies the saved language, loads
 * filters_type.json from assets into a map keyed by language index and then by product code, and
 * shows the tube or pocket layout according to BaseApplication.LAMP_TYPE. Choosing a model
 * registers it with BaseApplication together with the filter list for the current language, then
 * opens Connect2Activity for T25 or DeviceListActivity for A8.
 */
package com.android.bluetoothble.newui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.bluetoothble.A8.DeviceListActivity;
import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.util.FileUtils;
import com.android.bluetoothble.common.util.GsonUtils;
import com.android.bluetoothble.common.util.PreferencesUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

@Deprecated
public class Model2Activity extends BaseActivity {
    @BindView(R.id.layout_model_tube)
    LinearLayout layoutModelTube;
    @BindView(R.id.layout_model_pocket)
    LinearLayout layoutModelPocket;
    /**
     * The outer key is String.valueOf(selectLanguage); the inner key is a product code such as
     * "17" or "19".
     */
    Map<String, Map<String, String[]>> filterMap;
    int selectLanguage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_model_2;
    }

    @Override
    protected boolean isBack() {
        return true;
    }

    @Override
    protected boolean setActionHomeRightVisible() {
        return false;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.product;
    }

    @Override
    protected void initView() {
        selectLanguage = PreferencesUtil.getInstance(this).getSelectLanguage();
        applySelectLanguage();

        String filters_type = new FileUtils().getJsonStringResourceFromAssets(this, "filters_type.json");

        Type type = new TypeToken<Map<String, Map<String, String[]>>>() {
        }.getType();
        filterMap = GsonUtils.getInstance().fromJson(filters_type, type);

        // For any other lamp type, this method makes neither layout visible.
        switch (BaseApplication.LAMP_TYPE) {
            case Tube:
                layoutModelTube.setVisibility(View.VISIBLE);
                break;
            case Huescape_pocket:
                layoutModelPocket.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void otherSwitchLang() {
        // Only the stored index is refreshed. filterMap is not reloaded, but later model lookups
        // use the new index.
        selectLanguage = PreferencesUtil.getInstance(this).getSelectLanguage();
    }

    private void applySelectLanguage() {
        switchLanguage(selectLanguage);
    }

    /**
     * Example: with selectLanguage 1 the lookup is filterMap.get("1").get("17"). If the language
     * key is absent, the first get returns null and the chained get throws a NullPointerException.
     */
    public void toModelT25(View view) {
        BaseApplication.setProductModel("T25",
                "1",
                filterMap.get(String.valueOf(selectLanguage)).get("17"),
                "17");
        navigation(Connect2Activity.class);
    }

    public void toModelA8(View view) {
        BaseApplication.setProductModel("A8",
                "1",
                filterMap.get(String.valueOf(selectLanguage)).get("19"),
                "19");
        navigation(DeviceListActivity.class);
    }
}
