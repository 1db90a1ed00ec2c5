/*
 * Finds the three views of a homework image cell by id and stores them in a SimpleViewHolder.
 * unbind nulls the references again.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class ServiceHomeworkImageAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
    public ServiceHomeworkImageAdapter.SimpleViewHolder target;

    @UiThread
    public ServiceHomeworkImageAdapter$SimpleViewHolder_ViewBinding(
            ServiceHomeworkImageAdapter.SimpleViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.iv = Utils.findRequiredViewAsType(source, R.id.item_simple_iv, "field 'iv'", ImageView.class);
        target.holder = Utils.findRequiredViewAsType(source, R.id.item_holder, "field 'holder'", ImageView.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.item_fl, "field 'fl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceHomeworkImageAdapter.SimpleViewHolder target = this.target;
        // unbind can run only once per binding; a second call finds target already null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a later unbind call fails at the null check
        // above.
        this.target = null;

        target.iv = null;
        target.holder = null;
        target.fl = null;
    }
}
