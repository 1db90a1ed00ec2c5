/*
 * Binds the three views of MeAccountCheckActivity and sends its close and next clicks to onClick.
 * The constructor assigns the fields and registers debounced listeners; unbind removes the
 * listeners and nulls the references.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.CountdownButton;

public class MeAccountCheckActivity_ViewBinding implements Unbinder {
  public MeAccountCheckActivity target;

  public View viewMainClose;

  public View viewNextBtn;

  @UiThread
  public MeAccountCheckActivity_ViewBinding(MeAccountCheckActivity target, View source) {
    this.target = target;

    View view;
    // These lookups run inside the constructor, so the fields are set before ButterKnife.bind
    // returns and before the activity's initView uses them.
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.me_account_verify_et, "field 'verifyEt'",EditText.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.me_account_describe, "field 'describeTv'",TextView.class);
    target.mCountdownButton = Utils.findRequiredViewAsType(source, R.id.me_count_down, "field 'mCountdownButton'",CountdownButton.class);
    // Both click views send their clicks to the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    viewMainClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_account_next_btn, "method 'onClick'");
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAccountCheckActivity target = this.target;
    // Throws if unbind is called twice, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.verifyEt = null;
    target.describeTv = null;
    target.mCountdownButton = null;
    // Listeners are removed before the references are dropped, so neither view keeps a link back
    // to the activity.
    viewMainClose.setOnClickListener(null);
    viewMainClose = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
