/*
 * Connects a DocSuggestTecAdapter row holder to the three views of its row layout, then releases
 * those references later. The constructor fills the holder's fields, and unbind clears them and
 * may run only once.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class DocSuggestTecAdapter$MViewHolder_ViewBinding implements Unbinder {
  public DocSuggestTecAdapter.MViewHolder target;

  @UiThread
  public DocSuggestTecAdapter$MViewHolder_ViewBinding(DocSuggestTecAdapter.MViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another class. The
    // quoted text names the field in that error.
    target.ll = Utils.findRequiredViewAsType(source, R.id.item_doc_suggest_ll, "field 'll'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.item_doc_suggest_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.item_doc_suggest_tv2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocSuggestTecAdapter.MViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}
