/*
 * Links SearchBluetoothActivity to its layout views. The constructor finds the device list and the
 * search button in the source view and stores them in the activity's fields. It wires the button's
 * debounced click to onclickSearchDevice. unbind clears the fields and the listener, and throws if
 * called a second time.
 */
package com.android.bluetoothble.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class SearchBluetoothActivity_ViewBinding implements Unbinder {
  private SearchBluetoothActivity target;

  private View searchBluetoothView;

  public SearchBluetoothActivity_ViewBinding(SearchBluetoothActivity target) {
    // Uses the activity window's decor view as the search root, so both ids must be present in the
    // activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchBluetoothActivity_ViewBinding(final SearchBluetoothActivity target, View source) {
    this.target = target;

    View view;
    target.bluetoothList = Utils.findRequiredViewAsType(source, R.id.bluetoothList, "field 'bluetoothList'", RecyclerView.class);
    // The button's view is kept in searchBluetoothView so unbind can remove its click listener
    // later.
    view = Utils.findRequiredView(source, R.id.search_bluetooth, "field 'search_bluetooth' and method 'onclickSearchDevice'");
    target.search_bluetooth = Utils.castView(view, R.id.search_bluetooth, "field 'search_bluetooth'", Button.class);
    searchBluetoothView = view;
    // DebouncingOnClickListener from Butter Knife drops clicks that arrive in quick succession, so
    // rapid taps do not start discovery again and again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSearchDevice();
      }
    });
  }

  @Override public void unbind() {
    SearchBluetoothActivity target = this.target;
    // Clearing target first marks the binding as released; a second unbind finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bluetoothList = null;
    target.search_bluetooth = null;

    searchBluetoothView.setOnClickListener(null);
    searchBluetoothView = null;
  }
}
