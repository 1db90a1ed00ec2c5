/*
 * Shows a chat conversation in a RecyclerView, turning each ChatMessageItem into one row drawn on
 * the left side when isLeft is 1 and on the right side otherwise. A row shows text, a voice clip
 * or a photo, checked in that order. The left avatar comes from the ChatMessage given to
 * setChatMessage and the right avatar from Common.PARENT_INFO, so setChatMessage must run before
 * rows are bound. Each voice row gets its own MediaPlayer kept on the holder, which is released
 * when the holder is rebound or recycled. A time header is shown on the first row and wherever
 * createTime jumps by at least 2 * 60 * 1000 from the row before.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.ChatMessage;
import com.garveno.utreeparent.model.bean.ChatMessageItem;
import com.garveno.utreeparent.model.bean.Parent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.share.AppUtils;
import logger.Logger;

import java.io.IOException;
import java.util.List;

//聊天界面的adapter
public class MessageChatItemAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating rows, Glide requests, resources and the image preview.
     */
    public Context context;
    /**
     * Kept by reference, so the caller's later changes show up only after a notify call.
     */
    public List<ChatMessageItem> items;
    /**
     * Supplies the left avatar path; null until setChatMessage is called.
     */
    public ChatMessage chatMessage;
    /**
     * Shared by all rows: holds the animation of the left clip most recently started, so pause or
     * completion can stop it.
     */
    public AnimationDrawable leftVoiceAnimation;
    public AnimationDrawable rightVoiceAnimation;

    /**
     * Copied from Common.PARENT_INFO in setChatMessage and used for the right avatar.
     */
    public Parent parent;

    /**
     * Leaves chatMessage and parent null, so binding any row before setChatMessage fails on the
     * avatar lookup.
     */
    public MessageChatItemAdapter(Context context, List<ChatMessageItem> chatMessageItems) {
        this.context = context;
        items = chatMessageItems;
    }

    /**
     * Reads Common.PARENT_INFO at this moment, so a later change there is picked up only by
     * calling this again; then redraws every row.
     */
    public void setChatMessage(ChatMessage message) {
        this.chatMessage = message;
        parent = Common.PARENT_INFO;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each position is its own view type, so RecyclerView hands a holder back only to the same
     * position. onCreateViewHolder ignores the type and inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ChatViewHolder viewHolder = (ChatViewHolder) holder;
        final ChatMessageItem item = items.get(position);
        // A null item leaves the holder exactly as it was.
        if (item != null) {
            // Frees any player from an earlier bind of this holder, so an old clip can't keep
            // playing or be clicked after the row shows another item.
            releaseVoicePlayer(viewHolder);
            if (item.getIsLeft() == 1) {
                viewHolder.leftLl.setVisibility(View.VISIBLE);
                viewHolder.rightLl.setVisibility(View.GONE);
                // An empty path loads the placeholder head. Otherwise the URL with a fixed query
                // suffix is circle-cropped, and a failed load falls back to the same placeholder.
                if (TextUtils.isEmpty(chatMessage.getPicPath())) {
                    Glide.with(context).load(R.drawable.main_nothing_head).into(viewHolder.leftHead);
                } else {
                    RequestOptions imageOptions = new RequestOptions().error(R.drawable.main_nothing_head);

                    Glide.with(context)
                            .load(chatMessage.getPicPath() + "?x-oss-process=image/resize,p_50")
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .apply(imageOptions)
                            .into(viewHolder.leftHead);
                }
                // Text wins: audio and photo are checked only when content is empty.
                if (!TextUtils.isEmpty(item.getContent())) {
                    viewHolder.leftContent.setVisibility(View.VISIBLE);
                    viewHolder.leftVoiceLl.setVisibility(View.GONE);
                    viewHolder.leftPhotoIv.setVisibility(View.GONE);
                    viewHolder.leftContent.setText(item.getContent());
                } else {
                    if (!TextUtils.isEmpty(item.getAudio())) {
                        viewHolder.leftContent.setVisibility(View.GONE);
                        viewHolder.leftVoiceLl.setVisibility(View.VISIBLE);
                        viewHolder.leftPhotoIv.setVisibility(View.GONE);
                        // A new player is made on every bind and prepared in the background.
                        final MediaPlayer player = new MediaPlayer();
                        // Kept on the holder so releaseVoicePlayer can free it on the next bind or
                        // on recycling.
                        viewHolder.voicePlayer = player;
                        // Resets to the still icon, because this holder may last have shown the
                        // playing animation.
                        viewHolder.leftVoiceIv.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.message_chat_record_left3, null));
                        try {
                            player.setDataSource(item.getAudio());
                            // prepareAsync() returns at once, so the length and the click listener are set
                            // once the player is prepared.
                            player.setOnPreparedListener(mp -> {
                                // A stored duration of 0 means it is taken from the player, which
                                // reports milliseconds; 5400 ms gives 5400 / 1000 = 5, shown as
                                // 5''.
                                if (item.getDuration() == 0) {
                                    int duration = player.getDuration();
                                    viewHolder.leftVoiceTv.setText(duration / 1000 + "''");
                                } else {
                                    viewHolder.leftVoiceTv.setText(item.getDuration() + "''");
                                }
                                // Installed only after preparation, so taps before that do
                                // nothing. Each tap toggles between playing and stopped.
                                viewHolder.leftVoiceLl.setOnClickListener(v -> {
                                    Logger.error("click");
                                    if (player.isPlaying()) {
                                        // Pausing and seeking to 0 acts as a stop, so the next tap
                                        // replays from the start.
                                        player.pause();
                                        player.seekTo(0);
                                        leftVoiceAnimation.stop();
                                        viewHolder.leftVoiceIv.setImageDrawable(context.getResources().getDrawable(R.drawable.message_chat_record_left3));
                                    } else {
                                        player.start();
                                        viewHolder.leftVoiceIv.setImageDrawable(context.getResources().getDrawable(R.drawable.anim_left_voice_playing));
//                                        总归属 AnimationDrawable
                                        leftVoiceAnimation = (AnimationDrawable) viewHolder.leftVoiceIv.getDrawable();
                                        // Stored in the shared field so the stop branch and the
                                        // completion listener can end this animation.
                                        leftVoiceAnimation.start();
                                    }
                                });
                            });
                            player.prepareAsync();
                            // After playback ends, the icon and animation are reset and the player
                            // is re-prepared from the same source. That fires the prepared
                            // listener again, which sets the length text and click listener anew
                            // so the clip can be replayed.
                            player.setOnCompletionListener(mp -> {
                                try {
                                    viewHolder.leftVoiceIv.setImageDrawable(context.getResources().getDrawable(R.drawable.message_chat_record_left3));
                                    leftVoiceAnimation.stop();
                                    player.stop();
                                    player.reset();
                                    player.setDataSource(item.getAudio());
                                    player.prepareAsync();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        } catch (IOException e) {
                            // When setDataSource fails, prepareAsync and the listeners are
                            // skipped: the voice layout shows with no length and no click action.
                            e.printStackTrace();
                        }
                    } else if (!TextUtils.isEmpty(item.getPhoto())) {
                        // Photo rows are sized so the long side fits a fixed dp box: landscape or
                        // square to 200 dp wide, portrait to 160 dp high, keeping the aspect
                        // ratio.
                        viewHolder.leftContent.setVisibility(View.GONE);
                        viewHolder.leftVoiceLl.setVisibility(View.GONE);
                        viewHolder.leftPhotoIv.setVisibility(View.VISIBLE);
                        // With either stored dimension 0, the size is unknown up front, so the
                        // bitmap is downloaded first and the view is sized from it. Otherwise the
                        // size is computed now and given to override.
                        if (item.getWidth() == 0 || item.getHeight() == 0) {
                            Glide.with(context)
                                    .asBitmap()
                                    .load(item.getPhoto() + "?x-oss-process=image/resize,p_30")
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            int width = resource.getWidth();
                                            int height = resource.getHeight();
                                            int myWidth;
                                            int myHeight;
                                            //横图
                                            if (width >= height) {
                                                // At density 2, a 400x300 bitmap gives myWidth 400
                                                // px and myHeight 400 * 300 / 400 = 300 px.
                                                myWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
                                                myHeight = myWidth * height / width;
                                            } else {//竖图
                                                // At density 2, a 300x600 bitmap gives myHeight 320
                                                // px and myWidth 320 * 300 / 600 = 160 px.
                                                myHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, context.getResources().getDisplayMetrics());
                                                myWidth = myHeight * width / height;
                                            }
                                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(myWidth, myHeight);
                                            viewHolder.leftPhotoIv.setLayoutParams(layoutParams);
                                            viewHolder.leftPhotoIv.setImageBitmap(resource);
                                        }
                                    });
                        } else {
                            int width;
                            int height;
                            //横图
                            if (item.getWidth() >= item.getHeight()) {
                                width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
                                // Integer division rounds down: stored 1000x333 at density 2 gives
                                // width 400 and height 400 * 333 / 1000 = 133.
                                height = width * item.getHeight() / item.getWidth();
                            } else {//竖图
                                height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, context.getResources().getDisplayMetrics());
                                width = height * item.getWidth() / item.getHeight();
                            }
                            Glide.with(context)
                                    .asBitmap()
                                    .load(item.getPhoto() + "?x-oss-process=image/resize,p_30")
                                    .override(width, height)
                                    .into(viewHolder.leftPhotoIv);
                        }
                        // The preview opens the photo URL without the query suffix and allows
                        // dragging down or up to close.
                        viewHolder.leftPhotoIv.setOnClickListener(view -> {
                            String newUrl = item.getPhoto();
                            ImagePreview instance = ImagePreview.getInstance();
                            instance.setContext(context);
                            instance.setImage(newUrl);
                            instance.setEnableDragClose(true);
                            instance.setEnableUpDragClose(true);
                            instance.setFolderName("Download/utree");
                            instance.start();
                        });
                    }
                }
            } else {//如果是我
                // Mirrors the left branch with the right-side views, using the parent's avatar
                // instead of the chat partner's.
                viewHolder.leftLl.setVisibility(View.GONE);
                viewHolder.rightLl.setVisibility(View.VISIBLE);
                // Fails if setChatMessage was never called, because parent is still null then.
                if (TextUtils.isEmpty(parent.getFilePath())) {
                    Glide.with(context).load(R.drawable.main_nothing_head).into(viewHolder.rightHead);
                } else {
                    RequestOptions imageOptions = new RequestOptions().error(R.drawable.main_nothing_head);

                    Glide.with(context)
                            .load(parent.getFilePath() + "?x-oss-process=image/resize,p_50")
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .apply(imageOptions)
                            .into(viewHolder.rightHead);
                }
                if (!TextUtils.isEmpty(item.getContent())) {
                    viewHolder.rightContent.setVisibility(View.VISIBLE);
                    viewHolder.rightVoiceLl.setVisibility(View.GONE);
                    viewHolder.rightPhotoIv.setVisibility(View.GONE);
                    viewHolder.rightContent.setText(item.getContent());
                } else {
                    if (!TextUtils.isEmpty(item.getAudio())) {
                        viewHolder.rightContent.setVisibility(View.GONE);
                        viewHolder.rightVoiceLl.setVisibility(View.VISIBLE);
                        viewHolder.rightPhotoIv.setVisibility(View.GONE);
                        // Same life cycle as the left player: stored on the holder, prepared in
                        // the background, re-prepared after completion.
                        final MediaPlayer player = new MediaPlayer();
                        viewHolder.voicePlayer = player;
                        viewHolder.rightVoiceIv.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.message_chat_record_right3, null));
                        try {
                            player.setDataSource(item.getAudio());
                            // prepareAsync() returns at once, so the length and the click listener are set
                            // once the player is prepared.
                            player.setOnPreparedListener(mp -> {
                                if (item.getDuration() == 0) {
                                    int duration = player.getDuration();
                                    viewHolder.rightVoiceTv.setText(duration / 1000 + "''");
                                } else {
                                    viewHolder.rightVoiceTv.setText(item.getDuration() + "''");
                                }
                                // Uses the shared rightVoiceAnimation, which always points at the
                                // right clip most recently started.
                                viewHolder.rightVoiceLl.setOnClickListener(v -> {
                                    if (player.isPlaying()) {
                                        player.pause();
                                        player.seekTo(0);
                                        rightVoiceAnimation.stop();
                                        viewHolder.rightVoiceIv.setImageDrawable(context.getResources().getDrawable(R.drawable.message_chat_record_right3));
                                    } else {
                                        player.start();
                                        viewHolder.rightVoiceIv.setImageDrawable(context.getResources().getDrawable(R.drawable.anim_right_voice_playing));
//                                        总归属 AnimationDrawable
                                        rightVoiceAnimation = (AnimationDrawable) viewHolder.rightVoiceIv.getDrawable();
                                        rightVoiceAnimation.start();
                                    }
                                });
                            });
                            player.prepareAsync();
                            // Resets the right icon and re-prepares the same source so the clip
                            // can be played again.
                            player.setOnCompletionListener(mp -> {
                                try {
                                    viewHolder.rightVoiceIv.setImageDrawable(context.getResources().getDrawable(R.drawable.message_chat_record_right3));
                                    rightVoiceAnimation.stop();
                                    player.stop();
                                    player.reset();
                                    player.setDataSource(item.getAudio());
                                    player.prepareAsync();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (!TextUtils.isEmpty(item.getPhoto())) {
                        viewHolder.rightContent.setVisibility(View.GONE);
                        viewHolder.rightVoiceLl.setVisibility(View.GONE);
                        viewHolder.rightPhotoIv.setVisibility(View.VISIBLE);
                        // Same sizing as the left photo: unknown dimensions are read from the
                        // downloaded bitmap, known ones feed override.
                        if (item.getWidth() == 0 || item.getHeight() == 0) {
                            Glide.with(context)
                                    .asBitmap()
                                    .load(item.getPhoto() + "?x-oss-process=image/resize,p_30")
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            int width = resource.getWidth();
                                            int height = resource.getHeight();
                                            int myWidth;
                                            int myHeight;
                                            //横图
                                            if (width >= height) {
                                                myWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
                                                myHeight = myWidth * height / width;
                                            } else {//竖图
                                                myHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, context.getResources().getDisplayMetrics());
                                                myWidth = myHeight * width / height;
                                            }
                                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(myWidth, myHeight);
                                            viewHolder.rightPhotoIv.setLayoutParams(layoutParams);
                                            viewHolder.rightPhotoIv.setImageBitmap(resource);
                                        }
                                    });
                        } else {
                            int width;
                            int height;
                            //横图
                            if (item.getWidth() >= item.getHeight()) {
                                width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
                                height = width * item.getHeight() / item.getWidth();
                            } else {//竖图
                                height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, context.getResources().getDisplayMetrics());
                                width = height * item.getWidth() / item.getHeight();
                            }
                            Glide.with(context)
                                    .asBitmap()
                                    .load(item.getPhoto() + "?x-oss-process=image/resize,p_30")
                                    .override(width, height)
                                    .into(viewHolder.rightPhotoIv);
                        }
                        viewHolder.rightPhotoIv.setOnClickListener(view -> {
                            String newUrl = item.getPhoto();
                            ImagePreview instance = ImagePreview.getInstance();
                            instance.setContext(context);
                            instance.setImage(newUrl);
                            instance.setEnableDragClose(true);
                            instance.setEnableUpDragClose(true);
                            instance.setFolderName("Download/utree");
                            instance.start();
                        });
                    }
                }
            }
            // The first row always shows its time. A later row hides it when its createTime is
            // less than 120000 after the previous row's: 1,100,000 after 1,000,000 differs by
            // 100,000, so it hides.
            if (position != 0 && item.getCreateTime() - items.get(position - 1).getCreateTime() < 2 * 60 * 1000) {
                viewHolder.timeTv.setVisibility(View.GONE);
            } else {
                viewHolder.timeTv.setVisibility(View.VISIBLE);
                viewHolder.timeTv.setText(AppUtils.formatTimestamp(item.getCreateTime()));
            }
        }
    }

    /**
     * Frees the holder's player when the row leaves the screen, so no clip outlives its row.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        releaseVoicePlayer((ChatViewHolder) holder);
    }

    /**
     * Does nothing when no player is held. Click listeners are cleared before release so a tap
     * can't reach a released player, and the field is nulled so a second call skips.
     */
    private void releaseVoicePlayer(ChatViewHolder holder) {
        if (holder.voicePlayer != null) {
            holder.leftVoiceLl.setOnClickListener(null);
            holder.rightVoiceLl.setOnClickListener(null);
            holder.voicePlayer.release();
            holder.voicePlayer = null;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the RecyclerView as parent for layout params without attaching, as RecyclerView
        // attaches the row itself.
        return new ChatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_chat_item, parent, false));
    }

    /**
     * Holds the views of one row: a time header, a left block and a right block, each with avatar,
     * text, voice and photo views.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        //时间
        @BindView(R.id.item_message_chat_time)
        public TextView timeTv;
        //对方那边
        //头像
        @BindView(R.id.item_message_chat_left_ll)
        public LinearLayout leftLl;
        @BindView(R.id.item_message_chat_left_head)
        public ImageView leftHead;
        //文字
        @BindView(R.id.item_message_chat_left_tv)
        public TextView leftContent;
        //声音
        @BindView(R.id.item_message_chat_left_voice_ll)
        public LinearLayout leftVoiceLl;
        @BindView(R.id.item_message_chat_left_voice_iv)
        public ImageView leftVoiceIv;
        @BindView(R.id.item_message_chat_left_voice_tv)
        public TextView leftVoiceTv;
        //图片
        @BindView(R.id.item_message_chat_left_iv)
        public ImageView leftPhotoIv;
        //我这面
        @BindView(R.id.item_message_chat_right_ll)
        public LinearLayout rightLl;
        //头像
        @BindView(R.id.item_message_chat_right_head)
        public ImageView rightHead;
        //文字
        @BindView(R.id.item_message_chat_right_tv)
        public TextView rightContent;
        //声音
        @BindView(R.id.item_message_chat_right_voice_ll)
        public LinearLayout rightVoiceLl;
        @BindView(R.id.item_message_chat_right_voice_iv)
        public ImageView rightVoiceIv;
        @BindView(R.id.item_message_chat_right_voice_tv)
        public TextView rightVoiceTv;

        //图片
        @BindView(R.id.item_message_chat_right_iv)
        public ImageView rightPhotoIv;

        /**
         * Player of the clip this row shows; null when the row has no clip or after
         * releaseVoicePlayer.
         */
        public MediaPlayer voicePlayer;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; the adapter reads them right after
            // creation.
            ButterKnife.bind(this, itemView);
        }
    }

}
