package com.android.bluetoothble.newui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.common.util.PreferenceUtil;

/**
 * Fan screen with an on/off toggle, an auto toggle and a speed row. Toggle states live in this
 * fragment; the fan level and the auto flag are stored in preferences per product model.
 */
public class FanFragment extends BaseFragment {

    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.ll_swtich)
    LinearLayout llSwtich;
    @BindView(R.id.iv_speed)
    ImageView ivSpeed;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;
    @BindView(R.id.iv_auto)
    ImageView ivAuto;
    @BindView(R.id.tv_auto)
    TextView tvAuto;
    @BindView(R.id.ll_auto)
    LinearLayout llAuto;


    /**
     * For the switch and auto flags, 0 means off and 1 means on.
     */
    private int swState = 0;
    private int swSpeed = 0;
    private int swAuto = 0;
    private byte bStatus = 102;

    @Override
    protected void initView() {
        llSwtich.setOnClickListener(v -> {
            // Flips the local state, its icon and its text. It then sends value 0 with byte 0x44
            // under status 102 and stores fan level 0.
            swState = (swState == 0) ? 1 : 0;
            ivSwitch.setImageResource(swState == 0 ? R.mipmap.ic_switch_close : R.mipmap.ic_switch_open);
            tvSwitch.setText(getString(swState == 0 ? R.string.showClose : R.string.Open));
            sendController(bStatus, (byte) 0x00, (byte) (0xFF & 0x44));
            saveFanLevel(0);
        });
        llAuto.setOnClickListener(v -> {
            swAuto = (swAuto == 0) ? 1 : 0;
            ivAuto.setImageResource(swAuto == 0 ? R.mipmap.ic_switch_close : R.mipmap.ic_switch_open);
            tvAuto.setText(getString(swAuto == 0 ? R.string.showAutomatic : R.string.showAutomatic));
            // Auto on sends speed code 0x03 with byte 0x44; auto off sends the stored fan level
            // back. The auto flag is stored, the fan level is kept.
            sendController(bStatus, (byte) (swAuto == 1 ? 0x03 : getFanLevel()), (byte) (0xFF & 0x44));
            saveFanAuto(swAuto == 1);

        });
        llSpeed.setOnClickListener(v -> {
            // The speed row does nothing while the fan is switched off.
            if (swState == 0) {
                return;
            }
        });
    }

    /**
     * The level is stored under "<PRODUCT_MODEL>_fan_level", so each model keeps its own value.
     * getFanLevel returns 0 when nothing is stored.
     */
    public void saveFanLevel(int level) {
        PreferenceUtil.putInt(getContext(), BaseApplication.PRODUCT_MODEL + "_fan_level", level);
    }

    public int getFanLevel() {
        return PreferenceUtil.getInt(getContext(), BaseApplication.PRODUCT_MODEL + "_fan_level", 0);
    }

    /**
     * The auto flag is stored under "<PRODUCT_MODEL>_fan_auto".
     */
    public void saveFanAuto(boolean auto) {
        PreferenceUtil.putBoolean(getContext(), BaseApplication.PRODUCT_MODEL + "_fan_auto", auto);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fan;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.settingFan;
    }
}
