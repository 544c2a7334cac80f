/*
 * Copies the recycler view, the two temperature labels and the seek bar from the inflated layout
 * into a FiltersFragment's fields, and nulls them again in unbind.
 */
package com.android.bluetoothble.newui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.newui.widget.NewSeekBar;

public class FiltersFragment_ViewBinding implements Unbinder {
  private FiltersFragment target;

  public FiltersFragment_ViewBinding(FiltersFragment target, View source) {
    this.target = target;

    // The recycler view comes from id idFilters2ActivityRv and the seek bar from sb_light, so
    // these ids differ from the field names.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.idFilters2ActivityRv, "field 'recyclerView'", RecyclerView.class);
    target.tv32K = Utils.findRequiredViewAsType(source, R.id.tv32K, "field 'tv32K'", TextView.class);
    target.tv56K = Utils.findRequiredViewAsType(source, R.id.tv56K, "field 'tv56K'", TextView.class);
    target.sbLight = Utils.findRequiredViewAsType(source, R.id.sb_light, "field 'sbLight'", NewSeekBar.class);
  }

  @Override
  public void unbind() {
    FiltersFragment target = this.target;
    // Unbinding twice throws, since the target is forgotten on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv32K = null;
    target.tv56K = null;
    target.sbLight = null;
  }
}
