package com.garveno.utreeparent.view.widget;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 播放器的媒体引擎：用系统的MediaPlayer播放
 */
public class JZMediaAliyun extends JZMediaSystem {

    /**
     * 视频缓存目录
     */
    public static String AliyunVideoCachePath = "";

    public JZMediaAliyun(Jzvd jzvd) {
        super(jzvd);
    }
}
