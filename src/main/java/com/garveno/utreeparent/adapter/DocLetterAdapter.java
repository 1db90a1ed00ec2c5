/*
 * Lists letters as rows showing the sender, the time, an unread marker, and either the text body
 * or a playable voice clip. Binding a row releases any MediaPlayer left on the recycled holder.
 * For a voice letter, it then creates a new player and prepares it synchronously. Tapping a row
 * passes its letter to the OnLetterClickListener, marks the letter read and rebinds that row.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.bean.Letter;

import com.bumptech.glide.Glide;
import app.share.AppUtils;
import logger.Logger;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

/**
 * <p>Title:DocLetterAdapter</p>
 */

public class DocLetterAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Letter> letters;
    /**
     * 点击信件时的回调
     */
    public OnLetterClickListener listener;

    public interface OnLetterClickListener {
        void onLetterClick(Letter letter);
    }

    public DocLetterAdapter(Context context, List<Letter> letters, OnLetterClickListener listener) {
        this.context = context;
        this.letters = letters;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.item_doc_letter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MViewHolder vh = (MViewHolder) holder;

        // Holders are recycled, so the player from the row bound before must be released here.
        // Otherwise each rebind would leave a prepared player holding the old file.
        if (vh.player != null) {
            vh.player.release();
            vh.player = null;
        }

        Letter letter = letters.get(position);

        // A null entry skips all of the binding below and gets no new click listener.
        if (letter != null) {
            vh.itemView.setOnClickListener(v -> {
                // With no listener the tap does nothing, and the letter stays unread.
                if (listener != null) {
                    listener.onLetterClick(letter);
                    // Marks the entry at the bound position as read and rebinds it. This hides the
                    // red marker and, for a voice letter, builds a fresh player.
                    letters.get(position).setRead(true);
                    notifyItemChanged(position);
                }
            });

            vh.nameTv.setText(letter.getStudentName());

            try {
                // An unparsable createTime falls back to the placeholder text instead of failing
                // the whole bind.
                vh.timeTv.setText(AppUtils.toMinuteString(letter.getCreateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
                vh.timeTv.setText("暂无发布时间");
            }

            if (letter.isRead()) {
                vh.redIv.setVisibility(View.GONE);
            } else {
                vh.redIv.setVisibility(View.VISIBLE);
            }

            // Text wins over voice. Voice is shown only when the content is empty and a file path
            // exists. If both are empty, both views are hidden.
            if (!TextUtils.isEmpty(letter.getContent())) {

                vh.voiceFl.setVisibility(View.GONE);
                vh.contentTv.setVisibility(View.VISIBLE);
                vh.contentTv.setText(letter.getContent());

            } else if (!TextUtils.isEmpty(letter.getFilePath())) {

                vh.voiceFl.setVisibility(View.VISIBLE);
                vh.contentTv.setVisibility(View.GONE);

                Glide.with(context).load(R.drawable.service_ic_voice).into(vh.voiceIv);

                MediaPlayer player = new MediaPlayer();
                vh.player = player;

                try {
                    player.setDataSource(letter.getFilePath());
                    // prepare blocks until the file is ready. It runs during binding, so the
                    // duration is known before the row is shown.
                    player.prepare();

                    int duration = player.getDuration();
                    // Duration is in milliseconds, and integer division drops the remainder: 4500
                    // ms shows 4''.
                    vh.voiceTv.setText(duration / 1000 + "''");

                    // Toggles playback. A tap while playing pauses and seeks to 0, which acts as a
                    // stop, and restores the idle icon. Otherwise the tap starts playback and
                    // shows the playing icon.
                    vh.voiceFl.setOnClickListener(v -> {
                        Logger.error("click" + player.isPlaying());
                        if (player.isPlaying()) {
                            player.pause();
                            player.seekTo(0);
                            Glide.with(context).load(R.drawable.service_ic_voice).into(vh.voiceIv);
                        } else {
                            player.start();
                            Glide.with(context).load(R.mipmap.record_playing).into(vh.voiceIv);
                        }
                    });

                    // When playback ends, the player is stopped, reset and prepared again with the
                    // same file, so the next tap can start it from the beginning. Any error here
                    // is only printed.
                    player.setOnCompletionListener(mp -> {
                        try {
                            Glide.with(context).load(R.drawable.service_ic_voice).into(vh.voiceIv);
                            mp.stop();
                            mp.reset();
                            mp.setDataSource(letter.getFilePath());
                            mp.prepare();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (IOException e) {
                    // On IOException the voice frame is hidden.
                    e.printStackTrace();
                    vh.voiceFl.setVisibility(View.GONE);
                }
            } else {
                vh.voiceFl.setVisibility(View.GONE);
                vh.contentTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, null entries included.
        return letters.size();
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_doc_letter_from)
        public TextView nameTv;
        @BindView(R.id.item_doc_letter_tv)
        public TextView contentTv;
        @BindView(R.id.item_doc_letter_red)
        public ImageView redIv;
        @BindView(R.id.item_doc_letter_time)
        public TextView timeTv;

        @BindView(R.id.item_doc_letter_voice_fl)
        public FrameLayout voiceFl;
        @BindView(R.id.item_doc_letter_voice_tv)
        public TextView voiceTv;
        @BindView(R.id.item_doc_letter_voice_iv)
        public ImageView voiceIv;

        /**
         * Player for this row's voice clip, or null if the row has none. It belongs to the holder
         * and is released on the holder's next bind.
         */
        public MediaPlayer player;


        public MViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
