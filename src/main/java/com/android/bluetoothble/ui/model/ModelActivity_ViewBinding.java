/*
 * ButterKnife binder for ModelActivity. The constructors find fourteen annotated views under a
 * root view and assign them to the activity's fields, and unbind sets them all back to null. Every
 * lookup is required, so a layout that lacks one of these ids, or uses a different view class for
 * one, fails when binding rather than later in initView.
 */
package com.android.bluetoothble.ui.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class ModelActivity_ViewBinding implements Unbinder {
  private ModelActivity target;

  @UiThread
  public ModelActivity_ViewBinding(ModelActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelActivity_ViewBinding(ModelActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when the view is absent or of the
    // wrong type.
    target.idChineseRB = Utils.findRequiredViewAsType(source, R.id.idChineseRB, "field 'idChineseRB'", RadioButton.class);
    target.idEnglishRB = Utils.findRequiredViewAsType(source, R.id.idEnglishRB, "field 'idEnglishRB'", RadioButton.class);
    target.layoutModel1 = Utils.findRequiredViewAsType(source, R.id.layout_model_1, "field 'layoutModel1'", LinearLayout.class);
    target.layoutModelPocket = Utils.findRequiredViewAsType(source, R.id.layout_model_pocket, "field 'layoutModelPocket'", LinearLayout.class);
    target.layoutModelFocus = Utils.findRequiredViewAsType(source, R.id.layout_model_foucs, "field 'layoutModelFocus'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.layoutModelFox1 = Utils.findRequiredViewAsType(source, R.id.layout_model_fox1, "field 'layoutModelFox1'", LinearLayout.class);
    target.layoutModelFox2 = Utils.findRequiredViewAsType(source, R.id.layout_model_fox2, "field 'layoutModelFox2'", LinearLayout.class);
    target.layoutModelFox3 = Utils.findRequiredViewAsType(source, R.id.layout_model_fox3, "field 'layoutModelFox3'", LinearLayout.class);
    target.layoutModelTube = Utils.findRequiredViewAsType(source, R.id.layout_model_tube, "field 'layoutModelTube'", LinearLayout.class);
    target.layoutModelPanel = Utils.findRequiredViewAsType(source, R.id.layout_model_panel, "field 'layoutModelPanel'", LinearLayout.class);
    target.layoutModelFlaglite = Utils.findRequiredViewAsType(source, R.id.layout_model_flaglite, "field 'layoutModelFlaglite'", LinearLayout.class);
    target.layoutModelFlodable = Utils.findRequiredViewAsType(source, R.id.layout_model_flodable, "field 'layoutModelFlodable'", LinearLayout.class);
    target.layoutModelGenaray = Utils.findRequiredViewAsType(source, R.id.layout_model_genaray, "field 'layoutModelGenaray'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ModelActivity target = this.target;
    // A second unbind throws, so the binder can be used only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // Dropping these references means the binder no longer holds the activity's views after
    // unbinding.
    target.idChineseRB = null;
    target.idEnglishRB = null;
    target.layoutModel1 = null;
    target.layoutModelPocket = null;
    target.layoutModelFocus = null;
    target.radioGroup = null;
    target.layoutModelFox1 = null;
    target.layoutModelFox2 = null;
    target.layoutModelFox3 = null;
    target.layoutModelTube = null;
    target.layoutModelPanel = null;
    target.layoutModelFlaglite = null;
    target.layoutModelFlodable = null;
    target.layoutModelGenaray = null;
  }
}
