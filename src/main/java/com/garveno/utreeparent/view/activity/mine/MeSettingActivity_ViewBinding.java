/*
 * Generated ButterKnife binding for the settings activity. The constructor looks up the switch,
 * the cache text view and the red-dot image view and stores them into the activity's fields. It
 * then wires seven clickable views so that each one calls the activity's shared OnClick handler
 * through a DebouncingOnClickListener. Each clickable view is also kept in a field of its own, so
 * that unbind can remove its listener and release it. unbind then nulls the activity's fields as
 * well; a second call throws.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class MeSettingActivity_ViewBinding implements Unbinder {
  public MeSettingActivity target;

  /**
   * This and the six fields below are kept only for unbind; each holds one view whose click
   * listener must be removed.
   */
  public View closeView;

  public View accountView;

  public View noticeView;

  public View cacheView;

  public View aboutView;

  public View opinionView;

  public View logoutView;

  @UiThread
  public MeSettingActivity_ViewBinding(final MeSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, so a layout that
    // lacks any of these views fails when it is bound, not later when it is used.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.me_setting_notice_switch, "field 'mSwitch'", Switch.class);
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.me_setting_cache_tv, "field 'cacheTv'", TextView.class);
    target.aboutTabRed = Utils.findRequiredViewAsType(source, R.id.about_tab_red, "field 'aboutTabRed'", ImageView.class);
    // Every click view is routed to the same OnClick method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.main_close, "method 'OnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_account_ll, "method 'OnClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_notice_ll, "method 'OnClick'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_cache_ll, "method 'OnClick'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_about_ll, "method 'OnClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_opinion_ll, "method 'OnClick'");
    opinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_logout_btn, "method 'OnClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeSettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled first, so a second unbind call is rejected by the check above.
    this.target = null;

    target.mSwitch = null;
    target.cacheTv = null;
    target.aboutTabRed = null;

    // Removing the listeners releases the anonymous listeners, which capture the activity, so the
    // views no longer hold onto it.
    closeView.setOnClickListener(null);
    closeView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    opinionView.setOnClickListener(null);
    opinionView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
