/*
 * Connects SafetyArticleDetailActivity to its layout. The constructor finds the web view, the
 * title text and the full-screen container by id and stores them in the activity's fields. It then
 * gives the close, more and orientation buttons debounced click listeners that all call the
 * activity's onClick. unbind undoes this once, nulling those fields and removing the listeners.
 */
package com.garveno.utreeparent.view.activity.circle;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

import wendu.dsbridge.DWebView;

public class SafetyArticleDetailActivity_ViewBinding implements Unbinder {
  public SafetyArticleDetailActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  public View mainCloseView;

  public View galleryMoreView;

  public View changeOrientationView;

  @UiThread
  public SafetyArticleDetailActivity_ViewBinding(final SafetyArticleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing from the layout or the view has another type.
    target.mDSWebview = Utils.findRequiredViewAsType(source, R.id.dsbridge_webview, "field 'mDSWebview'", DWebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleTv'", TextView.class);
    target.mFullScreenVideoView = Utils.findRequiredViewAsType(source, R.id.web_video_view, "field 'mFullScreenVideoView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    mainCloseView = view;
    // The debouncing listener ignores clicks that follow too quickly on one already being handled,
    // and forwards the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gallery_more, "method 'onClick'");
    galleryMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_orientation, "method 'onClick'");
    changeOrientationView = view;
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
    SafetyArticleDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDSWebview = null;
    target.titleTv = null;
    target.mFullScreenVideoView = null;

    // Removing the listeners stops the views from calling back into the activity once it is
    // unbound.
    mainCloseView.setOnClickListener(null);
    mainCloseView = null;
    galleryMoreView.setOnClickListener(null);
    galleryMoreView = null;
    changeOrientationView.setOnClickListener(null);
    changeOrientationView = null;
  }
}
