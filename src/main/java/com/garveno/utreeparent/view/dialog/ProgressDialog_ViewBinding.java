/*
 * Connects ProgressDialog's two view fields to views found by ID in an inflated layout and clears
 * them again on unbind; ProgressDialog.initView creates it through ButterKnife.bind.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class ProgressDialog_ViewBinding implements Unbinder {
    public ProgressDialog target;

    @UiThread
    public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing from source or the view has another
        // type, so a layout change fails at bind time.
        target.circleView = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'circleView'", ImageView.class);
        target.remindTv = Utils.findRequiredViewAsType(source, R.id.progressbar_tv, "field 'remindTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressDialog target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.circleView = null;
        target.remindTv = null;
    }
}
