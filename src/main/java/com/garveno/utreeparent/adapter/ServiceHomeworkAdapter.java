/*
 * Renders a list of homework entries as cards and drives each card's media and link previews. Each
 * bind fills text and icons from one Homework, starts an audio MediaPlayer owned by the holder and
 * builds a horizontal strip of images, or images plus a video. For an http link it fetches the
 * page title and first image on a worker thread and posts the result back through the shared
 * Handler. Taps go to the ItemActionListener set by setListener, with item taps debounced through
 * clickAllowed. markAsRead clears one entry's unread flag and keeps the global unread count in
 * step.
 */
package com.garveno.utreeparent.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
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

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.config.Hosts;
import com.garveno.utreeparent.model.bean.Homework;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.view.activity.WebViewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.share.AppUtils;
import logger.Logger;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.greenrobot.eventbus.EventBus;

public class ServiceHomeworkAdapter extends RecyclerView.Adapter {

    /**
     * Used for Glide loads, layout inflation and starting activities.
     */
    public Context context;
    public List<Homework> homeworks;
    /**
     * Passed on to ServiceHomeworkImageAdapter when a card has a video.
     */
    public Activity activity;
    /**
     * Set false on a tap, then set back to true on the main thread once the double-tap timeout
     * has passed after the listener call.
     */
    public boolean clickAllowed = true;
    /**
     * May be null; every callback checks it before calling.
     */
    public ItemActionListener listener;
    /**
     * Used both to re-enable clicks and to hand link-preview results from worker threads back to
     * the views.
     */
    public Handler handler;

    public ServiceHomeworkAdapter(Context context, Activity activity, List<Homework> homeworks) {
        this.context = context;
        this.activity = activity;
        this.homeworks = homeworks;
        // new Handler() binds to the current thread's Looper, so the adapter must be built on the
        // main thread (or another looper thread) for the posted view updates to work.
        handler = new Handler();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final HomeworkViewHolder viewHolder = (HomeworkViewHolder) holder;

        // A null entry returns early and leaves whatever the holder showed before.
        Homework homework = homeworks.get(position);
        if (homework == null) {
            return;
        }

        // Debounce: after a tap fires, further taps are ignored until the delayed post resets the
        // flag; with a 300 ms timeout, taps at 0 ms and 200 ms fire once and a tap at 400 ms fires
        // again. The flag belongs to the adapter, not the holder, so it blocks taps on all cards.
        viewHolder.ll.setOnClickListener(v -> {
            if (clickAllowed) {
                clickAllowed = false;
                if (listener != null) {
                    listener.onItemClick(homework, position);
                }

                handler.postDelayed(() -> {
                    if (!clickAllowed) {
                        clickAllowed = true;
                    }
                }, ViewConfiguration.getDoubleTapTimeout());
            }
        });

        // INVISIBLE, unlike GONE, keeps the badge's space in the layout.
        if (homework.isUnread()) {
            viewHolder.newIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newIv.setVisibility(View.INVISIBLE);
        }

        try {
            // The time is set only for a non-empty value. On ParseException the text is cleared.
            if (homeworks.get(position).getCreateTime() != null
                    && !TextUtils.isEmpty(homeworks.get(position).getCreateTime())) {
                // AppUtils formats the raw createTime; an empty value leaves timeTv unchanged.
                viewHolder.timeTv.setText(AppUtils.toDateTimeString(homeworks.get(position).getCreateTime()));
            }
        } catch (ParseException e){
            viewHolder.timeTv.setText("");
            e.printStackTrace();
        }

        // With no teacher object, the name and avatar are left as they are.
        if (homework.getTeacherDo() != null) {
            viewHolder.nameTv.setText(homework.getTeacherDo().getTeacherName());
            if (!TextUtils.isEmpty(homework.getTeacherDo().getPath())) {
                RequestOptions options = new RequestOptions().circleCrop();
                // A resize query is appended to the avatar URL so a scaled-down image is
                // requested, and circleCrop makes it round.
                Glide.with(context).load(homework.getTeacherDo().getPath() + "?x-oss-process=image/resize,p_50")
                        .apply(options).into(viewHolder.headIv);
            } else {
                Glide.with(context).load(R.drawable.main_nothing_head).into(viewHolder.headIv);
            }
        }


        // Online homework shows the online badge and exactly one of the two submit rows, submitLl1
        // before submission and submitLl2 after; offline homework hides all three.
        if(homework.isUploadOnline()){
            viewHolder.onlineIv.setVisibility(View.VISIBLE);
            if(!homework.isSubmit()){
                viewHolder.submitLl1.setVisibility(View.VISIBLE);
                viewHolder.submitLl2.setVisibility(View.GONE);
            }else{
                viewHolder.submitLl2.setVisibility(View.VISIBLE);
                viewHolder.submitLl1.setVisibility(View.GONE);
            }
        }else{
            viewHolder.onlineIv.setVisibility(View.GONE);
            viewHolder.submitLl1.setVisibility(View.GONE);
            viewHolder.submitLl2.setVisibility(View.GONE);
        }

        // Both submit listeners are set regardless of visibility; only the visible row can receive
        // taps.
        viewHolder.submitLl1.setOnClickListener(v-> {
            if(listener != null){
                listener.onSubmitClick(homework, position);
            }
        });

        viewHolder.submitLl2.setOnClickListener(v-> {
            if(listener != null){
                listener.onSubmittedClick(homework, position);
            }
        });


        // An empty subject name is replaced by a fixed placeholder label.
        if (TextUtils.isEmpty(homework.getSubjectName())) {
            viewHolder.subjectTv.setText("未填写");
        } else {
            viewHolder.subjectTv.setText(homework.getSubjectName());
        }

        viewHolder.titleTv.setText(homework.getTopic());

        if (TextUtils.isEmpty(homework.getContent())) {
            viewHolder.textTv.setVisibility(View.GONE);
        } else {
            viewHolder.textTv.setVisibility(View.VISIBLE);
            viewHolder.textTv.setText(homework.getContent());
        }

        // The student name is shown with an @ prefix; for example, a name N is shown as @N.
        if (!TextUtils.isEmpty(homework.getStudentName())) {
            viewHolder.studentTv.setText("@" + homework.getStudentName());
            viewHolder.studentTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.studentTv.setVisibility(View.GONE);
        }

        if (homework.getAudio() != null && !TextUtils.isEmpty(homework.getAudio().getPath())) {
            viewHolder.voiceFl.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.service_ic_voice).into(viewHolder.voiceIv);
            // A fresh player is made on each bind. The holder's previous player is released first
            // so rebinding the same card does not keep two players, and onViewRecycled releases
            // the last one.
            MediaPlayer mediaPlayer = new MediaPlayer();
            if (viewHolder.mediaPlayer != null) {
                viewHolder.mediaPlayer.release();
            }
            viewHolder.mediaPlayer = mediaPlayer;
            // The click listener is cleared until preparation finishes, so taps before then do
            // nothing.
            viewHolder.voiceFl.setOnClickListener(null);
            try {
                mediaPlayer.setDataSource(homework.getAudio().getPath());
                mediaPlayer.setOnPreparedListener(prepared -> {
                    int duration = mediaPlayer.getDuration();
                    // getDuration is in milliseconds and is truncated to whole seconds; for
                    // example, 12500 ms shows 12''.
                    viewHolder.voiceTv.setText(duration / 1000 + "''");
                    viewHolder.voiceFl.setOnClickListener(v -> {
                        Logger.error("click" + mediaPlayer.isPlaying());
                        // Pausing and seeking to 0 make a second tap act as stop, so the next
                        // start plays from the beginning.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            mediaPlayer.seekTo(0);
                            Glide.with(context).load(R.drawable.service_ic_voice)
                                    .into(viewHolder.voiceIv);

                        } else {
                            mediaPlayer.start();
                            Glide.with(context).load(R.mipmap.record_playing).
                                    into(viewHolder.voiceIv);

                        }
                    });
                });
                // Preparation runs asynchronously; the prepared listener above fills in the
                // duration and enables taps.
                mediaPlayer.prepareAsync();

                // When playback ends, the player is stopped, reset and prepared again
                // synchronously with the same source so it can start again; errors there are only
                // printed.
                mediaPlayer.setOnCompletionListener(mp -> {
                    try {
                        Glide.with(context).load(R.drawable.service_ic_voice)
                                .into(viewHolder.voiceIv);
                        mp.stop();
                        mp.reset();
                        mp.setDataSource(homework.getAudio().getPath());
                        mp.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.voiceFl.setVisibility(View.GONE);
        }

        // picPath holds a bracketed list of quoted paths. The outer brackets and each item's
        // quotes are cut off by dropping the first and last characters, and only items containing
        // a dot are kept; for example, ["a.jpg","b.png"] yields a.jpg and b.png.
        List<String> imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(homework.getPicPath())) {
            String paths = homework.getPicPath().substring(1, homework.getPicPath().length() - 1);
            if (!TextUtils.isEmpty(paths)) {
                String[] pathList = paths.split(",");
                for (int i = 0; i < pathList.length; i++) {
                    String item = pathList[i].substring(1, pathList[i].length() - 1);
                    if (item.contains(".")) {
                        imageList.add(item);
                    }
                }
            }
        }

        // A new horizontal layout manager is set on every bind, replacing the one from the
        // previous bind.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        viewHolder.recycle.setLayoutManager(manager);
        // With a video the strip always shows, even when the image list is empty; without one it
        // shows only when images exist.
        if (homework.getVideo() != null) {
            viewHolder.recycle.setVisibility(View.VISIBLE);
            ServiceHomeworkImageAdapter adapter = new ServiceHomeworkImageAdapter(context,
                    activity, imageList, homework.getVideo(), 0);
            viewHolder.recycle.setAdapter(adapter);
        } else {
            if (imageList.size() != 0) {
                viewHolder.recycle.setVisibility(View.VISIBLE);
                ServiceNoticeImageAdapter adapter = new ServiceNoticeImageAdapter(context,
                        imageList, 0);
                viewHolder.recycle.setAdapter(adapter);
            } else {
                viewHolder.recycle.setVisibility(View.GONE);
            }
        }
        viewHolder.recycle.setHasFixedSize(true);
        viewHolder.recycle.setNestedScrollingEnabled(false);

        // For an http link the page is fetched on a new thread, since network I/O is not allowed
        // on the main thread, and the views are touched only inside handler.post. A link not
        // starting with http leaves the row visible with its existing content.
        if (!TextUtils.isEmpty(homework.getLink())) {
            viewHolder.pushLl.setVisibility(View.VISIBLE);
            Thread thread = new Thread(() -> {
                try {
                    if (homework.getLink().startsWith("http")) {
                        // The request goes to the URL that Hosts.of returns for the link, while a
                        // click later opens the link itself.
                        Document doc = Jsoup.connect(Hosts.of(homework.getLink())).get();
                        Elements elements = doc.select("img");
                        String title = doc.head().select("title").text();
                        handler.post(() -> {
                            // An empty page title falls back to a fixed label.
                            if (!TextUtils.isEmpty(title)) {
                                viewHolder.pushTv.setText(title);
                            } else {
                                viewHolder.pushTv.setText("附件链接");
                            }

                            String url = "";
                            // Only the first img element counts, using its absolute src. A
                            // thumbnail is loaded only when that URL ends in .png or .jpg;
                            // otherwise the default link icon is shown.
                            if (elements.size() > 0) {
                                url = elements.get(0).attr("abs:src");
                            }

                            if (url.endsWith(".png") || url.endsWith(".jpg")) {
                                Glide.with(context).load(elements.get(0).attr("abs:src"))
                                        .into(viewHolder.pushIv);
                            } else {
                                Glide.with(context).load(R.drawable.service_link_default)
                                        .into(viewHolder.pushIv);
                            }

                            // The click listener is attached only after the fetch succeeds; on
                            // IOException no new listener is set and the error is only printed.
                            viewHolder.pushLl.setOnClickListener(v -> {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("href", homework.getLink());
                                intent.putExtra("title", title);
                                context.startActivity(intent);
                            });
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            thread.start();

        } else {
            viewHolder.pushLl.setVisibility(View.GONE);
        }

    }

    public class HomeworkViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_service_new)
        public ImageView newIv;
        @BindView(R.id.item_service_ll)
        public LinearLayout ll;

        @BindView(R.id.item_service_head)
        public ImageView headIv;
        @BindView(R.id.item_service_name)
        public TextView nameTv;
        @BindView(R.id.item_service_time)
        public TextView timeTv;
        @BindView(R.id.item_service_homework_online)
        public ImageView onlineIv;

        @BindView(R.id.item_service_notice_subject)
        public TextView subjectTv;
        @BindView(R.id.item_service_notice_title)
        public TextView titleTv;
        @BindView(R.id.item_service_notice_text)
        public TextView textTv;

        @BindView(R.id.item_service_notice_voice_fl)
        public FrameLayout voiceFl;
        @BindView(R.id.item_service_notice_voice_tv)
        public TextView voiceTv;
        @BindView(R.id.item_service_notice_voice_iv)
        public ImageView voiceIv;
        @BindView(R.id.item_service_notice_recycle)
        public RecyclerView recycle;
        @BindView(R.id.item_service_notice_push_ll)
        public LinearLayout pushLl;
        @BindView(R.id.item_service_notice_push_iv)
        public ImageView pushIv;
        @BindView(R.id.item_service_notice_push_tv)
        public TextView pushTv;
        @BindView(R.id.item_service_notice_student)
        public TextView studentTv;
        @BindView(R.id.item_service_notice_submit1)
        public LinearLayout submitLl1;
        @BindView(R.id.item_service_notice_submit2)
        public LinearLayout submitLl2;
        /**
         * Not a bound view: the player created for this card's audio. The holder owns it, and it
         * is released on rebind or in onViewRecycled.
         */
        public MediaPlayer mediaPlayer;

        public HomeworkViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returning the position makes each position its own view type, so a pooled holder is reused
     * only for a position with the same type number.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return homeworks.size();
    }

    /**
     * Releasing here ends any playback of a card scrolled out of view and frees the player.
     * Nulling the field keeps the next bind from releasing it a second time.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        HomeworkViewHolder viewHolder = (HomeworkViewHolder) holder;
        if (viewHolder.mediaPlayer != null) {
            viewHolder.mediaPlayer.release();
            viewHolder.mediaPlayer = null;
        }
    }

    /**
     * Both the work id and the student id must match, and only the first match is changed. The
     * global unread count is decremented and event 1001 posted only if the item was unread and the
     * count is above zero, so it never goes negative.
     */
    public void markAsRead(String id, String studentId) {
        for (int i = 0; i < homeworks.size(); i++) {
            if (TextUtils.equals(homeworks.get(i).getWorkId(), id) &&
                    TextUtils.equals(homeworks.get(i).getStudentId(), studentId)) {
                boolean wasUnread = homeworks.get(i).isUnread();
                homeworks.get(i).setUnRead(false);
                // Rebinding that one row hides the new badge.
                notifyItemChanged(i);

                int taskUnread = Common.UN_READ.getStudentTaskUnread();
                if (wasUnread && taskUnread > 0) {
                    Common.UN_READ.setStudentTaskUnread(taskUnread - 1);
                    EventBus.getDefault().post(new CommonEvent(CommonEvent.UN_READ_NUM_CHANGE));
                }
                return;
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All view types share one layout, so viewType matters only for pooling.
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_homework, parent, false);
        final HomeworkViewHolder holder = new HomeworkViewHolder(view);
        return holder;
    }


    /**
     * onItemClick is debounced through clickAllowed; the two submit callbacks are not.
     */
    public interface ItemActionListener {
        public void onItemClick(Homework homework, int position);
        public void onSubmitClick(Homework homework, int position);
        public void onSubmittedClick(Homework homework, int position);
    }

    /**
     * Can be set or replaced at any time, since each click reads the field when it happens.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

}
