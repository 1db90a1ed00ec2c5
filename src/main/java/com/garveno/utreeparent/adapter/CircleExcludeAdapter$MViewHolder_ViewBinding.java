/*
 * Connects the avatar image and name text of a blocked-teacher row to
 * CircleExcludeAdapter.MViewHolder and releases them again. Each lookup throws if its id is
 * missing from source or the view has the wrong class, naming the field in the message.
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

public class CircleExcludeAdapter$MViewHolder_ViewBinding implements Unbinder {
  public CircleExcludeAdapter.MViewHolder target;

  @UiThread
  public CircleExcludeAdapter$MViewHolder_ViewBinding(CircleExcludeAdapter.MViewHolder target,
      View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.item_exclude_head, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_exclude_name, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleExcludeAdapter.MViewHolder target = this.target;
    // Calling unbind a second time throws, since target was nulled by the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
  }
}
