/*
 * Fills the chat detail activity's view fields from its layout and sends clicks on seven views to
 * the activity's single onClick method. The constructor looks up each view by id and stores it in
 * the matching activity field. Views that need a click handler are also kept in this binding's own
 * fields. unbind reverses this: it clears the activity's fields, detaches every listener and drops
 * the target. After that, any further unbind call fails.
 */
package com.garveno.utreeparent.view.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.NoScrollViewPager;

public class MessageChatDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled here. unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    public MessageChatDetailActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners. The views for
     * main_close, message_emoji and message_card are held only in this binding, because the
     * activity has no field for them.
     */
    public View viewMessageRecycle;

    public View viewMessageSwitch;

    public View viewMessageAdd;

    public View viewMessageSend;

    public View viewMainClose;

    public View viewMessageEmoji;

    public View viewMessageCard;

    @UiThread
    public MessageChatDetailActivity_ViewBinding(final MessageChatDetailActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, so the same instance is
        // looked up once and then cast and wired.
        View view;
        // Throws if the id is absent from the layout or the view has another type. The quoted text
        // only names the member in that error message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleTv'", TextView.class);
        target.describeTv = Utils.findRequiredViewAsType(source, R.id.message_describe, "field 'describeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.message_recycle, "field 'mRecyclerView' and method 'onClick'");
        target.mRecyclerView = Utils.castView(view, R.id.message_recycle, "field 'mRecyclerView'", RecyclerView.class);
        viewMessageRecycle = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is
        // still pending, so a quick double tap reaches onClick once. All seven listeners call the
        // same method, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.message_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.message_switch, "field 'switchBtn' and method 'onClick'");
        target.switchBtn = Utils.castView(view, R.id.message_switch, "field 'switchBtn'", ImageView.class);
        viewMessageSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_add, "field 'addBtn' and method 'onClick'");
        target.addBtn = Utils.castView(view, R.id.message_add, "field 'addBtn'", ImageView.class);
        viewMessageAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_send, "field 'sendTv' and method 'onClick'");
        target.sendTv = Utils.castView(view, R.id.message_send, "field 'sendTv'", TextView.class);
        viewMessageSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.message_et, "field 'mEditText'", EditText.class);
        target.speakBtn = Utils.findRequiredViewAsType(source, R.id.message_speak_btn, "field 'speakBtn'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.message_chat_ll, "field 'll'", LinearLayout.class);
        // These three views are found only for their click handlers; no activity field receives
        // them.
        viewMainClose = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
        viewMainClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        viewMessageEmoji = Utils.findRequiredView(source, R.id.message_emoji, "method 'onClick'");
        viewMessageEmoji.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        viewMessageCard = Utils.findRequiredView(source, R.id.message_card, "method 'onClick'");
        viewMessageCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets this.target be cleared before the activity's fields are reset. A
        // second unbind then finds null and throws.
        MessageChatDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.describeTv = null;
        target.mRecyclerView = null;
        target.mViewPager = null;
        target.switchBtn = null;
        target.addBtn = null;
        target.sendTv = null;
        target.mEditText = null;
        target.speakBtn = null;
        target.ll = null;

        // Each listener is an anonymous class that captures the activity, so it is removed before
        // the stored view reference is dropped.
        viewMessageRecycle.setOnClickListener(null);
        viewMessageRecycle = null;
        viewMessageSwitch.setOnClickListener(null);
        viewMessageSwitch = null;
        viewMessageAdd.setOnClickListener(null);
        viewMessageAdd = null;
        viewMessageSend.setOnClickListener(null);
        viewMessageSend = null;
        viewMainClose.setOnClickListener(null);
        viewMainClose = null;
        viewMessageEmoji.setOnClickListener(null);
        viewMessageEmoji = null;
        viewMessageCard.setOnClickListener(null);
        viewMessageCard = null;
    }
}
