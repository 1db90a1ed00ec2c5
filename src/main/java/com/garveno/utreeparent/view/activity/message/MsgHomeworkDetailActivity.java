/*
 * Shows one homework that arrived as a push message. It takes a Homework from the launching
 * Intent, or fetches one by workId and studentId when the Intent has none. It then fills the
 * teacher, text, audio, image grid and link views. loadIntent is the entry point from both
 * onCreate and onNewIntent. Once a Homework is at hand it runs initView, posts a reading event and
 * requests class and submission details, in that order. The homework and player fields are shared
 * across these calls: initView releases any earlier player before making a new one, and onDestroy
 * releases the last. The link preview is fetched on a background thread and posted back to the
 * main thread through handler.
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
import com.garveno.utreeparent.adapter.ServiceHomeworkImageAdapter;
import com.garveno.utreeparent.adapter.ServiceNoticeImageAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.config.Hosts;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Homework;
import com.garveno.utreeparent.model.bean.ResponseHomeworkDetail;
import com.garveno.utreeparent.model.eventbus.ServiceRelateEvent;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.activity.WebViewActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.widget.UnTouchRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import logger.Logger;

import app.share.AppUtils;
import app.share.StatusBarUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 消息推送作业详情
 */

public class MsgHomeworkDetailActivity extends BaseActivity {

    @BindView(R.id.main_title_rl)
    public RelativeLayout titleRl;
    @BindView(R.id.main_top_ll)
    public LinearLayout topLl;
    @BindView(R.id.service_head)
    public ImageView headIv;
    @BindView(R.id.service_name)
    public TextView nameTv;
    @BindView(R.id.service_time)
    public TextView timeTv;
    @BindView(R.id.service_notice_classes)
    public TextView classesTv;
    @BindView(R.id.service_notice_subject)
    public TextView subjectTv;
    @BindView(R.id.service_notice_title)
    public TextView titleTv;
    @BindView(R.id.service_notice_deadline)
    public TextView deadLineTv;
    @BindView(R.id.service_notice_text)
    public TextView textTv;
    @BindView(R.id.service_notice_voice_fl)
    public FrameLayout voiceFl;
    @BindView(R.id.service_notice_voice_iv)
    public ImageView voiceIv;
    @BindView(R.id.service_notice_voice_tv)
    public TextView voiceTv;
    @BindView(R.id.service_notice_push_ll)
    public LinearLayout pushLl;
    @BindView(R.id.service_notice_push_iv)
    public ImageView pushIv;
    @BindView(R.id.service_notice_push_tv)
    public TextView pushTv;
    @BindView(R.id.service_notice_remind_tv)
    public TextView remindTv;
    @BindView(R.id.service_notice_recycle)
    public UnTouchRecyclerView mRecyclerView;

    /**
     * Created in onCreate on the main thread, so Runnables posted from the link-fetch thread in
     * initView run on the main thread. It must exist before loadIntent runs.
     */
    public Handler handler;
    /**
     * Set by loadIntent, either from the Intent extra or from the push-detail response.
     * postRelateEvent and fetchHomeworkDetail dereference it without a check, so they are only
     * called after it is non-null.
     */
    public Homework homework;
    /**
     * Read from the Intent and used only for the push-detail request made when no Homework extra
     * is present.
     */
    public String workId;
    public String studentId;
    /**
     * Owned by this activity. initView replaces it and releases the old one, and onDestroy
     * releases the last one.
     */
    private MediaPlayer player;

    public final void postRelateEvent() {
        // Uses the ids carried by homework, not the workId and studentId fields read from the
        // Intent.
        EventBus.getDefault().post(new ServiceRelateEvent(ServiceRelateEvent.WORK_READING, homework.getWorkId(), homework.getStudentId()));
    }

    /**
     * Fills the views from homework and does nothing when homework is null. It can run again for
     * each new intent, so every optional area is explicitly shown or hidden and the player is
     * reset, rather than relying on layout defaults.
     */
    public final void initView() {
        if (homework != null) {
            try {
                // A parse failure is only printed, and the time view keeps whatever text it had
                // before.
                timeTv.setText(AppUtils.toDateTimeString(homework.getCreateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Name and avatar are updated only when a teacher object exists; otherwise both keep
            // their earlier content.
            if (homework.getTeacherDo() != null) {
                nameTv.setText(homework.getTeacherDo().getTeacherName());
                if (!TextUtils.isEmpty(homework.getTeacherDo().getPath())) {
                    RequestOptions options = new RequestOptions()
                            .circleCrop();
                    // Appends an image-processing query to the path to load a reduced copy, then
                    // crops it to a circle.
                    Glide.with(this)
                            .load(homework.getTeacherDo().getPath() + "?x-oss-process=image/resize,p_50")
                            .apply(options)
                            .into(headIv);
                } else Glide.with(this).load(R.drawable.main_nothing_head).into(headIv);
            }
            subjectTv.setText(homework.getSubjectName());
            titleTv.setText(homework.getTopic());
            if (TextUtils.isEmpty(homework.getContent())) textTv.setVisibility(View.GONE);
            else {
                textTv.setVisibility(View.VISIBLE);
                textTv.setText(homework.getContent());
            }
            // The deadline and the remind button appear only for homework that is uploaded online.
            if (homework.isUploadOnline()) {
                remindTv.setVisibility(View.VISIBLE);
                deadLineTv.setVisibility(View.VISIBLE);
                try {
                    deadLineTv.setText("截至时间: " + AppUtils.toDateTimeString(homework.getDeadline()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                remindTv.setVisibility(View.GONE);
                deadLineTv.setVisibility(View.GONE);
            }
            // Releases the player from an earlier initView call and drops its click listener, so a
            // tap cannot reach a released player.
            if (player != null) {
                player.release();
                player = null;
                voiceFl.setOnClickListener(null);
            }
            if (homework.getAudio() != null) {
                voiceFl.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.service_ic_voice).into(voiceIv);
                // The listeners below capture this local rather than the field, so each keeps
                // using the player it was created with.
                MediaPlayer player = new MediaPlayer();
                this.player = player;
                try {
                    // A null audio path hides the voice area, and so does a source that cannot be
                    // loaded.
                    if (homework.getAudio().getPath() != null) {
                        player.setDataSource(homework.getAudio().getPath());
                        player.setOnErrorListener((mp, what, extra) -> {
                            voiceFl.setVisibility(View.GONE);
                            return true;
                        });
                        // prepareAsync() returns at once, so the duration and click listener are
                        // set once the player is prepared.
                        player.setOnPreparedListener(mp -> {
                            // getDuration is in milliseconds, and integer division drops the
                            // remainder: 65400 ms shows as 65''.
                            int time = player.getDuration();
                            voiceTv.setText((time / 1000) + "''");
                            voiceFl.setOnClickListener(v -> {
                                // Pausing also rewinds to 0, so a tap while playing acts as a
                                // stop, and the next tap plays from the start.
                                if (player.isPlaying()) {
                                    player.pause();
                                    player.seekTo(0);
                                    Glide.with(this).load(R.drawable.service_ic_voice).into(voiceIv);
                                }
                                else {
                                    player.start();
                                    Glide.with(this).load(R.mipmap.record_playing).into(voiceIv);
                                }
                            });
                        });
                        player.prepareAsync();
                        // After playback ends, this resets the icon. A completed player starts
                        // again from the beginning on the next tap, so it is not prepared again.
                        player.setOnCompletionListener(mp -> Glide.with(this).load(R.drawable.service_ic_voice).into(voiceIv));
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
            //去掉首尾字符后按逗号拆分，每项再去掉首尾字符
            String p = homework.getPicPath()
                    .substring(1, homework.getPicPath().length() - 1);
            // Worked example: a picPath of ["a.jpg","b.png"] yields p = "a.jpg","b.png", which
            // splits into two items that become a.jpg and b.png. A picPath of [] gives an empty p
            // and no paths.
            List<String> paths = new ArrayList<>();
            if (!TextUtils.isEmpty(p)) {
                String[] ps = p.split(",");
                for (String path : ps) {
                    path = path.substring(1, path.length() - 1);
                    // Items with no dot are dropped.
                    if (path.contains(".")) paths.add(path);
                }
            }
            // Three columns.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // A video takes precedence: the homework adapter shows it alongside any images, even
            // when paths is empty. Otherwise images alone get the notice adapter, and the grid is
            // hidden when there are none.
            if (homework.getVideo() != null) {
                mRecyclerView.setVisibility(View.VISIBLE);
                ServiceHomeworkImageAdapter adapter = new ServiceHomeworkImageAdapter(
                        this, this, paths, homework.getVideo(), 1);
                mRecyclerView.setAdapter(adapter);
            } else if (paths.size() != 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                ServiceNoticeImageAdapter adapter = new ServiceNoticeImageAdapter(this, paths, 1);
                mRecyclerView.setAdapter(adapter);
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            // The link panel is shown as soon as a link exists; its title, image and click action
            // are filled in later by the background fetch.
            if (!TextUtils.isEmpty(homework.getLink())) {
                pushLl.setVisibility(View.VISIBLE);
                //网络I/O需要放在子线程
                new Thread(() -> {
                    try {
                        // Only links starting with http are fetched. Any other link leaves the
                        // panel visible with its layout defaults and no click listener.
                        if (homework.getLink().startsWith("http")) {
                            // Jsoup downloads and parses the page at the address built by
                            // Hosts.of. The page's img elements and its head title feed the
                            // preview.
                            Document doc = Jsoup.connect(Hosts.of(homework.getLink())).get();
                            Elements e = doc.select("img");
                            String t = doc.head().select("title").text();
                            // Runs on the main thread because handler was created there in
                            // onCreate.
                            handler.post(() -> {
                                // Glide refuses a destroyed activity: a screen closed before the fetch ends shows nothing
                                if (isDestroyed()) return;
                                // An empty page title falls back to a fixed label.
                                if (!TextUtils.isEmpty(t)) pushTv.setText(t);
                                else pushTv.setText("附件链接");
                                //判断Url是否是图片 是直接放进ImageView  不是还是默认
                                String url = "";
                                // abs:src resolves the first image's src against the page address.
                                // With no img element, url stays empty and the default icon is
                                // used.
                                if (e.size() > 0) url = e.get(0).attr("abs:src");
                                // Only .png and .jpg endings count. For example, a URL ending in
                                // photo.jpg is loaded, while photo.jpg?x=1 or a .webp file gets
                                // the default icon.
                                if (url.endsWith(".png") || url.endsWith(".jpg")) {
                                    Glide.with(this)
                                            .load(e.get(0).attr("abs:src"))
                                            .into(pushIv);
                                } else
                                    Glide.with(this)
                                            .load(R.drawable.service_link_default)
                                            .into(pushIv);
                            });
                            runOnUiThread(() -> {
                                // The click opens the original link, not the Hosts.of address,
                                // with the fetched title. The listener is set only after a
                                // successful fetch.
                                pushLl.setOnClickListener(v -> {
                                    Intent intent = new Intent(this, WebViewActivity.class);
                                    intent.putExtra("href", homework.getLink());
                                    intent.putExtra("title", t);
                                    startActivity(intent);
                                });
                            });
                        }
                    } catch (IOException e) {
                        // A failed fetch is only printed. The panel stays visible with its
                        // defaults and no click listener.
                        e.printStackTrace();
                    }
                }).start();
            } else pushLl.setVisibility(View.GONE);

        }
    }

    @OnClick({R.id.main_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_close:
                // Only the close button is bound to this handler.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and both must happen before loadIntent,
        // because initView uses the bound views.
        setContentView(R.layout.activity_service_homework_detail);
        StatusBarUtil.with(this).init();
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onReceiveMsg gets events only while
        // this activity is alive.
        EventBus.getDefault().register(this);
        // This is posted so it runs after titleRl is attached. offsetByStatusBar runs immediately.
        titleRl.post(() -> AppUtils.applyStatusBarPadding(titleRl));
        AppUtils.offsetByStatusBar(topLl);
        // Must be created before loadIntent, because initView's background thread posts through
        // it.
        handler = new Handler();
        loadIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        // Releases the last player made by initView.
        if (player != null) {
            player.release();
            player = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the screen for the new intent; initView resets the views it controls.
        loadIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(final ServiceRelateEvent e) {
        switch (e.getEventMsg()) {
            case ServiceRelateEvent.FINISH_EDIT_SUBMIT:
                finish();
                break;
        }
    }

    /**
     * Requests the class list and submission status for homework, then fills the classes label and
     * sets where the remind button leads. A null body or any code other than the two handled
     * changes nothing, and a failure is only logged.
     */
    public final void fetchHomeworkDetail() {
        HttpClient.getInstance()
                .getRetrofit()
                .create(TaskService.class)
                .taskWorkDetail(Common.TOKEN, homework.getWorkId(), homework.getStudentId())
                .enqueue(new Callback<HttpData<ResponseHomeworkDetail>>() {
                    @Override
                    public void onResponse(Call<HttpData<ResponseHomeworkDetail>> call, Response<HttpData<ResponseHomeworkDetail>> response) {
                        if (response.body() != null) {
                            // Code 11002 shows the logout dialog and skips all detail handling.
                            if (response.body().getCode() == 11002) {
                                MainConfirmDialog.showLogout(MsgHomeworkDetailActivity.this,
                                        "用户信息已过期，请重新登录", true);
                            } else if (response.body().getCode() == 10000) {
                                ResponseHomeworkDetail homeworkDetail = response.body().getResult();
                                if (homeworkDetail != null) {
                                    if (homeworkDetail.getClassList() != null && homeworkDetail.getClassList().size() > 0) {
                                        String temp = "";
                                        // Joins the class names with 、 and no trailing separator.
                                        // With two classes, i = 0 adds the first name and then 、,
                                        // and i = 1 (the last index) adds only the second name.
                                        for (int i = 0; i < homeworkDetail.getClassList().size(); i++) {
                                            temp +=
                                                    AppUtils.gradeName(homeworkDetail.getClassList().get(i).getClassGrade(),
                                                            homeworkDetail.getClassList().get(i).getClassCode());
                                            if (i != homeworkDetail.getClassList().size() - 1) temp += "、";
                                        }
                                        if (!TextUtils.isEmpty(temp)) classesTv.setText(temp);
                                    }
                                    // Not yet checked or submitted leads to the submit editor;
                                    // otherwise it leads to the submission detail. Both screens
                                    // receive the same homework.
                                    if (!homeworkDetail.isCheckOrSubmit()) {
                                        remindTv.setText("提交作业");
                                        remindTv.setOnClickListener(v -> {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("homework", homework);
                                            startActivity(new Intent(MsgHomeworkDetailActivity.this,
                                                    MsgHomeworkSubmitEditActivity.class)
                                                    .putExtras(bundle));
                                        });
                                    } else {
                                        remindTv.setText("查看提交作业详情");
                                        remindTv.setOnClickListener(v -> {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("homework", homework);
                                            startActivity(new Intent(MsgHomeworkDetailActivity.this,
                                                    MsgHomeworkSubmitDetailActivity.class)
                                                    .putExtras(bundle));
                                        });
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<ResponseHomeworkDetail>> call, Throwable throwable) {
                        Logger.error("error in " + throwable.getMessage());
                    }
                });
    }

    /**
     * With a Homework extra the screen is built at once. Otherwise a push-detail request fetches
     * it by workId and studentId, and the same four steps run in that request's callback.
     */
    public final void loadIntent(Intent intent) {
        homework = (Homework) intent.getSerializableExtra("homework");
        workId = intent.getStringExtra("workId");
        studentId = intent.getStringExtra("studentId");
        if (homework != null) {
            initView();
            postRelateEvent();
            fetchHomeworkDetail();
            // Sets remindTv's visibility from isUploadOnline again after initView, using the same
            // rule initView applies.
            if (homework.isUploadOnline()) remindTv.setVisibility(View.VISIBLE);
            else remindTv.setVisibility(View.GONE);
        } else {
            //根据workId去拿回详细信息
            HttpClient.getInstance()
                    .getRetrofit()
                    .create(TaskService.class)
                    .taskPushDetail(Common.TOKEN, workId, studentId)
                    .enqueue(new Callback<HttpData>() {
                        @Override
                        public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                            if (response.body() != null) {
                                if (response.body().getCode() == 11002) {
                                    // Unlike fetchHomeworkDetail, this dialog shows the server's
                                    // own message.
                                    MainConfirmDialog.showLogout(MsgHomeworkDetailActivity.this,
                                            response.body().getMsg(), true);
                                } else if (response.body().getCode() == 10000) {
                                    // The result arrives as an untyped map. Its taskWorkDo entry
                                    // is turned back into a JSON tree and parsed as a Homework. If
                                    // the key is missing, homework stays null and the screen stays
                                    // unfilled.
                                    LinkedTreeMap temp = (LinkedTreeMap) response.body().getResult();
                                    if (temp.containsKey("taskWorkDo")) {
                                        homework = new Gson().fromJson(new Gson().toJsonTree(temp.get("taskWorkDo")), Homework.class);
                                        if (homework != null) {
                                            initView();
                                            postRelateEvent();
                                            fetchHomeworkDetail();
                                            if (homework.isUploadOnline())
                                                remindTv.setVisibility(View.VISIBLE);
                                            else remindTv.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpData> call, Throwable throwable) {
                            // The failure is only logged, and the screen stays unfilled.
                            Logger.error("error in " + throwable.getMessage());
                        }
                    });
        }
    }
}
