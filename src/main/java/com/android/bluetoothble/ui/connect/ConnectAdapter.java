/*
 * Shows BleDevice rows with name, MAC and RSSI in a RecyclerView and marks connected rows with a
 * name color and a hidden divider. A row tap calls the listener's onClickConnect, which the
 * activity supplies. The list helpers change getDataList directly: addDevice and addDeviceTop
 * refresh the view themselves, while clearScanDevice and removeDevice leave the refresh to the
 * caller.
 */
package com.android.bluetoothble.ui.connect;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.recycle.RecyclerBaseAdapter;
import com.android.bluetoothble.common.view.recycle.ViewHolder;
import com.blutoothlibrary.BleManager;
import com.blutoothlibrary.data.BleDevice;

import java.util.List;

public class ConnectAdapter extends RecyclerBaseAdapter<BleDevice> {
    private OnClickBlutoothListener listener;

    protected ConnectAdapter(Context context, List<BleDevice> dataList, OnClickBlutoothListener listener) {
        super(context, dataList);
        this.listener = listener;
    }

    /**
     * Empties the whole list, removing from the end; the caller must call notifyDataSetChanged.
     */
    public void clearScanDevice() {
        int size = getDataList().size();
        for (int i = size - 1; i >= 0; i--) {
            getDataList().remove(i);
        }
    }

    /**
     * Matches by getKey and removes only the first match; if there is none the list is left as it
     * is.
     */
    public void removeDevice(BleDevice bleDevice) {
        int index = -1;
        for (int i = 0; i < getDataList().size(); i++) {
            BleDevice item = getDataList().get(i);
            if (bleDevice.getKey().equals(item.getKey())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            getDataList().remove(index);
        }
    }

    public void addDevice(BleDevice bleDevice) {
        // New devices go to position 0, so the newest found is shown first.
        insertItem(bleDevice,0);
        notifyDataSetChanged();
    }

    public void addDeviceTop(BleDevice device) {
        // Any entry equal to the device is removed first, so it shows once, at the top.
        getDataList().remove(device);
        insertItem(device,0);
        notifyDataSetChanged();
    }

    @Override
    protected void bindDataForView(ViewHolder vh, BleDevice item, int position) {

        vh.setText(R.id.ConnectAdapterName, item.getName());
        vh.setText(R.id.ConnectAdapterMac, item.getMac());
        vh.setText(R.id.ConnectAdapterRssi, String.valueOf(item.getRssi()));

        final BleDevice bleDevice = item;
        TextView tvName = (TextView) vh.getView(R.id.ConnectAdapterName);
        String name = bleDevice.getName();
        tvName.setText(name);
        TextView tvMac = (TextView) vh.getView(R.id.ConnectAdapterMac);
        tvMac.setText(bleDevice.getMac());
        View view = vh.getView(R.id.ConnectAdapterLineUn);
        // A device with no underlying BluetoothDevice counts as not connected without asking
        // BleManager.
        boolean isConnected = false;
        if (bleDevice.getDevice() != null) {
            isConnected = BleManager.getInstance().isConnected(bleDevice);
        }
        // The divider view is shown only for devices that are not connected.
        view.setVisibility(isConnected?View.GONE:View.VISIBLE);

        // Each bind sets a new click listener, so a reused row always reports the device it now
        // shows.
        vh.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickConnect(bleDevice);
            }
        });
        // Connected devices get one name color and all others another, so a recycled row never
        // keeps an old color.
        if (isConnected) {
            vh.setTextColor(R.id.ConnectAdapterName, Color.parseColor("#9932CD"));
        }else {
            vh.setTextColor(R.id.ConnectAdapterName, Color.parseColor("#ffffff"));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.adapter_connect_adapter_layout,parent,false);
        return new ViewHolder(v);
    }

    public interface OnClickBlutoothListener{
        void onClickConnect(BleDevice item);

        void onClickDisConnect(BleDevice item);

        void onClickOperation(BleDevice item);
    }
}
