package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import b.c.c_2;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class TaocanAdapter$TaocanViewHolder_ViewBinding implements Unbinder {
    public TaocanAdapter.TaocanViewHolder target;

    @UiThread
    public TaocanAdapter$TaocanViewHolder_ViewBinding(TaocanAdapter.TaocanViewHolder holder, View source) {
        this.target = holder;
        holder.mTvTaocanTitle = c_2.c(source, R.id.tv_taocan_title, "field 'mTvTaocanTitle'", TextView.class);
        holder.mTvTaocanPrice = c_2.c(source, R.id.tv_taocan_price, "field 'mTvTaocanPrice'", TextView.class);
        holder.mTvTaocanDiscont = c_2.c(source, R.id.tv_taocan_discont, "field 'mTvTaocanDiscont'", TextView.class);
        holder.mTvTaocanFooter = c_2.c(source, R.id.tv_taocan_footer, "field 'mTvTaocanFooter'", TextView.class);
        holder.mTvTaocanHeader = c_2.c(source, R.id.tv_taocan_header, "field 'mTvTaocanHeader'", TextView.class);
        // rootView is typed as a plain View, unlike the TextViews above, and is looked up without
        // a class argument.
        holder.rootView = c_2.b(source, R.id.ll_taocan, "field 'rootView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TaocanAdapter.TaocanViewHolder holder = this.target;
        // Unbinding twice throws instead of being ignored.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the check above catches any repeat call.
        this.target = null;
        holder.mTvTaocanTitle = null;
        holder.mTvTaocanPrice = null;
        holder.mTvTaocanDiscont = null;
        holder.mTvTaocanFooter = null;
        holder.mTvTaocanHeader = null;
        holder.rootView = null;
    }
}
