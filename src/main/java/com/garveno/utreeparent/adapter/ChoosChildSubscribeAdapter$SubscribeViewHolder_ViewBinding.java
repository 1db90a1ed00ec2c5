/*
 * Binds the views of one subscribe list row to the public fields of
 * ChoosChildSubscribeAdapter.SubscribeViewHolder, and later clears them. The constructor looks up
 * each view id in the row view and casts it to the field's type. Each descriptive string names the
 * field in the error that is thrown if the view is missing or has the wrong type. unbind nulls the
 * holder reference and every bound field, so it can run only once per binding.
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

public class ChoosChildSubscribeAdapter$SubscribeViewHolder_ViewBinding implements Unbinder {
   /**
    * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
    */
   public ChoosChildSubscribeAdapter.SubscribeViewHolder target;

   @UiThread
   public ChoosChildSubscribeAdapter$SubscribeViewHolder_ViewBinding(ChoosChildSubscribeAdapter.SubscribeViewHolder target, View source) {
      this.target = target;
      target.ll = Utils.findRequiredViewAsType(source, R.id.item_children_ll, "field 'll'", LinearLayout.class);
      target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_children_name, "field 'nameTv'", TextView.class);
      target.headIv = Utils.findRequiredViewAsType(source, R.id.item_children_head, "field 'headIv'", ImageView.class);
      target.schoolTv = Utils.findRequiredViewAsType(source, R.id.item_children_school, "field 'schoolTv'", TextView.class);
      target.classTv = Utils.findRequiredViewAsType(source, R.id.item_children_class, "field 'classTv'", TextView.class);
      target.statusTv = Utils.findRequiredViewAsType(source, R.id.item_children_status, "field 'statusTv'", TextView.class);
      target.checkTv = Utils.findRequiredViewAsType(source, R.id.item_children_check, "field 'checkTv'", TextView.class);
      target.subscribeStatuTV = Utils.findRequiredViewAsType(source, R.id.item_children_subscribeStatu, "field 'subscribeStatuTV'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      ChoosChildSubscribeAdapter.SubscribeViewHolder target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The stored reference is dropped before the fields so the instance no longer holds the
         // holder.
         this.target = null;
         target.ll = null;
         target.nameTv = null;
         target.headIv = null;
         target.schoolTv = null;
         target.classTv = null;
         target.statusTv = null;
         target.checkTv = null;
         target.subscribeStatuTV = null;
      }
   }
}
