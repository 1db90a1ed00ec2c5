/*
 * Plays one video URL from the "path" intent extra in fullscreen, using the JZMediaAliyun engine
 * and a server-made snapshot as the poster. onCreate runs all setup in order: bind views, set the
 * shared cache path, set the URL, load the poster, pick the engine and start; onPause releases
 * every player.
 */
package com.garveno.utreeparent.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.JZMediaAliyun;
import com.garveno.utreeparent.view.widget.JZVideoPlayer;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;

import app.share.StatusBarUtil;

public class VideoPreviewActivity extends BaseActivity
{
    // 播放器
    @BindView(R.id.video_player)
    public JZVideoPlayer mVideoView;

    @Override
    public void onBackPressedSupport()
    {
        // 播放器已处理返回事件时不再继续
        if (Jzvd.backPress())
        {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_video_preview);

        StatusBarUtil.setTranslucent(getWindow());

        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("path");

        // 设置视频播放缓存路径
        if (getExternalCacheDir() != null)
        {
            // AliyunVideoCachePath is static, so every player using this engine sees the value
            // most recently written by any activity; an empty string is written when there is no
            // external cache directory.
            JZMediaAliyun.AliyunVideoCachePath = getExternalCacheDir().getPath();
        }
        else
        {
            JZMediaAliyun.AliyunVideoCachePath = "";
        }

        // The title is empty; the poster request below reuses the same path with an
        // image-processing query appended, so the server answers with a JPEG frame instead of the
        // video.
        mVideoView.setUp(url, "");

        // 使用视频截图作为封面
        Glide.with(this)
                .load(getIntent().getStringExtra("path") + "?x-oss-process=video/snapshot,t_4000,f_jpg,ar_auto,m_fast")
                .into(mVideoView.posterImageView);

        // 设置视频播放器
        mVideoView.setMediaInterface(JZMediaAliyun.class);
        // The engine class is set before startVideo so the start uses it, and fullscreen is
        // entered first so playback opens in fullscreen.
        mVideoView.setScreenFullscreen();
        mVideoView.startVideo();

        mVideoView.backButton.setOnClickListener(view -> finish());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        // startVideo runs only in onCreate, so after this release the video stays stopped until
        // the activity is recreated.
        super.onPause();

        // 释放播放器
        Jzvd.releaseAllVideos();
    }

}
