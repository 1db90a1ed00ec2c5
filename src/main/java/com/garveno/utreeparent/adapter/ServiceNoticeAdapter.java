/*
 * Renders notices as cards showing teacher, time, student, receipt state, text, an optional voice
 * clip, a horizontal picture strip and a link preview. Tapping a card marks it read and opens
 * MsgNoticeDetailActivity. markAsRead lets other code do the same by ids, and it also decrements
 * the shared unread counter. The adapter's Handler carries link-preview results from background
 * threads back to the views, and a clickEnabled flag suppresses repeated taps for one double-tap
 * timeout. Each holder owns one MediaPlayer, which is released when the holder is bound again or
 * recycled.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.config.Hosts;
import com.garveno.utreeparent.model.bean.Notice;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.view.activity.WebViewActivity;
import com.garveno.utreeparent.view.activity.message.MsgNoticeDetailActivity;
import com.umeng.analytics.MobclickAgent;

import app.share.AppUtils;
import logger.Logger;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ServiceNoticeAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Notice> notices;
    /**
     * This is shared by every card, so a tap on any card blocks taps on all cards until the
     * delayed reset runs.
     */
    public boolean clickEnabled = true;
    /**
     * A no-argument Handler attaches to the looper of the constructing thread. The adapter must
     * therefore be built on the main thread for posted view updates to be valid.
     */
    public Handler handler;

    public ServiceNoticeAdapter(Context context, List<Notice> notices) {
        this.context = context;
        this.notices = notices;
        handler = new Handler();
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    /**
     * Only the first notice matching both the notice id and the student id is marked read and
     * refreshed; if nothing matches, nothing changes.
     */
    public void markAsRead(String noticeId, String studentId) {
        for(int i = 0; i < notices.size(); i++) {
            if(TextUtils.equals(notices.get(i).getNoticeId(), noticeId) && TextUtils.equals(notices.get(i).getStudentId(), studentId)) {
                notices.get(i).setUnRead(false);
                notifyItemChanged(i);
                // The check keeps the shared counter from going below zero. The event is posted
                // only when the counter actually changed.
                if(Common.UN_READ.getNoticeUnread() > 0) {
                    Common.UN_READ.setNoticeUnread(Common.UN_READ.getNoticeUnread() - 1);
                    EventBus.getDefault().post(new CommonEvent(CommonEvent.UN_READ_NUM_CHANGE));
                }
                return;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_service_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        NoticeViewHolder holder = (NoticeViewHolder) viewHolder;
        final Notice notice = notices.get(position);
        // For a null entry, the method returns before any view of the holder is set.
        if(notice == null) return;
        holder.ll.setOnClickListener(v -> {
            // This debounce drops a second tap that arrives while the first is still being
            // handled.
            if(!clickEnabled) return;
            clickEnabled = false;
            notice.setUnRead(false);
            // The position is the one captured at bind time and is used to redraw the row without
            // its unread marker.
            notifyItemChanged(position);
            MobclickAgent.onEvent(context, "notice_view_click");
            Intent intent = new Intent(context, MsgNoticeDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("notice", notice);
            intent.putExtras(bundle);
            context.startActivity(intent);
            // After the double-tap timeout, taps are accepted again.
            handler.postDelayed(() -> {
                if(!clickEnabled) {
                    clickEnabled = true;
                }
            }, ViewConfiguration.getDoubleTapTimeout());
        });
        if(!TextUtils.isEmpty(notice.getStudentName())) {
            holder.studentTv.setText("@" + notice.getStudentName());
            holder.studentTv.setVisibility(View.VISIBLE);
        } else {
            holder.studentTv.setVisibility(View.GONE);
        }
        if(notice.isUnread()) {
            holder.newIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so the layout does not shift when a notice is
            // read.
            holder.newIv.setVisibility(View.INVISIBLE);
        }
        try {
            // If the create time cannot be parsed, the time text is left empty instead of failing
            // the bind.
            holder.timeTv.setText(AppUtils.toDateTimeString(notices.get(position).getCreateTime()));
        } catch (ParseException e) {
            holder.timeTv.setText("");
            e.printStackTrace();
        }

        //设置用户头像和姓名
        if(notice.getTeacherDo() != null){
            // This runs only when teacherDo is non-null; otherwise the name and avatar views are
            // not set on this bind.
            holder.nameTv.setText(notice.getTeacherDo().getTeacherName());
            if(!TextUtils.isEmpty(notice.getTeacherDo().getPath())){
                RequestOptions options = new RequestOptions().circleCrop();
                // The avatar is circle-cropped, and a resize query is added to its path.
                Glide.with(context).load(notice.getTeacherDo().getPath() + "?x-oss-process=image/resize,p_50").apply(options).into(holder.headIv);
            }else{
                Glide.with(context).load(R.drawable.main_nothing_head).into(holder.headIv);
            }
        }

        // A receipt-required notice shows the flag and exactly one of the two submit rows:
        // submitLl2 once checked, otherwise submitLl1. Without a receipt, all three are hidden.
        if(notice.isNeedReceipt()) {
            holder.flagIv.setVisibility(View.VISIBLE);
            if(notice.isCheck()) {
                holder.submitLl1.setVisibility(View.GONE);
                holder.submitLl2.setVisibility(View.VISIBLE);
            } else {
                holder.submitLl1.setVisibility(View.VISIBLE);
                holder.submitLl2.setVisibility(View.GONE);
            }
        } else {
            holder.submitLl1.setVisibility(View.GONE);
            holder.submitLl2.setVisibility(View.GONE);
            holder.flagIv.setVisibility(View.GONE);
        }

        holder.titleTv.setText(notice.getTopic());
        if(!TextUtils.isEmpty(notice.getContent())) {
            holder.textTv.setVisibility(View.VISIBLE);
            holder.textTv.setText(notice.getContent());
        } else {
            holder.textTv.setVisibility(View.GONE);
        }

        if(notice.getAudio() != null && !TextUtils.isEmpty(notice.getAudio().getPath())) {
            holder.voiceFl.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.service_ic_voice).into(holder.voiceIv);
            // Each bind makes its own player and releases the one from the previous bind. The
            // source is prepared asynchronously, so the duration and the tap handler are set once
            // it is ready. Milliseconds / 1000 gives whole seconds, e.g. 12500 shows 12''.
            if(holder.player != null) {
                holder.player.release();
            }
            // The tap handler from a previous bind is removed, so taps do nothing until the new
            // player is prepared.
            holder.voiceFl.setOnClickListener(null);
            MediaPlayer player = new MediaPlayer();
            holder.player = player;
            try {
                player.setDataSource(notice.getAudio().getPath());
                player.setOnPreparedListener((MediaPlayer p)->{
                    int duration = player.getDuration();
                    holder.voiceTv.setText((duration/1000) + "''");

                    holder.voiceFl.setOnClickListener((view)->{
                        Logger.error("click" + player.isPlaying());
                        // Pausing and then seeking to 0 acts as stop-and-rewind, so the next tap
                        // plays from the start.
                        if(player.isPlaying()){
                            player.pause();
                            player.seekTo(0);
                            Glide.with(context).load(R.drawable.service_ic_voice).into(holder.voiceIv);
                        }else{
                            player.start();
                            Glide.with(context).load(R.mipmap.record_playing).into(holder.voiceIv);
                        }
                    });
                });
                // The prepared listener is registered before prepareAsync, so it is in place when
                // preparation completes.
                player.prepareAsync();

                // When playback ends, the icon is reset and the player is reset and prepared again
                // synchronously with the same source, so a later tap can start it again. Any
                // failure here is only printed.
                player.setOnCompletionListener((MediaPlayer p)->{
                    try{
                        Glide.with(context).load(R.drawable.service_ic_voice).into(holder.voiceIv);
                        p.stop();
                        p.reset();
                        p.setDataSource(notice.getAudio().getPath());
                        p.prepare();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                });
            } catch (IOException e) {
                // If setDataSource throws, the voice frame stays visible but has no tap handler
                // and no duration text.
                e.printStackTrace();
            }
        } else {
            holder.voiceFl.setVisibility(View.GONE);
        }

        //加载图片
        String pic = notice.getPicPath().substring(1, notice.getPicPath().length() - 1);
        // picPath is read as a bracketed list of quoted items. The outer brackets are cut off, the
        // rest is split on commas, each item loses its first and last character, and only items
        // containing a dot are kept.
        final List<String> pictures = new ArrayList<>();
        if(!TextUtils.isEmpty(pic)){
            // For example, ["a.jpg","b"] becomes "a.jpg","b", which splits into a.jpg and b; b has
            // no dot and is skipped.
            for (String s : pic.split(",")) {
                String pictureUrl = s.substring(1, s.length() - 1);
                if(!pictureUrl.contains(".")) continue;
                pictures.add(pictureUrl);
            }
        }
        if(pictures.size() != 0){
            // A new strip adapter and layout manager are created on every bind of the card.
            ServiceNoticeImageAdapter adapter = new ServiceNoticeImageAdapter(context, pictures, 0);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            holder.recycle.setLayoutManager(manager);
            holder.recycle.setAdapter(adapter);
            holder.recycle.setVisibility(View.VISIBLE);
        } else {
            holder.recycle.setVisibility(View.GONE);
        }
        holder.recycle.setHasFixedSize(true);
        // Nested scrolling is disabled on the inner strip so it does not join nested scrolling
        // with the outer list.
        holder.recycle.setNestedScrollingEnabled(false);

        // Only links starting with "http" get a preview, which includes https links; any other
        // value hides the row and ends the bind.
        if(TextUtils.isEmpty(notice.getLink()) || !notice.getLink().startsWith("http")) {
            holder.pushLl.setVisibility(View.GONE);
            return;
        }

        holder.pushLl.setVisibility(View.VISIBLE);
        // Jsoup fetches the page over the network, so the work runs on a new thread, one per bind
        // of a card with a link.
        new Thread(()->{
            try {
                Document doc = Jsoup.connect(Hosts.of(notice.getLink())).get();
                Elements elements = doc.select("img");
                String title = doc.head().select("title").text();
                // View changes are posted to the handler so they run on the handler's thread, not
                // on this worker thread.
                handler.post(()->{
                    if(!TextUtils.isEmpty(title)) {
                        holder.pushTv.setText(title);
                    } else {
                        // When the page has no title, a fixed label is shown instead.
                        holder.pushTv.setText("附件链接");
                    }
                    String imgSrc = "";
                    // Only the first img element counts, and its src is resolved to an absolute
                    // URL. A .png or .jpg ending loads that image; anything else, or no img at
                    // all, shows the default link icon.
                    if(elements.size() > 0){
                        imgSrc = elements.get(0).attr("abs:src");
                    }
                    if(imgSrc.endsWith(".png") || imgSrc.endsWith(".jpg")){
                        Glide.with(context).load(elements.get(0).attr("abs:src")).into(holder.pushIv);
                    }else{
                        Glide.with(context).load(R.drawable.service_link_default).into(holder.pushIv);
                    }
                    // The original link, not the Hosts.of form used for fetching, is passed to the
                    // web view together with the page title.
                    holder.pushLl.setOnClickListener(v -> {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("href", notice.getLink());
                        intent.putExtra("title", title);
                        context.startActivity(intent);
                    });
                });
            } catch (IOException e) {
                e.printStackTrace();
                // If the fetch fails, the link row is hidden.
                handler.post(()->{
                    holder.pushLl.setVisibility(View.GONE);
                });
            }
        }).start();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type. RecyclerView reuses a holder only for the same
        // type, so a holder is rebound only at the position it was created for.
        return position;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        NoticeViewHolder holder = (NoticeViewHolder) viewHolder;
        // Releasing and nulling the player stops audio for a card that left the screen, and it
        // keeps the next bind from releasing the same player again.
        if(holder.player != null) {
            holder.player.release();
            holder.player = null;
        }
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_service_head) public ImageView headIv;
        @BindView(R.id.item_service_name) public TextView nameTv;
        @BindView(R.id.item_service_time) public TextView timeTv;
        @BindView(R.id.item_service_notice_flag) public ImageView flagIv;
        @BindView(R.id.item_service_notice_title) public TextView titleTv;
        @BindView(R.id.item_service_notice_text) public TextView textTv;
        @BindView(R.id.item_service_notice_voice_fl) public FrameLayout voiceFl;
        @BindView(R.id.item_service_notice_voice_tv) public TextView voiceTv;
        @BindView(R.id.item_service_notice_voice_iv) public ImageView voiceIv;
        @BindView(R.id.item_service_notice_recycle) public RecyclerView recycle;
        @BindView(R.id.item_service_notice_push_ll) public LinearLayout pushLl;
        @BindView(R.id.item_service_notice_push_iv) public ImageView pushIv;
        @BindView(R.id.item_service_notice_push_tv) public TextView pushTv;
        @BindView(R.id.item_service_notice_student) public TextView studentTv;
        @BindView(R.id.item_service_notice_submit1) public LinearLayout submitLl1;
        @BindView(R.id.item_service_notice_submit2) public LinearLayout submitLl2;
        @BindView(R.id.item_service_ll) public LinearLayout ll;
        @BindView(R.id.item_service_new) public ImageView newIv;
        /**
         * This player is created and replaced in onBindViewHolder and released in onViewRecycled.
         * It is null when no audio was bound or after recycling.
         */
        public MediaPlayer player;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
