/*
 * Connects the photo item layout to SimpleViewHolder: the constructor looks up each view once in
 * the inflated item and writes it into the holder. unbind() later drops the holder and its view
 * references, so the holder's view fields are null after unbinding.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

/**
 * Assigns the three SimpleViewHolder view fields from the inflated item by id; unbind() clears them
 * again.
 */
public class ServiceEditPhotoAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
    public ServiceEditPhotoAdapter.SimpleViewHolder target;

    @UiThread
    public ServiceEditPhotoAdapter$SimpleViewHolder_ViewBinding(ServiceEditPhotoAdapter.SimpleViewHolder target,
                                                                View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is absent from the
        // item or the view found is not of the given class.
        target.iv = Utils.findRequiredViewAsType(source, R.id.item_simple_iv, "field 'iv'", ImageView.class);
        target.holderIv = Utils.findRequiredViewAsType(source, R.id.item_simple_holder, "field 'holderIv'", FrameLayout.class);
        target.closeIv = Utils.findRequiredViewAsType(source, R.id.item_service_close, "field 'closeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceEditPhotoAdapter.SimpleViewHolder target = this.target;
        // unbind() is single-use: once target is nulled, a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv = null;
        target.holderIv = null;
        target.closeIv = null;
    }
}
