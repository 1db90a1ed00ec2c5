/*
 * Binds EditChildProfileActivity to its layout. The constructor stores five views in the
 * activity's fields and attaches a debounced listener to each of seven clickable views, every one
 * forwarding to onViewClicked. Each clickable view is kept in its own field so that unbind can
 * detach its listener later. unbind clears all of them and throws if it is called a second time.
 */
package com.garveno.utreeparent.view.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class EditChildProfileActivity_ViewBinding implements Unbinder {
  public EditChildProfileActivity target;

  public View closeView;

  public View headView;

  public View submitView;

  public View nameView;

  public View genderView;

  public View birthView;

  public View idCardView;

  /**
   * Must run on the UI thread, after the layout is set, because every lookup below reads from
   * source.
   */
  @UiThread
  public EditChildProfileActivity_ViewBinding(final EditChildProfileActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, during binding, before initView uses these
    // fields.
    target.mChildHeadIv = Utils.findRequiredViewAsType(source, R.id.edit_child_head_iv, "field 'mChildHeadIv'", ImageView.class);
    target.mTvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'mTvDetailName'", TextView.class);
    target.mTvDetailGender = Utils.findRequiredViewAsType(source, R.id.tv_detail_gender, "field 'mTvDetailGender'", TextView.class);
    target.mTvDetailBirth = Utils.findRequiredViewAsType(source, R.id.tv_detail_birth, "field 'mTvDetailBirth'", TextView.class);
    target.mTvDetailIdCard = Utils.findRequiredViewAsType(source, R.id.tv_detail_idCard, "field 'mTvDetailIdCard'", TextView.class);
    // Every clickable view gets its own listener instance, but all of them call the same
    // onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The head row is wired like the others and reaches onViewClicked with its own id.
    view = Utils.findRequiredView(source, R.id.me_detail_head_ll, "method 'onViewClicked'");
    headView = view;
    // The debounce ignores a click that arrives right after another, so a double tap on submit
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail_name, "method 'onViewClicked'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail_gender, "method 'onViewClicked'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail_birth, "method 'onViewClicked'");
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail_idCard, "method 'onViewClicked'");
    idCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditChildProfileActivity target = this.target;
    // The null check guards against a second unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means a late callback that touches them fails rather than
    // updating a detached layout.
    target.mChildHeadIv = null;
    target.mTvDetailName = null;
    target.mTvDetailGender = null;
    target.mTvDetailBirth = null;
    target.mTvDetailIdCard = null;

    // Every listener is removed and its field cleared, so no view keeps a reference to the
    // activity.
    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    idCardView.setOnClickListener(null);
    idCardView = null;
  }
}
