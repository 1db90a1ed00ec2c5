/*
 * Connects VideoPreviewActivity's mVideoView field to the video_player view in a given root view,
 * and detaches it again; the constructor throws if that view is missing or is not a JZVideoPlayer.
 */
package com.garveno.utreeparent.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.JZVideoPlayer;

public class VideoPreviewActivity_ViewBinding implements Unbinder
{
    public VideoPreviewActivity target;

    @UiThread
    public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target, View source)
    {
        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoView'", JZVideoPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        VideoPreviewActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
    }
}
