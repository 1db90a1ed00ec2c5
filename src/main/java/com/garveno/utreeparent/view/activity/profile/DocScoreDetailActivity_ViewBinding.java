/*
 * Connects DocScoreDetailActivity's annotated view fields and its close button to the views under
 * a given root when the activity calls ButterKnife.bind(this). The constructor fills each of the
 * ten fields by id and sends clicks on the close view to the activity's onClick. unbind reverses
 * this and may run only once.
 */
package com.garveno.utreeparent.view.activity.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class DocScoreDetailActivity_ViewBinding implements Unbinder {
  public DocScoreDetailActivity target;

  public View closeView;

  @UiThread
  public DocScoreDetailActivity_ViewBinding(final DocScoreDetailActivity target, View source) {
    this.target = target;

    target.titleRl = Utils.findRequiredViewAsType(source, R.id.main_title_rl, "field 'titleRl'", RelativeLayout.class);
    target.topFl = Utils.findRequiredViewAsType(source, R.id.main_top_fl, "field 'topFl'", FrameLayout.class);
    target.subjectTv = Utils.findRequiredViewAsType(source, R.id.doc_score_subject, "field 'subjectTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.doc_score_name, "field 'nameTv'", TextView.class);
    target.publisherTv = Utils.findRequiredViewAsType(source, R.id.doc_score_publisher, "field 'publisherTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.doc_score_time, "field 'timeTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.doc_score_total, "field 'totalTv'", TextView.class);
    target.averageTv = Utils.findRequiredViewAsType(source, R.id.doc_score_average, "field 'averageTv'", TextView.class);
    target.studentNameTv = Utils.findRequiredViewAsType(source, R.id.doc_score_stu_name, "field 'studentNameTv'", TextView.class);
    target.studentScoreTv = Utils.findRequiredViewAsType(source, R.id.doc_score_stu_score, "field 'studentScoreTv'", TextView.class);
    closeView = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    // Rapid repeat clicks are dropped by the debouncing listener; the rest reach onClick, which
    // finishes the activity for the close id.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocScoreDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later initView call on it would fail.
    target.titleRl = null;
    target.topFl = null;
    target.subjectTv = null;
    target.nameTv = null;
    target.publisherTv = null;
    target.timeTv = null;
    target.totalTv = null;
    target.averageTv = null;
    target.studentNameTv = null;
    target.studentScoreTv = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
