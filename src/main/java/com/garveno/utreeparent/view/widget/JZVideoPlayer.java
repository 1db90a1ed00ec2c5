package com.garveno.utreeparent.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.garveno.utreeparent.R;

import d.b.x;
import d.b.y;

/**
 * 视频播放组件
 */

public class JZVideoPlayer extends y {
 
    public ImageView backButton;

    // 构造
    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void H() {
        super.H();
        // super.H() runs first so that hiding the back button is the last visibility change made
        // here.
        backButton.setVisibility(INVISIBLE);
    }

    @Override
    public void I() {
        super.I();
        // The back button is shown again after super.I(), mirroring H().
        backButton.setVisibility(VISIBLE);
    }

    @Override
    public void o(Context context) {
        super.o(context);
        // backButton is assigned only here, so H() and I() need o() to have run first.
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        j0.setScaleType(ImageView.ScaleType.CENTER);
        // The fullscreen control stays hidden.
        findViewById(R.id.fullscreen).setVisibility(View.INVISIBLE);
        
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.back_tiny) {
            x.b();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_jzvideo_view;
    }

}
