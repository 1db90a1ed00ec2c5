/*
 * Links a MainChildrenAdapter row holder to the seven views of its row layout, and clears them
 * again. The constructor assigns each field from source by id. unbind nulls them all after
 * refusing a second call.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MainChildrenAdapter$MViewHolder_ViewBinding implements Unbinder {
  public MainChildrenAdapter.MViewHolder target;

  @UiThread
  public MainChildrenAdapter$MViewHolder_ViewBinding(MainChildrenAdapter.MViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception that names the quoted field if the id is missing or the
    // view has another class. Layout ids and holder fields must therefore match.
    target.ll = Utils.findRequiredViewAsType(source, R.id.item_children_ll, "field 'll'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_children_name, "field 'nameTv'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.item_children_head, "field 'headIv'", ImageView.class);
    target.schoolTv = Utils.findRequiredViewAsType(source, R.id.item_children_school, "field 'schoolTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.item_children_class, "field 'classTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.item_children_status, "field 'statusTv'", TextView.class);
    target.checkTv = Utils.findRequiredViewAsType(source, R.id.item_children_check, "field 'checkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainChildrenAdapter.MViewHolder target = this.target;
    // Because target is set to null on the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.nameTv = null;
    target.headIv = null;
    target.schoolTv = null;
    target.classTv = null;
    target.statusTv = null;
    target.checkTv = null;
  }
}
