/*
 * Stand-in for MiPush's MiPushClient (com.xiaomi.mipush.sdk, Xiaomi's SDK jar is not served by any registry
 * here; there is no push server): registration and topic subscription kept on the device, as the push
 * service would answer them. registerPush records the app id and key and a generated registration id
 * (kept across restarts) and sends the app's PushMessageReceiver the "register" result with that id.
 * On Android 13+ notifications need POST_NOTIFICATIONS: while the app lacks it, registerPush instead asks
 * the receiver for it (onRequirePermissions) and registers on the next call. subscribe records the topic
 * (read back with getAllTopic) and sends the "subscribe-topic" result.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";

    private static final String PREFS = "mipush_client";
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    public static void registerPush(Context context, String appId, String appKey) {
        if (Build.VERSION.SDK_INT >= 33
                && context.checkPermission(POST_NOTIFICATIONS, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            send(context, new Intent(PushMessageReceiver.ACTION_ERROR)
                    .putExtra(PushMessageReceiver.EXTRA_PERMISSIONS, new String[]{POST_NOTIFICATIONS}));
            return;
        }
        SharedPreferences prefs = prefs(context);
        String regId = prefs.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putString("app_id", appId).putString("app_key", appKey).putString("reg_id", regId).apply();
        sendCommand(context, COMMAND_REGISTER, regId);
    }

    public static void subscribe(Context context, String topic, String category) {
        Set<String> topics = new HashSet<>(prefs(context).getStringSet("topics", Collections.emptySet()));
        topics.add(topic);
        prefs(context).edit().putStringSet("topics", topics).apply();
        sendCommand(context, COMMAND_SUBSCRIBE_TOPIC, topic);
    }

    /** The topics subscribed so far. */
    public static List<String> getAllTopic(Context context) {
        return new ArrayList<>(prefs(context).getStringSet("topics", Collections.emptySet()));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void sendCommand(Context context, String command, String argument) {
        MiPushCommandMessage message = new MiPushCommandMessage(command, Collections.singletonList(argument), 0, null);
        send(context, new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_COMMAND, message));
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
