/*
 * Shows one school notice for a student: the teacher, time, text, an optional voice clip, an image
 * grid, a link preview and a receipt button. handleIntent gets the notice in one of two ways. It
 * takes a Notice passed in the intent, or, when there is none, fetches it by noticeId and
 * studentId and converts the "noticeDo" entry of the result. Either way it then calls initView to
 * fill the views and fetchDetail to load the class names and the receipt state. A single
 * MediaPlayer is kept in player and released when initView runs again or in onDestroy. The link
 * preview is fetched on a background thread and its results reach the views through handler.
 */
package com.garveno.utreeparent.view.activity.message;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.ServiceNoticeImageAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.config.Hosts;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Notice;
import com.garveno.utreeparent.model.bean.ResponseHomeworkDetail;
import com.garveno.utreeparent.model.eventbus.ServiceRelateEvent;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.activity.WebViewActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.widget.UnTouchRecyclerView;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.share.AppUtils;
import app.share.StatusBarUtil;
import app.message.callback.NoticeReceiptCallback;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import logger.Logger;

/**
 * describe 校园通知详情页
 */
public class MsgNoticeDetailActivity extends BaseActivity {
    @BindView(R.id.main_title_rl)
    public RelativeLayout titleRl;
    @BindView(R.id.main_top_ll)
    public LinearLayout topLl;
    @BindView(R.id.service_head)
    public ImageView headIv; //老师头像
    @BindView(R.id.service_name)
    public TextView nameTv; //老师姓名
    @BindView(R.id.service_time)
    public TextView timeTv; //通知时间
    @BindView(R.id.service_notice_classes)
    public TextView classesTv;
    @BindView(R.id.service_notice_student)
    public TextView studentTv; //学生姓名
    @BindView(R.id.service_notice_title)
    public TextView titleTv; //通知标题
    @BindView(R.id.service_notice_text)
    public TextView textTv; //通知文字内容
    @BindView(R.id.service_notice_voice_fl)
    public FrameLayout voiceFl; //语音布局
    @BindView(R.id.service_notice_voice_iv)
    public ImageView voiceIv; //语音图片
    @BindView(R.id.service_notice_voice_tv)
    public TextView voiceTv; //语音时长
    @BindView(R.id.service_notice_push_ll)
    public LinearLayout pushLl;
    @BindView(R.id.service_notice_push_iv)
    public ImageView pushIv;
    @BindView(R.id.service_notice_push_tv)
    public TextView pushTv;
    @BindView(R.id.service_notice_remind_tv)
    public TextView remindTv; //提醒机制

    @BindView(R.id.service_notice_recycle)
    public UnTouchRecyclerView mRecyclerView;

    /**
     * Created in onCreate before handleIntent runs, so the link-preview thread started by initView
     * always has a main-thread handler to post to.
     */
    public Handler handler;
    /**
     * Set by handleIntent, either from the intent or from the push-detail response; initView and
     * fetchDetail dereference it, so it must be non-null before either runs.
     */
    public Notice notice;
    /**
     * Read from the intent on every handleIntent; only used to request the notice when no Notice
     * object was passed.
     */
    public String noticeId;
    public String studentId; //  学生id
    /**
     * The voice player for the notice on screen; initView releases the previous one before
     * creating a new one, and onDestroy releases whichever is left.
     */
    private MediaPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_notice_detail);
        StatusBarUtil.with(this).init();
        ButterKnife.bind(this);
        // post queues the padding call on the main thread, so it runs after this setup rather than
        // inside it.
        titleRl.post(() -> AppUtils.applyStatusBarPadding(titleRl));
        AppUtils.offsetByStatusBar(topLl);
        handler = new Handler(); //后台线程加载链接后，通过handler回到主线程更新界面
        // Runs last because it needs the bound views and the handler created above.
        handleIntent(getIntent());
    }

    /**
     * Requires a non-null notice. It can run more than once for the same screen (onNewIntent), so
     * every section sets its own visibility instead of relying on the layout defaults.
     */
    public final void initView() {
        try {
            // If the creation time cannot be parsed, the time view keeps its previous text.
            timeTv.setText(AppUtils.toDateTimeString(notice.getCreateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Without teacher data the name and avatar are left as they were.
        if (notice.getTeacherDo() != null) {
            nameTv.setText(notice.getTeacherDo().getTeacherName());
            if (!TextUtils.isEmpty(notice.getTeacherDo().getPath())) {
                RequestOptions options = new RequestOptions().circleCrop();
                // The avatar URL gets a resize query appended, and circleCrop makes the image
                // round.
                Glide.with(this)
                        .load(notice.getTeacherDo().getPath() + "?x-oss-process=image/resize,p_50")
                        .apply(options).into(headIv);
            } else {
                Glide.with(this).load(R.drawable.main_nothing_head).into(headIv);
            }
        }
        studentTv.setText(notice.getStudentName());
        titleTv.setText(notice.getTopic());

        if (TextUtils.isEmpty(notice.getContent())) {
            textTv.setVisibility(View.GONE);
        } else {
            textTv.setVisibility(View.VISIBLE);
            textTv.setText(notice.getContent());
        }

        // Releases the player from an earlier notice and drops the click listener that refers to
        // it, so a second handleIntent does not keep two players alive.
        if (player != null) {
            player.release();
            player = null;
            voiceFl.setOnClickListener(null);
        }
        // Audio data with a null path, a setDataSource IOException or a playback error each hide
        // the voice row.
        if (notice.getAudio() != null) {
            voiceFl.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.service_ic_voice).into(voiceIv);
            final MediaPlayer m = new MediaPlayer();
            player = m;
            try {
                if (notice.getAudio().getPath() != null) {
                    m.setDataSource(notice.getAudio().getPath()); // 设置数据源
                    m.setOnErrorListener((mediaPlayer, what, extra) -> {
                        voiceFl.setVisibility(View.GONE);
                        // Returning true marks the error as handled, so the completion listener is
                        // not called for it.
                        return true;
                    });
                    // prepareAsync() returns at once, so the duration and click handler are set
                    // once the player is prepared.
                    m.setOnPreparedListener(mediaPlayer -> {
                        int duration = m.getDuration();
                        // The duration is in milliseconds and is divided with integer arithmetic,
                        // e.g. 7500 ms shows as 7''.
                        voiceTv.setText(duration/1000+"''");
                        voiceFl.setOnClickListener(view -> {
                            if (m.isPlaying()) {
                                m.pause();
                                // Seeking back to 0 after pausing makes the next tap restart the
                                // clip from the beginning rather than resume it.
                                m.seekTo(0);
                                Glide.with(this).load(R.drawable.service_ic_voice).into(voiceIv);
                            } else {
                                m.start();
                                Glide.with(this).load(R.mipmap.record_playing).into(voiceIv);
                            }
                        });
                    });
                    m.prepareAsync();
                    // After playback ends, the icon returns to the idle image. A completed player
                    // starts again from the beginning on the next tap, so it is not prepared again.
                    m.setOnCompletionListener(mediaPlayer -> Glide.with(this).load(R.drawable.service_ic_voice).into(voiceIv));
                } else {
                    voiceFl.setVisibility(View.GONE);
                }
            } catch (IOException e) {
                e.printStackTrace();
                voiceFl.setVisibility(View.GONE);
            }
        } else {
            voiceFl.setVisibility(View.GONE);
        }

        // picPath is read as a bracketed, comma-separated list of quoted paths and must be at
        // least two characters long. For example, ["a.jpg","b.png"] becomes "a.jpg","b.png", then
        // each item loses its first and last character, giving a.jpg and b.png. For [] the inner
        // string is empty and the list stays empty.
        String imgStr = notice.getPicPath().substring(1, notice.getPicPath().length() - 1);
        List<String> imgList = new ArrayList<>();
        if (!TextUtils.isEmpty(imgStr)) {
            String[] imgArr = imgStr.split(",");
            for (String string : imgArr) {
                String string1 = string.substring(1, string.length() - 1);
                // Only entries containing a dot are kept, so an item like "" that shrinks to an
                // empty string is dropped.
                if (string1.contains(".")) {
                    imgList.add(string1);
                }
            }
        }

        if (imgList.size() != 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // Images are laid out three per row.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            ServiceNoticeImageAdapter adapter = new ServiceNoticeImageAdapter(this, imgList, 1);
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(notice.getLink())) {
            pushLl.setVisibility(View.VISIBLE);
            // Jsoup's get() blocks on the network, which Android does not allow on the main
            // thread, so the fetch runs on a new thread.
            new Thread(() -> {
                try {
                    // Only links starting with "http" are fetched; any other link leaves the row
                    // visible without a title, image or click listener.
                    if (notice.getLink().startsWith("http")) {
                        final Document document = Jsoup.connect(Hosts.of(notice.getLink())).get();
                        final Elements imageElements = document.select("img");
                        // The page's head title becomes the row text; an empty title falls back to
                        // the fixed label "附件链接".
                        final String title = document.head().select("title").text();
                        handler.post(() -> {
                            if (!TextUtils.isEmpty(title)) {
                                pushTv.setText(title);
                            } else {
                                pushTv.setText("附件链接");
                            }
                            // Only the absolute src of the first img element is used, and only
                            // when it ends in .png or .jpg. A page with no images, or a source
                            // such as a.jpg?v=2, gets the default link icon.
                            String src = imageElements.size() > 0 ? imageElements.get(0).attr("abs:src") : "";
                            if (src.endsWith(".png") || src.endsWith(".jpg")) {
                                Glide.with(this).load(imageElements.get(0).attr("abs:src")).into(pushIv);
                            } else {
                                Glide.with(this).load(R.drawable.service_link_default).into(pushIv);
                            }

                        });
                        // Tapping the row opens WebViewActivity with the original link as "href"
                        // and the fetched page title, which may be empty, as "title".
                        runOnUiThread(() -> pushLl.setOnClickListener(view -> {
                            Intent intent = new Intent(this, WebViewActivity.class);
                            intent.putExtra("href", notice.getLink());
                            intent.putExtra("title", title);
                            startActivity(intent);//点击详情跳转
                        }));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed fetch hides the whole link row on the main thread.
                    runOnUiThread(() -> pushLl.setVisibility(View.GONE));
                }
            }).start();
        } else {
            pushLl.setVisibility(View.GONE);
        }
    }

    /**
     * Only the close button is bound here, so the id check always selects finish.
     */
    @OnClick(R.id.main_close)
    public void onClick(View view) {
        if (view.getId() == R.id.main_close) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the voice player before the activity is torn down, so no audio keeps playing
        // after the screen closes.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent reuses this screen: handleIntent replaces the notice and rebuilds every
        // section.
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * 获取通知详情
     */
    public final void fetchDetail() {
        Call<HttpData<ResponseHomeworkDetail>> fetchCall = HttpClient.getInstance().getRetrofit().create(TaskService.class).noticeDetail(Common.TOKEN, notice.getNoticeId(), notice.getStudentId());
        fetchCall.enqueue(new ReceiptHolder() {
            @Override
            public void onResponse(Call<HttpData<ResponseHomeworkDetail>> call, Response<HttpData<ResponseHomeworkDetail>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 11002) {
                        MainConfirmDialog.showLogout(MsgNoticeDetailActivity.this, "用户信息已过期，请重新登录", true);
                    } else if (response.body().getCode() == 10000) {
                        ResponseHomeworkDetail result = response.body().getResult();
                        EventBus.getDefault().post(new ServiceRelateEvent(ServiceRelateEvent.NOTICE_READING, notice.getNoticeId(), notice.getStudentId()));
                        if (result != null) {
                            if (result.getClassList() != null && result.getClassList().size() > 0) {
                                String classes = "";
                                // Class names are joined with "、" and no trailing separator, e.g.
                                // two classes give "A、B".
                                for (int i = 0; i < result.getClassList().size(); i++) {
                                    classes += AppUtils.gradeName(result.getClassList().get(i).getClassGrade(), result.getClassList().get(i).getClassCode());
                                    if (i != result.getClassList().size() - 1) {
                                        classes += "、";
                                    }
                                }
                                if (!TextUtils.isEmpty(classes)) {
                                    classesTv.setText(classes);
                                }
                            }
                            // An unsubmitted receipt gets the main colour and a tap handler that
                            // sends doCheckNotice. The analytics event is recorded when the button
                            // is set up, not when it is tapped.
                            if (!result.isCheckOrSubmit()) {
                                remindTv.setBackgroundResource(R.color.main);
                                MobclickAgent.onEvent(MsgNoticeDetailActivity.this, "submit_notice");
                                remindTv.setOnClickListener(view -> HttpClient.getInstance().getRetrofit().create(TaskService.class)
                                        .doCheckNotice(Common.TOKEN, notice.getNoticeId(), notice.getStudentId())
                                        .enqueue(new NoticeReceiptCallback(this)));
                            } else {
                                remindTv.setBackgroundResource(R.color.text_cc);
                                remindTv.setText("已提交回执");
                                // Once submitted, the receipt button is hidden; the grey colour
                                // and text are set as well.
                                remindTv.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpData<ResponseHomeworkDetail>> call, Throwable t) {
                Logger.error("error in " + t.getMessage());
            }
        });
    }

    /**
     * Reads the notice, noticeId and studentId extras. With a Notice present, it sets receipt
     * visibility from isNeedReceipt and builds the screen immediately. Otherwise it requests the
     * notice from the server.
     */
    public void handleIntent(Intent intent) {
        notice = (Notice) intent.getSerializableExtra("notice");
        noticeId = intent.getStringExtra("noticeId");
        studentId = intent.getStringExtra("studentId");
        if (notice != null) {
            if (notice.isNeedReceipt()) {
                remindTv.setVisibility(View.VISIBLE);
            } else {
                remindTv.setVisibility(View.GONE);
            }
            initView();
            fetchDetail();
        } else {
            Call<HttpData> fetchCall = HttpClient.getInstance().getRetrofit().create(TaskService.class).noticePushDetail(Common.TOKEN, noticeId, studentId);
            fetchCall.enqueue(new Callback<HttpData>() {
                @Override
                public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 11002) {
                            MainConfirmDialog.showLogout(MsgNoticeDetailActivity.this, response.body().getMsg(), true);
                        } else if (response.body().getCode() == 10000) {
                            // HttpData is used without a type argument here, so Gson leaves the
                            // result as a LinkedTreeMap. The "noticeDo" entry is turned into a
                            // JSON tree and read back as a Notice.
                            LinkedTreeMap map = (LinkedTreeMap) response.body().getResult();
                            if (map.containsKey("noticeDo")) {
                                notice = new Gson().fromJson(new Gson().toJsonTree(map.get("noticeDo")), Notice.class);
                                if (notice != null) {
                                    initView();
                                    fetchDetail();
                                    // Here an already-checked receipt also hides the button.
                                    // fetchDetail's response arrives later and can change it
                                    // again.
                                    if (notice.isNeedReceipt()) {
                                        if (notice.isCheck()) {
                                            remindTv.setVisibility(View.GONE);
                                        } else {
                                            remindTv.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        remindTv.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<HttpData> call, Throwable t) {
                    Logger.error("error in " + t.getMessage());
                }
            });
        }
    }

    /**
     * 通知详情的回调，回执提交后由它找到本页面
     */
    public abstract class ReceiptHolder implements Callback<HttpData<ResponseHomeworkDetail>> {
        /**
         * Gives code that only holds this callback, such as NoticeReceiptCallback, a reference to
         * the owning activity.
         */
        public final MsgNoticeDetailActivity activity = MsgNoticeDetailActivity.this;
    }
}
