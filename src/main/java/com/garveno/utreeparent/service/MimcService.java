/*
 * Receives MIMC chat messages for the logged-in parent and turns each one into local storage
 * updates, EventBus events and, when that chat is not on screen, a system notification.
 * onStartCommand logs the parent in through MimcUserManager, registers this service as the message
 * listener, and sets up the "chat" channel and the chatterIds list. handleMessage then runs once
 * for each incoming message. A sender with no stored conversation is first looked up over Retrofit
 * and handled inside the async callback, while a known sender is handled at once. chatterIds maps
 * each sender to a stable notification id, and the static cancelNotification reads the same list
 * so code without an instance can clear a sender's notification.
 */
package com.garveno.utreeparent.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.mimc.MimcResult;
import com.garveno.utreeparent.mimc.MimcUserManager;
import com.garveno.utreeparent.mimc.OnHandleMIMCMsgListener;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.MessageChatItemDB;
import com.garveno.utreeparent.model.MessageChatListDB;
import com.garveno.utreeparent.model.bean.ChatMessage;
import com.garveno.utreeparent.model.bean.ChatMessageItem;
import com.garveno.utreeparent.model.bean.ChatTecInfo;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.eventbus.MessageChatEvent;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.view.activity.message.MessageChatDetailActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MimcService extends Service implements OnHandleMIMCMsgListener {

    /**
     * Static so cancelNotification and getNotificationManager can reach it without an instance; it
     * stays null until onStartCommand runs with parent info present.
     */
    public static NotificationManager notificationManager;
    /**
     * A sender's notification id is its position in this list plus one, so a sender keeps the same
     * id for as long as the list lives; it is created in onStartCommand.
     */
    public static List<String> chatterIds;
    /**
     * Holds the stored conversation for the sender of the message being handled, reassigned on
     * each handleMessage call.
     */
    public ChatMessage currentMessage;


    /**
     * NotificationChannel exists only from API 26, and initNotificationChannel calls this only
     * after its SDK check.
     */
    @TargetApi(26)
    public final void createNotificationChannel(String chatId, String chatName, int importance) {
        NotificationChannel channel = new NotificationChannel(chatId, chatName, importance);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Both branches set notificationManager; on API 26+ the "chat" channel is also created, and
     * each chat notification built below uses that channel id.
     */
    public final void initNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_HIGH);
        } else {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
    }

    /**
     * Example: with chatterIds [a, b], "b" gives 2, and "c" is appended and gives 3. Ids start at
     * 1 and each sender is added once, so repeated calls for a sender agree; chatterIds must
     * already exist.
     */
    public final int getNotificationId(String chatterId) {
        for (int i = 0; i < chatterIds.size(); i++) {
            if (TextUtils.equals(chatterId, chatterIds.get(i))) {
                return i + 1;
            }
        }
        chatterIds.add(chatterId);
        return chatterIds.size();
    }

    /**
     * Static bridge used from the Retrofit callback; returns the same id as getNotificationId.
     */
    public static int getNotificationIdFor(MimcService service, String chatterId) {
        return service.getNotificationId(chatterId);
    }

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Uses the same index-plus-one rule as getNotificationId, so it cancels the notification
     * posted for that sender; it returns quietly while the manager is unset and does nothing for a
     * sender not in the list.
     */
    public static void cancelNotification(ChatMessage chatMessage) {
        if (notificationManager == null) {
            return;
        }
        for (int i = 0; i < chatterIds.size(); i++) {
            if (TextUtils.equals(chatMessage.getChatterId(), chatterIds.get(i))) {
                notificationManager.cancel(i + 1);
                break;
            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // The service is started, not bound; returning null refuses binding.
        return null;
    }

    @Override
    public void handleMessage(MimcResult mimcResult, String accout, String flag, long timestamp) {
        // Only version 0 results are handled; a result with any other version is dropped without
        // being stored.
        int version = mimcResult.getVersion();
        if (version == 0) {
            // The top activity of the newest task decides below whether the user is already
            // reading this sender's chat; activity is an empty string when no task is reported,
            // which never matches the chat page's class name.
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.isEmpty() ? null : runningTasks.get(0);
            ComponentName cn = runningTaskInfo == null ? null : runningTaskInfo.topActivity;
            String activity = cn == null ? "" : cn.getClassName();
            Logger.error("activity=" + activity + "  chatterID:" + Common.MESSAGE_CHATTER_ID + "   account:" + accout);
            String content = "";
            String lastContent = "";
            String image = "";
            String audio = "";
            // Only the field that matches the flag is filled from the content, and the others stay
            // empty. lastContent is the list preview: the text itself, or a fixed label for
            // pictures, voice and unsupported types.
            switch (flag) {
                case "TEXT":
                    content = mimcResult.getContent();
                    lastContent = mimcResult.getContent();
                    break;
                case "PIC":
                    image = mimcResult.getContent();
                    lastContent = "[图片]";
                    break;
                case "AUDIO":
                    audio = mimcResult.getContent();
                    lastContent = "[语音]";
                    break;
                case "OTHER":
                default:
                    lastContent = "不支持消息";
                    break;
            }
            // The intent and the item are built before the branch, so the immediate path and the
            // callback both use them.
            Intent intent = new Intent(getApplicationContext(), MessageChatDetailActivity.class);
            intent.putExtra("chatterId", accout);
            // Each chatter's notification number is also its request code, so every outstanding
            // notification keeps a PendingIntent carrying its own chatterId.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), getNotificationId(accout), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // info is the single item that each storing path below inserts into MessageChatItemDB.
            ChatMessageItem info = new ChatMessageItem(accout, content, image, audio, mimcResult.getWidth(), mimcResult.getHeight(),
                    mimcResult.getDuration(), timestamp, 1);
            // A null result means no conversation row exists for this sender yet, so the teacher's
            // details are fetched before a list row and a notification title can be made.
            currentMessage = MessageChatListDB.getInstance(getApplicationContext()).queryChatMessage(accout);
            if (currentMessage == null) {

                // no history record for this chatter.
                String notifyContent = lastContent;
                // The request is enqueued and nothing after it in this branch waits for the reply,
                // so all storing for a new sender happens inside the callback.
                HttpClient.getInstance()
                        .getRetrofit()
                        .create(TaskService.class)
                        .teacherInfo(Common.TOKEN, accout)
                        .enqueue(new Callback<HttpData<ChatTecInfo>>() {

                            @Override
                            public void onResponse(Call<HttpData<ChatTecInfo>> call, Response<HttpData<ChatTecInfo>> response) {

                                // A null body, or a code other than 11002 or 10000, falls through
                                // without storing anything; 11002 shows the re-login dialog
                                // instead.
                                if (response.body() != null) {
                                    if (response.body().getCode() == 11002) {
                                        MainConfirmDialog.showLogout(getApplicationContext(), "用户信息已过期，请重新登录", true);
                                    } else if (response.body().getCode() == 10000) {
                                        // A fresh ChatMessage is filled from the teacher info and
                                        // counted as one new message, before the read check
                                        // decides whether to clear that count.
                                        ChatTecInfo chatTecInfo = response.body().getResult();
                                        ChatMessage currentMessage = new ChatMessage();
                                        currentMessage.setInfo(chatTecInfo);
                                        currentMessage.setNewMessage(currentMessage.getNewMessage() + 1);
                                        // Logs the four conditions tested just below, in the same
                                        // order.
                                        Logger.error(TextUtils.equals(activity, "com.garveno.utreeparent.view.activity.message.MessageChatDetailActivity") + " " + TextUtils.equals(Common.MESSAGE_CHATTER_ID, accout)
                                                + " " + ((PowerManager) getApplicationContext().getSystemService(POWER_SERVICE)).isScreenOn() + " " + !((KeyguardManager) getApplicationContext().getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode());
                                        // The message counts as read only when the chat detail
                                        // page is on top, it is showing this sender, the screen is
                                        // on and the keyguard is not restricting input.
                                        if (TextUtils.equals(activity, "com.garveno.utreeparent.view.activity.message.MessageChatDetailActivity")
                                                && TextUtils.equals(Common.MESSAGE_CHATTER_ID, accout) && (((PowerManager) getApplicationContext().getSystemService(POWER_SERVICE)).isScreenOn())
                                                && !((KeyguardManager) getApplicationContext().getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
                                            // 刚好在当前 chatter对应的聊天页。
                                            currentMessage.setNewMessage(0);
                                            // Persists the zeroed count; RECEIVE_MSG then hands
                                            // the item to the open chat page, and UPDATE_MSG_LIST
                                            // refreshes the list.
                                            MessageChatListDB.getInstance(getApplicationContext()).updateChatMessageNewNum(currentMessage);
                                            EventBus.getDefault().post(new MessageChatEvent(MessageChatEvent.RECEIVE_MSG, info));
                                            EventBus.getDefault().post(new MessageChatEvent(MessageChatEvent.UPDATE_MSG_LIST));
                                        } else {
                                            // not in current chatter, send notification.
                                            if (!TextUtils.isEmpty(currentMessage.getChatterId())) {
                                                // With a chatter id, tapping the notification opens
                                                // the chat through pendingIntent; without one, the
                                                // notification is posted with no tap action.
                                                Notification notification = new NotificationCompat.Builder(getApplicationContext(), "chat")
                                                        .setContentTitle(currentMessage.getTeacherName())
                                                        .setContentText(notifyContent)
                                                        .setWhen(timestamp)
                                                        .setTicker(currentMessage.getTeacherName() + "：" + notifyContent)
                                                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                                                        .setSmallIcon(R.mipmap.utree_logo)
                                                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.utree_logo))
                                                        .setAutoCancel(true)
                                                        .setContentIntent(pendingIntent)
                                                        .build();
                                                // Posting with the sender's id replaces any earlier
                                                // notification from the same sender instead of
                                                // adding another.
                                                getNotificationManager().notify(getNotificationIdFor(MimcService.this, accout), notification);
                                            } else {
                                                Notification notification = new NotificationCompat.Builder(getApplicationContext(), "chat")
                                                        .setContentTitle(currentMessage.getTeacherName())
                                                        .setContentText(notifyContent)
                                                        .setWhen(timestamp)
                                                        .setTicker(currentMessage.getTeacherName() + "：" + notifyContent)
                                                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                                                        .setSmallIcon(R.mipmap.utree_logo)
                                                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.utree_logo))
                                                        .setAutoCancel(true)
                                                        .build();
                                                getNotificationManager().notify(getNotificationIdFor(MimcService.this, accout), notification);
                                            }
                                        }
                                        // These steps run whether or not the chat was open: the
                                        // row gets the preview and time, the contact-unread flag
                                        // is raised, updateChatMessage is called with the new
                                        // conversation, the item is inserted and listeners are
                                        // told to refresh.
                                        currentMessage.setLastContent(notifyContent);
                                        currentMessage.setCreateTime(timestamp);
                                        if (Common.UN_READ != null) {
                                            Common.UN_READ.setContactUnread(true);
                                        }
                                        MessageChatListDB.getInstance(getApplicationContext()).updateChatMessage(currentMessage);
                                        MessageChatItemDB.getInstance(getApplicationContext()).insertChatMessage(info);
                                        EventBus.getDefault().post(new MessageChatEvent(MessageChatEvent.UPDATE_MSG_LIST));
                                        EventBus.getDefault().post(new CommonEvent(CommonEvent.UN_READ_NUM_CHANGE));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<HttpData<ChatTecInfo>> call, Throwable t) {
                                // A failed request is logged and the message is stored, so the chat
                                // shows it once a later message brings the teacher's details.
                                Logger.error("error in " + t.getMessage());
                                MessageChatItemDB.getInstance(getApplicationContext()).insertChatMessage(info);
                            }
                        });
            } else {
                // conversation already stored locally.
                currentMessage.setLastContent(lastContent);
                // Count, preview and time are saved before the read check, so when the chat is
                // open the count is afterwards reset to zero by updateChatMessageNewNum.
                currentMessage.setNewMessage(currentMessage.getNewMessage() + 1);
                currentMessage.setCreateTime(timestamp);
                MessageChatListDB.getInstance(this).updateChatMessage(currentMessage);
                // This is the same read test as for a new sender, except that the screen-on check
                // is not made here.
                if (TextUtils.equals(activity, "com.garveno.utreeparent.view.activity.message.MessageChatDetailActivity")
                        && TextUtils.equals(Common.MESSAGE_CHATTER_ID, accout)
                        && !((KeyguardManager) getApplicationContext().getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
                    // 刚好在当前 chatter对应的聊天页。
                    currentMessage.setNewMessage(0);
                    MessageChatListDB.getInstance(getApplicationContext()).updateChatMessageNewNum(currentMessage);
                    EventBus.getDefault().post(new MessageChatEvent(MessageChatEvent.RECEIVE_MSG, info));
                    EventBus.getDefault().post(new MessageChatEvent(MessageChatEvent.UPDATE_MSG_LIST));
                } else {
                    Logger.error("滴滴滴" + currentMessage.toString());
                    // not in current chatter, send notification.
                    if (!TextUtils.isEmpty(currentMessage.getChatterId())) {
                        // Built with this service as the context; otherwise it matches the
                        // callback's notification, including a tap action only when a chatter id
                        // is present.
                        Notification notification = new NotificationCompat.Builder(this, "chat")
                                .setContentTitle(currentMessage.getTeacherName())
                                .setContentText(lastContent)
                                .setWhen(timestamp)
                                .setTicker(currentMessage.getTeacherName() + "：" + lastContent)
                                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                                .setSmallIcon(R.mipmap.utree_logo)
                                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.utree_logo))
                                .setAutoCancel(true)
                                .setContentIntent(pendingIntent)
                                .build();
                        notificationManager.notify(getNotificationId(accout), notification);
                    } else {
                        Notification notification = new NotificationCompat.Builder(this, "chat")
                                .setContentTitle(currentMessage.getTeacherName())
                                .setContentText(lastContent)
                                .setWhen(timestamp)
                                .setTicker(currentMessage.getTeacherName() + "：" + lastContent)
                                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                                .setSmallIcon(R.mipmap.utree_logo)
                                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.utree_logo))
                                .setAutoCancel(true)
                                .build();
                        notificationManager.notify(getNotificationId(accout), notification);
                    }
                    // On this path the flag is raised only when a notification was posted;
                    // Common.UN_READ may not exist yet, hence the null check.
                    if (Common.UN_READ != null) {
                        Common.UN_READ.setContactUnread(true);
                    }
                }
                // The item is stored and the refresh events are posted whether or not the chat was
                // open.
                MessageChatItemDB.getInstance(getApplicationContext()).insertChatMessage(info);
                EventBus.getDefault().post(new MessageChatEvent(MessageChatEvent.UPDATE_MSG_LIST));
                EventBus.getDefault().post(new CommonEvent(CommonEvent.UN_READ_NUM_CHANGE));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs the MIMC user out when the service is destroyed, the counterpart of the init in
        // onStartCommand.
        MimcUserManager.getInstance().doLogout();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without parent info nothing is set up: no login and no listener, and notificationManager
        // and chatterIds keep their previous values, possibly null.
        if (Common.PARENT_INFO != null) {
            MimcUserManager.init(Common.PARENT_INFO.getParentId(), getApplicationContext());
            // Registers this service as the OnHandleMIMCMsgListener, whose handleMessage receives
            // the messages.
            MimcUserManager.getInstance().addMessageListener(this);
            initNotificationChannel();
            // The list is created on the first start and kept, so notification ids stay stable.
            if (chatterIds == null) {
                chatterIds = new ArrayList<>();
            }
        }
        // Returns Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
