/*
 * Configuration dialog that fills four numeric settings from BluetoothConfigHelp into edit fields
 * and, on confirmation, returns them as one comma-separated string. childFindViewById must run
 * before execute, because setEditText writes into the fields that childFindViewById looks up.
 * check gates the result by rejecting any empty field.
 */
package com.android.bluetoothble.ui.connect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.util.BluetoothConfigHelp;
import com.android.bluetoothble.common.view.dialog.BaseDialog;
import com.android.bluetoothble.common.view.dialog.OnBaseDialogListener;

public class ScanConfigDialog extends BaseDialog<String> {
    EditText editText,readFirstIntervalTime,readIntervalTime,readCount,sendIntervalTime;
    public ScanConfigDialog(Context context, OnBaseDialogListener listeners) {
        super(context, listeners);
    }

    @Override
    public void childFindViewById(View convertView) {
        editText = convertView.findViewById(R.id.dialog_ScanConfig_UUID);
        readFirstIntervalTime = convertView.findViewById(R.id.bluetoothConfigReadFirstIntervalTime);
        readIntervalTime = convertView.findViewById(R.id.bluetoothConfigReadIntervalTime);
        readCount = convertView.findViewById(R.id.bluetoothConfigReadCount);
        sendIntervalTime = convertView.findViewById(R.id.bluetoothConfigSendIntervalTime);
    }

    @Override
    public String setResultObject() {
        // Fields are trimmed and joined in a fixed order, e.g. "100", " 200", "3", "50" become
        // "100,200,3,50". The order matches the indexes setEditText reads from the stored array.
        return
                readFirstIntervalTime.getText().toString().trim()+","+
        readIntervalTime.getText().toString().trim()+","+
        readCount.getText().toString().trim() + "," +
        sendIntervalTime.getText().toString().trim();
    }

    @Override
    public boolean check() {
        // Emptiness is tested on the raw text, so a field holding only spaces passes here yet
        // yields an empty value after the trim in setResultObject.
        if(!TextUtils.isEmpty(readFirstIntervalTime.getText()) &&
                !TextUtils.isEmpty(readIntervalTime.getText()) &&
                !TextUtils.isEmpty(readCount.getText()) &&
                !TextUtils.isEmpty(sendIntervalTime.getText())){
            return true;
        }else{
            // Any empty field shows a short toast and returns false.
            Toast.makeText(getContext(),"存在为空的参数",Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void execute() {
        setTitleText("Bluetooth Config");
        setEditText();
    }

    /**
     * Assumes getConfigStringArray returns at least four entries. Indexes 0 to 3 map to the same
     * fields, in the same order, that setResultObject joins.
     */
    private void setEditText(){
        BluetoothConfigHelp bluetoothConfigHelp = new BluetoothConfigHelp(context);
        String[] strings = bluetoothConfigHelp.getConfigStringArray();
        readFirstIntervalTime.setText(strings[0]);
        readIntervalTime.setText(strings[1]);
        readCount.setText(strings[2]);
        sendIntervalTime.setText(strings[3]);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_scanconfig_layout;
    }
}
