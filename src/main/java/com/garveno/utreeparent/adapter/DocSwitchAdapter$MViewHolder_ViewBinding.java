/*
 * Connects a DocSwitchAdapter row holder to its name, class and check views, then releases them.
 * The constructor assigns the fields from source, and unbind nulls them after refusing a second
 * call.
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

public class DocSwitchAdapter$MViewHolder_ViewBinding implements Unbinder {
  public DocSwitchAdapter.MViewHolder target;

  @UiThread
  public DocSwitchAdapter$MViewHolder_ViewBinding(DocSwitchAdapter.MViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // class. The layout and the holder must stay in step.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_doc_switch_name, "field 'nameTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.item_doc_switch_class, "field 'classTv'", TextView.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.item_doc_switch_check, "field 'checkIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocSwitchAdapter.MViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.classTv = null;
    target.checkIv = null;
  }
}
