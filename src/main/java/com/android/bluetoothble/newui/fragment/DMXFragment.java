/*
 * DMX address screen: a seek bar plus minus and plus buttons choose an address, the label shows
 * it, and each change is sent with sendControllerLowHigh under status 11.
 * returnInitReadCurrentStatus fills label and bar from a status read. The label text is the shared
 * state: getValue parses it, steps it by one and writes both label and bar back, so the label has
 * to hold an integer.
 */
package com.android.bluetoothble.newui.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseFragment;

public class DMXFragment extends BaseFragment {
    byte bStatus = 11;
    @BindView(R.id.DMXActivity_DMXAddress)
    TextView value;
    @BindView(R.id.DMXAddressActivity_SeekBar)
    SeekBar seekBar;
    @BindView(R.id.idDMXAddressActivityReduce)
    TextView reduce;
    @BindView(R.id.idDMXAddressActivityPlus)
    TextView plus;

    /**
     * Shows the address reported in a status read; nothing is sent.
     */
    @Override
    public void returnInitReadCurrentStatus(String[] settings, int address) {
        value.setText(String.valueOf(address));
        seekBar.setProgress(address);
    }

    @Override
    protected void initView() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // isPressed limits sending to user drags, so setProgress from getValue or the
                // status callback does not send a second command.
                if (seekBar.isPressed()) {
                    value.setText(progress + "");
                    sendControllerLowHigh(bStatus, progress, (byte) 0xff);
                }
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
     * Result is clamped to 0..512, e.g. plus at 512 gives 513 then 512, so the boundary value is
     * sent again.
     */
    private synchronized int getValue(boolean increase) {
        CharSequence text = value.getText();
        int i = Integer.parseInt(text.toString());
        i = increase ? ++i : --i;
        if (i <= 0)
            i = 0;
        else if (i >= 512) {
            i = 512;
        }
        value.setText(String.valueOf(i));
        seekBar.setProgress(i);
        return i;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dmx;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.settingDMX;
    }
}
