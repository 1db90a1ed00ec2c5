/*
 * Shows system messages or school notices, chosen by systemMode, in a RecyclerView. Each row shows
 * topic, time, content and an unread dot. A tap opens MsgSystemDetailActivity with the message,
 * its id and the mode. Delete asks for confirmation, then sends msgDel with the global token, and
 * DeleteNoticeCallback gets this adapter and the row's position. updateMessage swaps in fresh data
 * returned from the detail page, and RemoveListener carries the remaining count.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.bean.SystemMessage;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.view.activity.message.MsgSystemDetailActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.callback.DeleteNoticeCallback;
import app.share.AppUtils;

import java.text.ParseException;
import java.util.List;

/**
 * 系统消息/学校通知列表：点击查看详情，可删除
 */
public class MsgNoticeSystemAdapter extends RecyclerView.Adapter<MsgNoticeSystemAdapter.MessageHolder> {

    /**
     * 删除后告知剩余条数
     */
    public interface RemoveListener {
        /**
         * count is the number of messages left after a delete.
         */
        void remove(int count);
    }

    public Context context;
    /**
     * The list is held by reference, not copied, so the caller and this adapter share it.
     */
    public List<SystemMessage> messages;
    /**
     * Passed to the detail page as "isSYSMSG".
     */
    public boolean systemMode;
    public RemoveListener listener;

    public MsgNoticeSystemAdapter(Context context, List<SystemMessage> messages, boolean systemMode) {
        this.context = context;
        this.messages = messages;
        this.systemMode = systemMode;
    }

    /**
     * Static readers of the adapter's fields, for code outside such as the delete callback.
     */
    public static Context getContext(MsgNoticeSystemAdapter adapter) {
        return adapter.context;
    }

    public static List<SystemMessage> getMessages(MsgNoticeSystemAdapter adapter) {
        return adapter.messages;
    }

    public static RemoveListener getListener(MsgNoticeSystemAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(RemoveListener listener) {
        this.listener = listener;
    }

    /**
     * 详情页读过的消息换成服务端的新数据
     */
    public void updateMessage(SystemMessage message) {
        // Linear search by message id. Only the first match is replaced and redrawn, and an id not
        // in the list changes nothing.
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getMessageId(), message.getMessageId())) {
                messages.set(i, message);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_message_system, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        SystemMessage message = messages.get(position);
        holder.topicTv.setText(message.getTopic());
        holder.contentTv.setText(message.getContent());
        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up.
        holder.newIv.setVisibility(message.isRead() ? View.INVISIBLE : View.VISIBLE);
        try {
            // A time that cannot be parsed leaves the field empty instead of failing the bind.
            holder.timeTv.setText(AppUtils.toMinuteString(message.getCreateTime()));
        } catch (ParseException e) {
            holder.timeTv.setText("");
            e.printStackTrace();
        }
        // Captures the message bound now, so the tap opens the row's data as of this bind.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, MsgSystemDetailActivity.class);
            intent.putExtra("systemMessage", message);
            intent.putExtra("messageId", message.getMessageId());
            intent.putExtra("isSYSMSG", systemMode);
            context.startActivity(intent);
        });
        // The position is read when the user confirms, not at bind time, so it follows rows that
        // moved since. It is RecyclerView.NO_POSITION (-1) if the row has left the adapter.
        holder.deleteTv.setOnClickListener(v -> MainConfirmDialog.showWithConfirm(context, "确定删除该消息？", "",
                () -> HttpClient.getInstance().getRetrofit().create(TaskService.class)
                        .msgDel(Common.TOKEN, message.getMessageId())
                        .enqueue(new DeleteNoticeCallback(this, holder.getAdapterPosition()))));
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        public TextView topicTv;
        public TextView timeTv;
        public TextView contentTv;
        public View newIv;
        public TextView deleteTv;

        public MessageHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on each bind.
            topicTv = itemView.findViewById(R.id.item_message_name);
            timeTv = itemView.findViewById(R.id.item_message_time);
            contentTv = itemView.findViewById(R.id.item_message_content);
            newIv = itemView.findViewById(R.id.item_message_new);
            deleteTv = itemView.findViewById(R.id.item_message_word_delete);
        }
    }
}
