/*
 * Binds MeDetailActivity to its layout: it fills the avatar row, avatar image and name fields, and
 * sends clicks on the avatar image and the close view to the activity's onClick through debouncing
 * listeners. Both clickable views are kept so unbind can remove their listeners. unbind also nulls
 * the three fields and throws IllegalStateException if called twice.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MeDetailActivity_ViewBinding implements Unbinder {
  public MeDetailActivity target;

  public View headView;

  public View closeView;

  @UiThread
  public MeDetailActivity_ViewBinding(final MeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.headLl = Utils.findRequiredViewAsType(source, R.id.me_detail_head_ll, "field 'headLl'", LinearLayout.class);
    // The avatar image is both a field and a click target. It is found once as a plain View, cast
    // for the field and reused for the listener; the description names both uses in any lookup
    // error.
    view = Utils.findRequiredView(source, R.id.me_detail_head_iv, "field 'headIv' and method 'onClick'");
    target.headIv = Utils.castView(view, R.id.me_detail_head_iv, "field 'headIv'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.me_detail_name_tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    closeView = view;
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
    MeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLl = null;
    target.headIv = null;
    target.nameTv = null;

    headView.setOnClickListener(null);
    headView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
