/*
 * Attaches the five text views and the clickable container of a TaocanAdapter.TaocanViewHolder to
 * its item layout, and releases them on unbind. rootView is fetched as a plain View, which is
 * enough for the background and the click listener that the adapter sets on it.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class TaocanAdapter$TaocanViewHolder_ViewBinding implements Unbinder {
    public TaocanAdapter.TaocanViewHolder target;

    @UiThread
    public TaocanAdapter$TaocanViewHolder_ViewBinding(TaocanAdapter.TaocanViewHolder holder, View source) {
        this.target = holder;
        holder.mTvTaocanTitle = Utils.findRequiredViewAsType(source, R.id.tv_taocan_title, "field 'mTvTaocanTitle'", TextView.class);
        holder.mTvTaocanPrice = Utils.findRequiredViewAsType(source, R.id.tv_taocan_price, "field 'mTvTaocanPrice'", TextView.class);
        holder.mTvTaocanDiscont = Utils.findRequiredViewAsType(source, R.id.tv_taocan_discont, "field 'mTvTaocanDiscont'", TextView.class);
        holder.mTvTaocanFooter = Utils.findRequiredViewAsType(source, R.id.tv_taocan_footer, "field 'mTvTaocanFooter'", TextView.class);
        holder.mTvTaocanHeader = Utils.findRequiredViewAsType(source, R.id.tv_taocan_header, "field 'mTvTaocanHeader'", TextView.class);
        // Any missing id makes these lookups throw at construction, before the adapter can bind
        // the holder.
        holder.rootView = Utils.findRequiredView(source, R.id.ll_taocan, "field 'rootView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TaocanAdapter.TaocanViewHolder holder = this.target;
        // A second unbind throws because the first one cleared target; after that the holder keeps
        // no view references.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.mTvTaocanTitle = null;
        holder.mTvTaocanPrice = null;
        holder.mTvTaocanDiscont = null;
        holder.mTvTaocanFooter = null;
        holder.mTvTaocanHeader = null;
        holder.rootView = null;
    }
}
