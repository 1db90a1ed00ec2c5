/*
 * Connects MeAccountPwdResetActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's field. Clicks on the close and confirm views go through
 * DebouncingOnClickListener to the activity's onClick. The two clickable views are kept so unbind
 * can detach their listeners, and unbind also nulls the activity's view fields. unbind works only
 * once; a second call throws IllegalStateException because target was already cleared.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.CountdownButton;

public class MeAccountPwdResetActivity_ViewBinding implements Unbinder {
  public MeAccountPwdResetActivity target;

  public View closeView;

  public View confirmView;

  @UiThread
  public MeAccountPwdResetActivity_ViewBinding(final MeAccountPwdResetActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing or the
    // view has another type.
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.me_account_pwd_et, "field 'pwdEt'", EditText.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.me_account_verify_et, "field 'verifyEt'", EditText.class);
    target.mCountdownButton = Utils.findRequiredViewAsType(source, R.id.me_count_down, "field 'mCountdownButton'", CountdownButton.class);
    target.seeLl = Utils.findRequiredViewAsType(source, R.id.me_see_ll, "field 'seeLl'", LinearLayout.class);
    target.hideBtn = Utils.findRequiredViewAsType(source, R.id.me_hide_btn, "field 'hideBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    closeView = view;
    // The debouncing wrapper filters repeated clicks that arrive back to back before forwarding to
    // onClick, so one confirm tap leads to one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_account_confirm_btn, "method 'onClick'");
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
    MeAccountPwdResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call hit the exception above.
    this.target = null;

    target.pwdEt = null;
    target.verifyEt = null;
    target.mCountdownButton = null;
    target.seeLl = null;
    target.hideBtn = null;

    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
