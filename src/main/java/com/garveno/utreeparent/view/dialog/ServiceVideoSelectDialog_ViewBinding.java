/*
 * Wires click handling for three views of a service-video selection dialog. The constructor looks
 * up each view by id in the given source and sends its clicks to the dialog's single onClick,
 * which tells them apart by the view passed in. The three view references are kept only so that
 * unbind can later detach their listeners.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class ServiceVideoSelectDialog_ViewBinding implements Unbinder {
  public ServiceVideoSelectDialog target;

  public View serviceTv1View;

  public View serviceTv2View;

  public View serviceCancelView;

  @UiThread
  public ServiceVideoSelectDialog_ViewBinding(ServiceVideoSelectDialog target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so if the id is absent from source the binding fails here at
    // construction instead of leaving a view unwired.
    view = Utils.findRequiredView(source, R.id.dialog_service_tv1, "method 'onClick'");
    serviceTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_service_tv2, "method 'onClick'");
    serviceTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_service_cancel, "method 'onClick'");
    serviceCancelView = view;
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
    // The target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    serviceTv1View.setOnClickListener(null);
    serviceTv1View = null;
    serviceTv2View.setOnClickListener(null);
    serviceTv2View = null;
    serviceCancelView.setOnClickListener(null);
    serviceCancelView = null;
  }
}
