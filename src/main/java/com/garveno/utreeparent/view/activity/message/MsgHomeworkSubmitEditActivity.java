/*
 * Lets a parent compose a homework submission from text, a voice recording, gallery photos and one
 * video, then sends it. Text-only submissions go straight to the server through uploadHomework as
 * a JSON body. Anything with media is packed into a SubmitTaskBean and handed to SubmitTaskService
 * after a confirm dialog. While editing, photoAdapter holds the photo list and video; submit
 * copies them back into selectedMediaList and selectedMedia. Recordings arrive as a
 * ServiceRelateEvent over EventBus, registered in onCreate and unregistered in onDestroy. The
 * "homework" Intent extra must be present, since submit and the success handler read its student
 * and work ids.
 */
package com.garveno.utreeparent.view.activity.message;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.ServiceEditPhotoAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Homework;
import com.garveno.utreeparent.model.bean.HomeworkSubmit;
import com.garveno.utreeparent.model.bean.SubmitTaskBean;
import com.garveno.utreeparent.model.bean.SubmitUploadData;
import com.garveno.utreeparent.model.eventbus.ServiceRelateEvent;
import com.garveno.utreeparent.model.eventbus.UploadTaskProgressEvent;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.service.SubmitTaskService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.dialog.ServiceRecordDialog;
import com.garveno.utreeparent.view.dialog.ServiceVideoSelectDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.umeng.analytics.MobclickAgent;

import app.share.ToastHelper;
import app.share.GlideEngine;
import app.share.FilePathUtil;
import app.share.StatusBarUtil;
import app.message.callback.HomeworkSubmitFinisher;
import logger.Logger;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 作业提交编辑页面
 */
public class MsgHomeworkSubmitEditActivity extends BaseActivity {

    /**
     * These view fields are filled by the generated MsgHomeworkSubmitEditActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate. They are null before that call and again after unbind.
     */
    @BindView(R.id.service_notice_content_et)
    public EditText contentEt;

    @BindView(R.id.service_notice_content_num)
    public TextView contentNum;

    @BindView(R.id.service_notice_recycle)
    public RecyclerView mRecyclerView;

    @BindView(R.id.service_notice_scroll)
    public ScrollView sl;

    /**
     * Container for the recorded-voice chip. It is shown when a recording event arrives and hidden
     * again when the close icon deletes the recording.
     */
    @BindView(R.id.service_notice_voice_fl)
    public FrameLayout voiceFl;

    @BindView(R.id.service_notice_voice_iv)
    public ImageView voiceIv;

    @BindView(R.id.service_notice_voice_tv)
    public TextView voiceTv;

    @BindView(R.id.service_notice_voice_close)
    public ImageView voiceClose;

    /**
     * Plays back the current recording. A new instance replaces it on every recording event, and
     * onDestroy releases it.
     */
    public MediaPlayer player;

    /**
     * Path of the current recording file. Null or empty means there is no voice part, which submit
     * checks with TextUtils.isEmpty.
     */
    public String voicePath;

    /**
     * Video path that goes into the submission. It is set when a video is picked and recomputed in
     * submit from the adapter's video.
     */
    public String compressPath;

    /**
     * Static accessor that lets the anonymous Retrofit callback read the homework passed in the
     * launching Intent.
     */
    public static  Homework getHomework(MsgHomeworkSubmitEditActivity activity) {
        return activity.homework;
    }

    public static void showTip(MsgHomeworkSubmitEditActivity activity, String content, boolean status, View parentView) {
        activity.showMessage(content, status, parentView);
    }

    /**
     * Read from the "homework" Intent extra in onCreate; its student and work ids tag every
     * submission.
     */
    public Homework homework;

    /**
     * The single picked video, or null. While a video is set, the photo picker limit drops from 9
     * to 8.
     */
    public LocalMedia selectedMedia;

    public HomeworkSubmit homeworkSubmit;//已提交的作业，不为空时回填内容

    /**
     * Posts the JSON body with Common.TOKEN through TaskService.submitWork and reacts to the
     * server's result code in the callback.
     */
    public final void uploadHomework(String json) {
        HttpClient.getInstance().getRetrofit()
                .create(TaskService.class)
                .submitWork(Common.TOKEN, json)
                .enqueue(new Callback<HttpData>() {
                    @Override
                    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                        // A response without a parsed body, such as a non-2xx HTTP reply, ends
                        // here with no message to the user.
                        if (response.body() == null) {
                            return;
                        }
                        // Code 11002 opens the logout prompt. Codes other than 11002 and 10000 are
                        // ignored without feedback.
                        if (response.body().getCode() == 11002) {
                            MainConfirmDialog.showLogout(MsgHomeworkSubmitEditActivity.this, "用户信息已过期，请重新登录", true);
                        } else if (response.body().getCode() == 10000) {
                            // Only a stored submission is reported as complete: progress is set to
                            // 100, then event 1002 carries the work and student ids to subscribers.
                            EventBus.getDefault().post(new UploadTaskProgressEvent(100, true));
                            EventBus.getDefault().post(new ServiceRelateEvent(ServiceRelateEvent.FINISH_EDIT_SUBMIT, getHomework(MsgHomeworkSubmitEditActivity.this).getWorkId(),
                                    getHomework(MsgHomeworkSubmitEditActivity.this).getStudentId()));
                            // The activity closes only after the user confirms the success dialog.
                            MainConfirmDialog.showWithConfirm(MsgHomeworkSubmitEditActivity.this,
                                    "作业提交成功", "",
                                    () -> MsgHomeworkSubmitEditActivity.this.runOnUiThread(MsgHomeworkSubmitEditActivity.this::finish));
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData> call, Throwable t) {
                        // Network or conversion failures show the throwable's message in a tip
                        // anchored to the photo strip.
                        Logger.error("error in " + t.getMessage());
                        showTip(MsgHomeworkSubmitEditActivity.this, "作业提交失败,"+t.getMessage(), false, mRecyclerView);
                    }


                });

    }

    /**
     * Must run after ButterKnife.bind because it touches bound views. onCreate calls it before
     * fillMainBody, so the counter watcher already exists when earlier text is restored.
     */
    public final void initView() {

        // Giving the scroll view focus at start keeps the EditText from taking focus when the
        // screen opens.
        sl.setFocusable(true);
        sl.setFocusableInTouchMode(true);
        sl.requestFocus();

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw character count including spaces, so "ab c" shows 4,
                // while submit trims the text before its emptiness check.
                int len = contentEt.getText().length();
                contentNum.setText(len + "");
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The adapter receives the current video and photo list and holds both until submit reads
        // them back.
        photoAdapter = new ServiceEditPhotoAdapter(this, selectedMedia, selectedMediaList);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(photoAdapter);

        // The list is empty at start, so the strip stays hidden until onActivityResult adds media.
        if (selectedMediaList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the multi-select photo picker; its result comes back to onActivityResult under request
     * code 10001.
     */
    private void openImageAlbum() {
        // Compressed copies are saved in a workSelectorCompress folder under the external cache
        // dir; mkdir creates only that last folder.
        File file = new File(getExternalCacheDir().getAbsolutePath() + "/workSelectorCompress");
        if (!file.exists()) {
            file.mkdir();
        }

        // The limit is 9 photos, or 8 when a video is already chosen, so photos plus video stay at
        // 9 or fewer. selectionData pre-checks the current photos, so reopening the picker edits
        // the existing selection.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(selectedMedia == null ? 9 : 8)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(false)
                .imageFormat(".jpg")
                .isCompress(true)
                .compressSavePath(file.getAbsolutePath())
                .selectionData(selectedMediaList)
                .forResult(10001);
    }

    /**
     * Single-video picker returning under request code 10002. videoMaxSecond is 15 * 60 = 900
     * seconds, i.e. 15 minutes.
     */
    private void openVideoAlbum() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .videoMaxSecond( 15 * 60)
                .forResult(10002);
    }

    /**
     * A single handler for every clickable view, wired by the generated binding; the view id
     * selects the action.
     */
    @OnClick({R.id.service_notice_voice_close, R.id.service_notice_scroll, R.id.main_close, R.id.main_confirm_btn, R.id.service_notice_iv1, R.id.service_notice_iv2, R.id.service_notice_iv3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_close:
                finish();
                break;
            case R.id.main_confirm_btn:

                submit();

                break;
            case R.id.service_notice_iv1:
                ServiceRecordDialog.showRecordDialog(this);
                break;
            case R.id.service_notice_iv2://添加图片
                // When any permission is missing, the request is made and this tap ends without
                // opening the picker.
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA};
                    // checkSelfPermission returns 0 for granted and -1 for denied, so the sum is 0
                    // only when all three are granted. For example, two granted and one denied
                    // gives -1.
                    if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            + ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            + ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(mPermissionList, 101);
                        return;
                    }
                }
                openImageAlbum();
                break;
            case R.id.service_notice_iv3:
                // The dialog takes two actions, and both run the same permission check before
                // opening the same video picker.
                ServiceVideoSelectDialog.showDialog(this,
                        () -> {
                            if (Build.VERSION.SDK_INT >= 23) {
                                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA};
                                if ((ContextCompat.checkSelfPermission(MsgHomeworkSubmitEditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        + ContextCompat.checkSelfPermission(MsgHomeworkSubmitEditActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        + ContextCompat.checkSelfPermission(this,
                                        Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(mPermissionList, 101);
                                    return;
                                }
                            }
                            openVideoAlbum();
                        },
                        () -> {
                            if (Build.VERSION.SDK_INT >= 23) {
                                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA};// 申请完全权限数组
                                if ((ContextCompat.checkSelfPermission(MsgHomeworkSubmitEditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        + ContextCompat.checkSelfPermission(MsgHomeworkSubmitEditActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        + ContextCompat.checkSelfPermission(this,
                                        Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(mPermissionList, 101);
                                    return;
                                }
                            }
                            openVideoAlbum();
                        });

                break;
            // Moving focus to the scroll view takes it away from the EditText.
            case R.id.service_notice_scroll://点击滑动布局，让edittext失去焦点
                sl.requestFocus();
                break;
            case R.id.service_notice_voice_close:
                // Deletes the recording file and clears voicePath so submit no longer sends it.
                // The player is left as is and is released on the next recording or in onDestroy.
                if (!TextUtils.isEmpty(voicePath)) {
                    File file = new File(voicePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    voicePath = "";
                    voiceFl.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * photoPaths is cleared and rebuilt from selectedMediaList on each
     * submit.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    public ServiceEditPhotoAdapter photoAdapter;

    public List<LocalMedia> selectedMediaList = new ArrayList<>();

    /**
     * Order matters: the layout must be set before ButterKnife.bind, and EventBus registration
     * must happen before any recording event can be received.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_homework_submit_edit);
        StatusBarUtil.setStatusBar(getWindow());
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        // Both extras are Serializable. homeworkSubmit may be null for a fresh submission, and
        // then the text stays empty.
        this.homework = (Homework) getIntent().getSerializableExtra("homework");
        this.homeworkSubmit = (HomeworkSubmit) getIntent().getSerializableExtra("homeworkSubmit");

        initView();

        if (homeworkSubmit != null) {
            fillMainBody();
        }
    }

    /**
     * Only RESULT_OK results are handled, so cancelling either picker leaves the current media
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:

                    // The new list replaces the old one entirely; because the picker was seeded
                    // with selectionData, it still holds the kept photos. Each path is rewritten
                    // through FilePathUtil.resolveContentPath before the adapter gets the list.
                    selectedMediaList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectedMediaList) {
                        String path = FilePathUtil.resolveContentPath(MsgHomeworkSubmitEditActivity.this, localMedia.getPath());
                        localMedia.setPath(path);
                    }
                    photoAdapter.setMediaList(selectedMediaList);
                    break;
                // Case order does not affect matching. Other request codes land in default and
                // only refresh the strip's visibility below.
                default:
                    break;
                case 10002:
                    List<LocalMedia> selectVideos = PictureSelector.obtainMultipleResult(data);
                    // An oversized video is rejected before it replaces the current one, so an
                    // earlier video choice survives.
                    if (!checkVideoSize(selectVideos.get(0))) return;

                    selectedMedia = selectVideos.get(0);
                    // The AndroidQ copy path is preferred when present, otherwise the original
                    // path. The resolved result is stored as both path and compressPath.
                    if (!TextUtils.isEmpty(selectedMedia.getAndroidQToPath())) {
                        compressPath = FilePathUtil.resolveContentPath(this, selectedMedia.getAndroidQToPath());
                    } else {
                        compressPath = FilePathUtil.resolveContentPath(this, selectedMedia.getPath());
                    }

                    selectedMedia.setCompressPath(compressPath);
                    selectedMedia.setPath(compressPath);
                    photoAdapter.setVideoMedia(selectedMedia);

                    break;
            }
            // Visibility follows the adapter after either picker; for example, picking zero photos
            // with no video hides the strip.
            if (photoAdapter.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Unregistering pairs with the register call in onCreate.
     * PictureFileUtils.deleteAllCacheDirFile then removes the picker's cache files.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.release();
        }
        PictureFileUtils.deleteAllCacheDirFile(this);
    }

    /**
     * Runs on the main thread for every ServiceRelateEvent. Only RECORD_MSG with non-empty data is
     * handled here, and that data is used as the recording file path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(ServiceRelateEvent msg) {

        if (msg.getEventMsg() == ServiceRelateEvent.RECORD_MSG && !TextUtils.isEmpty(msg.getData())) {//录音
            voiceFl.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.service_ic_voice).into(voiceIv);
            voicePath = msg.getData();
            // A new recording replaces the old one, and the previous player is released before a
            // new one is created.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            try {
                player.setDataSource(msg.getData());
                // prepare is synchronous, so the duration is ready right after it. The duration is
                // in milliseconds and is shown in whole seconds, e.g. 4500 ms shows 4''.
                player.prepare();
                int duration = player.getDuration();
                voiceTv.setText(duration / 1000 + "''");
                voiceFl.setOnClickListener(v -> {
                    Logger.error("click" + player.isPlaying());
                    // Tapping while playing stops and rewinds to the start rather than pausing in
                    // the middle.
                    if (player.isPlaying()) {
                        player.pause();
                        player.seekTo(0);
                        Glide.with(MsgHomeworkSubmitEditActivity.this).load(R.drawable.service_ic_voice).into(voiceIv);
                    } else {
                        player.start();
                        Glide.with(MsgHomeworkSubmitEditActivity.this).load(R.mipmap.record_playing).into(voiceIv);
                    }
                });
                // After playback ends, the player is reset and re-prepared on the same file so the
                // next tap can start it again. The lambda's player parameter is the player that
                // completed.
                player.setOnCompletionListener(player -> {
                    try {
                        Glide.with(MsgHomeworkSubmitEditActivity.this).load(R.drawable.service_ic_voice).into(voiceIv);
                        player.stop();
                        player.reset();
                        player.setDataSource(voicePath);
                        player.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 判断通知是否开启
     */

    public boolean isNotificationEnabled() {

        // Reads the app-wide notification switch through NotificationManagerCompat.
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
        boolean areNotificationsEnabled = managerCompat.areNotificationsEnabled();

        return areNotificationsEnabled;
    }

    // 标记用于判断只显示一次
    public boolean tipShown = false;

    /**
     * Returns true only for non-null media whose file is at most 700 MiB. A missing file reads as
     * length 0 and passes.
     */
    public final boolean checkVideoSize(LocalMedia media) {
        if (media == null) {
            return false;
        }
        File file = new File(media.getPath());
        Logger.warn("video file length = " + file.length());
        // 700 * 1024 * 1024 = 734,003,200 fits in an int, so nothing overflows before the widening
        // to long.
        long videoSize = 700 * 1024 * 1024;//视频的最大限制
        if (file.length() > videoSize) {
            new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("文件超出限制")
                    .setMessage("视频超过700M,请先使用剪辑软件进行处理")
                    .setSkinManager(QMUISkinManager.defaultInstance(this))
                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .create(R.style.QMUI_Dialog)
                    .show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Validates the input, then takes one of two paths: text alone goes straight to
     * uploadHomework, while any voice, photo or video goes through a confirm dialog to
     * SubmitTaskService.
     */
    public final void submit() {

        // With notifications off, the first tap only shows the settings prompt and stops; once
        // tipShown is set, later taps skip the check.
        if (!tipShown && !checkNotifyEnabled()) {
            tipShown = true;
            return;
        }

        String content = contentEt.getText().toString().trim();
        // Reads back the adapter's current photos and video, since the user may have removed items
        // in the strip.
        selectedMediaList = photoAdapter.getMediaList();
        selectedMedia = photoAdapter.getVideoMedia();

        // The content is trimmed, so whitespace-only text with no media counts as empty and shows
        // a toast.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(voicePath) && selectedMediaList.size() == 0
                && selectedMedia == null) {

            ToastHelper.showToast(this, "提交作业/任务内容不能为空");
        } else {
            if (!TextUtils.isEmpty(content) && TextUtils.isEmpty(voicePath) && selectedMediaList.size() == 0
                    && selectedMedia == null) {

                Gson gson = new Gson();
                // In the text-only body, only the student id, text and work id are filled; the
                // first three arguments are null.
                SubmitUploadData data = new SubmitUploadData(null,
                        null,
                        null,
                        homework.getStudentId(),
                        content,
                        homework.getWorkId());

                String json = gson.toJson(data);
                Logger.debug("json:" + json);

                uploadHomework(json);

            } else {
                photoPaths.clear();
                for (LocalMedia localMedia : selectedMediaList) {
                    // Remote photos, whose path starts with http, are kept as URLs. Local ones go
                    // through the fallback chain below.
                    if (localMedia.getPath().startsWith("http")) {//网络图片
                        photoPaths.add(localMedia.getPath());
                    } else {
                        // On Android 10 (Q) and later, any non-empty compressPath wins, otherwise
                        // the path if it contains a dot. Below Q, the order is compressPath, then
                        // AndroidQToPath, then path, each used only if it contains a dot. A local
                        // photo with no qualifying path is left out without notice.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                                Log.w("localMedia", "android Q ------localMedia.getCompressPath = " + localMedia.getCompressPath());
                                photoPaths.add(localMedia.getCompressPath());
                            } else {
                                if (!TextUtils.isEmpty(localMedia.getPath()) && localMedia.getPath().contains(".")) {
                                    Log.w("localMedia", "android Q +++++++ localMedia.getPath = " + localMedia.getPath());
                                    photoPaths.add(localMedia.getPath());
                                }
                            }
                        } else {//android 10以下
                            if (!TextUtils.isEmpty(localMedia.getCompressPath()) && localMedia.getCompressPath().contains(".")) {//有压缩路径优先压缩的
                                photoPaths.add(localMedia.getCompressPath());
                                Log.w("localMedia", "---localMedia.getCompressPath " + localMedia.getCompressPath());
                            } else {
                                if (!TextUtils.isEmpty(localMedia.getAndroidQToPath()) && localMedia.getAndroidQToPath().contains(".")) {
                                    photoPaths.add(localMedia.getAndroidQToPath());
                                } else {
                                    if (!TextUtils.isEmpty(localMedia.getPath()) && localMedia.getPath().contains(".")) {
                                        photoPaths.add(localMedia.getPath());
                                    }
                                }
                            }
                        }
                    }
                }

                // The video path is recomputed from the adapter's video, preferring AndroidQToPath
                // over the plain path.
                if (selectedMedia != null) {
                    if (!TextUtils.isEmpty(selectedMedia.getAndroidQToPath())) {
                        compressPath = selectedMedia.getAndroidQToPath();
                    } else {
                        compressPath = selectedMedia.getPath();
                    }
                }

                MainConfirmDialog.showWithConfirm(this,
                        "确定提交该作业/任务？",
                        "",
                        () -> {
                            // Records a submit_task analytics event once the user confirms.
                            MobclickAgent.onEvent(this, "submit_task");

                            QMUITipDialog loadingDialog = new QMUITipDialog.Builder(MsgHomeworkSubmitEditActivity.this)
                                    .setIconType(1)
                                    .setTipWord("正在提交,请在通知栏查看进度")
                                    .create();
                            loadingDialog.show();

                            // HomeworkSubmitFinisher runs 2000 ms later with the loading dialog.
                            // The upload itself is done by SubmitTaskService, not by this
                            // activity.
                            contentEt.postDelayed(new HomeworkSubmitFinisher(MsgHomeworkSubmitEditActivity.this, loadingDialog), 2000);

                            // The bean carries the ids, the trimmed text and the media paths.
                            // voicePath may be empty and compressPath may be null when those parts
                            // are absent.
                            SubmitTaskBean data = new SubmitTaskBean(homework.getStudentId(), homework.getWorkId(), content);
                            data.setPhotoPaths(photoPaths);
                            data.setVideoPath(compressPath);
                            data.setPhotoPaths(photoPaths);
                            data.setRecordPath(voicePath);

                            Intent intent = new Intent(MsgHomeworkSubmitEditActivity.this, SubmitTaskService.class);
                            intent.putExtra("task", data);
                            // The bean travels as an Intent extra, which requires SubmitTaskBean
                            // to be Serializable or Parcelable.
                            startService(intent);

                        }
                );
            }

        }
    }

    /**
     * Returns false and shows a dialog when notifications are off; its confirm action calls
     * openNotificationSettings and its cancel action does nothing.
     */
    public final boolean checkNotifyEnabled() {
        if (!isNotificationEnabled()) {
            MainConfirmDialog.showWithAllActions(this,
                    "你还没开启通知权限，无法查看发布进度，是否去开启？",
                    "去开启",
                    () -> openNotificationSettings(),
                    () -> {

                    });
            return false;
        }
        return true;

    }

    /**
     * Requires a non-null homeworkSubmit. Only the earlier text is restored, not its media, and
     * the cursor goes to the end. setText fires the watcher, so the counter updates too.
     */
    public final void fillMainBody() {
        if (!TextUtils.isEmpty(homeworkSubmit.getMainBody())) {
            contentEt.setText(homeworkSubmit.getMainBody());
            contentEt.setSelection(contentEt.getText().length());
        }

    }

}
