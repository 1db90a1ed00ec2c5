/*
 * Routes a tapped push notification to the page it names. startPushActivity starts the target
 * class directly when the package shows up in the recent task list. Otherwise it starts the app's
 * launcher entry with FROM_PUSH_FLAG set and the original intent nested under PUSH_DATA_KEY. On
 * the launch page, attachPushData copies that nested intent into the intent for the next page. A
 * page holding it can call launchActivityFromPush, which reads the class stored under
 * ACTIVITY_CLASS_KEY and starts it only if that class is in PUSH_PAGES.
 */
package app.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.garveno.utreeparent.view.activity.FullscreenWebViewActivity;
import com.garveno.utreeparent.view.activity.MainActivity;
import com.garveno.utreeparent.view.activity.MainStartActivity;
import com.garveno.utreeparent.view.activity.message.MessageChatDetailActivity;
import com.garveno.utreeparent.view.activity.message.MsgHomeworkDetailActivity;
import com.garveno.utreeparent.view.activity.message.MsgNoticeDetailActivity;
import com.garveno.utreeparent.view.activity.message.MsgSystemDetailActivity;
import com.garveno.utreeparent.view.activity.profile.DocLetterActivity;
import com.garveno.utreeparent.view.activity.profile.DocScoreActivity;

import java.util.Arrays;
import java.util.List;

public final class PushHelper {

    /** 推送打开的页面；启动页可被其它应用带着推送数据打开，推送数据只打开这些页面 */
    public static final List<Class<?>> PUSH_PAGES = Arrays.asList(MessageChatDetailActivity.class,
            MsgSystemDetailActivity.class, MainActivity.class, MsgNoticeDetailActivity.class, MsgHomeworkDetailActivity.class,
            DocScoreActivity.class, DocLetterActivity.class, FullscreenWebViewActivity.class, MainStartActivity.class);

    /**
     * Returns 1 when the package named by PageName owns the top activity of the newest task, 2
     * when it owns the top of another listed task, and 0 otherwise; PageName is compared with a
     * package name, and startPushActivity only checks for 0.
     */
    public static int getForegroundState(Context context, String PageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 20 tasks are examined, so a package further down the list reports 0.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(20);
        // The first entry is the most recent task, so a match here means the app is in the
        // foreground.
        if (!runningTaskInfos.isEmpty() && runningTaskInfos.get(0).topActivity.getPackageName().equals(PageName)) {
            return 1;
        }
        for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
            if (taskInfo.topActivity.getPackageName().equals(PageName)) {
                return 2; //处于后台
            }
        }
        return 0; //未在运行
    }

    /**
     * Reads the Intent nested under PUSH_DATA_KEY in this activity's extras, takes the target
     * class from that intent's ACTIVITY_CLASS_KEY extra, and starts that class with all of the
     * nested extras.
     */
    public static void launchActivityFromPush(Activity mainActivity) {

        try {
            Intent parmIntent;
            // With no extras at all there is nothing to route, and only a log line is written.
            if (mainActivity.getIntent().getExtras() != null) {
                //有参数
                parmIntent = mainActivity.getIntent().getExtras().getParcelable(PushConstants.PUSH_DATA_KEY);
                // When extras exist but hold no nested intent, parmIntent is null, this lookup
                // throws, and the catch below only logs it.
                Class page = (Class) parmIntent.getExtras().getSerializable(PushConstants.ACTIVITY_CLASS_KEY);
                // A class outside PUSH_PAGES, including a null class, ends the method without
                // starting anything.
                if (!PUSH_PAGES.contains(page)) {
                    return;
                }
                Intent intent = new Intent(mainActivity, page);
                // 包含所有信息包括 activity 数据
                intent.putExtras(parmIntent.getExtras());
                logger.Logger.error( "参数来了，不知道能不能启动 startActivity" );
                mainActivity.startActivity(intent);
            } else {
                logger.Logger.error("在MainAct没发现参数呀 mainActivity.getIntent().getExtras() == null");
            }
        } catch (Exception e) {
            logger.Logger.error( "" + e.getMessage() );
        }
    }

    /**
     * @param parmIntent 传入一个打包这用户数据的 而且包好了 activity数据
     */
    public static void startPushActivity(Context context, Intent parmIntent) {

        // States 1 and 2 are handled alike, so the target page opens whether the app is in front
        // or only in a background task.
        if (PushHelper.getForegroundState(context, PushConstants.APP_PACKET)!=0) {
            //应用在运行，直接启动目标页面
            Intent homeIntent = new Intent(context, (Class) parmIntent.getExtras().getSerializable(PushConstants.ACTIVITY_CLASS_KEY));
            // 包含所有信息包括 activity 数据
            homeIntent.putExtras(parmIntent.getExtras());
            // NEW_TASK is needed because context may not be an activity, for example a receiver or
            // a service; setFlags also replaces any flags already on the intent.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            logger.Logger.error("");
            context.startActivity(homeIntent);
        } else {
            //应用未运行，先启动应用并带上推送数据
            logger.Logger.error("");
            // The launcher intent gets the usual launcher flags, so an existing task is brought
            // forward or a new one is created.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(PushConstants.APP_PACKET);
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The flag and the whole original intent travel as extras, and attachPushData reads
            // both on the launch page.
            intent.putExtra(PushConstants.FROM_PUSH_FLAG, true);
            intent.putExtra(PushConstants.PUSH_DATA_KEY, parmIntent);
            context.startActivity(intent);
        }
    }

    /**
     * 从通知启动时，把推送数据转交给下一个页面的 intent
     * @param activity
     * @param intent
     */
    public static void attachPushData(Activity activity, Intent intent){
        // The nested push intent is copied into the given next-page intent only when
        // FROM_PUSH_FLAG is true in this activity's extras; in every other case the intent is left
        // unchanged.
        try {
            if (activity.getIntent().getExtras() != null) {
                if (activity.getIntent().getExtras().getBoolean(PushConstants.FROM_PUSH_FLAG, false)) {
                    Parcelable parmIntent = activity.getIntent().getExtras().getParcelable(PushConstants.PUSH_DATA_KEY);
                    // The cast throws if the extra holds another Parcelable type; the catch logs
                    // it and the next-page intent stays unchanged.
                    intent.putExtra(PushConstants.PUSH_DATA_KEY, (Intent) parmIntent);
                    logger.Logger.error("startAppMainActivitySetNoticeIntent 在开始页面设置进去了参数");
                }
            }else{
                logger.Logger.error("startAppMainActivitySetNoticeIntent 不是从通知栏点击进来的");
            }
        } catch (Exception e) {
            logger.Logger.error("哦豁，在MainStartAct 翻车了 e="+e.getMessage());
        }
    }
}
