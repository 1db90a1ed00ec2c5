/*
 * Runs homework submissions as a foreground service: each start intent carries a SubmitTaskBean,
 * which is queued, and tasks are processed one at a time. A task whose video is over 30 MiB is
 * first compressed by VideoCompressor, and the listener methods here continue with the upload.
 * Files are then uploaded by OssUploader2 on a worker thread, and submitWork sends the final
 * request over Retrofit. Progress, success, failure and shutdown are passed as message codes to
 * ServiceHandler, which updates the single foreground notification, posts UploadTaskProgressEvent
 * and stops the service. taskQueue and currentTask are the shared state: the running task is the
 * queue head, and clearing currentTask is what lets the next task start.
 */
package com.garveno.utreeparent.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.SubmitTaskBean;
import com.garveno.utreeparent.model.eventbus.ServiceRelateEvent;
import com.garveno.utreeparent.model.eventbus.UploadTaskProgressEvent;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.push.SubmitTaskCallback;
import app.share.video.VideoCompressListener;
import app.share.video.VideoCompressor;
import app.share.OssUploader2;
import logger.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提交服务。
 */
public class SubmitTaskService extends Service implements VideoCompressListener {

    public OssUploader2 uploader;
    public VideoCompressor compressor;
    public ServiceHandler handler;
    /**
     * Id of the foreground notification that progress updates keep replacing; result notifications
     * get other ids from showNotification.
     */
    public int notificationId = 168;
    public String channelId = "postingTaskChannelId";
    public String channelName = "postingTaskChannelName";
    /**
     * Pending tasks in arrival order; the head is the running task, and submitWork removes it on
     * success.
     */
    public ArrayList<SubmitTaskBean> taskQueue;
    /**
     * Non-null while a task runs; startTask refuses new work until submitWork clears it.
     */
    public SubmitTaskBean currentTask;
    public NotificationManager notificationManager;
    /**
     * Kept from startForegroundNotification so the handler can change the text and progress of the
     * same notification.
     */
    public NotificationCompat.Builder notificationBuilder;

    /**
     * Created in onCreate on the main thread, so its messages run there. Codes: 201 upload
     * progress, 1001 compression progress, 200 success, 500 failure, 300 stop.
     */
    public static class ServiceHandler extends Handler {

        /**
         * Weak so that pending messages, including the delayed stop, do not hold the service in
         * memory.
         */
        public WeakReference<SubmitTaskService> serviceRef;

        public ServiceHandler(WeakReference<SubmitTaskService> ref) {
            this.serviceRef = ref;
        }

        @Override public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 201) {
                int progress = msg.arg1;
                // The event runs one step behind the bar: 100 gives 99, 1 stays 1 and 0 stays 0;
                // the finished state is reported by code 200.
                int resProgress = progress > 1 ? progress - 1 : progress;
                EventBus.getDefault().post(new UploadTaskProgressEvent(resProgress));
                serviceRef.get().notificationBuilder.setContentText("正在提交作业").setProgress(100, progress, false);
                serviceRef.get().notificationManager.notify(serviceRef.get().notificationId,
                    serviceRef.get().notificationBuilder.build());
            }
            if (msg.what == 200) {
                // Completion is reported as 100 with a true flag, and a separate result
                // notification is then posted.
                EventBus.getDefault().post(new UploadTaskProgressEvent(100, true));
                serviceRef.get().showNotification("作业提交成功");
            }
            if (msg.what == 300) {
                // Removes the foreground notification and ends the service; this is sent one
                // second after the last queued task finishes.
                serviceRef.get().stopForeground(true);
                serviceRef.get().stopSelf();
            }
            if (msg.what == 500) {
                // Failure is reported as 100 with a false flag, and the service stops at once,
                // whatever remains in taskQueue.
                EventBus.getDefault().post(new UploadTaskProgressEvent(100, false));
                serviceRef.get().showNotification("作业提交失败，请重试");
                serviceRef.get().stopForeground(true);
                serviceRef.get().stopSelf();
            }
            if (msg.what == 1001) {
                int progress = msg.arg1;
                // Compressor progress is capped at 100 for the bar, and the event gets the same
                // minus-one shift as upload progress: 105 shows 100 on the bar and sends 99.
                int resProgress = progress >= 100 ? 100 : progress;
                Log.w("MSG_COMPRESSING_VIDEO ", "progress=" + resProgress);
                serviceRef.get().notificationBuilder.setContentText("正在处理视频");
                serviceRef.get().notificationBuilder.setProgress(100, resProgress, false);
                EventBus.getDefault().post(new UploadTaskProgressEvent(resProgress > 1 ? resProgress - 1 : resProgress));
                serviceRef.get().notificationManager.notify(serviceRef.get().notificationId,
                    serviceRef.get().notificationBuilder.build());
            }
        }

    }

    //<editor-fold desc="缓存清理及视频压缩">

    @Override public void onSuccess() {
        Logger.warn("onFFmpegExecuteSuccess path = " + compressor.outputPath);
        // The compressed file replaces the original video path on the task before the upload.
        currentTask.setVideoPath(compressor.outputPath);
        uploadTask(currentTask);
    }

    @Override public void onError(int code) {
        Logger.warn("onFFmpegExecuteFail task = " + compressor.outputPath);
        // Both compression failure and cancel end the submission through the same failure message.
        sendFailureMessage();
    }

    @Override public void onCancel() {
        Logger.warn("onFFmpegExecuteCancel task = " + compressor.outputPath);
        sendFailureMessage();
    }

    @Override public void onProgress(int progress) {
        // Routing through the handler keeps the notification and event work on the handler's
        // thread, whatever thread reports progress.
        Message msg = handler.obtainMessage();
        msg.what = 1001;
        msg.arg1 = progress;
        handler.sendMessage(msg);
    }

    public final void startTask(SubmitTaskBean bean) {
        // Only one task runs at a time. A task that arrives while another is busy waits in
        // taskQueue and is started from submitWork.
        if (currentTask != null) return;
        currentTask = bean;
        // Cancels a pending delayed stop (code 300), so a task arriving within that second keeps
        // the service alive.
        handler.removeMessages(300);
        // 如果有视频。
        if (!TextUtils.isEmpty(bean.getVideoPath())) {
            long len = new File(bean.getVideoPath()).length();
            // 31457280 is 30 × 1024 × 1024 bytes; File.length returns 0 for a missing file, so
            // such a path goes straight to upload.
            if (len > 31457280L) {
                compressVideo(bean.getVideoPath());
            } else {
                // 视频不超过30M的不需要压缩。
                uploadTask(bean);
            }
        } else {
            uploadTask(bean);
        }
    }

    public final void cleanCompressCache() {
        // Deletes only the files directly inside this folder; listFiles returns null when the
        // folder is missing, which skips the loop.
        File file = new File(this.getExternalCacheDir().getAbsolutePath() + "/workSelectorCompress");
        if (file.listFiles() != null) {
            for (File f : Objects.requireNonNull(file.listFiles())) {
                if (f.exists()) {
                    Log.e("SubmitTaskService", "cache clean = " + f.getAbsolutePath());
                    f.delete();
                }
            }
        }
    }

    public final void compressVideo(String path) {
        // A new compressor is made for each compressed task and kept in the field, so the listener
        // methods can read its outputPath.
        compressor = new VideoCompressor(this, this.getExternalCacheDir().getAbsolutePath() + "/videoCompress");
        compressor.loadVideoInfo(path);
        String command = compressor.buildCommand();
        Logger.warn("prepare cmd =" + command);
        compressor.runCommand(command);
    }

    public final void uploadTask(SubmitTaskBean bean) {
        for (String photoPath : bean.getPhotoPaths()) {
            Logger.debug("photo path = " + photoPath);
        }
        // The upload runs on a new thread so the calling thread is not blocked; SubmitTaskCallback
        // receives the service and the task.
        new Thread(() -> uploader.upload(11, bean.getRecordPath(), bean.getVideoPath(),
            bean.getPhotoPaths(), new SubmitTaskCallback(SubmitTaskService.this, bean))).start();
    }

    //</editor-fold>

    public final void startForegroundNotification() {
        // Runs again on every start command; creating a channel with an existing id does not add a
        // second channel.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Low priority, MIN importance, a zero vibrate pattern and only-alert-once keep the
        // repeated progress updates quiet.
        notificationBuilder = new NotificationCompat.Builder(this, channelId).setSmallIcon(R.drawable.main_start_logo)
                                                                             .setContentTitle("提交作业")
                                                                             .setContentText("正在提交")
                                                                             .setDefaults(NotificationCompat.DEFAULT_SOUND
                                                                                 | NotificationCompat.DEFAULT_LIGHTS)
                                                                             .setVibrate(new long[] { 0 })
                                                                             .setOnlyAlertOnce(true)
                                                                             .setPriority(NotificationCompat.PRIORITY_LOW);
        Notification notification = notificationBuilder.build();
        // Enters the foreground state under notificationId, the id that later progress updates
        // reuse.
        startForeground(notificationId, notification);
    }

    @Override public void onCreate() {
        super.onCreate();
        // The queue, uploader and handler exist before any onStartCommand uses them.
        taskQueue = new ArrayList<>();
        uploader = new OssUploader2(this);
        handler = new ServiceHandler(new WeakReference<>(this));
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Releases the compressor if one was made, and deletes leftover files from the compress
        // cache folder.
        if (compressor != null) compressor.release();
        cleanCompressCache();
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no task, so the service stops instead of running empty.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        startForegroundNotification();
        // The bean is always queued; startTask starts it only when nothing is running, otherwise
        // it waits until submitWork reaches it.
        SubmitTaskBean bean = intent.getParcelableExtra("task");
        taskQueue.add(bean);
        startTask(bean);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable @Override public IBinder onBind(Intent intent) {
        return null;
    }

    //<editor-fold desc="辅助方法">

    public final void showNotification(String task) {
        final Notification notification = new NotificationCompat.Builder(this, channelId).setSmallIcon(
            R.drawable.login_logo)
                                                                                         .setContentTitle(task)
                                                                                         .setContentText("")
                                                                                         .setPriority(NotificationCompat.PRIORITY_HIGH)
                                                                                         .setStyle(
                                                                                             new NotificationCompat.BigTextStyle())
                                                                                         .build();
        // 用当前的秒和毫秒拼接出通知 id。
        int second = Calendar.getInstance().get(Calendar.SECOND);
        int millis = Calendar.getInstance().get(Calendar.MILLISECOND);
        // Example: second 7 and millisecond 45 give "2745", so the id is 2745. The leading 2 keeps
        // every id different from 168, so a result never replaces the progress notification.
        int id = Integer.parseInt("2" + second + millis);
        notificationManager.notify(id, notification);
    }

    public final void sendFailureMessage() {
        // Code 500 makes the handler report failure and stop the service.
        Message msg = handler.obtainMessage();
        msg.what = 500;
        handler.sendMessage(msg);
    }

    public final void submitWork(String workParams) {
        HttpClient.getInstance()
                  .getRetrofit()
                  .create(TaskService.class)
                  .submitWork(Common.TOKEN, workParams)
                  .enqueue(new Callback<HttpData>() {
                      @Override public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                          // Only 10000 counts as success; any other reply ends as a failed request.
                          if (response.body() == null || response.body().getCode() != 10000) {
                              if (response.body() != null && response.body().getCode() == 11002) {
                                  MainConfirmDialog.showLogout(getApplicationContext(), "用户信息已过期，请重新登录", true);
                              }
                              sendFailureMessage();
                              return;
                          }
                          // The finished task's work id and student id are sent before currentTask
                          // is cleared below.
                          EventBus.getDefault()
                                  .post(new ServiceRelateEvent(ServiceRelateEvent.FINISH_EDIT_SUBMIT,
                                      currentTask.getWorkId(), currentTask.getStudentId()));
                          Message msg = handler.obtainMessage();
                          msg.what = 200;
                          msg.arg1 = 1;
                          handler.sendMessage(msg);
                          // The finished task is the head of the queue; currentTask must be null
                          // before startTask is called, or startTask would return at once.
                          taskQueue.remove(0);
                          currentTask = null;
                          if (taskQueue.size() > 0) {
                              startTask(taskQueue.get(0));
                          } else {
                              Message msg2 = handler.obtainMessage();
                              msg2.what = 300;
                              // Stopping waits one second, so a task started in the meantime can
                              // cancel the stop in startTask.
                              handler.sendMessageDelayed(msg2, 1000);
                          }
                      }

                      @Override public void onFailure(Call<HttpData> call, Throwable throwable) {
                          // A network failure ends the run the same way as an error reply.
                          Logger.error("error in " + throwable.getMessage());
                          sendFailureMessage();
                      }
                  });
    }

    //</editor-fold>

}
