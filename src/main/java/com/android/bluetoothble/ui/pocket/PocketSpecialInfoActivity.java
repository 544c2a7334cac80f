/*
 * Shows one effect received from PocketSpecialActivity and lets the user pick one of three options
 * for it. Each choice sends the effect's code together with the option number. The chosen option
 * for each effect is kept in hashMap under a key built from the model and the effect code.
 * initView merges in the map from getData2 and re-applies the stored choice, and onDestroy hands
 * the map to putData.
 */
package com.android.bluetoothble.ui.pocket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.entity.SpecialBean;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class PocketSpecialInfoActivity extends BaseActivity {
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;

    private SpecialBean data;
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_info;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.SpecialEffect;
    }

    /**
     * Exactly one of the three options is marked selected. The send passes the effect code, the
     * option number 1 to 3 and 0, and the choice is then stored. Any other view ID does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                tv1.setSelected(true);
                tv2.setSelected(false);
                tv3.setSelected(false);
                sendController(data.getDataBit(), (byte) 0x01, (byte) 0x00);
                hashMap.put(getKey(), 1);
                break;
            case R.id.tv_2:
                tv1.setSelected(false);
                tv2.setSelected(true);
                tv3.setSelected(false);
                sendController(data.getDataBit(), (byte) 0x02, (byte) 0x00);
                hashMap.put(getKey(), 2);
                break;
            case R.id.tv_3:
                tv1.setSelected(false);
                tv2.setSelected(false);
                tv3.setSelected(true);
                sendController(data.getDataBit(), (byte) 0x03, (byte) 0x00);
                hashMap.put(getKey(), 3);
                break;

        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Throws if the intent has no extras. data must be set before getKey or onClick is called,
        // because both read it.
        data = (SpecialBean) Objects.requireNonNull(getIntent().getExtras()).getSerializable("data");
        layout.setBackgroundResource(data.getDrawableSelect());
        layout.setSelected(true);
        tvName.setText(data.getButtonName());
        ConcurrentHashMap<String, Integer> hashMap = getData2(this, this.getClass().getName());
        if (hashMap != null) {
            this.hashMap.putAll(hashMap);
        }
        // Opening selects and sends the stored option for this effect, or option 1 when none is
        // stored.
        Integer level = this.hashMap.get(getKey());
        // Any stored value other than 1 or 2, such as 3, selects the third option.
        onClick(level == null || level == 1 ? tv1 : level == 2 ? tv2 : tv3);
    }


    @Override
    protected void onDestroy() {
        putData(this, this.getClass().getName(), hashMap);
        super.onDestroy();
    }

    private String getKey() {
        // E.g. model RGB516 gives RGB516_SPECIAL_ followed by the effect code, so each effect
        // keeps its own choice.
        StringBuffer buffer = new StringBuffer(BaseApplication.PRODUCT_MODEL);
        buffer.append("_");
        buffer.append("SPECIAL");
        buffer.append("_");
        buffer.append(data.getDataBit());
        return buffer.toString();
    }
}
