/*
 * Plays video through jzvd's JZMediaSystem unchanged, only passing the Jzvd player on to its
 * constructor.
 */
package com.garveno.utreeparent.view.widget;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 视频播放器的播放内核：用系统MediaPlayer播放（jzvd自带的JZMediaSystem）
 */
public class JZMediaAliyun extends JZMediaSystem {

    /**
     * 视频缓存目录，播放前由页面设置；MediaPlayer直接播放地址，不另存缓存
     */
    public static String AliyunVideoCachePath = "";

    public JZMediaAliyun(Jzvd jzvd) {
        super(jzvd);
    }
}
