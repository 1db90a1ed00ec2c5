/*
 * Shows saved quick-reply phrases in one of two modes: mode 0 rows only report a tapped phrase to
 * WordClickListener, while mode 1 rows also offer edit and delete. The holder kind is chosen from
 * mode when a row is created, and binding casts by the current mode, so mode must not change
 * between a holder's creation and its binding. Edits and deletions change the list in place, point
 * Common.DEFAULT_MESSAGE_WORD at that same list, notify the RecyclerView and then write the change
 * through MessageWordDB.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.MessageWordDB;
import com.garveno.utreeparent.model.bean.MessageWordItem;
import com.garveno.utreeparent.view.dialog.MainDeleteDialog;
import com.garveno.utreeparent.view.dialog.MessageWordEditDialog;

import app.share.ToastHelper;

import java.util.List;

public class MessageWordAdapter extends RecyclerView.Adapter {
    public Context context;

    // 常用语
    public List<MessageWordItem> words;

    // 模式 0普通模式, 1编辑模式(编辑+删除)
    public int mode;

    public MessageWordAdapter(Context context, List<MessageWordItem> words, int mode) {
        this.context = context;
        this.words = words;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    /**
     * 设置模式
     *
     * @param mode 模式  0默认模式,即点击选用   1编辑模式, 即编辑和删除
     */
    public void setMode(int mode) {
        // Only stores the value; no rows are refreshed here, so the caller decides when the list
        // is redrawn.
        this.mode = mode;
    }

    public void setListener(WordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the row untouched, including its click handlers.
        if (words.get(position) == null) {
            return;
        }

        if (mode == 0) {  // 正常模式
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.wordTv.setText(words.get(position).getContent());

            // 点击事件
            if (listener != null) {
                // Handlers are attached only when listener is non-null at bind time, so a listener
                // set later applies only to rows bound after that.
                normalViewHolder.wordTv.setOnClickListener((view) -> {
                    listener.onWordClick(words.get(position).getContent());
                });
            }
        } else {  // 编辑模式
            EditViewHolder editViewHolder = (EditViewHolder) holder;
            editViewHolder.wordTv.setText(words.get(position).getContent());

            // 点击事件
            if (listener != null) {
                editViewHolder.wordTv.setOnClickListener((view) -> {
                    listener.onWordClick(words.get(position).getContent());
                });
            }

            // 编辑事件
            editViewHolder.editBtn.setOnClickListener((view) -> {
                // The callback receives the edited text. The text is rejected when any entry in
                // Common.DEFAULT_MESSAGE_WORD already has exactly that content, compared
                // case-sensitively by TextUtils.equals.
                MessageWordEditDialog.show(context, 1, words.get(position).getContent(), (content) -> {
                    // 判断是否已经存在了该字符串
                    boolean exist = false;
                    for (MessageWordItem item : Common.DEFAULT_MESSAGE_WORD) {
                        if (TextUtils.equals(item.getContent(), content)) {  // 已存在
                            exist = true;
                            break;
                        }
                    }

                    if (exist) {
                        ToastHelper.showToast(context, "该常用语已存在，请重新编辑");
                    } else {
                        // The item is changed in place, so the same object later passed to
                        // updateMessage carries the new content.
                        words.get(position).setContent(content);

                        // 编辑
                        Common.DEFAULT_MESSAGE_WORD = words;
                        notifyItemChanged(position);

                        // 更新数据库
                        MessageWordDB.getInstance(context).updateMessage(words.get(position));

                        ToastHelper.showToast(context, "常用语编辑成功");
                    }

                });
            });

            // 删除事件
            editViewHolder.deleteBtn.setOnClickListener((view) -> {
                MainDeleteDialog.showWithConfirm(context, () -> {
                    // The item is taken before removal so that the database delete still has it
                    // once the list no longer holds it.
                    MessageWordItem item = words.get(position);
                    // Removes by index; for example, deleting index 2 of 5 leaves 4 items and
                    // shifts the old indexes 3 and 4 down to 2 and 3.
                    words.remove(position);
                    // 删除
                    Common.DEFAULT_MESSAGE_WORD = words;
                    notifyItemRemoved(position);
                    // 后面的条目位置已变化，重新绑定以更新其点击事件中的位置
                    notifyItemRangeChanged(position, words.size() - position);

                    // 更新数据库
                    MessageWordDB.getInstance(context).deleteMessage(item);

                    ToastHelper.showToast(context, "常用语删除成功");
                });
            });
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every holder created while mode is 0 is a NormalViewHolder, and otherwise an
        // EditViewHolder, whatever the view type argument.
        if (mode == 0) {  // 正常模式
            return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_word_normal, viewGroup, false));
        } else {
            return new EditViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_word_edit, viewGroup, false));
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_message_word_tv)
        public TextView wordTv;
        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class EditViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_message_word_tv)
        public TextView wordTv;
        @BindView(R.id.item_message_word_edit)
        public ImageView editBtn;
        @BindView(R.id.item_message_word_delete)
        public ImageView deleteBtn;
        public EditViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Nullable; when it is unset, rows get no tap handler on the phrase text.
     */
    public WordClickListener listener;

    public interface WordClickListener {
        void onWordClick(String word);
    }
}
