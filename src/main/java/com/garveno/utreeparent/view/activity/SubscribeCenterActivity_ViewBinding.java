/*
 * Connects a SubscribeCenterActivity to its layout. The constructor finds each required view,
 * casts it into the activity's matching field, and attaches debouncing click listeners: the close,
 * records and subscribe views forward to onViewClicked, and the four benefit rows forward to
 * onRightsViewClicked. Every view given a listener is also kept in a field of this binding so
 * unbind can detach it. unbind nulls target first, then clears the activity's eleven view fields
 * and the seven listeners, so a second call throws.
 */
package com.garveno.utreeparent.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

/**
 * Class: SubscribeCenterActivity_ViewBinding。
 */
public class SubscribeCenterActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check at the start of unbind relies on this.
     */
    public SubscribeCenterActivity target;

    /**
     * Views holding this binding's listeners, kept only so unbind can remove them.
     */
    public View mainCloseView;
    public View mainRightBtnView;
    public View subscribeBtnView;

    /**
     * The four benefit rows have no field in the activity; they are looked up only for their
     * clicks.
     */
    public View rightMsgView;
    public View rightReportWeekView;
    public View rightReportMonthView;
    public View rightReportTermView;

    @UiThread
    public SubscribeCenterActivity_ViewBinding(final SubscribeCenterActivity target, View source) {
        this.target = target;

        // findRequiredView throws with this description in its message if the layout lacks the id;
        // castView does the same if the view is not an ImageView.
        View view = Utils.findRequiredView(
            source, R.id.main_close, "field 'mMainClose' and method 'onViewClicked'");
        target.mMainClose = Utils.castView(view, R.id.main_close, "field 'mMainClose'",
            ImageView.class);
        mainCloseView = view;
        // Debouncing drops rapid repeat clicks, and the clicked view is passed on so onViewClicked
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(
            source, R.id.main_right_btn, "field 'mMainRightBtn' and method 'onViewClicked'");

        target.mMainRightBtn = Utils.castView(view, R.id.main_right_btn, "field 'mMainRightBtn'",
            TextView.class);
        mainRightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.mRlNaviBar = Utils.findRequiredViewAsType(source, R.id.rl_navi_bar, "field 'mRlNaviBar'",
            RelativeLayout.class);
        target.mIvSubscribeCenterHead = Utils.findRequiredViewAsType(
            source, R.id.iv_subscribe_center_head, "field 'mIvSubscribeCenterHead'", ImageView.class);
        target.mIvSubscribeCenterChildName = Utils.findRequiredViewAsType(
            source, R.id.iv_subscribe_center_child_name, "field 'mIvSubscribeCenterChildName'",
            TextView.class);
        target.mFlCenterHead = Utils.findRequiredViewAsType(
            source, R.id.fl_center_head, "field 'mFlCenterHead'", RelativeLayout.class);
        target.mTvSubcribeCenterTaocan = Utils.findRequiredViewAsType(
            source, R.id.tv_subcribe_center_taocan, "field 'mTvSubcribeCenterTaocan'", TextView.class);
        target.mTvSubcribeCenterExpireTime =
            Utils.findRequiredViewAsType(source, R.id.tv_subcribe_center_expireTime,
                "field 'mTvSubcribeCenterExpireTime'", TextView.class);

        // The field is typed Button, so the layout's view for this id must be a Button or the cast
        // below fails.
        view = Utils.findRequiredView(
            source, R.id.btn_subcribe_center_subscribe, "field 'mTvSubcribeCenterSubscribe'"
            + " and method 'onViewClicked'");

        target.mTvSubcribeCenterSubscribe = Utils.castView(
            view, R.id.btn_subcribe_center_subscribe, "field 'mTvSubcribeCenterSubscribe'", Button.class);

        subscribeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This is the card whose background loadSubscribeStatus swaps between the gold and normal
        // drawables.
        target.mRlSubscribeCard =
            Utils.findRequiredViewAsType(source, R.id.rl_subscribe_card, "field 'mRlSubscribeCard'",
                RelativeLayout.class);
        target.mMainTitle =
            Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);

        // These rows route to onRightsViewClicked, which picks a web page from the row's id.
        view = Utils.findRequiredView(source, R.id.ll_right_msg, "method 'onRightsViewClicked'");
        rightMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRightsViewClicked(view);
            }
        });

        view = Utils.findRequiredView(
            source, R.id.ll_right_report_week, "method 'onRightsViewClicked'");
        rightReportWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRightsViewClicked(view);
            }
        });

        view = Utils.findRequiredView(
            source, R.id.ll_right_report_month, "method 'onRightsViewClicked'");
        rightReportMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRightsViewClicked(view);
            }
        });

        view = Utils.findRequiredView(
            source, R.id.ll_right_report_term, "method 'onRightsViewClicked'");
        rightReportTermView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRightsViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeCenterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind hit the exception above.
        this.target = null;

        target.mMainClose = null;
        target.mMainRightBtn = null;
        target.mRlNaviBar = null;
        target.mIvSubscribeCenterHead = null;
        target.mIvSubscribeCenterChildName = null;
        target.mFlCenterHead = null;
        target.mTvSubcribeCenterTaocan = null;
        target.mTvSubcribeCenterExpireTime = null;
        target.mTvSubcribeCenterSubscribe = null;
        target.mRlSubscribeCard = null;
        target.mMainTitle = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it through this binding.
        mainCloseView.setOnClickListener(null);
        mainCloseView = null;
        mainRightBtnView.setOnClickListener(null);
        mainRightBtnView = null;
        subscribeBtnView.setOnClickListener(null);
        subscribeBtnView = null;
        rightMsgView.setOnClickListener(null);
        rightMsgView = null;
        rightReportWeekView.setOnClickListener(null);
        rightReportWeekView = null;
        rightReportMonthView.setOnClickListener(null);
        rightReportMonthView = null;
        rightReportTermView.setOnClickListener(null);
        rightReportTermView = null;
    }
}
