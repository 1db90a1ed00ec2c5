/*
 * Binds the nine views of a BubbleSeekBarLayout's inflated layout into its fields. The constructor
 * looks each one up by resource ID, making the bar, bubble frame, bubble text and six scale labels
 * usable. unbind sets them all to null and releases the layout.
 */
package com.garveno.utreeparent.view.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class BubbleSeekBarLayout_ViewBinding implements Unbinder {
  public BubbleSeekBarLayout target;

  @UiThread
  public BubbleSeekBarLayout_ViewBinding(BubbleSeekBarLayout target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent from source or the view has another class. The field
    // name is included in that message, so a layout lacking any of these nine views fails when
    // binding rather than later on first use.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.define_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.thumbFl = Utils.findRequiredViewAsType(source, R.id.define_thump_fl, "field 'thumbFl'", FrameLayout.class);
    target.thumbTv = Utils.findRequiredViewAsType(source, R.id.define_thump_tv, "field 'thumbTv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.define_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.define_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.define_tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.define_tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.define_tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.define_tv6, "field 'tv6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BubbleSeekBarLayout target = this.target;
    // A second unbind throws instead of silently clearing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
    target.thumbFl = null;
    target.thumbTv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
  }
}
