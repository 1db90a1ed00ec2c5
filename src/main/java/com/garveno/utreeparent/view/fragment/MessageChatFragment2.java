/*
 * The common-phrases page of the chat panel: a list built from the shared
 * Common.DEFAULT_MESSAGE_WORD, with add, edit and confirm buttons. Tapping a phrase posts a
 * MessageRelateEvent carrying its text on EventBus for any subscriber. Adding a phrase appends it
 * to the shared list, stores it through MessageWordDB and refreshes the adapter. Edit and confirm
 * switch the adapter between mode 1 and mode 0 and swap the visible button row.
 */
package com.garveno.utreeparent.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.MessageWordAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.MessageWordDB;
import com.garveno.utreeparent.model.bean.MessageWordItem;
import com.garveno.utreeparent.model.eventbus.MessageRelateEvent;
import com.garveno.utreeparent.view.dialog.MessageWordEditDialog;
import com.garveno.utreeparent.view.widget.NoScrollViewPager;

import app.share.ToastHelper;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class MessageChatFragment2 extends SupportFragment {

    private Unbinder unbinder;
    /**
     * Created in onCreateView over Common.DEFAULT_MESSAGE_WORD in mode 0; the click handlers use
     * it, so they work only after the view is created.
     */
    private MessageWordAdapter adapter;

    @BindView(R.id.message_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.message_normal_ll)
    LinearLayout normalLl;
    @BindView(R.id.message_confirm_btn)
    TextView confirmTv;

    public static MessageChatFragment2 newInstance(NoScrollViewPager viewPager) {

        Bundle args = new Bundle();

        MessageChatFragment2 fragment = new MessageChatFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({
            R.id.message_add_btn, R.id.message_edit_btn, R.id.message_confirm_btn
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_add_btn://添加常用语
                // The dialog is opened with 0 and an empty string, and it calls back with the
                // entered text. The new item goes into both the in-memory list and the database
                // before the adapter is notified.
                MessageWordEditDialog.show(getContext(), 0, "", item -> {
                    MessageWordItem messageWordItem = new MessageWordItem(item);
                    Common.DEFAULT_MESSAGE_WORD.add(messageWordItem);
                    MessageWordDB.getInstance(getContext()).insertMessage(messageWordItem);
                    adapter.notifyDataSetChanged();
                    ToastHelper.showToast(getContext(), "常用语添加成功");
                });
                break;
            case R.id.message_edit_btn://编辑
                // Setting the same adapter again after changing its mode makes the RecyclerView
                // rebind every row in the new mode. While editing, confirmTv replaces normalLl as
                // the visible control.
                adapter.setMode(1);
                mRecyclerView.setAdapter(adapter);
                confirmTv.setVisibility(View.VISIBLE);
                normalLl.setVisibility(View.GONE);
                break;
            case R.id.message_confirm_btn://完成编辑
                // Reverses the edit switch: mode 0, confirm hidden, normal row shown.
                adapter.setMode(0);
                mRecyclerView.setAdapter(adapter);
                confirmTv.setVisibility(View.GONE);
                normalLl.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_message_chat2, null, false);
        unbinder = ButterKnife.bind(this, contentView);

        adapter = new MessageWordAdapter(getContext(), Common.DEFAULT_MESSAGE_WORD, 0);
        // Row taps become CLICK_MESSAGE_WORD events carrying the phrase text, so this page holds
        // no reference to whatever consumes them.
        adapter.setListener(content -> EventBus.getDefault()
                .post(new MessageRelateEvent(MessageRelateEvent.CLICK_MESSAGE_WORD, content)));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // As in MessageChatFragment1, unbinding happens in onDestroy rather than onDestroyView.
        unbinder.unbind();
    }
}
