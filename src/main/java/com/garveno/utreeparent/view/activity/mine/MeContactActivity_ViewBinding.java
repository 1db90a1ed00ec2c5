package com.garveno.utreeparent.view.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MeContactActivity_ViewBinding implements Unbinder {
  public MeContactActivity target;

  public View closeView;

  @UiThread
  public MeContactActivity_ViewBinding(final MeContactActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.main_close, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
