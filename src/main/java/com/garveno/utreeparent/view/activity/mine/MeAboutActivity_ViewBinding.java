/*
 * Connects a MeAboutActivity to its layout. Two required views are stored on the activity, and six
 * clickable views get debounced listeners that all forward to the single OnClick method, which
 * tells them apart by view ID. Each clickable view is also kept in a field here so unbind can
 * detach its listener. unbind can run once; it clears the activity's view fields and all six
 * listeners.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MeAboutActivity_ViewBinding implements Unbinder {
  public MeAboutActivity target;

  public View mainCloseView;

  public View updateView;

  public View versionView;

  public View privatePolicyView;

  public View softwarePolicyView;

  public View contactView;

  @UiThread
  public MeAboutActivity_ViewBinding(final MeAboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the layout lacks the ID or
    // the view has another type, so layout and field declarations must agree.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.me_setting_about_version_tv, "field 'versionTv'", TextView.class);
    target.updateRed = Utils.findRequiredViewAsType(source, R.id.me_setting_update_red, "field 'updateRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_close, "method 'OnClick'");
    mainCloseView = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a quick
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Every remaining row follows the same pattern. Adding a row means binding it here, adding its
    // ID to the @OnClick list and adding a case to the switch in OnClick.
    view = Utils.findRequiredView(source, R.id.me_setting_update_ll, "method 'OnClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_version_ll, "method 'OnClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_privatePolicy, "method 'OnClick'");
    privatePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_softwarePolicy, "method 'OnClick'");
    softwarePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_contact_ll, "method 'OnClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAboutActivity target = this.target;
    // The target reference is cleared first, so any later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;
    target.updateRed = null;

    // Each listener captures target, so the listeners are removed to stop the views from keeping
    // the activity reachable.
    mainCloseView.setOnClickListener(null);
    mainCloseView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    privatePolicyView.setOnClickListener(null);
    privatePolicyView = null;
    softwarePolicyView.setOnClickListener(null);
    softwarePolicyView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
