package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.ChatMessage;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.view.activity.message.MessageChatDetailActivity;

import app.share.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Shows one row per chat conversation. The list is held by reference, so removeMessage and the
 * click handler change the caller's list and its items.
 */
public class MessageChatListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ChatMessage> messages;

    public MessageChatListAdapter(Context context, List<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * True if any conversation has a positive unread count. An empty list gives false.
     */
    public boolean hasNewMessage() {
        for (ChatMessage message : messages) {
            if (message.getNewMessage() > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Rebinds every row, not just the removed one, because each row's click handlers capture their
     * position when bound.
     */
    public void removeMessage(int position) {
        messages.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        ChatMessage message = messages.get(position);
        if (message != null) {
            messageViewHolder.timeTv.setText(AppUtils.formatTimestamp(message.getCreateTime()));
            if (!TextUtils.isEmpty(message.getRemark())) {
                // Shows teacherName + 老师 followed by the remark in parentheses. Without a remark,
                // only teacherName + 老师 is shown.
                messageViewHolder.nameTv.setText(message.getTeacherName() + "老师" + "(" + message.getRemark() + ")");
            } else {
                messageViewHolder.nameTv.setText(message.getTeacherName() + "老师");
            }
            if (!TextUtils.isEmpty(message.getPicPath())) {
                RequestOptions options = new RequestOptions().circleCrop();
                // The appended suffix starts with '?', so picPath is expected to carry no query
                // string of its own.
                Glide.with(context).load(message.getPicPath() + "?x-oss-process=image/resize,p_50").apply(options).into(messageViewHolder.headIv);
            } else {
                Glide.with(context).load(R.drawable.main_nothing_head).into(messageViewHolder.headIv);
            }

            if (TextUtils.isEmpty(message.getLastContent())) {
                // INVISIBLE rather than GONE keeps the row height the same with or without a
                // preview.
                messageViewHolder.contentTv.setVisibility(View.INVISIBLE);
            } else {
                messageViewHolder.contentTv.setVisibility(View.VISIBLE);
                messageViewHolder.contentTv.setText(message.getLastContent());
            }

            if (message.getNewMessage() == 0) {
                messageViewHolder.newTv.setVisibility(View.INVISIBLE);
            } else {
                messageViewHolder.newTv.setVisibility(View.VISIBLE);
                // The count is turned into a String first, because setText with a bare int would
                // be read as a string resource id.
                messageViewHolder.newTv.setText("" + message.getNewMessage());
            }

            messageViewHolder.rl.setOnClickListener((view) -> {
                // No FLAG_ACTIVITY_NEW_TASK is set, so context is expected to be an Activity.
                Intent intent = new Intent(context, MessageChatDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("chatMessage", message);
                intent.putExtras(bundle);
                context.startActivity(intent);
                // Cleared after opening the chat and before the unread check below, so this row no
                // longer counts as new.
                message.setNewMessage(0);
                notifyItemChanged(position);

                // 已没有新消息且通讯录仍有未读标记时，清除该标记
                if (!hasNewMessage() && Common.UN_READ != null && Common.UN_READ.getContactUnread() == 1) {
                    // hasNewMessage() is false at this point, so the flag is set to false.
                    Common.UN_READ.setContactUnread(hasNewMessage());
                    // 发送事件
                    EventBus.getDefault().post(new CommonEvent(CommonEvent.UN_READ_NUM_CHANGE));
                }
            });

            messageViewHolder.rl.setOnLongClickListener((view) -> {
                if (listener != null) {
                    listener.onItemLongClick(position, message);
                }
                // Returning false leaves the long press unconsumed, so the click listener also
                // runs when the finger lifts.
                return false;
            });

        }

    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_chat, viewGroup, false));
    }

    public ChatItemLongClickListener listener;

    public void setListener(ChatItemLongClickListener listener) {
        this.listener = listener;
    }

    public interface ChatItemLongClickListener {
        void onItemLongClick(int pos, ChatMessage message);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_message_head)
        public ImageView headIv;
        @BindView(R.id.item_message_name)
        public TextView nameTv;
        @BindView(R.id.item_message_time)
        public TextView timeTv;
        @BindView(R.id.item_message_content)
        public TextView contentTv;
        @BindView(R.id.item_message_new)
        public TextView newTv;
        @BindView(R.id.item_message_rl)
        public RelativeLayout rl;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
