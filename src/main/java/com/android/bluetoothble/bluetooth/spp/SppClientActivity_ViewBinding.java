/*
 * Binds SppClientActivity's views by id: it sets clientEtSend and clientTvMsg and routes clicks on
 * the send button to btn_send; unbind drops those references and the click listener.
 */
package com.android.bluetoothble.bluetooth.spp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.bluetoothble.R;

public class SppClientActivity_ViewBinding implements Unbinder {
  private SppClientActivity target;

  private View clientSendMsg;

  public SppClientActivity_ViewBinding(SppClientActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SppClientActivity_ViewBinding(final SppClientActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has another type.
    target.clientEtSend = Utils.findRequiredViewAsType(source, R.id.clientEtSend, "field 'clientEtSend'", EditText.class);
    target.clientTvMsg = Utils.findRequiredViewAsType(source, R.id.clientTvMsg, "field 'clientTvMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clientSendMsg, "method 'btn_send'");
    clientSendMsg = view;
    // Debounced listener, so taps in quick succession after the first are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_send();
      }
    });
  }

  @Override
  public void unbind() {
    SppClientActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clientEtSend = null;
    target.clientTvMsg = null;

    clientSendMsg.setOnClickListener(null);
    clientSendMsg = null;
  }
}
