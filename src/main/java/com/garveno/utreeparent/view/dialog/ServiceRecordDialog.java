/*
 * Shows a bottom sheet for recording a voice message of at most two minutes. Tapping the record
 * image checks the RECORD_AUDIO permission, starts a MediaRecorder and a one-second Timer; each
 * tick goes through RecordTimerHandler, which moves the circular progress view on by one and shows
 * the elapsed time. A second tap, or the progress view reaching 120, stops the recorder, posts
 * RECORD_MSG with the file path on the default EventBus and cancels the dialog. onStop releases a
 * recorder still running and stops the timer, so other ways of closing leave no recorder or ticks
 * behind.
 */
package com.garveno.utreeparent.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.eventbus.ServiceRelateEvent;
import com.garveno.utreeparent.view.widget.CircleProgressView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * 客服-语音输入框
 */
public class ServiceRecordDialog extends AlertDialog {
    @BindView(R.id.service_dialog_record_iv)
    public ImageView recordIv;

    @BindView(R.id.service_dialog_record_tv)
    public TextView recordTv;

    @BindView(R.id.service_dialog_record_time)
    public TextView timeTv;

    @BindView(R.id.service_dialog_record_progress)
    public CircleProgressView mCircleProgressView;

    /**
     * True only between a successful startRecording and a stop; clickRecord reads it to decide
     * whether a tap starts or stops.
     */
    public boolean recording = false;
    public MediaRecorder recorder;
    /**
     * Evaluated after the AlertDialog constructor, so getContext() already returns the dialog's
     * context; recordings go to an "Audio" folder in app-specific external storage.
     */
    public String audioDirPath = this.getContext().getExternalFilesDir("Audio").getAbsolutePath();
    /**
     * Fixed name record.wav inside audioDirPath, set on every startRecording and sent with the
     * RECORD_MSG event.
     */
    public String recordFilePath;

    public Timer timer;
    public TimerTask timerTask;
    public Activity activity;
    public RecordTimerHandler timerHandler;

    public ServiceRecordDialog(Activity activity) {
        super(activity, R.style.Dialog);
        this.activity = activity;
        // Built in the constructor because cancelTimers calls removeCallbacksAndMessages on it;
        // the implicit no-argument Handler constructor ties it to the looper of the thread
        // creating the dialog.
        this.timerHandler = new RecordTimerHandler(activity);
    }

    public static void showRecordDialog(Activity activity) {
        ServiceRecordDialog recordDialog = new ServiceRecordDialog(activity);
        recordDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (recording) {
            // Dismissed while recording: the recorder is let go and nothing is attached.
            recorder.reset();
            recorder.release();
            recorder = null;
            recording = false;
        }
        // Stops ticks in every case, so no queued handler message touches the views after the
        // dialog stops.
        cancelTimers();
    }

    @OnClick({R.id.service_dialog_record_iv})
    public void clickRecord() {
        // Stopping: stopRecording posts the event, then the UI is reset and cancel() closes the
        // dialog; recording is already false by then, so onStop does not release the recorder
        // again.
        if (recording) {
            //停止录音
            stopRecording();
            recording = false;
            recordIv.setBackground(activity.getResources().getDrawable(R.drawable.service_dialog_record));
            recordTv.setText("点击开始录音");
            timeTv.setText("时长不超过2分钟");
            cancelTimers();
            cancel();
        } else {
            //开始录音
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] perms = {Manifest.permission.RECORD_AUDIO};
                for (String permission : perms) {

                    // On Android 6.0 and later the permission is checked at runtime; if it is
                    // missing, the request with code 101 goes to the activity and this tap ends
                    // without recording.
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        //没有录音权限,去请求
                        activity.requestPermissions(perms, 101);
                        return;
                    }
                }
            }

            startRecording();
            // startRecording sets recorder to null when setup fails, so the dialog stays in its
            // idle state.
            if (recorder == null) {
                return;
            }
            recording = true;
            //录音时防止手机屏幕暗灭
            Objects.requireNonNull(getWindow()).addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            //修改录音图片样式
            recordIv.setBackground(activity.getResources().getDrawable(R.drawable.service_dialog_record2));
            recordTv.setText("点击结束录音");

            // Progress continues from the view's current value, which initView sets to 0.
            startTimer();
        }
    }

    public final void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_service_record, null);
        ButterKnife.bind(this, view);


        setContentView(view);
        mCircleProgressView.setProgress(0);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();

            // The window is 91% of the screen width and 39% of its height, pinned to the bottom:
            // on 1080x2340 that is 982 by 912 px after truncation.
            layoutParams.width = (int) (dm.widthPixels * 0.91);
            layoutParams.height = (int) (dm.heightPixels * 0.39);
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }


    /*----------------------------------------------------------------计时器部分-------------------------------------------------------------------*/

    /*
      初始化时间计时器(用于显示录音时长)
     */
    public final void initTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                // Each tick only sends a message; the work happens in
                // RecordTimerHandler.handleMessage on the handler's looper.
                timerHandler.sendMessage(msg);
            }
        };
    }

    public final void cancelTimers() {
        // Removes queued tick messages and the view updates posted by handleMessage, since both
        // use this handler's queue.
        timerHandler.removeCallbacksAndMessages(null);
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void startTimer() {
        cancelTimers();

        initTimer();
        // First tick at once, then one every second.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 计时器每触发1次,都会执行下面的handleMessage()一次
     * 同时会在timeTv控件处显示当前的录音时长
     */
    public class RecordTimerHandler extends Handler {

        public WeakReference<Activity> activityRef;

        public RecordTimerHandler(Activity activity) {
            //构造函数
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // 120 one-second ticks make the two-minute limit shown in timeTv.
            int progress = mCircleProgressView.getProgress();
            if (progress != 120) {
                // The count is read as seconds and formatted as minutes:seconds in UTC so no local
                // offset is added: 65 gives 65000 ms and "01:05". The text shows the count before
                // this tick's increment, so the first tick shows "00:00".
                long secondTime = new Long(progress) * 1000;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(secondTime);

                SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String timeStr = dateFormat.format(calendar.getTime());
                // Sent from the Timer thread through the handler's queue, so this runs on the
                // handler's looper; view updates are posted there as well.
                post(() -> {
                    mCircleProgressView.setProgress(progress + 1);
                    timeTv.setText(timeStr);
                });
            } else {
                //达到录音最大时长,则停止录音 && 关闭弹框
                post(() -> {
                    // A tap may have stopped recording before this runs; the check keeps the stop
                    // and the close from running a second time.
                    if (!recording) {
                        return;
                    }
                    stopRecording();
                    recording = false;
                    cancelTimers();
                    recordIv.setBackground(ServiceRecordDialog.this.activity.getResources().getDrawable(R.drawable.service_dialog_record));
                    recordTv.setText("点击开始录音");
                    timeTv.setText("时长不超过2分钟");
                    cancel();
                });
            }
        }
    }

    /*----------------------------------------------------------------audio recording------------------------------------------------------------------*/

    public final void startRecording() {
        // A leftover recorder is reused, otherwise a new one is built; setup runs source, format,
        // encoder, output file, prepare, start, the order MediaRecorder requires.
        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            ensureDir(audioDirPath);
            recordFilePath = audioDirPath + File.separator + "record" + ".wav";
            recorder.setOutputFile(recordFilePath);

            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException | IOException e) {
            // Failures are logged and the recorder released, not rethrown.
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    public final void stopRecording() {
        try {
            // stop throws a RuntimeException when no valid audio was captured, for example right
            // after start; the recorder is then reset and released instead.
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (RuntimeException e) {
            recorder.reset(); //You can reuse the object by going back to setAudioSource() step
            recorder.release(); //Now the object cannot be reused
            recorder = null;
        }

        // 发送录音结束事件
        EventBus.getDefault().post(new ServiceRelateEvent(ServiceRelateEvent.RECORD_MSG, recordFilePath));
    }


    //确定文件夹是否存在,不存在则创建
    public final boolean ensureDir(String dirPath) {
        // mkdir creates only the last folder of dirPath and returns false when it cannot; an
        // existing path returns true at once.
        File file = new File(dirPath);
        if (!file.exists()) {
            return file.mkdir();
        } else {
            return true;
        }
    }

}
