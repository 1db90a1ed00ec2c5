/*
 * ButterKnife.bind(this, root) in DocRewardSuccessDialog uses this binding class to fill the tv
 * field from the inflated layout; unbind clears that field again.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class DocRewardSuccessDialog_ViewBinding implements Unbinder {
  public DocRewardSuccessDialog target;

  @UiThread
  public DocRewardSuccessDialog_ViewBinding(DocRewardSuccessDialog target, View view) {
    this.target = target;

    // Throws if the layout has no doc_bubble_reward_tv view or if that view is not a TextView.
    target.tv = Utils.findRequiredViewAsType(view, R.id.doc_bubble_reward_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocRewardSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
