/*
 * Connects SubscribeTaocanDialog's @BindView fields and its onViewClicked handler to views in an
 * inflated layout. The constructor resolves each id in source, casts the view to the field's type
 * and assigns it to the dialog. It also sends clicks on the pay button and the policy text through
 * debouncing listeners to onViewClicked. unbind reverses this by nulling the dialog's fields and
 * removing both listeners.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SubscribeTaocanDialog_ViewBinding implements Unbinder {
  public SubscribeTaocanDialog target;

  public View subscribePolicyView;

  public View wechatPayView;

  @UiThread
  public SubscribeTaocanDialog_ViewBinding(final SubscribeTaocanDialog target, View source) {
    this.target = target;

    View view;
    target.mTvSubscribeTaocanTitle = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_taocan_title, "field 'mTvSubscribeTaocanTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.taocan_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlWechatPay = Utils.findRequiredViewAsType(source, R.id.rl_wechat_pay, "field 'mRlWechatPay'", RelativeLayout.class);
    // The policy text is both a field and a click target, so it is looked up once, cast to
    // TextView for the field, and kept uncast here so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_subscribe_policy, "field 'mTvSubscribePolicy' and method 'onViewClicked'");
    target.mTvSubscribePolicy = Utils.castView(view, R.id.tv_subscribe_policy, "field 'mTvSubscribePolicy'", TextView.class);
    subscribePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat_pay, "field 'wechatPayButton' and method 'onViewClicked'");
    target.wechatPayButton = Utils.castView(view, R.id.btn_wechat_pay, "field 'wechatPayButton'", QMUIRoundButton.class);
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emptyTaocanLayout = Utils.findRequiredViewAsType(source, R.id.subscribe_taocan_empty_ll, "field 'emptyTaocanLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared so that the dialog's view fields
    // can still be nulled below; a second call throws.
    SubscribeTaocanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubscribeTaocanTitle = null;
    target.mRecyclerView = null;
    target.mRlWechatPay = null;
    target.mTvSubscribePolicy = null;
    target.wechatPayButton = null;
    target.emptyTaocanLayout = null;

    // Only the two views that carry listeners are held by the binding, so only they need their
    // listeners removed.
    subscribePolicyView.setOnClickListener(null);
    subscribePolicyView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
  }
}
