package com.android.bluetoothble.newui.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.recycle.ViewHolder;
import com.android.bluetoothble.ui.connect.ConnectAdapter;
import com.blutoothlibrary.BleManager;
import com.blutoothlibrary.data.BleDevice;

import java.util.List;

/**
 * Lists scanned BLE devices. A tap on a row is passed to the listener as a connect request. It is
 * ConnectAdapter for Connect2Activity, so it takes ConnectAdapter's OnClickBlutoothListener.
 */
public class Connect2Adapter extends ConnectAdapter {

    /**
     * Kept here because bindDataForView calls it; the same object is also passed to the
     * superclass.
     */
    private OnClickBlutoothListener listener;

    public Connect2Adapter(Context context, List<BleDevice> data, OnClickBlutoothListener listener) {
        super(context, data, listener);
        this.listener = listener;
    }

    @Override
    protected void bindDataForView(ViewHolder holder, final BleDevice bleDevice, int position) {
        holder.setText(R.id.ConnectAdapterName, bleDevice.getName());
        holder.setText(R.id.ConnectAdapterMac, bleDevice.getMac());
        holder.setText(R.id.ConnectAdapterRssi, String.valueOf(bleDevice.getRssi()));
        ((TextView) holder.getView(R.id.ConnectAdapterName)).setText(bleDevice.getName());
        ((TextView) holder.getView(R.id.ConnectAdapterMac)).setText(bleDevice.getMac());

        // Connection state is asked of BleManager only when the BleDevice wraps a BluetoothDevice;
        // otherwise the row counts as not connected.
        boolean isConnected = false;
        BluetoothDevice device = bleDevice.getDevice();
        if (device != null) {
            isConnected = BleManager.getInstance().isConnected(bleDevice);
        }
        holder.getView(R.id.ConnectAdapterLineUn).setVisibility(isConnected ? View.GONE : View.VISIBLE);

        // A new listener is set on every bind, so a recycled row reports the device it currently
        // shows.
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickConnect(bleDevice);
            }
        });

        if (isConnected) {
            holder.setTextColor(R.id.ConnectAdapterName, Color.parseColor("#9932CD"));
        } else {
            holder.setTextColor(R.id.ConnectAdapterName, Color.parseColor("#ffffff"));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_connect_adapter_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * 清空所有扫描设备
     */
    public void clearScanDevice() {

        // Removes the head entry size times, which empties the list. There is no notify here, so
        // the caller must refresh the view.
        int size = getDataList().size();
        for (int i = 0; i < size; i++) {
            getDataList().remove(0);
        }
    }

    public void addDevice(BleDevice bluetoothDevice) {
        // Inserts at position 0 without a duplicate check, so adding the same device twice lists
        // it twice. It then refreshes the whole list.
        insertItem(bluetoothDevice, 0);
        notifyDataSetChanged();
    }

    public void addDeviceTop(BleDevice bluetoothDevice) {
        // Removal uses BleDevice equality. A device already present moves to the top; a new one is
        // simply added first.
        getDataList().remove(bluetoothDevice);
        insertItem(bluetoothDevice, 0);
        notifyDataSetChanged();
    }

    public void removeDevice(BleDevice bluetoothDevice) {
        // Matches by key rather than equality and removes only the first match. For example, with
        // keys [A, B, C], removing B deletes index 1. There is no notify afterwards.
        int removeIndex = -1;
        for (int i = 0; i < getDataList().size(); i++) {
            BleDevice bluetooth = getDataList().get(i);
            if (bluetoothDevice.getKey().equals(bluetooth.getKey())) {
                removeIndex = i;
                break;
            }
        }

        if (removeIndex >= 0) {
            getDataList().remove(removeIndex);
        }
    }
}
