/*
 * Receives MiPush callbacks and turns them into app actions. A tapped notification opens the
 * screen that matches its customize_action extra. An arrived notification posts an EventBus event
 * so that subscribed screens can refresh, and command results are logged. Both notification paths
 * read customize_action and a JSON customize_param parsed into MiPushMessageData, but each maps
 * actions to its own local type codes. Navigation goes through PushHelper.startPushActivity, with
 * the target Activity class in the PushConstants.ACTIVITY_CLASS_KEY extra. The m-prefixed fields
 * record the latest registration id, alias, account, topic and accept window reported by the
 * callbacks, and no decision in this class reads them.
 */
package com.garveno.utreeparent.service;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garveno.utreeparent.model.bean.MiPushMessageData;
import com.garveno.utreeparent.model.bean.ReportBean;
import com.garveno.utreeparent.model.eventbus.DocRelateEvent;
import com.garveno.utreeparent.model.eventbus.MessageRelateEvent;
import com.garveno.utreeparent.model.eventbus.ServiceRelateEvent;
import com.garveno.utreeparent.view.activity.FullscreenWebViewActivity;
import com.garveno.utreeparent.view.activity.MainActivity;
import com.garveno.utreeparent.view.activity.MainStartActivity;
import com.garveno.utreeparent.view.activity.PermissionActivity;
import com.garveno.utreeparent.view.activity.message.MessageChatDetailActivity;
import com.garveno.utreeparent.view.activity.message.MsgHomeworkDetailActivity;
import com.garveno.utreeparent.view.activity.message.MsgNoticeDetailActivity;
import com.garveno.utreeparent.view.activity.message.MsgSystemDetailActivity;
import com.garveno.utreeparent.view.activity.profile.DocLetterActivity;
import com.garveno.utreeparent.view.activity.profile.DocScoreActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.push.PushConstants;
import app.push.PushHelper;
import app.share.SignatureHelper;
import logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MiPushMessageReceiver extends PushMessageReceiver {
    /**
     * Set from a successful register result, by either onCommandResult or onReceiveRegisterResult.
     */
    public String mRegId;
    /**
     * Written by notification and pass-through messages that have an alias but no topic, and by
     * successful set-alias and unset-alias results.
     */
    public String mAlias;
    public String mAccount;
    /**
     * With mEndTime, holds the accept window from a successful accept-time command: the first and
     * second command arguments, kept as the strings received.
     */
    public String mStartTime;
    public String mEndTime;
    /**
     * Overwritten by every notification or pass-through message that carries a topic, and by topic
     * subscribe and unsubscribe results.
     */
    public String mTopic;

    /**
     * Builds a new SimpleDateFormat on each call, so no formatter is shared between threads; the
     * result has month and day but no year.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getSimpleDate() {
        // Hours are 24-hour (HH), so a 3 pm time prints as 15.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    /**
     * Starts with a space and adds a space after each element, so {"a", "b"} gives " a b ". An
     * empty array gives a single space, and a null element is appended as the text null.
     */
    public String arrayToString(String[] array) {
        String value = " ";
        for (String anArray : array) {
            value += anArray + " ";
        }
        return value;
    }

    /**
     * Runs when the user taps a MiPush notification. It takes the destination from
     * customize_action and the ids from the customize_param JSON.
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Logger.error("message:" + message.toString());
        // The topic takes precedence: the alias is recorded only when the message has no topic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        String action = message.getExtra().get("customize_action");
        String jsonData = message.getExtra().get("customize_param");
        // Parsed before the action is checked, so malformed JSON throws even when the action is
        // empty. Gson returns null for a null string, so pushData can be null and each branch that
        // reads it checks that first.
        MiPushMessageData pushData = new Gson().fromJson(jsonData,MiPushMessageData.class);
        int type;
        // A missing or empty action ends tap handling with no Activity started, not even the
        // launch screen.
        if (action == null || TextUtils.isEmpty(action)) return;
        Logger.error("action:" + action);
        // These type codes belong to this method only, because onNotificationMessageArrived
        // numbers the same actions differently. For example, TASK_DETAIL is 5 here and 4 there.
        switch (action) {
            case "SCHOOL_MSG": type = 1; break;
            case "NOTICE_LIST": type = 2; break;
            case "NOTICE_DETAIL": type = 3; break;
            case "TASK_LIST": type = 4;break;
            case "TASK_DETAIL": type = 5;break;
            case "EXAM_DETAIL": type = 6;break;
            case "CHILDREN_LETTER": type = 7; break;
            case "SUBSCRIPTION_DETAIL": type = 8; break;
            case "MIMC_MSG": type = 0;break;
            default: type=-1;break;
        }
        switch (type) {
            case 0:
                //聊天消息通知
                if(pushData!=null && !TextUtils.isEmpty(pushData.getFromAccount())) {
                    Intent intent = new Intent();
                    intent.putExtra("chatterId", pushData.getFromAccount());
                    intent.putExtra(PushConstants.ACTIVITY_CLASS_KEY, MessageChatDetailActivity.class);
                    PushHelper.startPushActivity(context, intent);
                }else{
                    startLaunchActivity(context);
                }
                break;
            case 1:
                //系统消息通知
                if(pushData!=null && !TextUtils.isEmpty(pushData.getId())) {
                    Intent intent = new Intent();
                    intent.putExtra("messageId",pushData.getId());
                    intent.putExtra("isSYSMSG",pushData.isSYSMSG());
                    intent.putExtra(PushConstants.ACTIVITY_CLASS_KEY,MsgSystemDetailActivity.class);
                    PushHelper.startPushActivity(context,intent);
                }else{
                    startLaunchActivity(context);
                }
                break;
            case 2:
                //通知列表
                Intent intent = new Intent();
                // List destinations need no payload: MainActivity opens with type 1001 for the
                // notice list, and with 1000 for the task list in case 4.
                intent.putExtra(PushConstants.ACTIVITY_CLASS_KEY,MainActivity.class).putExtra("type",1001);
                PushHelper.startPushActivity(context,intent);
                break;
            case 3:
                //通知详情
                if(pushData!=null && !TextUtils.isEmpty(pushData.getId())) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("noticeId",pushData.getId());
                    intent1.putExtra("studentId",pushData.getStudentId());
                    intent1.putExtra(PushConstants.ACTIVITY_CLASS_KEY,MsgNoticeDetailActivity.class);
                    PushHelper.startPushActivity(context,intent1);
                }else{
                    startLaunchActivity(context);
                }
                break;
            case 4:
                //作业列表
                intent = new Intent();
                intent.putExtra(PushConstants.ACTIVITY_CLASS_KEY,MainActivity.class).putExtra("type",1000);
                PushHelper.startPushActivity(context,intent);
                break;
            case 5:
                //作业详情
                if(pushData!=null && !TextUtils.isEmpty(pushData.getId())) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("workId",pushData.getId());
                    intent2.putExtra("studentId",pushData.getStudentId());
                    intent2.putExtra(PushConstants.ACTIVITY_CLASS_KEY,MsgHomeworkDetailActivity.class);
                    PushHelper.startPushActivity(context,intent2);
                }else{
                    startLaunchActivity(context);
                }
                break;
            case 6:
                //考试详情
                if(pushData!=null && !TextUtils.isEmpty(pushData.getId())) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("studentId",pushData.getStudentId());
                    intent2.putExtra(PushConstants.ACTIVITY_CLASS_KEY,DocScoreActivity.class);
                    PushHelper.startPushActivity(context,intent2);
                }else{
                    startLaunchActivity(context);
                }
                break;
            case 7:
                // Gated on studentId rather than id, since studentId is the only extra
                // DocLetterActivity receives.
                if(pushData!=null && !TextUtils.isEmpty(pushData.getStudentId())) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("studentId",pushData.getStudentId());
                    intent2.putExtra(PushConstants.ACTIVITY_CLASS_KEY,DocLetterActivity.class);
                    PushHelper.startPushActivity(context,intent2);
                }else{
                    startLaunchActivity(context);
                }
                break;
            case 8:
                //报告详情
                if(pushData != null && pushData.getId() != null) {
                    ReportBean bean = new ReportBean();
                    bean.setId(pushData.getId());
                    bean.setIsClass(true);
                    bean.setKind(pushData.getKind());
                    StringBuilder href = new StringBuilder();
                    href.append("https://app.example/mobile/reports/");
                    // The query string is built from the bean filled in above, before the report
                    // page is chosen.
                    String query = SignatureHelper.buildReportQuery(bean);

                    int reportKind = bean.getKind();
                    // Kind picks the page: 1 is week, 2 is moon and 3 is term, each followed by
                    // the query and from=parent. For kind 2 the path ends in
                    // moon.html?<query>&from=parent. Any other kind leaves href as the bare
                    // reports path, with no page and no query.
                    switch (reportKind) {
                        case 1:
                            href.append("week.html?" + query + "&from=parent");
                            break;
                        case 2:
                            href.append("moon.html?" + query + "&from=parent");
                            break;
                        case 3:
                            href.append("term.html?" + query + "&from=parent");
                            break;
                    }
                    //跳转webview
                    Intent intent2 = new Intent();
                    // The web screen receives both the finished href and the raw report kind.
                    intent2.putExtra(PushConstants.ACTIVITY_CLASS_KEY, FullscreenWebViewActivity.class).putExtra("href", href.toString()).putExtra("reportKind", bean.getKind());
                    PushHelper.startPushActivity(context, intent2);
                }else{
                    startLaunchActivity(context);
                }
                break;
            default:
                // Any action mapped to -1 above opens the launch screen.
                startLaunchActivity(context);
                break;
        }
    }

    /**
     * Runs when a notification is shown. It opens no screen and only posts EventBus events so that
     * subscribed screens can react.
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Logger.error("topic:" + mTopic + "  alias:" + mAlias + "message:" + message.toString());
        String action = message.getExtra().get("customize_action");
        String jsonData = message.getExtra().get("customize_param");
        MiPushMessageData pushData = new Gson().fromJson(jsonData,MiPushMessageData.class);
        int type;
        // Same early exit as the tap handler when the action is missing or empty.
        if (action == null || TextUtils.isEmpty(action)) return;
        // MIMC_MSG and SUBSCRIPTION_DETAIL are not listed, so they map to -1. Like any unknown
        // action they post nothing, because the second switch has no default.
        switch (action) {
            case "SCHOOL_MSG": type = 0; break;
            case "NOTICE_LIST": type = 2; break;
            case "NOTICE_DETAIL": type = 1; break;
            case "TASK_LIST": type = 3;break;
            case "TASK_DETAIL": type = 4;break;
            case "EXAM_DETAIL": type = 5;break;
            case "CHILDREN_LETTER": type = 6; break;
            default: type=-1;break;
        }
        switch (type) {
            case 0:
                //系统消息/聊天消息通知
                if(pushData!=null) {
                    EventBus.getDefault().post(new MessageRelateEvent(MessageRelateEvent.MESSAGE_REFRESH,pushData.isSYSMSG()));
                }
                break;
            // Notice detail and notice list fall through to the same NOTICE_ARRIVE event, and task
            // list and detail below share WORK_ARRIVE.
            case 1:
                //通知详情
            case 2:
                //通知列表
                EventBus.getDefault().post(new ServiceRelateEvent(ServiceRelateEvent.NOTICE_ARRIVE));
                break;
            case 3:
                //作业列表
            case 4:
                //作业详情
                EventBus.getDefault().post(new ServiceRelateEvent(ServiceRelateEvent.WORK_ARRIVE));
                break;
            case 5:
                //考试详情
                EventBus.getDefault().post(new DocRelateEvent(DocRelateEvent.EXAM_ARRIVE));
                break;
            case 6:
                EventBus.getDefault().post(new DocRelateEvent(DocRelateEvent.LETTER_ARRIVE));
                break;
        }
    }

    /**
     * Pass-through messages only record the topic or alias, with the same precedence as above;
     * their content is not acted on.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments become null rather than throwing, so a result with fewer arguments is
        // still logged.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) :
                null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) :
                null);
        String log;
        // A result code of 0 counts as success, and only then is the matching field updated.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = "register_success";
            } else {
                log = "register_fail";
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = "set_alias_success" + mAlias;
            } else {
                log = "set_alias_fail" + message.getReason();
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // A successful unset still stores the removed alias in mAlias. The unset-account
                // and unsubscribe branches below do the same with mAccount and mTopic.
                mAlias = cmdArg1;
                log = "unset_alias_success" + mAlias;
            } else {
                log = "unset_alias_fail" + message.getReason();
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = "set_account_success" + mAccount;
            } else {
                log = "set_account_fail" + message.getReason();
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = "unset_account_success" + mAccount;
            } else {
                log = "unset_account_fail" + message.getReason();
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = "subscribe_topic_success" + mTopic;
            } else {
                log = "subscribe_topic_fail" + message.getReason();
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = "unsubscribe_topic_success" + mTopic;
            } else {
                log = "unsubscribe_topic_fail" + message.getReason();
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the only command that reads a second argument, the end of the window.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = "set_accept_time_success" + mStartTime + mEndTime;
            } else {
                log = "set_accept_time_fail" + message.getReason();
            }
        } else {
            // Any other command logs only the reason text.
            log = message.getReason();
        }
        Logger.verbose(log);
    }

    /**
     * Handles only the register result, with the same success rule as onCommandResult, so either
     * callback can set mRegId. The log goes through Logger.debugObject instead of verbose.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ?
                arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = "register_success";
            } else {
                log = "register_fail";
            }
        } else {
            log = message.getReason();
        }
        Logger.debugObject(log);
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {

        // The superclass handler runs on every API level. The launch below happens only when both
        // the device and the target SDK are 23 or newer.
        super.onRequirePermissions(context, permissions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            //针对API >= 23, 可以使用系统API来实现权限申请
            //调用Context.startActivity(Intent)需要加上Intent.FLAG_ACTIVITY_NEW_TASK这个flag
            Intent intent = new Intent();
            // PermissionActivity receives the requested permissions as a String array extra.
            intent.putExtra("permissions", permissions);
            // Built from the runtime package name and the class's canonical name, so the explicit
            // intent targets this app's own package.
            intent.setComponent(new ComponentName(context.getPackageName(),
                    PermissionActivity.class.getCanonicalName()));
            // EXCLUDE_FROM_RECENTS keeps the permission screen out of the recent apps list.
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Fallback for taps whose action is unknown or whose payload lacks the needed id.
     * MainStartActivity is set both as the intent component and as the ACTIVITY_CLASS_KEY extra,
     * so it reaches PushHelper in the same shape as the other destinations.
     */
    public void startLaunchActivity(Context context) {
        Intent launchIntent = new Intent(context,MainStartActivity.class);
        launchIntent.putExtra(PushConstants.ACTIVITY_CLASS_KEY, MainStartActivity.class);
        PushHelper.startPushActivity(context,launchIntent);
    }
}
