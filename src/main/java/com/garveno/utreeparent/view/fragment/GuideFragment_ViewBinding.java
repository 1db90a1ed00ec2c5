/*
 * Connects GuideFragment to its inflated layout. The constructor finds the three views, assigns
 * them to the fragment's fields and routes guide_btn clicks to onClick, and unbind undoes all of
 * this.
 */
package com.garveno.utreeparent.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class GuideFragment_ViewBinding implements Unbinder {
  public GuideFragment target;

  public View viewGuideBtn;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has the wrong type, so a layout
    // mismatch fails at bind time.
    target.fl = Utils.findRequiredViewAsType(source, R.id.guide_fl, "field 'fl'", FrameLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.guide_bottom, "field 'bottom'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.guide_btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.guide_btn, "field 'btn'", LinearLayout.class);
    viewGuideBtn = view;
    // The debouncing listener ignores further clicks until the main thread runs its next posted
    // task, so a quick double tap calls onClick once.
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
    GuideFragment target = this.target;
    // Because target is cleared first, a repeated unbind fails at once instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
    target.bottom = null;
    target.btn = null;

    viewGuideBtn.setOnClickListener(null);
    viewGuideBtn = null;
  }
}
