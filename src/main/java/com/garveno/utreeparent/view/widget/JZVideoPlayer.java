package com.garveno.utreeparent.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.garveno.utreeparent.R;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 视频播放组件
 */

public class JZVideoPlayer extends JzvdStd {
 
    public ImageView backButton;

    // 构造
    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // super.setScreenNormal() runs first so that hiding the back button is the last visibility change made
        // here.
        backButton.setVisibility(INVISIBLE);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // The back button is shown again after super.setScreenFullscreen(), mirroring setScreenNormal().
        backButton.setVisibility(VISIBLE);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // backButton is assigned only here, so setScreenNormal() and setScreenFullscreen() need init() to have run first.
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        posterImageView.setScaleType(ImageView.ScaleType.CENTER);
        // The fullscreen control stays hidden.
        findViewById(R.id.fullscreen).setVisibility(View.INVISIBLE);
        
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.back_tiny) {
            Jzvd.backPress();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_jzvideo_view;
    }

}
