/*
 * Puts the fragment's RecyclerView into its field when the fragment is bound, and sets it back to
 * null on unbind.
 */
package com.garveno.utreeparent.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class DocSuggestTecFragment_ViewBinding implements Unbinder {
  public DocSuggestTecFragment target;

  @UiThread
  public DocSuggestTecFragment_ViewBinding(DocSuggestTecFragment target, View source) {
    this.target = target;

    // Throws if the inflated layout has no RecyclerView with this id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocSuggestTecFragment target = this.target;
    // Because target is nulled below, a second unbind throws instead of nulling the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
