/*
 * Shows one submitted homework: it reads a Homework from the intent, fetches the submission for
 * its student and work ids, then fills in the text, an optional voice clip, a media grid and the
 * teacher's remark. loadSubmit runs the request and calls showSubmit only for a successful reply
 * that carries a submission. showSubmit creates the MediaPlayer that onDestroy releases, and the
 * voice row appears only once the audio has been prepared.
 */
package com.garveno.utreeparent.view.activity.message;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.ServiceHomeworkImageAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Homework;
import com.garveno.utreeparent.model.bean.HomeworkSubmit;
import com.garveno.utreeparent.model.bean.ResponseHomeworkSubmit;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.share.AppUtils;
import app.share.StatusBarUtil;
import logger.Logger;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 已提交作业的详情：文字、语音、图片和视频，以及老师的评语
 */
public class MsgHomeworkSubmitDetailActivity extends BaseActivity {

    public Homework homework;
    public HomeworkSubmit homeworkSubmit;
    public TextView nameTv;
    public TextView timeTv;
    public TextView textTv;
    public View voiceFl;
    public TextView voiceTv;
    public RecyclerView mRecyclerView;
    public TextView remindTv;
    /**
     * Created in showSubmit only when the submission has an audio path; otherwise it stays null.
     */
    public MediaPlayer player;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_homework_submit_detail);
        StatusBarUtil.setLightMode(getWindow());
        nameTv = findViewById(R.id.service_name);
        timeTv = findViewById(R.id.service_time);
        textTv = findViewById(R.id.service_notice_text);
        voiceFl = findViewById(R.id.service_notice_voice_fl);
        voiceTv = findViewById(R.id.service_notice_voice_tv);
        mRecyclerView = findViewById(R.id.service_notice_recycle);
        remindTv = findViewById(R.id.service_notice_remind_tv);
        findViewById(R.id.main_close).setOnClickListener(v -> finish());
        // The caller must put a Serializable Homework under the key homework, since loadSubmit
        // reads its ids right away.
        homework = (Homework) getIntent().getSerializableExtra("homework");
        loadSubmit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources; player stays null when there was no audio.
        if (player != null) player.release();
    }

    public final void loadSubmit() {
        HttpClient.getInstance().getRetrofit().create(TaskService.class)
                .getSubmitDetail(Common.TOKEN, homework.getStudentId(), homework.getWorkId())
                .enqueue(new Callback<HttpData<ResponseHomeworkSubmit>>() {
                    @Override
                    public void onResponse(Call<HttpData<ResponseHomeworkSubmit>> call, Response<HttpData<ResponseHomeworkSubmit>> response) {
                        // A reply with no body is ignored and the views stay empty.
                        if (response.body() == null) return;
                        // Code 11002 is treated as an expired login and shows the logout dialog
                        // instead of content.
                        if (response.body().getCode() == 11002) {
                            MainConfirmDialog.showLogout(MsgHomeworkSubmitDetailActivity.this, "用户信息已过期，请重新登录", true);
                        } else if (response.body().getCode() == 10000 && response.body().getResult() != null) {
                            homeworkSubmit = response.body().getResult().getHomeworkSubmit();
                            if (homeworkSubmit != null) showSubmit();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<ResponseHomeworkSubmit>> call, Throwable t) {
                        Logger.error("error in " + t.getMessage());
                        // The error text is shown in a tip anchored on textTv, which is set in
                        // onCreate before the request starts.
                        showMessage(t.getMessage(), false, textTv);
                    }
                });
    }

    public final void showSubmit() {
        nameTv.setText(homeworkSubmit.getStudentName());
        // A createTime that fails to parse only leaves the time view unset; the rest of the
        // submission still shows.
        try {
            timeTv.setText(AppUtils.toDateTimeString(homeworkSubmit.getCreateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        textTv.setText(homeworkSubmit.getMainBody());
        // Hidden when the body is null or empty, so no blank gap is left.
        textTv.setVisibility(TextUtils.isEmpty(homeworkSubmit.getMainBody()) ? View.GONE : View.VISIBLE);
        // Hidden until the audio is prepared, so a bad source leaves no voice row.
        voiceFl.setVisibility(View.GONE);
        if (homeworkSubmit.getAudio() != null && homeworkSubmit.getAudio().getPath() != null) {
            player = new MediaPlayer();
            try {
                player.setDataSource(homeworkSubmit.getAudio().getPath());
                // The duration and the click handler are set only after preparation, since
                // getDuration is valid only in the prepared state.
                player.setOnPreparedListener(mediaPlayer -> {
                    // Whole seconds by integer division: 12500 ms shows as 12 followed by two
                    // quote marks.
                    voiceTv.setText(player.getDuration() / 1000 + "''");
                    voiceFl.setVisibility(View.VISIBLE);
                    voiceFl.setOnClickListener(v -> {
                        if (player.isPlaying()) player.pause();
                        else player.start();
                    });
                });
                // prepareAsync loads the source without blocking the main thread; the listener
                // above runs once the source is ready.
                player.prepareAsync();
            } catch (IOException e) {
                // If setDataSource fails, the error is printed and the voice row stays hidden.
                e.printStackTrace();
            }
        }
        // A null picture list becomes an empty one; otherwise the paths are copied into a new
        // ArrayList for the adapter.
        ArrayList<String> pictures = homeworkSubmit.getPicPath() == null
                ? new ArrayList<>() : new ArrayList<>(homeworkSubmit.getPicPath());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(new ServiceHomeworkImageAdapter(this, this, pictures, homeworkSubmit.getVideo(), 1));
        // An empty or null discussion means the work is not yet reviewed, so the waiting text
        // shows instead.
        if (!TextUtils.isEmpty(homeworkSubmit.getDiscussion())) {
            remindTv.setText("老师评语：" + homeworkSubmit.getDiscussion());
        } else {
            remindTv.setText("等待老师批阅");
        }
    }
}
