/*
 * Binds and releases the single image view of a ServiceNoticeImageAdapter.SimpleViewHolder: the
 * constructor finds it by id in the source view and stores it on the holder, and unbind drops both
 * the holder and that view reference.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class ServiceNoticeImageAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
    public ServiceNoticeImageAdapter.SimpleViewHolder target;

    @UiThread
    public ServiceNoticeImageAdapter$SimpleViewHolder_ViewBinding(ServiceNoticeImageAdapter.SimpleViewHolder holder, View source) {
        this.target = holder;
        holder.iv = Utils.findRequiredViewAsType(source, R.id.item_simple_iv, "field 'iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceNoticeImageAdapter.SimpleViewHolder holder = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.iv = null;
    }
}
