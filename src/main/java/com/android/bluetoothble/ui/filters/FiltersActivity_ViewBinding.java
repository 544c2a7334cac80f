/*
 * Butter Knife binding for FiltersActivity. The constructor finds the grid, seek bar and both
 * switches by id and stores them in the activity's fields. The lookup fails if a view is missing
 * or has the wrong type. unbind clears those fields again.
 */
package com.android.bluetoothble.ui.filters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;

public class FiltersActivity_ViewBinding implements Unbinder {
  private FiltersActivity target;

  @UiThread
  public FiltersActivity_ViewBinding(FiltersActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FiltersActivity_ViewBinding(FiltersActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.idFilters2ActivityRv, "field 'recyclerView'", RecyclerView.class);
    target.SeekBar = Utils.findRequiredViewAsType(source, R.id.Filters2ActivitySeekBar, "field 'SeekBar'", CommonCtrlView.class);
    target.CCT = Utils.findRequiredViewAsType(source, R.id.Filters2ActivityCCT, "field 'CCT'", SwitchCompat.class);
    target.COL = Utils.findRequiredViewAsType(source, R.id.Filters2ActivityCOL, "field 'COL'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltersActivity target = this.target;
    // Only one unbind is allowed per binding. target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.SeekBar = null;
    target.CCT = null;
    target.COL = null;
  }
}
