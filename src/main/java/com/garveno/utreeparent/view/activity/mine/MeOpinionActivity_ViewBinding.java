/*
 * Wires the activity's input field and its companion text view to their layout views, and sends
 * clicks on the close and confirm views to the activity's single onClick handler. The constructor
 * does all lookups at once; the click views are kept in fields only so that unbind can detach
 * their listeners and drop the references. unbind may run once per binding, because a second call
 * fails its null check and throws.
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

public class MeOpinionActivity_ViewBinding implements Unbinder {
  public MeOpinionActivity target;

  public View closeView;

  public View confirmView;

  @UiThread
  public MeOpinionActivity_ViewBinding(final MeOpinionActivity target, View source) {
    this.target = target;

    View view;
    target.opinionEt = Utils.findRequiredViewAsType(source, R.id.me_opinion_et, "field 'opinionEt'", EditText.class);
    target.opinionNum = Utils.findRequiredViewAsType(source, R.id.me_opinion_tv, "field 'opinionNum'", TextView.class);
    // findRequiredView throws when the id is missing from the layout; the quoted description is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_confirm_btn, "method 'onClick'");
    confirmView = view;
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
    MeOpinionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the rest of the teardown makes any repeat call hit the null check
    // above.
    this.target = null;

    target.opinionEt = null;
    target.opinionNum = null;

    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
