/*
 * Connects MeMainFragment to its inflated layout. The constructor looks up each required view by
 * id, assigns it to the fragment's fields, and routes clicks on five rows to the fragment's
 * onClick; unbind reverses both. Each required lookup throws when its id is missing or of the
 * wrong type, and the quoted strings describe which field or method that lookup serves. The
 * constructor is marked for the UI thread, and unbind may run only once.
 */
package com.garveno.utreeparent.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MeMainFragment_ViewBinding implements Unbinder {
  private MeMainFragment target;

  /**
   * Views that received listeners are kept so unbind can remove them; only the top row is also a
   * field of the fragment.
   */
  private View topRlView;
  private View kidLlView;
  private View subscribeLlView;
  private View helpLlView;
  private View settingLlView;

  @UiThread
  public MeMainFragment_ViewBinding(MeMainFragment target, View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.me_main_head, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.me_main_name, "field 'nameTv'", TextView.class);
    View view;
    // The top row is both stored as topRl and made clickable, so it is found once and then cast to
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.me_main_top_rl, "field 'topRl' and method 'onClick'");
    target.topRl = Utils.castView(view, R.id.me_main_top_rl, "field 'topRl'", RelativeLayout.class);
    topRlView = view;
    // The debouncing listener suppresses rapid repeat taps and forwards the clicked view, so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.kidIv1 = Utils.findRequiredViewAsType(source, R.id.me_kid_iv1, "field 'kidIv1'", ImageView.class);
    target.kidIv2 = Utils.findRequiredViewAsType(source, R.id.me_kid_iv2, "field 'kidIv2'", ImageView.class);
    target.kidIv3 = Utils.findRequiredViewAsType(source, R.id.me_kid_iv3, "field 'kidIv3'", ImageView.class);
    target.kidTv = Utils.findRequiredViewAsType(source, R.id.me_kid_tv, "field 'kidTv'", TextView.class);
    target.ivSettingTabRed = Utils.findRequiredViewAsType(source, R.id.setting_tab_red, "field 'ivSettingTabRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_kid_ll, "method 'onClick'");
    kidLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_subscribe_ll, "method 'onClick'");
    subscribeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_help_ll, "method 'onClick'");
    helpLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_ll, "method 'onClick'");
    settingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field nulled before clearing, so a second call sees null
    // and throws.
    MeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment with no references into the destroyed view.
    target.headIv = null;
    target.nameTv = null;
    target.topRl = null;
    target.kidIv1 = null;
    target.kidIv2 = null;
    target.kidIv3 = null;
    target.kidTv = null;
    target.ivSettingTabRed = null;

    // Removing the listeners drops the views' references back to the fragment held by the
    // anonymous listener classes.
    topRlView.setOnClickListener(null);
    topRlView = null;
    kidLlView.setOnClickListener(null);
    kidLlView = null;
    subscribeLlView.setOnClickListener(null);
    subscribeLlView = null;
    helpLlView.setOnClickListener(null);
    helpLlView = null;
    settingLlView.setOnClickListener(null);
    settingLlView = null;
  }
}
