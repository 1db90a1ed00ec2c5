/*
 * Shows a chat with one teacher and sends text, picture and voice messages to it. The chat comes
 * from the intent, the local list DB or a server lookup. showChatInfo then loads its stored
 * history into a RecyclerView. Each outgoing message is saved to the local DBs, appended to the
 * list and sent as Gson JSON through MimcUserManager. Pictures and voice go through OssUploader
 * first, whose listeners finish the send. Hold-to-talk combines a MediaRecorder, a Timer that
 * ticks CountdownHandler against a 60-second budget and an AmplitudeThread that polls the volume,
 * while KeyboardLayoutListener sizes the bottom panel to the keyboard height and EventBus events
 * add incoming messages, refresh the header or insert quick words.
 */
package com.garveno.utreeparent.view.activity.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.MessageChatItemAdapter;
import com.garveno.utreeparent.application.UTreeApplication;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.mimc.MimcResult;
import com.garveno.utreeparent.mimc.MimcUserManager;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.MessageChatItemDB;
import com.garveno.utreeparent.model.MessageChatListDB;
import com.garveno.utreeparent.model.bean.ChatMessage;
import com.garveno.utreeparent.model.bean.ChatMessageItem;
import com.garveno.utreeparent.model.bean.ChatTecInfo;
import com.garveno.utreeparent.model.bean.OSSAudio;
import com.garveno.utreeparent.model.bean.OSSPicture;
import com.garveno.utreeparent.model.eventbus.MessageChatEvent;
import com.garveno.utreeparent.model.eventbus.MessageRelateEvent;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.service.MimcService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.fragment.MessageChatFragment1;
import com.garveno.utreeparent.view.fragment.MessageChatFragment2;
import com.garveno.utreeparent.view.widget.NoScrollViewPager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import app.callback.FragmentPagesAdapter;
import app.share.OssUploader;
import app.share.GlideEngine;
import app.share.StatusBarUtil;
import app.share.ToastHelper;
import app.share.VoiceRecordHelper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All helpers and inner classes share the public fields below, so the recording flags and the
 * message list are changed from the touch listener, the handler and the upload callbacks alike.
 */
public class MessageChatDetailActivity extends BaseActivity {
    @BindView(R.id.main_title)
    public TextView titleTv;
    @BindView(R.id.message_detail_describe)
    public TextView describeTv;
    @BindView(R.id.message_add)
    public ImageView addBtn;
    @BindView(R.id.message_send)
    public TextView sendTv;
    @BindView(R.id.message_speak)
    public TextView speakBtn;
    @BindView(R.id.message_switch)
    public ImageView switchBtn;
    @BindView(R.id.chat_recycleView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.rl)
    public LinearLayout ll;
    @BindView(R.id.mEditText)
    public EditText mEditText;
    @BindView(R.id.main_viewPage)
    public NoScrollViewPager mViewPager;
    public int inputMode = 0;//默认普通模式，1 为语音模式
    public List<Fragment> pagerFragments = new ArrayList<>();
    /**
     * Backing list for chatAdapter; it stays null until showChatInfo runs, which is why several
     * callers check it before scrolling.
     */
    public List<ChatMessageItem> messageItems;
    public MessageChatItemAdapter chatAdapter;
    /**
     * The open conversation, taken from the intent, the local list DB or the server lookup; while
     * it is null, sending a text is skipped.
     */
    public ChatMessage chatMessage;
    /**
     * Wall-clock time of the press; finishRecording measures the duration from it.
     */
    public long recordStartTime;
    /**
     * Set by the keyboard listener to whether the soft keyboard is showing, and also set true when
     * the edit text gains focus; message_add reads it to decide whether to hide the keyboard
     * first.
     */
    public boolean inputFocused = false;
    public Timer countdownTimer;
    public TimerTask countdownTask;
    /**
     * Remaining recording budget in milliseconds; each tick removes 1000, and it returns to 60000
     * when a recording starts or the budget runs out.
     */
    public long countdownMillis = 60000;
    /**
     * True from a successful press on the speak button until release or the end of the budget; the
     * budget end clears it so the later release does not handle the same recording again.
     */
    public boolean pressing = false;
    /**
     * True during the last ten seconds of the budget; while it is set, finger moves no longer
     * change cancelRequested or the dialog.
     */
    public boolean limitReached = false;
    /**
     * Set while the finger is more than 50 px above the speak button; it decides whether release
     * or the end of the budget discards the recording or uploads it.
     */
    public boolean cancelRequested = false;
    /**
     * True when the chat had to be fetched from the server; it is forwarded to the personal detail
     * screen.
     */
    public boolean requestFlag = false;
    /**
     * Lets the keyboard listener jump to the newest message once, on the first keyboard show with
     * a non-empty list.
     */
    public boolean scrollPending = true;
    /**
     * Built with the activity on the main thread, so its messages are handled on the main thread.
     */
    public CountdownHandler countdownHandler = new CountdownHandler(this);
    public MediaRecorder recorder;
    /**
     * Audio directory under the app's external files area, resolved through the application
     * context when the activity is constructed.
     */
    public String audioDir = UTreeApplication.getAppContext().getExternalFilesDir("Audio").getAbsolutePath();
    /**
     * The file name is fixed, so each recording overwrites the previous one unless it was deleted.
     */
    public String audioPath;
    public VoiceRecordHelper recordingUi;
    /**
     * Non-null only while a recording runs; the polling loop also ends once this is cleared.
     */
    public AmplitudeThread amplitudeThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView and handleChatIntent touch them, and initView runs first
        // so the panel and listeners exist when the chat is shown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_chat_detail);
        StatusBarUtil.initStatusBar(getWindow());
        ButterKnife.bind(MessageChatDetailActivity.this);
        EventBus.getDefault().register(MessageChatDetailActivity.this);
        MobclickAgent.onEvent(this, "chatView_click");
        initView();
        handleChatIntent(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unregisters from the event bus and stops the countdown timer and any recording when the
     * screen goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cancelTimers();
        stopRecording();
        mRecyclerView.setAdapter(null);
    }

    /**
     * Used for cancelled and too-short recordings: it stops the recorder first, then closes the
     * dialog and deletes the file so nothing is uploaded.
     */
    public final void discardRecording() {
        stopRecording();
        recordingUi.dismissDialog();
        new File(audioPath).delete();
    }

    public final void cancelTimers() {
        // Queued handler messages are removed too, because the timer thread may already have
        // posted a tick that would still count down after release.
        countdownHandler.removeCallbacksAndMessages(null);
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        // A cancelled Timer cannot be scheduled again, so both objects are dropped and
        // startCountdown builds fresh ones.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public final void finishRecording() {
        // The duration comes from startRecording's timestamp, not from the file, so it includes
        // setup time.
        long duration = System.currentTimeMillis() - recordStartTime;
        if (duration < 1000) {
            Logger.error("录音时间太短");
            recordingUi.showTooShort();
            discardRecording();
            return;
        }
        stopRecording();
        recordingUi.dismissDialog();
        Logger.error("finish---" + audioPath);
        // Seconds are truncated: 3450 ms gives (int) 3450 / 1000 = 3. The result arrives later in
        // the audio listener set in handleChatIntent, which sends the message and deletes the
        // file.
        OssUploader.getInstance().uploadAudio(audioPath, (int) duration / 1000);
    }

    /**
     * Restores resize mode, which message_add switches to adjust-nothing, before hiding the
     * keyboard for the edit text's window.
     */
    public final void hideKeyboard(Context context) {
        MessageChatDetailActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Runs from onCreate and again from onNewIntent. A non-empty chatterId extra wins over the
     * serialized chatMessage and is looked up in the list DB. If neither yields a chat, the
     * teacher is fetched from the server and requestFlag records this. Otherwise the chat is
     * shown, its unread count is set to zero in the DB, the list screen is told to refresh and its
     * notification is cancelled.
     */
    public final void handleChatIntent(Intent intent) {
        String chatterId = intent.getStringExtra("chatterId");
        this.chatMessage = (ChatMessage) intent.getSerializableExtra("chatMessage");
        if (!TextUtils.isEmpty(chatterId)) {
            chatMessage = MessageChatListDB.getInstance(MessageChatDetailActivity.this).queryChatMessage(chatterId);
        }
        if (chatMessage == null) {
            requestFlag = true;
            loadTeacherInfo(chatterId);
        } else {
            requestFlag = false;
            showChatInfo(chatMessage);
            chatMessage.setNewMessage(0);
            MessageChatListDB.getInstance(MessageChatDetailActivity.this).updateChatMessageNewNum(chatMessage);
            EventBus.getDefault().post(new MessageChatEvent(MessageChatEvent.UPDATE_MSG_LIST));
            MimcService.cancelNotification(chatMessage);
        }
        // The uploader's listeners are replaced on each call and capture this activity; uploads
        // started by finishRecording and onActivityResult report back here.
        OssUploader.getInstance().setListeners(new OssUploader.PictureUploadListener() {
            @Override
            public void onFailure() {
                Logger.error("upLoadFileFail");
            }

            @Override
            public void onSuccess(OSSPicture ossPicture, int mPictureWidth, int mPictureHeight) {
                // Upload callbacks may arrive off the main thread, so view and list changes run in
                // runOnUiThread. The order is: update the chat row, store the item, append and
                // scroll, then send the picture JSON tagged PIC and ask the list screen to
                // refresh.
                runOnUiThread(() -> {
                    chatMessage.setLastContent("[图片]");
                    chatMessage.setCreateTime(System.currentTimeMillis());
                    chatMessage.setNewMessage(0);
                    // Picture messages carry the uploaded path in the third slot together with the
                    // picture size; the text and audio slots stay empty.
                    ChatMessageItem messageItem = new ChatMessageItem(
                            chatMessage.getChatterId(),
                            "",
                            ossPicture.getPath(),
                            "",
                            mPictureWidth,
                            mPictureHeight,
                            0, 0);
                    MessageChatListDB.getInstance(getApplicationContext()).updateChatMessage(chatMessage);
                    MessageChatItemDB.getInstance(getApplicationContext()).insertChatMessage(messageItem);
                    messageItems.add(messageItem);
                    chatAdapter.notifyDataSetChanged();
                    if (messageItems.size() != 0) {
                        mRecyclerView.scrollToPosition(messageItems.size() - 1);
                    }
                    MimcResult result = new MimcResult(0, ossPicture.getPath(), mPictureWidth, mPictureHeight, 0);
                    String json = new Gson().toJson(result);
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    MimcUserManager.getInstance().sendMsg(chatMessage.getChatterId(), "PIC", json.getBytes());
                    EventBus.getDefault().post(new MessageChatEvent(MessageChatEvent.UPDATE_MSG_LIST));
                });
            }
        }, new OssUploader.AudioUploadListener() {
            @Override
            public void onSuccess(OSSAudio Audio, int duration) {
                // Once the upload has succeeded the local recording is no longer needed, so it is
                // deleted before the UI update.
                if (!TextUtils.isEmpty(audioPath)) {
                    File file = new File(audioPath);
                    file.delete();
                }
                runOnUiThread(() -> {
                    chatMessage.setLastContent("[语音]");
                    chatMessage.setCreateTime(System.currentTimeMillis());
                    chatMessage.setNewMessage(0);
                    // Audio messages carry the uploaded path in the fourth slot and the duration
                    // in whole seconds from finishRecording.
                    ChatMessageItem messageItem = new ChatMessageItem(
                            chatMessage.getChatterId(),
                            "",
                            "",
                            Audio.getPath(),
                            0, 0, duration, 0);
                    MessageChatListDB.getInstance(getApplicationContext()).updateChatMessage(chatMessage);
                    MessageChatItemDB.getInstance(getApplicationContext()).insertChatMessage(messageItem);
                    messageItems.add(messageItem);
                    chatAdapter.notifyDataSetChanged();
                    if (messageItems.size() != 0) {
                        mRecyclerView.scrollToPosition(messageItems.size() - 1);
                    }
                    MimcResult result = new MimcResult(0, Audio.getPath(), 0, 0, duration);
                    String json = new Gson().toJson(result);
                    MimcUserManager.getInstance().sendMsg(chatMessage.getChatterId(), "AUDIO", json.getBytes());
                    EventBus.getDefault().post(new MessageChatEvent(MessageChatEvent.UPDATE_MSG_LIST));
                });
            }

            @Override
            public void onFailure() {
                Logger.error("upLoadFileFail");
            }
        });
    }

    /**
     * Only builds the objects; startCountdown schedules them. The task just posts an empty
     * message, so all countdown logic stays in CountdownHandler on the main thread.
     */
    public final void createTimers() {
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                countdownHandler.sendMessage(message);
            }
        };
    }

    /**
     * mkdir creates only the last path level. It returns false when creation fails and true when
     * the directory already exists.
     */
    public boolean ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return dir.mkdir();
        }
        return true;
    }

    /**
     * Main-thread side of the recording countdown; it reads and writes the activity's recording
     * fields directly.
     */
    public class CountdownHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public CountdownHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Sent from the timer task to this handler, which was created on the main thread, so this
         * runs on the main thread. Each call takes one second off the budget; the first tick comes at
         * once, so the first value seen is 59000.
         */
        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity == null) return;
            // With the first value at 59000, the value v is reached about (59000 - v) / 1000
            // seconds after the press. The warning branch first runs at 10000, about 49 s in, and
            // shows 10, then 9 down to 1; the end branch runs at 0, about 59 s in.
            countdownMillis -= 1000;
            if (countdownMillis > 0 && countdownMillis <= 10000) {
                limitReached = true;
                recordingUi.showMessage("录音时间还剩" + (countdownMillis / 1000) + "秒");
            } else if (countdownMillis <= 0) {
                recordingUi.showMessage("录音时间结束");
                // Clearing pressing here makes the later ACTION_UP skip its own discard or finish,
                // so the recording is handled only once.
                pressing = false;
                if (cancelRequested) {
                    discardRecording();
                } else {
                    finishRecording();
                }
                limitReached = false;
                cancelTimers();
                // Reset so the next recording starts with the full budget even if no new press
                // resets it.
                countdownMillis = 60000;
            }
        }
    }

    /**
     * Detects the soft keyboard on each layout pass by comparing the visible window frame with the
     * display height.
     */
    public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public int screenHeight = 0;
        public Rect visibleFrame = new Rect();

        public final int getScreenHeight() {
            // The display height is cached on first use; zero means it has not been read yet.
            if (screenHeight > 0) {
                return screenHeight;
            }
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            return screenHeight;
        }

        @Override
        public void onGlobalLayout() {
            ll.getWindowVisibleDisplayFrame(visibleFrame);
            int screenHeight = getScreenHeight();
            int keyboardHeight = screenHeight - visibleFrame.bottom;
            // The keyboard counts as shown when the hidden part exceeds a fifth of the screen.
            // With a 2000 px screen and a visible bottom of 1400, 600 > 400, so it is shown.
            boolean isVisible = Math.abs(keyboardHeight) > screenHeight / 5;
            // Only a change of state calls showVoiceInput, so the panel resize and preference
            // write happen once per show or hide.
            if (inputFocused != isVisible) {
                inputFocused = isVisible;
                showVoiceInput(inputFocused, keyboardHeight);
            }
            // Scrolls to the newest message on the first keyboard show that finds messages, then
            // never again for this screen.
            if (isVisible && scrollPending) {
                if (messageItems != null && messageItems.size() != 0) {
                    mRecyclerView.scrollToPosition(messageItems.size() - 1);
                    scrollPending = false;
                }
            }
        }
    }

    /**
     * Polls the recorder's peak level every 200 ms while a recording runs and maps it to volume
     * levels 0 to 6 in the recording dialog.
     */
    public class AmplitudeThread extends Thread {
        public volatile boolean running = true;

        public void stopRunning() {
            this.running = false;
        }

        @Override
        public void run() {
            // The loop ends when stopRunning clears the flag or when the field no longer holds a
            // thread.
            while (running && amplitudeThread != null) {
                if (running) {
                    // Dividing by 600 and then by 5 gives bands about 3000 wide. A peak of 7000
                    // gives 11, then band 2; 32767 gives 54, then 10, which is past 5, so level 6.
                    // Peaks under 600 give 0 and leave the display as it is.
                    int amplitude = recorder.getMaxAmplitude() / 600;
                    if (amplitude != 0) {
                        switch (amplitude / 5) {
                            case 0:
                                recordingUi.updateVolume(0);
                                break;
                            case 1:
                                recordingUi.updateVolume(1);
                                break;
                            case 2:
                                recordingUi.updateVolume(2);
                                break;
                            case 3:
                                recordingUi.updateVolume(3);
                                break;
                            case 4:
                                recordingUi.updateVolume(4);
                                break;
                            case 5:
                                recordingUi.updateVolume(5);
                                break;
                            default:
                                recordingUi.updateVolume(6);
                                break;
                        }
                    }
                    try {
                        // An interrupt from stopRecording ends this sleep early; the loop then
                        // sees running is false and exits.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Called by the keyboard listener on each change. When shown, it switches to the text
     * controls, focuses the edit text and scrolls to the newest message. It then makes the bottom
     * panel as tall as the keyboard and stores that height under keyboard_height so initView can
     * size the panel before any keyboard appears. When hidden, it does nothing.
     */
    public final void showVoiceInput(boolean isShow, int keyboardHeight) {
        if (isShow) {
            switchBtn.setBackgroundResource(R.drawable.message_ic_voice);
            mEditText.setVisibility(View.VISIBLE);
            speakBtn.setVisibility(View.GONE);
            mEditText.requestFocus();
            if (messageItems != null) {
                mRecyclerView.scrollToPosition(messageItems.size() - 1);
            }
            ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
            if (layoutParams.height != keyboardHeight) {
                layoutParams.height = keyboardHeight;
                mViewPager.setLayoutParams(layoutParams);
                SharedPreferences sharedPreferences = getSharedPreferences("common_setting", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("keyboard_height", keyboardHeight);
                // commit writes synchronously; initView reads the value back on the next launch.
                edit.commit();
            }
        }
    }

    /**
     * Asynchronous server lookup with the global token; Retrofit on Android delivers these
     * callbacks on the main thread, so views are touched directly.
     */
    public final void loadTeacherInfo(String chatterId) {
        HttpClient.getInstance().getRetrofit().create(TaskService.class)
                .teacherInfo(Common.TOKEN, chatterId)
                .enqueue(new Callback<HttpData<ChatTecInfo>>() {
                    @Override
                    public void onResponse(Call<HttpData<ChatTecInfo>> call, Response<HttpData<ChatTecInfo>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        // Code 11002 opens the logout dialog and stops. Only code 10000 builds the
                        // chat from the result; other codes are ignored.
                        if (response.body().getCode() == 11002) {
                            MainConfirmDialog.showLogout(MessageChatDetailActivity.this, "用户信息已过期，请重新登录", true);
                            return;
                        }
                        if (response.body().getCode() == 10000) {
                            ChatTecInfo tecInfo = response.body().getResult();
                            // The fetched chat is shown, and its unread count is set to zero and
                            // its notification cancelled, as in handleChatIntent.
                            chatMessage = new ChatMessage();
                            chatMessage.setInfo(tecInfo);
                            showChatInfo(chatMessage);
                            chatMessage.setNewMessage(0);
                            MessageChatListDB.getInstance(getApplicationContext()).updateChatMessageNewNum(chatMessage);
                            MimcService.cancelNotification(chatMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<ChatTecInfo>> call, Throwable t) {
                        Logger.error("error in " + t.getMessage());
                    }
                });
    }

    /**
     * Rebuilds the whole list each time, with a new layout manager, a fresh copy of this chatter's
     * stored history and a new adapter, so a second call after onNewIntent replaces the previous
     * conversation.
     */
    public final void showChatInfo(ChatMessage chatMessage) {
        if (!TextUtils.isEmpty(chatMessage.getRemark())) {
            // A remark is added in parentheses after the name when present; without one, the title
            // changes only if a name exists.
            titleTv.setText(chatMessage.getTeacherName() + "老师(" + chatMessage.getRemark() + ")");
        } else {
            if (chatMessage.getTeacherName() != null && !TextUtils.isEmpty(chatMessage.getTeacherName())) {
                titleTv.setText(chatMessage.getTeacherName() + "老师");
            }
        }
        if (chatMessage.getSubjectName() != null && !TextUtils.isEmpty(chatMessage.getSubjectName())) {
            // headTeacher == 1 adds the head-teacher prefix to the subject line.
            if (chatMessage.getHeadTeacher() == 1) {
                describeTv.setText("班主任+" + chatMessage.getSubjectName() + "老师");
            } else {
                describeTv.setText(chatMessage.getSubjectName() + "老师");
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        messageItems = new ArrayList<>();
        messageItems.addAll(MessageChatItemDB.getInstance(this).queryAllChatMessage(chatMessage.getChatterId()));
        chatAdapter = new MessageChatItemAdapter(this, messageItems);
        chatAdapter.setChatMessage(chatMessage);
        mRecyclerView.setAdapter(chatAdapter);
        Logger.error("list-->" + messageItems.size() + "   " + messageItems.toString());
        // Publishes the open chatter id in a global that other code reading Common can see.
        Common.MESSAGE_CHATTER_ID = chatMessage.getChatterId();
        mRecyclerView.scrollToPosition(messageItems.size() - 1);
    }

    public final void startCountdown() {
        // Old timer objects and queued ticks go first; the fresh timer then fires at once and
        // every 1000 ms after that.
        cancelTimers();
        createTimers();
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    public final void startRecording() {
        // The start time is taken before setup, so the measured duration starts at the press.
        recordStartTime = System.currentTimeMillis();
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        try {
            // Source, format and encoder must be set before the output file, and prepare must come
            // before start, as MediaRecorder requires.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            ensureDirectory(audioDir);
            audioPath = audioDir + File.separator + "record.wav";
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
            // The polling thread is started only after start succeeds, so it never polls a
            // recorder that failed to start.
            amplitudeThread = new AmplitudeThread();
            amplitudeThread.start();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            // On failure the recorder is released and set to null; the touch handler checks for
            // null and aborts the press.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Skips any part that is already cleared, so it can run from discard, finish and onDestroy in
     * any order.
     */
    public final void stopRecording() {
        if (amplitudeThread != null) {
            amplitudeThread.stopRunning();
            amplitudeThread.interrupt();
            try {
                // Waiting for the thread to end before stopping the recorder keeps the polling
                // loop from reading a recorder that is being released.
                amplitudeThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            amplitudeThread = null;
        }
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.release();
                recorder = null;
            } catch (RuntimeException e) {
                recorder.reset();
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * Switching to voice also hides the keyboard and the bottom panel; switching back only
     * restores the text controls and does not reopen the keyboard.
     */
    public final void toggleInputMode() {
        if (inputMode == 0) {
            switchBtn.setBackgroundResource(R.drawable.message_ic_keyboard);
            mEditText.setVisibility(View.GONE);
            speakBtn.setVisibility(View.VISIBLE);
            hideKeyboard(this);
            if (mViewPager.getVisibility() == View.VISIBLE) {
                mViewPager.setVisibility(View.GONE);
            }
            inputMode = 1;
        } else {
            switchBtn.setBackgroundResource(R.drawable.message_ic_voice);
            mEditText.setVisibility(View.VISIBLE);
            speakBtn.setVisibility(View.GONE);
            inputMode = 0;
        }
    }

    private void openCamera() {
        // Opens the camera for one JPEG photo with compression; the result comes back under
        // request code 10011.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(1)
                .selectionMode(1)
                .isCamera(true)
                .imageFormat(".jpg")
                .compress(true)
                .previewEggs(true)
                .forResult(10011);
    }

    private void openAlbum() {
        // Album pick for a single JPEG with compression; it shares request code 10011 with the
        // camera, and onActivityResult handles both alike.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .isCamera(true)
                .imageFormat(".jpg")
                .compress(true)
                .previewEggs(true)
                .forResult(10011);
    }

    /**
     * 初始化视图
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initView() {
        // Uses the bound views, so it must follow ButterKnife.bind. It creates the recording
        // dialog helper, the keyboard listener and the bottom panel's two pages.
        recordingUi = new VoiceRecordHelper(this);
        ll.getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardLayoutListener());
        // A height stored by showVoiceInput sizes the panel right away; with no height stored, the
        // edit text takes focus instead.
        SharedPreferences keyboardPreference = this.getSharedPreferences("common_setting", 0);
        int keyboardHeight = keyboardPreference.getInt("keyboard_height", 0);
        if (keyboardHeight > 0) {
            ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
            layoutParams.height = keyboardHeight;
            mViewPager.setLayoutParams(layoutParams);
        } else {
            mEditText.requestFocus();
        }
        // The first page gets two callbacks, for the camera and the album. From API 23 each needs
        // the storage and camera permissions; if any is missing, only a request with code 101 is
        // made in that call.
        pagerFragments.add(MessageChatFragment1.newInstance(mViewPager, () -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(mPermissionList, 101);
                } else {
                    openCamera();
                }
            } else {
                openCamera();
            }
        }, () -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(mPermissionList, 101);
                } else {
                    openAlbum();
                }
            } else {
                openAlbum();
            }
        }));
        pagerFragments.add(MessageChatFragment2.newInstance(mViewPager));
        FragmentPagesAdapter mFragmentAdapter = new FragmentPagesAdapter(getSupportFragmentManager(), pagerFragments);
        mViewPager.setAdapter(mFragmentAdapter);
        // The panel starts hidden; message_add shows it.
        mViewPager.setVisibility(View.GONE);
        // Touching the message list hides the keyboard and the panel; returning false lets the
        // list still scroll.
        mRecyclerView.setOnTouchListener((v, event) -> {
            hideKeyboard(MessageChatDetailActivity.this);
            mViewPager.setVisibility(View.GONE);
            return false;
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text swaps the add button for send. Whitespace counts as text here,
                // although sending trims it.
                if (mEditText.getText().toString().length() > 0) {
                    addBtn.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                } else {
                    addBtn.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                }
            }
        });
        // Only gaining focus sets the flag; losing focus leaves clearing it to the keyboard
        // listener.
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                inputFocused = true;
            }
        });
        mEditText.setOnClickListener(v -> {
            mEditText.setCursorVisible(true);
            // After a 50 ms delay the panel is hidden and the window returns to resize mode with
            // the keyboard requested, undoing the adjust-nothing that message_add set.
            mEditText.postDelayed(() -> {
                mViewPager.setVisibility(View.GONE);
                MessageChatDetailActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }, 50);
        });
        // Long click returns false and touch returns true, so this touch listener consumes the
        // whole gesture and receives every move and the final release.
        speakBtn.setOnLongClickListener(v -> false);
        speakBtn.setOnTouchListener((v, event) -> {
            // Audio recording and both storage permissions are checked; if any is missing, a
            // request with code 101 takes the place of the gesture and nothing is recorded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] mPermissionList = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                boolean granted = true;
                for (int i = 0; i < mPermissionList.length; i++) {
                    if (this.checkSelfPermission(mPermissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
                if (!granted) {
                    this.requestPermissions(mPermissionList, 101);
                } else {
                    int y = (int) event.getY(); // 获得相对于自己本身组件的Y坐标
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The countdown is started before recording, but its first tick runs
                            // only after this listener returns, by which time countdownMillis has
                            // been set back to 60000 below. If the recorder did not start, the
                            // countdown is cancelled and the press is ignored.
                            pressing = true;
                            limitReached = false;
                            startCountdown();
                            startRecording();
                            if (recorder == null) {
                                cancelTimers();
                                pressing = false;
                                break;
                            }
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            speakBtn.setBackground(getResources().getDrawable(R.drawable.shape_solid_e0_5));
                            speakBtn.setText("松开 结束");
                            recordingUi.show();
                            countdownMillis = 60000;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (pressing && !limitReached) {
                                // y is measured from the button's top edge, so values below -50
                                // mean the finger has slid more than 50 px above it: y = -80 arms
                                // cancel and y = 10 disarms it.
                                if (y < -50) {
                                    cancelRequested = true;
                                    recordingUi.showReleaseToCancel();
                                } else {
                                    cancelRequested = false;
                                    recordingUi.showSlideToCancel();
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // Release either discards or finishes a recording still in progress,
                            // then the button, the countdown and keep-screen-on all go back to idle.
                            if (pressing) {
                                if (cancelRequested) {
                                    discardRecording();
                                } else {
                                    finishRecording();
                                }
                            }
                            pressing = false;
                            speakBtn.setBackground(getResources().getDrawable(R.color.trans));
                            speakBtn.setText("按住 说话");
                            cancelTimers();
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            break;
                        default:
                            break;
                    }
                }
            }
            return true;
        });
    }

    /**
     * 添加消息
     *
     * @param messageChatEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageChatEvent messageChatEvent) {
        // The incoming item is appended and shown but not stored here, and showChatInfo must
        // already have created the list and adapter.
        if (messageChatEvent.getEventMsg() == MessageChatEvent.RECEIVE_MSG) {
            ChatMessageItem messageItem = messageChatEvent.getMessageItem();
            messageItems.add(messageItem);
            chatAdapter.notifyDataSetChanged();
            if (messageItems.size() != 0) {
                mRecyclerView.scrollToPosition(messageItems.size() - 1);
            }
        } else if (messageChatEvent.getEventMsg() == MessageChatEvent.UPDATE_CHAT_MSG) {
            // The event's chat refreshes the title and description, formatted as in showChatInfo.
            if (messageChatEvent.getChatMessage() == null) return;
            ChatMessage chatMessage = messageChatEvent.getChatMessage();
            if (!TextUtils.isEmpty(chatMessage.getRemark())) {
                titleTv.setText(chatMessage.getTeacherName() + "老师(" + chatMessage.getRemark() + ")");
            } else {
                if (chatMessage.getTeacherName() != null && !TextUtils.isEmpty(chatMessage.getTeacherName())) {
                    titleTv.setText(chatMessage.getTeacherName() + "老师");
                }
            }
            if (chatMessage.getSubjectName() != null && !TextUtils.isEmpty(chatMessage.getSubjectName())) {
                if (chatMessage.getHeadTeacher() == 1) {
                    describeTv.setText("班主任+" + chatMessage.getSubjectName() + "老师");
                } else {
                    describeTv.setText(chatMessage.getSubjectName() + "老师");
                }
            }
            chatAdapter.setChatMessage(this.chatMessage);
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 相关事件
     *
     * @param messageRelateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessageEvent(MessageRelateEvent messageRelateEvent) {
        // Quick words are added after the current text and the cursor moves to the end, so
        // repeated taps chain the phrases.
        if (messageRelateEvent.getEventMsg() == MessageRelateEvent.CLICK_MESSAGE_WORD) {
            String text = mEditText.getText().toString();
            mEditText.setText(String.format("%s%s", text, messageRelateEvent.getContent()));
            mEditText.setSelection(mEditText.getText().length());
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.main_close, R.id.message_switch, R.id.message_card, R.id.message_emoji, R.id.message_add, R.id.message_recycle, R.id.message_send})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.main_close:
                finish();
                break;
            case R.id.message_switch:
                toggleInputMode();
                break;
            case R.id.message_card:
                //该老师名片
                intent = new Intent(MessageChatDetailActivity.this, MessagePersonalDetailActivity.class);
                intent.putExtra("chatMessage", chatMessage);
                intent.putExtra("requestFlag", requestFlag);
                startActivity(intent);
                break;
            case R.id.message_emoji:
                //滚动到消息聊天最新的一条
                if (messageItems != null) {
                    mRecyclerView.scrollToPosition(messageItems.size() - 1);
                }
                break;
            case R.id.message_add:
                // With no panel pages there is nothing to show, so the tap is ignored.
                if (pagerFragments.size() == 0) return;
                if (inputFocused) {
                    // Adjust-nothing is set before the keyboard is hidden, so the window does not
                    // resize as it closes; the panel, sized to the keyboard height, then fills its
                    // place on the first page.
                    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(mEditText.getApplicationWindowToken(), 0);
                    mViewPager.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(0);
                } else {
                    // With no keyboard up, the panel opens directly and the list scrolls to the
                    // newest message.
                    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    mViewPager.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(0);
                    if (messageItems != null && messageItems.size() != 0) {
                        mRecyclerView.scrollToPosition(messageItems.size() - 1);
                    }
                }
                break;
            case R.id.message_recycle:
                // Makes the list take focus, pulling it away from the edit text.
                mRecyclerView.setFocusable(true);
                mRecyclerView.setFocusableInTouchMode(true);
                mRecyclerView.requestFocus();
                break;
            case R.id.message_send:
                // The text is trimmed, and text that is blank after trimming shows a toast. While
                // no chat is loaded, for example while the server lookup is pending, the tap does
                // nothing.
                String content = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastHelper.showToast(this, "聊天内容不能为空");
                    break;
                }
                if (chatMessage == null) {
                    break;
                }
                // Same order as the upload listeners: update the list row, store the item, refresh
                // the list screen, append and scroll, then clear the box and send the JSON tagged
                // TEXT.
                chatMessage.setLastContent(content);
                chatMessage.setCreateTime(System.currentTimeMillis());
                ChatMessageItem messageItem = new ChatMessageItem(chatMessage.getChatterId(), content, "", "", 0);
                MessageChatListDB.getInstance(this).updateChatMessage(chatMessage);
                MessageChatItemDB.getInstance(this).insertChatMessage(messageItem);
                EventBus.getDefault().post(new MessageChatEvent(MessageChatEvent.UPDATE_MSG_LIST));
                messageItems.add(messageItem);
                chatAdapter.notifyDataSetChanged();
                if (messageItems.size() != 0) {
                    mRecyclerView.scrollToPosition(messageItems.size() - 1);
                }
                mEditText.setText("");
                MimcResult result = new MimcResult(0, content, 0, 0, 0);
                String json = new Gson().toJson(result);
                Logger.error("json--" + json);
                MimcUserManager.getInstance().sendMsg(chatMessage.getChatterId(), "TEXT", json.getBytes());
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this screen for another chat: handleChatIntent reloads the chat, rebuilds the
        // list and registers the upload listeners again.
        handleChatIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for 10011 is used, and with single selection the first entry is the
        // picture. The compressed path is preferred when one exists and is passed on with the
        // media's width and height; the upload result arrives in the picture listener.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10011) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia = selectList.get(0);
                if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                    OssUploader.getInstance().uploadPicture(localMedia.getCompressPath(), localMedia.getWidth(), localMedia.getHeight());
                } else {
                    OssUploader.getInstance().uploadPicture(localMedia.getPath(), localMedia.getWidth(), localMedia.getHeight());
                }
            }
        }
    }
}
