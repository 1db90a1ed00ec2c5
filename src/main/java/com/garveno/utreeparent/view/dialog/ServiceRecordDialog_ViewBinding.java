/*
 * Connects ServiceRecordDialog's four view fields to views found by ID in the inflated layout and
 * routes clicks on the record image to clickRecord; unbind clears the fields and the click
 * listener. ServiceRecordDialog.initView creates it through ButterKnife.bind before any field is
 * used.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.CircleProgressView;

public class ServiceRecordDialog_ViewBinding implements Unbinder {
    public ServiceRecordDialog target;

    /**
     * Kept so unbind can remove the click listener set here; that listener holds target, so
     * leaving it would keep the dialog reachable from the view.
     */
    public View recordButton;

    @UiThread
    public ServiceRecordDialog_ViewBinding(ServiceRecordDialog target, View source) {
        this.target = target;

        View view;
        //找到view, 赋值给recordIv, 且view点击后执行clickRecord()函数
        view = Utils.findRequiredView(source, R.id.service_dialog_record_iv, "field 'recordIv' and method 'clickRecord'");
        target.recordIv = Utils.castView(view, R.id.service_dialog_record_iv, "field 'recordIv'", ImageView.class);
        recordButton = view;
        // DebouncingOnClickListener lets one click through and drops further ones until the main
        // thread has handled it, so a fast double tap does not start and stop recording together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRecord();
            }
        });

        //对控件赋值
        target.recordTv = Utils.findRequiredViewAsType(source, R.id.service_dialog_record_tv, "field 'recordTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.service_dialog_record_time, "field 'timeTv'", TextView.class);
        // Each lookup throws if its ID is missing or the view has another type, including the
        // custom CircleProgressView.
        target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.service_dialog_record_progress, "field 'mCircleProgressView'", CircleProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceRecordDialog target = this.target;
        if (target == null) {
            // A second unbind throws because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recordIv = null;
        target.recordTv = null;
        target.timeTv = null;
        target.mCircleProgressView = null;

        recordButton.setOnClickListener(null);
        recordButton = null;
    }

}
