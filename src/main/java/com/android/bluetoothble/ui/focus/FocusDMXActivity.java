/*
 * Lets the user choose a DMX address, shown both as text and on a seek bar. Each change is sent
 * with sendControllerLowHigh, tagged 0xff. The status byte is 0x05 by default and 0x0B for a fixed
 * set of product models. Dragging the bar sends new values, and the minus and plus buttons step
 * the shown value by one, clamp it, update both views and send.
 */
package com.android.bluetoothble.ui.focus;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;

/**
 * DMX 0-512
 */
public class FocusDMXActivity extends BaseActivity {
    @BindView(R.id.DMXActivity_DMXAddress)
    TextView value;
    @BindView(R.id.DMXAddressActivity_SeekBar)
    SeekBar seekBar;
    @BindView(R.id.idDMXAddressActivityReduce)
    TextView reduce;
    @BindView(R.id.idDMXAddressActivityPlus)
    TextView plus;

    /**
     * Status byte for every send from this screen. initView may switch it to 0x0B depending on the
     * model.
     */
    byte bStatus = (byte) 0x05;

    @Override
    protected int setToolbarTitle() {
        return R.string.settingDMX;
    }

    @Override
    protected void initView() {
        // Exact string matches against the product model. Any other model keeps 0x05.
        if (BaseApplication.PRODUCT_MODEL.equals("80D|300D") ||
                BaseApplication.PRODUCT_MODEL.equals("600X") ||
                BaseApplication.PRODUCT_MODEL.equals("C200") ||
                BaseApplication.PRODUCT_MODEL.equals("P60")) {
            bStatus = 0x0B;
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Sends only while the user is touching the bar. Progress set from code, as in
                // getValue, is not sent a second time here.
                if (seekBar.isPressed()) {
                    value.setText(i + "");
                    sendControllerLowHigh(bStatus, i, (byte) 0xff);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendControllerLowHigh(bStatus, getValue(false), (byte) 0xff);
            }
        });

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendControllerLowHigh(bStatus, getValue(true), (byte) 0xff);
            }
        });
    }

    /**
     * Reads the number currently shown, so the text must hold an integer. It steps by one and
     * clamps to 0..512: 512 plus one gives 513, which clamps to 512, and 0 minus one gives -1,
     * which clamps to 0. It then updates both views.
     */
    private synchronized int getValue(boolean increase) {
        int i = Integer.parseInt(value.getText().toString());
        int index = increase ? ++i : --i;
        if (index <= 0) {
            index = 0;
        } else if (index >= 512) {
            index = 512;
        }
        value.setText(String.valueOf(index));
        seekBar.setProgress(index);
        return index;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dmx;
    }

}
