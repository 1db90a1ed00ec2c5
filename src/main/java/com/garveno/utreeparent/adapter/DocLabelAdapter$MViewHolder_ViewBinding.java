/*
 * Fills in and later clears the three view fields of a DocLabelAdapter row holder. The constructor
 * finds each view by id under the source view and casts it to the field type, and ButterKnife's
 * required lookup throws if a view is missing or of another type. unbind sets the same three
 * fields back to null.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class DocLabelAdapter$MViewHolder_ViewBinding implements Unbinder {
    public DocLabelAdapter.MViewHolder target;

    @UiThread
    public DocLabelAdapter$MViewHolder_ViewBinding(DocLabelAdapter.MViewHolder target, View source) {
        this.target = target;

        target.ll = Utils.findRequiredViewAsType(source, R.id.item_doc_label_ll, "field 'll'", LinearLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.item_doc_label_tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.item_doc_label_tv2, "field 'tv2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocLabelAdapter.MViewHolder target = this.target;
        // A second unbind call finds target already null and throws here, because the first call
        // cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.tv1 = null;
        target.tv2 = null;
    }
}
