/*
 * Builds the list of lamp types for the start screen, chosen by which of AppUtil's two build
 * checks passes, and shows the app version below it. initView fills a LampTypeBean list and hands
 * it to a LampTypeAdapter already attached to the RecyclerView. On a tap it stores the tapped
 * bean's lamp type in the static BaseApplication.LAMP_TYPE, then opens the bean's target screen.
 * That static field is how the next screen learns the choice, so it must be written before
 * navigating.
 */
package com.android.bluetoothble.ui.launch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.LampType;
import com.android.bluetoothble.common.util.AppUtil;
import com.android.bluetoothble.entity.LampTypeBean;
import com.android.bluetoothble.ui.model.ModelActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 灯类型
 */
public class LampTypeActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; shows one row per LampTypeBean.
     */
    @BindView(R.id.rv_type)
    RecyclerView rvType;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected boolean setVisibleToolbar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        LampTypeAdapter adapter = new LampTypeAdapter();
        List<LampTypeBean> list = new ArrayList<>();
        // The first check gives three entries, the second a single entry, and any other build six.
        // Each entry has an icon, two labels and ModelActivity as its target, and list order is
        // the on-screen order.
        if (AppUtil.isFOTODIOX()){
            list.add(new LampTypeBean(LampType.Foucs, R.mipmap.icon_focus, "Warrior", "", ModelActivity.class));
            list.add(new LampTypeBean(LampType.Huescape_panel, R.mipmap.icon_panel, "Prizmo Go", "", ModelActivity.class));
            list.add(new LampTypeBean(LampType.Huescape_pocket, R.mipmap.icon_pocket, "Prizmo Pocket⁺", "", ModelActivity.class));
        }else if (AppUtil.isGenaray()){
            list.add(new LampTypeBean(LampType.Foucs, R.mipmap.icon_focus, "Warrior", "", ModelActivity.class));
        }else {
            list.add(new LampTypeBean(LampType.Foucs, R.mipmap.icon_focus, "聚光灯", "Focus", ModelActivity.class));
            list.add(new LampTypeBean(LampType.Huescape_panel, R.mipmap.icon_panel, "平板灯", "Huescape-panel", ModelActivity.class));
            list.add(new LampTypeBean(LampType.Huescape_pocket, R.mipmap.icon_pocket, "口袋灯", "Huescape-pocket", ModelActivity.class));
            list.add(new LampTypeBean(LampType.Flaglite, R.mipmap.icon_flaglite, "轻便灯", "Flaglite", ModelActivity.class));
            list.add(new LampTypeBean(LampType.Flaglite_foldable, R.mipmap.icon_foldable, "折叠灯", "Flaglite-foldable", ModelActivity.class));
            list.add(new LampTypeBean(LampType.Tube, R.mipmap.icon_tube, "棒  灯", "Tube 360°", ModelActivity.class));
        }

        rvType.setAdapter(adapter);

        adapter.setNewData(list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // position indexes adapter.getData(), which is the same list passed to setNewData, so
            // it maps straight to the tapped bean.
            LampTypeBean bean = adapter.getData().get(position);

            // Written before navigating so ModelActivity already sees the chosen type when it
            // builds its view.
            BaseApplication.LAMP_TYPE = bean.getLampType();

            switch (bean.getLampType()) {
                case Foucs:
                case Huescape_panel:
                case Huescape_pocket:
                case Tube:
                case Flaglite:
                case Flaglite_foldable:
                    navigation(bean.getNavigationClass());
                    break;
            }

        });
        // A version name of 1.2 shows as "v1.2"; if the lookup fails or the name is empty, the
        // text is just "v".
        tvVersion.setText(String.format("v%s", getAppVersionName(LampTypeActivity.this)));
    }

    /**
     * Reads versionName from the PackageManager entry for this app's own package. It returns an
     * empty string instead of null when the name is missing, and also when the lookup throws,
     * since the exception is only printed.
     */
    private String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; initView relies on them.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lamp_type;
    }

}
