/*
 * Fills the complaint edit activity's six view fields from its layout and sends clicks on
 * main_close, main_confirm_btn and circle_iv1 to the activity's onClick. The constructor looks up
 * each view by id. unbind clears those fields, removes the three listeners and drops the target,
 * and any later unbind call throws.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MessageComplainEditActivity_ViewBinding implements Unbinder {
    public MessageComplainEditActivity target;

    /**
     * These views are kept only so unbind can detach their listeners; the activity has no fields
     * for them.
     */
    public View viewMainClose;

    public View viewMainConfirmBtn;

    public View viewCircleIv1;

    @UiThread
    public MessageComplainEditActivity_ViewBinding(final MessageComplainEditActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        // The quoted text only labels the member in that error.
        target.sl = Utils.findRequiredViewAsType(source, R.id.circle_scroll, "field 'sl'", ScrollView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.circle_content_et, "field 'contentEt'", EditText.class);
        target.contentNum = Utils.findRequiredViewAsType(source, R.id.circle_content_num, "field 'contentNum'", TextView.class);
        target.photoFl = Utils.findRequiredViewAsType(source, R.id.circle_photo_fl, "field 'photoFl'", FrameLayout.class);
        target.photoIv = Utils.findRequiredViewAsType(source, R.id.circle_photo, "field 'photoIv'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.circle_recycle, "field 'mRecyclerView'", RecyclerView.class);
        viewMainClose = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
        // Debounced so that a rapid double tap calls onClick once. All three listeners call the
        // same method, which switches on the view id.
        viewMainClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        viewMainConfirmBtn = Utils.findRequiredView(source, R.id.main_confirm_btn, "method 'onClick'");
        viewMainConfirmBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        viewCircleIv1 = Utils.findRequiredView(source, R.id.circle_iv1, "method 'onClick'");
        viewCircleIv1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target first means a repeated unbind finds null and throws instead of
        // clearing twice.
        MessageComplainEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sl = null;
        target.contentEt = null;
        target.contentNum = null;
        target.photoFl = null;
        target.photoIv = null;
        target.mRecyclerView = null;

        // The anonymous listeners capture the activity, so they are removed before the view
        // references are dropped.
        viewMainClose.setOnClickListener(null);
        viewMainClose = null;
        viewMainConfirmBtn.setOnClickListener(null);
        viewMainConfirmBtn = null;
        viewCircleIv1.setOnClickListener(null);
        viewCircleIv1 = null;
    }
}
