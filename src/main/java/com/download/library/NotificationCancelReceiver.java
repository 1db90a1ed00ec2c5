/*
 * Handles the "com.download.cancelled" broadcast by reading the download URL from the intent's
 * "TAG" extra and passing it to DownloadImpl's cancel; any other action is ignored.
 */
package com.download.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.download.library.Runtime;
import com.download.library.DownloadImpl;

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
                // A missing or empty "TAG" extra cancels nothing and only logs an error under the
                // action name.
                String url = intent.getStringExtra("TAG");
                if (!TextUtils.isEmpty(url))
                {
                    //取消下载任务
                    DownloadImpl.getInstance().cancel(url);
                } else
                {
                    Runtime.getInstance().logError(action, " error url empty");
                }

            } catch (Throwable throwable)
            {
                if (Runtime.getInstance().isDebug())
                    throwable.printStackTrace();
            }
        }
    }
}
