/*
 * Connects RewardSuccessDialog's four bound view fields to views found by ID in an inflated layout
 * and clears them on unbind; RewardSuccessDialog.initView creates it through ButterKnife.bind
 * before any of those fields is used.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class RewardSuccessDialog_ViewBinding implements Unbinder {
    public RewardSuccessDialog target;

    @UiThread
    public RewardSuccessDialog_ViewBinding(RewardSuccessDialog target, View source) {
        this.target = target;

        // Each lookup throws if its ID is missing from source or the view is of another type, so
        // initView fails at once rather than with a null field later.
        target.mLightIv = Utils.findRequiredViewAsType(source, R.id.reward_light, "field 'mLightIv'", ImageView.class);
        target.mRemindTv = Utils.findRequiredViewAsType(source, R.id.reward_tv, "field 'mRemindTv'", TextView.class);
        target.mRewardIv = Utils.findRequiredViewAsType(source, R.id.reward_medal_iv, "field 'mRewardIv'", ImageView.class);
        target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.reward_medal_tv, "field 'mRewardTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardSuccessDialog target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLightIv = null;
        target.mRemindTv = null;
        target.mRewardIv = null;
        target.mRewardTv = null;
    }
}
