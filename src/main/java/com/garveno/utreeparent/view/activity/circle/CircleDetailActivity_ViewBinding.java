/*
 * Connects eighteen view fields of CircleDetailActivity to views in a given root by id, and wires
 * the close button to the activity's onClick. The constructor throws if any view is missing or has
 * the wrong type, and unbind nulls every field and removes the listener; a second unbind throws.
 */
package com.garveno.utreeparent.view.activity.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleDetailActivity_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and cleared by unbind; while it is null, unbind refuses to run.
     */
    public CircleDetailActivity target;

    /**
     * Kept only so unbind can detach the click listener it set.
     */
    public View closeView;

    @UiThread
    public CircleDetailActivity_ViewBinding(CircleDetailActivity target, View source)
    {
        this.target = target;

        // Each lookup names the field in its message, so a missing or mistyped view reports which
        // field failed; the order of the lookups does not matter, because each one is independent.
        target.headIv = Utils.findRequiredViewAsType(source, R.id.circle_head, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.circle_name, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.circle_time, "field 'timeTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.circle_content, "field 'contentTv'", TextView.class);
        // photoIv, photoRl and photoHolder come from three separate ids, circle_photo,
        // circle_photo_rl and circle_photo_holder, and are not nested lookups.
        target.photoIv = Utils.findRequiredViewAsType(source, R.id.circle_photo, "field 'photoIv'", ImageView.class);
        target.photoRl = Utils.findRequiredViewAsType(source, R.id.circle_photo_rl, "field 'photoRl'", RelativeLayout.class);
        target.photoHolder = Utils.findRequiredViewAsType(source, R.id.circle_photo_holder, "field 'photoHolder'", FrameLayout.class);
        // The field named recycle takes R.id.circle_photos, while mRecyclerView below takes
        // R.id.circle_comment_recycle; the two RecyclerView fields must not be swapped.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.circle_photos, "field 'recycle'", RecyclerView.class);
        target.moreIv = Utils.findRequiredViewAsType(source, R.id.circle_more, "field 'moreIv'", ImageView.class);
        target.commentLl = Utils.findRequiredViewAsType(source, R.id.circle_comment_ll, "field 'commentLl'", LinearLayout.class);
        // The comment and like groups each bind a layout, a count TextView and a label, and the
        // like group also binds an image.
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.circle_comment_num, "field 'commentNum'", TextView.class);
        target.commentTv = Utils.findRequiredViewAsType(source, R.id.circle_comment_tv, "field 'commentTv'", TextView.class);
        target.likeLl = Utils.findRequiredViewAsType(source, R.id.circle_like_ll, "field 'likeLl'", LinearLayout.class);
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.circle_like_num, "field 'likeNum'", TextView.class);
        target.likeIv = Utils.findRequiredViewAsType(source, R.id.circle_like_iv, "field 'likeIv'", ImageView.class);
        target.likeTv = Utils.findRequiredViewAsType(source, R.id.circle_like_tv, "field 'likeTv'", TextView.class);
        // The refresh layout is bound as a SmartRefreshLayout; if the layout file uses another
        // class, the typed lookup throws.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.circle_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.circle_comment_recycle, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        // Only main_close is given a listener here; every other bound view gets whatever listeners
        // the activity itself sets.
        view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
        closeView = view;
        // The debouncing listener drops a click that arrives before the previous click has
        // finished, so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.onClick(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        CircleDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here; a field added to one list must be
        // added to the other.
        target.headIv = null;
        target.nameTv = null;
        target.timeTv = null;
        target.contentTv = null;
        target.photoIv = null;
        target.photoRl = null;
        target.photoHolder = null;
        target.recycle = null;
        target.moreIv = null;
        target.commentLl = null;
        target.commentNum = null;
        target.commentTv = null;
        target.likeLl = null;
        target.likeNum = null;
        target.likeIv = null;
        target.likeTv = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
