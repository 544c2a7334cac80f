/*
 * Binds each BluetoothDevice in the shared list to a row. A row shows the device's name, its
 * address, an HTML bond-status label and an icon chosen from the major device class. A tap on the
 * row passes the device to the OnClickCallBack given at construction. Two static lookup tables map
 * bond states to labels and device classes to drawable ids, and every instance shares them.
 */
package com.android.bluetoothble.ui.search;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.recycle.RecyclerBaseAdapter;
import com.android.bluetoothble.common.view.recycle.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchBluetoothAdapter extends RecyclerBaseAdapter<BluetoothDevice> {

  /**
   * Receives every row tap; the activity supplies it and uses it to start bonding.
   */
  OnClickCallBack onClickCallBack;

  /**
   * Maps bond-state constants to label markup, which bindDataForView renders with Html.fromHtml;
   * only the bonded label carries a colour tag.
   */
  private static Map<Integer,String> mapStatus = new HashMap<>();
  /**
   * Maps major device-class constants to icon drawables. PERIPHERAL and UNCATEGORIZED share the
   * generic Bluetooth image.
   */
  private static Map<Integer,Integer> mapType = new HashMap<>();
  static {
    mapStatus.put(BluetoothDevice.BOND_BONDED,"<font color='#27A7C8'>已绑定</font>");
    mapStatus.put(BluetoothDevice.BOND_BONDING,"绑定中");
    mapStatus.put(BluetoothDevice.BOND_NONE,"未绑定");

    //major_Device_Class 主设备类别判断
    mapType.put(BluetoothClass.Device.Major.COMPUTER, R.mipmap.image_computer);
    mapType.put(BluetoothClass.Device.Major.PHONE, R.mipmap.image_phone);
    mapType.put(BluetoothClass.Device.Major.NETWORKING, R.mipmap.image_networking);
    mapType.put(BluetoothClass.Device.Major.AUDIO_VIDEO, R.mipmap.image_audio_video);
    mapType.put(BluetoothClass.Device.Major.PERIPHERAL, R.mipmap.image_bluetooth);
    mapType.put(BluetoothClass.Device.Major.IMAGING, R.mipmap.image_imaging);
    mapType.put(BluetoothClass.Device.Major.WEARABLE, R.mipmap.image_wearable);
    mapType.put(BluetoothClass.Device.Major.TOY, R.mipmap.image_toy);
    mapType.put(BluetoothClass.Device.Major.HEALTH, R.mipmap.image_health);
    mapType.put(BluetoothClass.Device.Major.UNCATEGORIZED, R.mipmap.image_bluetooth);
  }

  protected SearchBluetoothAdapter(Context context, List<BluetoothDevice> data,OnClickCallBack onClickCallBack) {
    super(context, data);
    this.onClickCallBack=onClickCallBack;
  }

  /**
   * Fills one row from one device. The item view's click listener is set again on each bind, so a
   * reused row always reports the device it currently shows.
   */
  @Override protected void bindDataForView(ViewHolder holdView, BluetoothDevice bluetoothDevices, int position) {
    ((TextView)holdView.getView(R.id.bluetoothName)).setText(bluetoothDevices.getName());
    ((TextView)holdView.getView(R.id.bluetoothAddress)).setText(bluetoothDevices.getAddress());
    ((TextView)holdView.getView(R.id.bluetoothStatus)).setText(Html.fromHtml(mapStatus.get(bluetoothDevices.getBondState())));
    ImageView imageView= (ImageView) holdView.getView(R.id.image_bluetooth);
    // The icon is set only on JELLY_BEAN_MR2 or later; on older versions the row keeps whatever
    // image the view already has.
    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR2){
      int type=bluetoothDevices.getBluetoothClass().getMajorDeviceClass();
      // Any major class missing from mapType, such as a class added to the platform later, falls
      // back to the generic Bluetooth image.
      imageView.setImageResource(mapType.containsKey(type)?mapType.get(type):R.mipmap.image_bluetooth);
    }
    holdView.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onClickCallBack.onCallBack(bluetoothDevices);
      }
    });
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates with attachToRoot false, so the RecyclerView itself adds the row while still using
    // the parent's layout parameters.
    return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_search_bluetooth_activity_layout, parent, false));
  }

  /**
   * A single-method callback, so the activity can supply the tap action as an anonymous class.
   */
  public interface OnClickCallBack{
    void onCallBack(BluetoothDevice bluetoothDevice);
  }

}
