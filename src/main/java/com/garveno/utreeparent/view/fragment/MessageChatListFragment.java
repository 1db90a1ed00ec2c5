/*
 * Shows the stored chat conversations as a vertical list read from MessageChatListDB, and swaps in
 * an empty-state layout when there are none. onCreateView binds the views and registers for
 * EventBus. onViewCreated builds the adapter over the shared chatMessages list and fills it. After
 * that, each MessageChatEvent either reloads the whole list or replaces one conversation's latest
 * message in place. Deleting a row, once the user confirms, removes the conversation entry and
 * calls deleteAllChatMessage for that chatter.
 */
package com.garveno.utreeparent.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.MessageChatListAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.MessageChatItemDB;
import com.garveno.utreeparent.model.MessageChatListDB;
import com.garveno.utreeparent.model.bean.ChatMessage;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.eventbus.MessageChatEvent;
import com.garveno.utreeparent.view.activity.message.MessageChatBookActivity;
import com.garveno.utreeparent.view.dialog.MainDeleteDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.yokeyword.fragmentation.SupportFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageChatListFragment extends SupportFragment {
    public Unbinder unbinder;

    @BindView(R.id.fragment_smart_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_recycle)
    public RecyclerView mRecyclerView;
    @BindView(R.id.fragment_empty_refresh)
    public SmartRefreshLayout emptyRefresh;
    @BindView(R.id.fragment_empty_tv)
    public TextView emptyTv;
    @BindView(R.id.fragment_empty_iv)
    public ImageView emptyIv;
    @BindView(R.id.main_float_btn)
    public ImageView floatBtn;
    public MessageChatListAdapter adapter;
    /**
     * Created once in onViewCreated and handed to the adapter, then changed in place with clear,
     * addAll and set, followed by an adapter notification.
     */
    public List<ChatMessage> chatMessages;

    public static MessageChatListFragment newInstance() {
        Bundle args = new Bundle();
        MessageChatListFragment fragment = new MessageChatListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recycle_view, null, false);
        // The EventBus registration here is paired with the unregister in onDestroyView. The views
        // bound here are valid until unbinder.unbind() runs.
        unbinder = ButterKnife.bind(this, root);
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(MessageChatEvent eventMsg) {
        // UPDATE_MSG_LIST rebuilds everything from the database, while UPDATE_CHAT_MSG only swaps
        // an existing entry. A message from a chatter not yet in the list is ignored until the
        // next full reload.
        if (eventMsg.getEventMsg() == MessageChatEvent.UPDATE_MSG_LIST) {
            //需要重新加载当前的应用聊天分类列表
            reloadChatMessages();
        } else if (eventMsg.getEventMsg() == MessageChatEvent.UPDATE_CHAT_MSG && eventMsg.getChatMessage() != null) {
            //需要重新加载当前会话中的最新一条消息
            for (int i = 0; i < chatMessages.size(); i++) {
                // The break means only the first entry with a matching chatter id is updated. For
                // example, with chatters [A, B, C] and an event for B, index 1 is replaced and
                // notifyItemChanged(1) redraws just that row.
                if (chatMessages.get(i).getChatterId().equals(eventMsg.getChatMessage().getChatterId())) {
                    chatMessages.set(i, eventMsg.getChatMessage());
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Must come before reloadChatMessages, which does nothing while chatMessages is still
        // null.
        chatMessages = new ArrayList<>();
        adapter = new MessageChatListAdapter(getContext(), chatMessages);
        mRecyclerView.setAdapter(adapter);

        emptyIv.setImageResource(R.drawable.empty_circle);
        emptyTv.setText("暂无消息");
        // Loads the rows before the unread check further down, which queries the adapter once the
        // list is filled.
        reloadChatMessages();

        // Both refresh layouts act only as containers here, with pull-to-refresh and load-more
        // turned off on each.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        emptyRefresh.setEnableRefresh(false);
        emptyRefresh.setEnableLoadMore(false);

        /*@1:删除会话*/
        adapter.setListener((position, message) -> MainDeleteDialog.showWithConfirm(getContext(), () -> {
            //从数据库中删除聊天消息
            MessageChatListDB.getInstance(getContext()).deleteChatMessage(message);
            // Both stores are cleared for this chatter id before the row is taken out of the
            // adapter at the clicked position.
            MessageChatItemDB.getInstance(getContext()).deleteAllChatMessage(message.getChatterId());
            adapter.removeMessage(position);
        }));

        // The button that opens MessageChatBookActivity is shown and wired only when
        // Common.PARENT_INFO is set; otherwise it keeps its layout visibility.
        if (Common.PARENT_INFO != null) {
            floatBtn.setVisibility(View.VISIBLE);
            floatBtn.setOnClickListener(v -> startActivity(new Intent(getContext(), MessageChatBookActivity.class)));
        }

        //有新消息时标记联系人未读并发送通知
        if (adapter.hasNewMessage()) {
            // When Common.UN_READ is null, only the CommonEvent is posted.
            if (Common.UN_READ != null) {
                Common.UN_READ.setContactUnread(true);
            }
            EventBus.getDefault().post(new CommonEvent(CommonEvent.UN_READ_NUM_CHANGE));
        }
    }

    /**
     * Refills the shared list from queryAllChatMessage and toggles between the list layout and the
     * empty layout. It is a no-op before onViewCreated has created chatMessages.
     */
    public final void reloadChatMessages() {
        if (chatMessages != null) {
            chatMessages.clear();
            chatMessages.addAll(MessageChatListDB.getInstance(getContext()).queryAllChatMessage());
            // With 0 rows, emptyRefresh becomes VISIBLE and the list layout GONE, with no adapter
            // call. With 3 rows, the visibility is reversed and notifyDataSetChanged redraws the
            // list.
            if (chatMessages.size() == 0) {
                emptyRefresh.setVisibility(View.VISIBLE);//空布局
                mSmartRefreshLayout.setVisibility(View.GONE);
            } else {
                emptyRefresh.setVisibility(View.GONE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
