/*
 * Connects the seven text views of a SubscribeRecordAdapter.RecordViewHolder to its item layout
 * and later releases them. The constructor finds each view by id in source, failing if an id is
 * absent or of the wrong type, and assigns it to the matching holder field; unbind reverses that
 * once.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class SubscribeRecordAdapter$RecordViewHolder_ViewBinding implements Unbinder {
    public SubscribeRecordAdapter.RecordViewHolder target;

    @UiThread
    public SubscribeRecordAdapter$RecordViewHolder_ViewBinding(SubscribeRecordAdapter.RecordViewHolder holder, View source) {
        // target is kept so that unbind can reach the same holder whose fields are filled here.
        this.target = holder;
        holder.mTvRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_title, "field 'mTvRecordTitle'", TextView.class);
        holder.mTvEffectTime = Utils.findRequiredViewAsType(source, R.id.tv_effect_time, "field 'mTvEffectTime'", TextView.class);
        holder.mTvSubscribeTime = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_time, "field 'mTvSubscribeTime'", TextView.class);
        holder.mTvPayPlatform = Utils.findRequiredViewAsType(source, R.id.tv_pay_platform, "field 'mTvPayPlatform'", TextView.class);
        holder.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
        holder.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
        holder.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeRecordAdapter.RecordViewHolder holder = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means any later call hits the null check above, and
        // nulling each field stops the holder from referencing the item's views.
        this.target = null;
        holder.mTvRecordTitle = null;
        holder.mTvEffectTime = null;
        holder.mTvSubscribeTime = null;
        holder.mTvPayPlatform = null;
        holder.mTvPayTime = null;
        holder.mTvOrderId = null;
        holder.mTvPayAmount = null;
    }
}
