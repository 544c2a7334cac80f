/*
 * Wires SppServerActivity to its layout through ButterKnife. The constructor assigns the message
 * input and receive text fields. It also routes clicks on the send button to target.btn_send
 * through a debouncing listener. unbind clears these fields and removes the listener.
 */
package com.android.bluetoothble.bluetooth.spp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class SppServerActivity_ViewBinding implements Unbinder {
  private SppServerActivity target;

  private View serverSendMsg;

  public SppServerActivity_ViewBinding(SppServerActivity target) {
    // With no view given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SppServerActivity_ViewBinding(final SppServerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all three ids.
    target.serverEditSendMsg = Utils.findRequiredViewAsType(source, R.id.serverEditSendMsg, "field 'serverEditSendMsg'", EditText.class);
    target.serverTvReceiveMsg = Utils.findRequiredViewAsType(source, R.id.serverTvReceiveMsg, "field 'serverTvReceiveMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.serverSendMsg, "method 'btn_send'");
    serverSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_send();
      }
    });
  }

  @Override
  public void unbind() {
    SppServerActivity target = this.target;
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serverEditSendMsg = null;
    target.serverTvReceiveMsg = null;

    // The listener captured target, so removing it stops a later click from calling btn_send on an
    // unbound activity.
    serverSendMsg.setOnClickListener(null);
    serverSendMsg = null;
  }
}
