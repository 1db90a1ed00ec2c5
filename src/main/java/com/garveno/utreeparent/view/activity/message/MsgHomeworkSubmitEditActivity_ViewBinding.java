/*
 * Binds the activity's views and click handlers for ButterKnife. The constructor looks up each
 * view id in source and assigns the activity's view fields. It wraps every clickable view in a
 * debounced listener that forwards to activity.onClick. References to the seven clickable views
 * are kept so unbind can detach their listeners. unbind clears the activity's view fields and
 * those listeners, and calling it a second time throws.
 */
package com.garveno.utreeparent.view.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

/**
 * Created by ButterKnife.bind in the activity's onCreate, with the activity's content view as
 * source.
 */
public class MsgHomeworkSubmitEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings that were already released.
   */
  public MsgHomeworkSubmitEditActivity activity;

  public View voiceCloseView;

  public View scrollView;

  public View closeView;

  public View confirmView;

  public View notice1View;

  public View notice2View;

  public View notice3View;

  /**
   * The findRequiredView helpers throw if an id is missing from the layout or has the wrong type,
   * naming the field or method in the message. The layout must therefore contain every id used
   * here.
   */
  @UiThread
  public MsgHomeworkSubmitEditActivity_ViewBinding(MsgHomeworkSubmitEditActivity activity,
      View source) {
    this.activity = activity;
    View view;
    activity.contentEt = Utils.findRequiredViewAsType(source, R.id.service_notice_content_et, "field 'contentEt'",
        EditText.class);
    activity.contentNum = Utils.findRequiredViewAsType(source, R.id.service_notice_content_num, "field 'contentNum'",
        TextView.class);
    activity.voiceFl = Utils.findRequiredViewAsType(source, R.id.service_notice_voice_fl, "field 'voiceFl'",
        FrameLayout.class);
    activity.voiceIv = Utils.findRequiredViewAsType(source, R.id.service_notice_voice_iv, "field 'voiceIv'",
        ImageView.class);
    activity.voiceTv = Utils.findRequiredViewAsType(source, R.id.service_notice_voice_tv, "field 'voiceTv'",
        TextView.class);
    // voiceClose and sl need both a field and a listener, so each view is found once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.service_notice_voice_close, "field 'voiceClose' and method 'onClick'");
    activity.voiceClose = Utils.castView(view, R.id.service_notice_voice_close, "field 'voiceClose'", ImageView.class);
    voiceCloseView = view;
    // DebouncingOnClickListener drops rapid repeated taps, which keeps a double tap from calling
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.service_notice_recycle, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.service_notice_scroll, "field 'sl' and method 'onClick'");
    activity.sl = Utils.castView(view, R.id.service_notice_scroll, "field 'sl'", ScrollView.class);
    scrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // main_close and the ids after it carry only a click listener; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_confirm_btn, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_notice_iv1, "method 'onClick'");
    notice1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_notice_iv2, "method 'onClick'");
    notice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_notice_iv3, "method 'onClick'");
    notice3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgHomeworkSubmitEditActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the activity reference first makes any later unbind call hit the exception above.
    this.activity = null;

    activity.contentEt = null;
    activity.contentNum = null;
    activity.voiceFl = null;
    activity.voiceIv = null;
    activity.voiceTv = null;
    activity.voiceClose = null;
    activity.mRecyclerView = null;
    activity.sl = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    voiceCloseView.setOnClickListener(null);
    voiceCloseView = null;
    scrollView.setOnClickListener(null);
    scrollView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    notice1View.setOnClickListener(null);
    notice1View = null;
    notice2View.setOnClickListener(null);
    notice2View = null;
    notice3View.setOnClickListener(null);
    notice3View = null;
  }
}
