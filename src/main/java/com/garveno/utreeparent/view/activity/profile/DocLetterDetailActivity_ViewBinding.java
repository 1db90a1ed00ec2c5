/*
 * Connects DocLetterDetailActivity's fields to the views in a source view by id and sends
 * main_close taps to its onClick; unbind clears the fields and removes the listener. It works like
 * the list screen's binding, with the voice area views in place of the list views.
 */
package com.garveno.utreeparent.view.activity.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class DocLetterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first, so the check catches a repeated call.
   */
  private DocLetterDetailActivity target;

  private View closeView;

  @UiThread
  public DocLetterDetailActivity_ViewBinding(final DocLetterDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here with the field name in the message, so the
    // activity never gets a null bound field from this constructor.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_doc_letter_from, "field 'nameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_doc_letter_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_doc_letter_time, "field 'timeTv'", TextView.class);
    target.voiceFl = Utils.findRequiredViewAsType(source, R.id.item_doc_letter_voice_fl, "field 'voiceFl'", FrameLayout.class);
    target.voiceTv = Utils.findRequiredViewAsType(source, R.id.item_doc_letter_voice_tv, "field 'voiceTv'", TextView.class);
    target.voiceIv = Utils.findRequiredViewAsType(source, R.id.item_doc_letter_voice_iv, "field 'voiceIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    closeView = view;
    // Debounced so rapid repeat taps do not call finish more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocLetterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.voiceFl = null;
    target.voiceTv = null;
    target.voiceIv = null;

    // Removing the listener drops its hold on the activity through target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
