/*
 * Binds each view field of a CircleMainAdapter.CircleViewHolder by id under a source view, and
 * clears the fields again on unbind. The constructor resolves fifteen views through
 * Utils.findRequiredViewAsType, which fails if an id is absent or the view has a different type.
 * The quoted field name is used only in that failure message. unbind works once: it drops the held
 * target first, so a second call sees null and throws.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

/**
 * Each instance serves exactly one holder and one inflated item layout.
 */
public class CircleMainAdapter$CircleViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value is how a repeated unbind is
     * detected.
     */
    public CircleMainAdapter.CircleViewHolder target;

    @UiThread
    public CircleMainAdapter$CircleViewHolder_ViewBinding(CircleMainAdapter.CircleViewHolder target, View source) {
        this.target = target;

        // The ids come from the item_circle_list layout that the adapter inflates for item rows,
        // so any rename there must be matched here.
        target.headIv = Utils.findRequiredViewAsType(source, R.id.item_circle_head, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_circle_name, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_circle_time, "field 'timeTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_circle_content, "field 'contentTv'", TextView.class);
        target.photoIv = Utils.findRequiredViewAsType(source, R.id.item_circle_photo, "field 'photoIv'", ImageView.class);
        target.photoRl = Utils.findRequiredViewAsType(source, R.id.item_circle_photo_rl, "field 'photoRl'", RelativeLayout.class);
        target.photoHolder = Utils.findRequiredViewAsType(source, R.id.item_circle_photo_holder, "field 'photoHolder'", FrameLayout.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.item_circle_photos, "field 'recycle'", RecyclerView.class);
        target.moreIv = Utils.findRequiredViewAsType(source, R.id.item_circle_more, "field 'moreIv'", ImageView.class);
        target.commentLl = Utils.findRequiredViewAsType(source, R.id.item_circle_comment_ll, "field 'commentLl'", LinearLayout.class);
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.item_circle_comment_num, "field 'commentNum'", TextView.class);
        target.likeLl = Utils.findRequiredViewAsType(source, R.id.item_circle_like_ll, "field 'likeLl'", LinearLayout.class);
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.item_circle_like_num, "field 'likeNum'", TextView.class);
        target.likeIv = Utils.findRequiredViewAsType(source, R.id.item_circle_like_iv, "field 'likeIv'", ImageView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.item_circle_ll, "field 'll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps a local reference before nulling the field, so the holder's views can still be
        // cleared through it after the binding lets go.
        CircleMainAdapter.CircleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the holder no longer keeps references to the row's views after
        // unbinding.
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
        target.likeLl = null;
        target.likeNum = null;
        target.likeIv = null;
        target.ll = null;
    }
}
