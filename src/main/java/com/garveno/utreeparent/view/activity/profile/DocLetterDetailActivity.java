/*
 * Shows one letter passed as a Serializable extra: sender name, formatted time, and either text or
 * a playable voice recording. Text wins when both are present; with neither, only the name and
 * time show. For the voice case a MediaPlayer is created, prepared in the background, toggled by
 * taps on the voice area and released in onDestroy. Opening an unread letter sends a read request,
 * and on success posts a DocRelateEvent with the letter's id on EventBus.
 */
package com.garveno.utreeparent.view.activity.profile;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Letter;
import com.garveno.utreeparent.model.eventbus.DocRelateEvent;
import com.garveno.utreeparent.model.retrofit.MainStudentService;
import com.garveno.utreeparent.view.activity.BaseActivity;

import app.share.AppUtils;
import app.share.StatusBarUtil;
import logger.Logger;

import java.io.IOException;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocLetterDetailActivity extends BaseActivity {

    @BindView(R.id.item_doc_letter_from)
    TextView nameTv;
    @BindView(R.id.item_doc_letter_tv)
    TextView contentTv;
    @BindView(R.id.item_doc_letter_time)
    TextView timeTv;
    @BindView(R.id.item_doc_letter_voice_fl)
    FrameLayout voiceFl;
    @BindView(R.id.item_doc_letter_voice_tv)
    TextView voiceTv;
    @BindView(R.id.item_doc_letter_voice_iv)
    ImageView voiceIv;

    private Letter letter;

    /**
     * Set only in the voice case; onDestroy releases it.
     */
    private MediaPlayer player;

    /**
     * Set true by the prepared listener. Taps before then do nothing, because start is not allowed
     * on an unprepared MediaPlayer.
     */
    private boolean prepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_letter_detail);
        StatusBarUtil.setStatusBar(getWindow());

        ButterKnife.bind(this);
        // Null when the extra is missing; initView then fills nothing and sends no read request.
        letter = (Letter) getIntent().getSerializableExtra("letter");

        initView();
    }

    @Override
    protected void onDestroy() {
        // Release frees the native player, and nulling the field prevents a second release.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    private void initView(){
        if (letter!=null){
            nameTv.setText(letter.getStudentName());
            try {
                // An unparseable createTime falls back to a fixed placeholder text instead of
                // failing the screen.
                timeTv.setText(AppUtils.toMinuteString(letter.getCreateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
                timeTv.setText("暂无发布时间");
            }

            if (!TextUtils.isEmpty(letter.getContent())){
                voiceFl.setVisibility(View.GONE);
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(letter.getContent());
            }else if (!TextUtils.isEmpty(letter.getFilePath())){
                voiceFl.setVisibility(View.VISIBLE);
                contentTv.setVisibility(View.GONE);
                Glide.with(this).load(R.drawable.service_ic_voice).into(voiceIv);
                MediaPlayer mediaPlayer = new MediaPlayer();
                player = mediaPlayer;
                try {
                    // The file path is used directly as the data source. An IOException here
                    // leaves the voice area visible but with no tap handler and no duration.
                    mediaPlayer.setDataSource(letter.getFilePath());
                    mediaPlayer.setOnPreparedListener(mp -> {
                        prepared = true;
                        // Duration comes in milliseconds and is truncated to whole seconds, so
                        // 5800 ms shows as 5''.
                        int seconds = mp.getDuration() / 1000;
                        voiceTv.setText(seconds+"''");
                    });
                    // Preparation runs in the background, so the screen opens without waiting for
                    // the recording.
                    mediaPlayer.prepareAsync();

                    // Each tap toggles playback: pause and rewind while playing, start otherwise
                    // once prepared. The icon follows the state.
                    voiceFl.setOnClickListener(v -> {
                        Logger.error("click" + mediaPlayer.isPlaying());
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            // Rewinding makes a stop act as a reset, so the next tap plays from
                            // the start.
                            mediaPlayer.seekTo(0);
                            Glide.with(this).load(R.drawable.service_ic_voice).into(voiceIv);
                        } else if (prepared) {
                            mediaPlayer.start();
                            Glide.with(this).load(R.mipmap.record_playing).into(voiceIv);
                        }


                    });
                    // When playback ends, the icon returns to idle. A completed player starts again
                    // from the beginning on the next tap, so it is not prepared again.
                    mediaPlayer.setOnCompletionListener(mp -> Glide.with(this).load(R.drawable.service_ic_voice).into(voiceIv));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs for text and voice letters alike, once each time this screen is created.
            markLetterRead();
        }
    }

    @OnClick({R.id.main_close})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.main_close:
                finish();
                break;
        }
    }

    /**
     * Assumes letter is non-null; it is called only inside initView's null check. An already-read
     * letter makes no request.
     */
    private void markLetterRead(){
        if (!letter.isRead()){
            HttpClient.getInstance().getRetrofit().create(MainStudentService.class)
                    .readLetter(Common.TOKEN,letter.getLetterId()).enqueue(new Callback<HttpData>() {
                @Override
                public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                    if (response.body()!=null&&response.body().getCode()==10000){
                        // Only a 10000 code posts the event; other codes and failures post
                        // nothing.
                        EventBus.getDefault().post(new DocRelateEvent(DocRelateEvent.DOC_READ_LETTER,letter.getLetterId()));
                    }
                }

                @Override
                public void onFailure(Call<HttpData> call, Throwable t) {
                    Logger.error("error in " + t.getMessage());
                }
            });
        }
    }
}
