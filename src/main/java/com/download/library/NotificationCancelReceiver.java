package com.download.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import common.download.core.AppLogger;
import common.download.core.DownloadManager;

/**
 * Cancel broadcasts must carry the download URL under the "TAG" extra; the URL is the key the
 * download manager cancels by.
 */
public class NotificationCancelReceiver extends BroadcastReceiver
{


    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (action.equals("com.download.cancelled"))
        {
            try
            {
                String url = intent.getStringExtra("TAG");
                if (!TextUtils.isEmpty(url))
                {
                    //取消下载任务
                    DownloadManager.getInstance().cancel(url);
                } else
                {
                    AppLogger.getInstance().error(action, " error url empty");
                }

            } catch (Throwable throwable)
            {
                // Failures while cancelling are swallowed; the stack trace prints only in debug
                // mode.
                if (AppLogger.getInstance().isDebug())
                    throwable.printStackTrace();
            }
        }
    }
}
