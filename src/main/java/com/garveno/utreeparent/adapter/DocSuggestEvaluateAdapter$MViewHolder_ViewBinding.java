/*
 * Fills in and later clears the icon and label views of a DocSuggestEvaluateAdapter row holder.
 * The constructor finds each view by id under the source view using ButterKnife's required lookup,
 * which throws if a view is missing or of another type. unbind nulls both fields.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class DocSuggestEvaluateAdapter$MViewHolder_ViewBinding implements Unbinder {
    public DocSuggestEvaluateAdapter.MViewHolder target;

    @UiThread
    public DocSuggestEvaluateAdapter$MViewHolder_ViewBinding(DocSuggestEvaluateAdapter.MViewHolder target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.item_doc_evaluate_iv, "field 'iv'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.item_doc_evaluate_tv, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocSuggestEvaluateAdapter.MViewHolder target = this.target;
        // Throws on a second unbind, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.tv = null;
    }
}
