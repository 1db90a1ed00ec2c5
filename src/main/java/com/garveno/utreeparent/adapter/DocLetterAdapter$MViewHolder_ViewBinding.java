/*
 * Fills in and later clears seven view fields of a DocLetterAdapter row holder. These are the
 * sender name, content text, unread marker, time, and the voice frame with its duration text and
 * icon. The constructor finds each view by id under the source view and casts it to the field
 * type, and ButterKnife's required lookup throws if one is missing or of another type. The
 * holder's player field is not bound here, so unbind leaves it unchanged.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class DocLetterAdapter$MViewHolder_ViewBinding implements Unbinder {
    public DocLetterAdapter.MViewHolder target;

    @UiThread
    public DocLetterAdapter$MViewHolder_ViewBinding(DocLetterAdapter.MViewHolder target, View source) {
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_doc_letter_from, "field 'nameTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_doc_letter_tv, "field 'contentTv'", TextView.class);
        target.redIv = Utils.findRequiredViewAsType(source, R.id.item_doc_letter_red, "field 'redIv'", ImageView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_doc_letter_time, "field 'timeTv'", TextView.class);
        target.voiceFl = Utils.findRequiredViewAsType(source, R.id.item_doc_letter_voice_fl, "field 'voiceFl'", FrameLayout.class);
        target.voiceTv = Utils.findRequiredViewAsType(source, R.id.item_doc_letter_voice_tv, "field 'voiceTv'", TextView.class);
        target.voiceIv = Utils.findRequiredViewAsType(source, R.id.item_doc_letter_voice_iv, "field 'voiceIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocLetterAdapter.MViewHolder target = this.target;
        // A second unbind call throws here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.contentTv = null;
        target.redIv = null;
        target.timeTv = null;
        target.voiceFl = null;
        target.voiceTv = null;
        target.voiceIv = null;
    }
}
