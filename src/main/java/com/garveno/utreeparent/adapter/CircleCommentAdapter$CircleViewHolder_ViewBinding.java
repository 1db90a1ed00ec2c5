/*
 * Connects the six views of one comment row to the matching fields of
 * CircleCommentAdapter.CircleViewHolder, and later releases them. The constructor must run with
 * the inflated row as source. It looks each view up by its id and casts it to the field's type.
 * unbind then nulls every field so the holder no longer references the views.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

public class CircleCommentAdapter$CircleViewHolder_ViewBinding implements Unbinder {
  public CircleCommentAdapter.CircleViewHolder target;

  @UiThread
  public CircleCommentAdapter$CircleViewHolder_ViewBinding(CircleCommentAdapter.CircleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class, and the
    // quoted text names the field in that error.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.item_circle_head, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_circle_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_circle_time, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_circle_content, "field 'contentTv'", QMUILinkTextView.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.item_circle_describe, "field 'describeTv'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.item_circle_rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleCommentAdapter.CircleViewHolder target = this.target;
    // Unbinding twice throws here, because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.describeTv = null;
    target.rl = null;
  }
}
