/*
 * Connects DocMainFragment's views to its fields and to its click handler. The constructor looks
 * up each required view by id in the inflated layout and assigns it to the fragment. For clickable
 * views it also attaches a debouncing listener that forwards the clicked view to the fragment's
 * single onClick. Nine clickable views are kept in fields here so unbind can detach their
 * listeners later; unbind also nulls every fragment field the constructor set. A binding can be
 * unbound only once.
 */
package com.garveno.utreeparent.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.BubbleSeekBarLayout;
import com.garveno.utreeparent.view.widget.PersonRemindLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DocMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a repeat unbind is detected.
   */
  public DocMainFragment target;

  /**
   * Clickable views are stored here as well as on the fragment, because eight of them have no
   * fragment field and unbind still needs them to remove their listeners.
   */
  public View headView;

  public View stuView;

  public View medalView;

  public View chartView;

  public View scoreView;

  public View healthView;

  public View suggestView;

  public View msgView;

  public View gameView;

  @UiThread
  public DocMainFragment_ViewBinding(final DocMainFragment target, View source) {
    this.target = target;

    target.topFl = Utils.findRequiredViewAsType(source, R.id.main_fragment_top_fl, "field 'topFl'", FrameLayout.class);
    target.mGlobalFl = Utils.findRequiredViewAsType(source, R.id.doc_main_global_fl, "field 'mGlobalFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.doc_main_title_text, "field 'mTitleTv'", TextView.class);
    // One local is reused for every clickable lookup; each value is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // The head image is both a field and a click source, so it is found once, cast to ImageView
    // for the field and also stored as headView.
    view = Utils.findRequiredView(source, R.id.doc_main_head, "field 'mHeadIv' and method 'onClick'");
    target.mHeadIv = Utils.castView(view, R.id.doc_main_head, "field 'mHeadIv'", ImageView.class);
    headView = view;
    // DebouncingOnClickListener ignores further clicks until it resets after the current one is
    // handled, so a double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so the fragment's one onClick can tell the nine
        // sources apart.
        target.onClick(v);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.doc_main_name, "field 'mNameTv'", TextView.class);
    target.mClassTv = Utils.findRequiredViewAsType(source, R.id.doc_main_class, "field 'mClassTv'", TextView.class);
    target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.doc_main_reward, "field 'mRewardBtn'", TextView.class);
    target.mTagRecycle = Utils.findRequiredViewAsType(source, R.id.doc_main_recycle, "field 'mTagRecycle'", RecyclerView.class);
    target.mTreeFl = Utils.findRequiredViewAsType(source, R.id.doc_main_tree_fl, "field 'mTreeFl'", FrameLayout.class);
    target.mTree = Utils.findRequiredViewAsType(source, R.id.doc_main_tree, "field 'mTree'", ImageView.class);
    target.mBubbleTotal = Utils.findRequiredViewAsType(source, R.id.doc_main_bubble_level_total, "field 'mBubbleTotal'", TextView.class);
    target.mBubbleMax = Utils.findRequiredViewAsType(source, R.id.doc_main_bubble_level_max, "field 'mBubbleMax'", TextView.class);
    target.mBubbleCollect = Utils.findRequiredViewAsType(source, R.id.doc_main_bubble_collect, "field 'mBubbleCollect'", TextView.class);
    target.mSeekBarLayout = Utils.findRequiredViewAsType(source, R.id.doc_main_bubble_seek, "field 'mSeekBarLayout'", BubbleSeekBarLayout.class);
    target.mRemindLayout = Utils.findRequiredViewAsType(source, R.id.doc_main_personal_remind, "field 'mRemindLayout'", PersonRemindLayout.class);
    target.mMainRefresh = Utils.findRequiredViewAsType(source, R.id.doc_main_refresh, "field 'mMainRefresh'", SmartRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.doc_main_abl, "field 'mAppBarLayout'", AppBarLayout.class);
    target.dropLl = Utils.findRequiredViewAsType(source, R.id.doc_main_drop_ll, "field 'dropLl'", LinearLayout.class);
    target.planTv = Utils.findRequiredViewAsType(source, R.id.doc_main_text_plan, "field 'planTv'", TextView.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.doc_main_empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.doc_main_drop_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.reportUnReadIv = Utils.findRequiredViewAsType(source, R.id.doc_main_report_red, "field 'reportUnReadIv'", ImageView.class);
    target.examUnReadIv = Utils.findRequiredViewAsType(source, R.id.doc_main_score_red, "field 'examUnReadIv'", ImageView.class);
    target.letterUnReadIv = Utils.findRequiredViewAsType(source, R.id.doc_main_msg_red, "field 'letterUnReadIv'", ImageView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.doc_main_status, "field 'mStatusTv'", TextView.class);
    target.mNothingTopFl = Utils.findRequiredViewAsType(source, R.id.main_nothing_top_fl, "field 'mNothingTopFl'", FrameLayout.class);
    target.mNothingLl = Utils.findRequiredViewAsType(source, R.id.main_nothing_ll, "field 'mNothingLl'", LinearLayout.class);
    // The remaining clickable areas have no fragment field; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.doc_main_stu_rl, "method 'onClick'");
    stuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_main_medal_ll, "method 'onClick'");
    medalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_main_chart_fl, "method 'onClick'");
    chartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_main_score_fl, "method 'onClick'");
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_main_health_fl, "method 'onClick'");
    healthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_main_suggest_fl, "method 'onClick'");
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_main_msg_fl, "method 'onClick'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_main_game_fl, "method 'onClick'");
    gameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the fragment's fields so it no longer holds the old views, then removes the listeners
   * so the views no longer reach the fragment through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    DocMainFragment target = this.target;
    // Throws on a second call because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topFl = null;
    target.mGlobalFl = null;
    target.mTitleTv = null;
    target.mHeadIv = null;
    target.mNameTv = null;
    target.mClassTv = null;
    target.mRewardBtn = null;
    target.mTagRecycle = null;
    target.mTreeFl = null;
    target.mTree = null;
    target.mBubbleTotal = null;
    target.mBubbleMax = null;
    target.mBubbleCollect = null;
    target.mSeekBarLayout = null;
    target.mRemindLayout = null;
    target.mMainRefresh = null;
    target.mAppBarLayout = null;
    target.dropLl = null;
    target.planTv = null;
    target.emptyLl = null;
    target.mRecyclerView = null;
    target.reportUnReadIv = null;
    target.examUnReadIv = null;
    target.letterUnReadIv = null;
    target.mStatusTv = null;
    target.mNothingTopFl = null;
    target.mNothingLl = null;

    // Removing each listener breaks the view's reference to the anonymous listener and, through
    // it, to the fragment; the stored reference is then dropped.
    headView.setOnClickListener(null);
    headView = null;
    stuView.setOnClickListener(null);
    stuView = null;
    medalView.setOnClickListener(null);
    medalView = null;
    chartView.setOnClickListener(null);
    chartView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    healthView.setOnClickListener(null);
    healthView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    gameView.setOnClickListener(null);
    gameView = null;
  }
}
