/*
 * Drives the push receiver, push registration, the web page screens and the video preview under
 * Robolectric, and checks which screen each one starts and with what extras. The static helpers
 * form a chain: appRunning sets the task list the receiver inspects; click wraps an action and a
 * JSON param into a push message, broadcasts it to the app's own package and idles the main looper
 * so the receiver runs; assertOpens then compares the started intent's short class name and pairs
 * of extras. Tests that follow a route further hand the returned intent to open, so each later
 * step depends on the intent the previous one produced.
 */
package com.garveno.utreeparent;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.garveno.utreeparent.application.UTreeApplication;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.service.MiPushMessageReceiver;
import com.garveno.utreeparent.view.activity.FullscreenWebViewActivity;
import com.garveno.utreeparent.view.activity.LoginMainActivity;
import com.garveno.utreeparent.view.activity.MainActivity;
import com.garveno.utreeparent.view.activity.MainStartActivity;
import com.garveno.utreeparent.view.activity.PermissionActivity;
import com.garveno.utreeparent.view.activity.VideoPreviewActivity;
import com.garveno.utreeparent.view.activity.WebViewActivity;
import com.garveno.utreeparent.view.activity.mine.MeAccountPwdResetActivity;
import com.garveno.utreeparent.view.widget.JZMediaAliyun;
import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.push.PushConstants;
import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push receiver's routes and push registration, the web page screens and the video preview. */
public class PushWebVideoTest extends AppTestBase {

    /**
     * Every helper uses the same Robolectric application, so system-service shadows set through it
     * are the ones the receiver sees.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app in the foreground (true) or not running at all (false), as the receiver sees it. */
    static void appRunning(boolean running) {
        // One task whose top activity is MainActivity stands for the app in the foreground; an
        // empty task list stands for the app not running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), MainActivity.class);
        // Each call sets the whole task list, so the latest call decides what the next click sees.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(running ? Collections.singletonList(task) : Collections.emptyList());
    }

    /** The push service reports a click on a notification; returns the screen the app then starts. */
    static Intent click(String action, String param) {
        MiPushMessage message = new MiPushMessage();
        Map<String, String> extra = new HashMap<>();
        // The receiver reads the route and its JSON ids from these two extra keys; a null param
        // leaves the second key absent, which is how tests model a push with no param.
        extra.put("customize_action", action);
        if (param != null) {
            extra.put("customize_param", param);
        }
        message.setExtra(extra);
        // Sent as the push SDK's receive-message broadcast, restricted to the app's package, so
        // only the app's registered receiver handles it.
        app().sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message).setPackage(app().getPackageName()));
        // Broadcasts are delivered on the main looper; without idling, the receiver would not have
        // run yet, and the next started activity would be missing or stale.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the receiver started nothing, as for an empty action.
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * extras alternates key and expected value. Each actual value goes through String.valueOf, so
     * a boolean true extra matches "true" and an absent key matches "null".
     */
    static void assertOpens(Intent intent, String screen, String... extras) {
        // The short class name is relative to the app package, hence the leading dot in every
        // expected name.
        assertEquals(screen, intent.getComponent().getShortClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], String.valueOf(intent.getExtras().get(extras[i])));
        }
    }

    @Test
    public void pushClickOpensItsScreenWithTheMessageIds() {
        appRunning(true);
        // One param serves every route, and each route picks the ids it needs. For example, id
        // becomes messageId, noticeId or workId depending on the action, studentId passes through,
        // and fromAccount becomes chatterId.
        String ids = "{\"id\":\"m1\",\"studentId\":\"s1\",\"fromAccount\":\"t1\",\"isSYSMSG\":true,\"kind\":2}";
        assertOpens(click("SCHOOL_MSG", ids), ".view.activity.message.MsgSystemDetailActivity", "messageId", "m1", "isSYSMSG", "true");
        assertOpens(click("NOTICE_DETAIL", ids), ".view.activity.message.MsgNoticeDetailActivity", "noticeId", "m1", "studentId", "s1");
        assertOpens(click("TASK_DETAIL", ids), ".view.activity.message.MsgHomeworkDetailActivity", "workId", "m1", "studentId", "s1");
        assertOpens(click("EXAM_DETAIL", ids), ".view.activity.profile.DocScoreActivity", "studentId", "s1");
        assertOpens(click("CHILDREN_LETTER", ids), ".view.activity.profile.DocLetterActivity", "studentId", "s1");
        assertOpens(click("MIMC_MSG", ids), ".view.activity.message.MessageChatDetailActivity", "chatterId", "t1");

        // List actions open MainActivity itself; opened with that intent, it must select the
        // matching tab page.
        MainActivity notices = open(MainActivity.class, click("NOTICE_LIST", null));
        assertEquals(MainActivity.PAGE_NOTICE, notices.currentPage);
        MainActivity homework = open(MainActivity.class, click("TASK_LIST", null));
        assertEquals(MainActivity.PAGE_HOMEWORK, homework.currentPage);

        // The subscription route turns kind 2 from the param into reportKind and builds a signed
        // report URL.
        Intent report = click("SUBSCRIPTION_DETAIL", ids);
        assertOpens(report, ".view.activity.FullscreenWebViewActivity", "reportKind", "2");
        String href = report.getStringExtra("href");
        // Only the prefix and the suffix are fixed because the signature between them varies; the
        // href is passed as the assertion message so a mismatch shows it.
        assertTrue(href, href.startsWith("https://app.example/mobile/reports/moon.html?signature=") && href.endsWith("&from=parent"));
        FullscreenWebViewActivity page = open(FullscreenWebViewActivity.class, report);
        // The fullscreen page must load exactly the href it was started with.
        assertEquals(href, page.agentWeb.getWebCreator().getWebView().getUrl());
    }

    @Test
    public void pushWithAppNotRunningGoesThroughStartAndMain() {
        // The start screen is expected to pass straight on to MainActivity here, so the test first
        // logs in and clears the first-open flag.
        logIn("13800000000");
        prefs(app()).edit().putBoolean("first_open", false).commit();
        appRunning(false);

        // With no running task, the receiver does not open the detail directly; it starts
        // MainStartActivity flagged as coming from push and carries the route along.
        Intent launch = click("TASK_DETAIL", "{\"id\":\"h1\",\"studentId\":\"s1\"}");
        assertOpens(launch, ".view.activity.MainStartActivity", PushConstants.FROM_PUSH_FLAG, "true");
        // The push data is relayed hop by hop: the start screen starts MainActivity, and
        // MainActivity then starts the detail with the original ids.
        Intent main = nextStarted(open(MainStartActivity.class, launch));
        assertOpens(main, ".view.activity.MainActivity");
        Intent detail = nextStarted(open(MainActivity.class, main));
        assertOpens(detail, ".view.activity.message.MsgHomeworkDetailActivity", "workId", "h1", "studentId", "s1");

        // another app starting the launcher with push data that names a screen no push opens
        Intent forged = new Intent(app(), MainStartActivity.class).putExtra(PushConstants.FROM_PUSH_FLAG, true)
                .putExtra(PushConstants.PUSH_DATA_KEY, new Intent().putExtra(PushConstants.ACTIVITY_CLASS_KEY, MeAccountPwdResetActivity.class));
        // Same relay, but the carried data names an activity outside the push routes; after the
        // looper drains, the home screen must have started nothing.
        MainActivity home = open(MainActivity.class, nextStarted(open(MainStartActivity.class, forged)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pushWithoutItsIdOrWithAnUnknownActionOpensTheStart() {
        // The app is marked running, so any fallback to MainStartActivity below comes from the bad
        // input and not from a cold start.
        appRunning(true);
        // A detail route without its id falls back to the start screen. So do a missing param, a
        // letter route whose studentId is absent, and an unknown action.
        assertOpens(click("NOTICE_DETAIL", "{\"studentId\":\"s1\"}"), ".view.activity.MainStartActivity");
        assertOpens(click("MIMC_MSG", null), ".view.activity.MainStartActivity");
        assertOpens(click("CHILDREN_LETTER", "{\"id\":\"x\"}"), ".view.activity.MainStartActivity");
        assertOpens(click("SOMETHING_NEW", "{\"id\":\"m1\"}"), ".view.activity.MainStartActivity");
        // An empty action starts no activity at all.
        assertNull(click("", null));
    }

    @Test
    public void grantedPermissionRegistersPushAndSubscribesTopics() {
        // A child in company c1 and class k1 should yield the topics c1_SP and k1_CP.
        Student child = new Gson().fromJson("{\"companyId\":\"c1\",\"classDo\":{\"classId\":\"k1\"}}", Student.class);
        Common.CHILDREN_LIST.getList().add(child);
        // As at start: without the notification permission the push service asks the app for it.
        UTreeApplication.registerMiPush(app());
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(app()).getNextStartedActivity();
        assertOpens(ask, ".view.activity.PermissionActivity");
        // The first receiver for the receive-message action is the app's own; its mRegId and
        // mTopic fields record what the push service reported back.
        MiPushMessageReceiver receiver = (MiPushMessageReceiver) shadowOf(app()).getReceiversForIntent(
                new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)).get(0);
        // No registration id exists while the notification permission is missing.
        assertNull(receiver.mRegId);

        PermissionActivity permission = open(PermissionActivity.class, ask);
        // PermissionActivity asks for POST_NOTIFICATIONS first.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        // The permission is granted on the shadow as well as in the result array, so a check of
        // the real permission state agrees with the callback.
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(permission.isFinishing());
        // Exactly two topics are expected for the single child: one company topic ending in _SP
        // and one class topic ending in _CP.
        assertEquals(2, MiPushClient.getAllTopic(app()).size());
        assertTrue(MiPushClient.getAllTopic(app()).containsAll(Arrays.asList("c1_SP", "k1_CP")));
        assertTrue(receiver.mRegId != null && !receiver.mRegId.isEmpty());
        // mTopic holds whichever subscription result arrived last, so either suffix is accepted.
        assertTrue(receiver.mTopic.endsWith("_SP") || receiver.mTopic.endsWith("_CP"));
    }

    @Test
    public void homeSubscribesTheBoundChildsTopicsOnceTheChildrenLoad() {
        MiPushMessageReceiver receiver = (MiPushMessageReceiver) shadowOf(app()).getReceiversForIntent(
                new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)).get(0);
        // Cleared so that the wait below can only be satisfied by a subscription made after the
        // home screen opens.
        receiver.mTopic = null;
        open(MainActivity.class, logIn("13800000000"));
        // Topics come from the children the home screen loads from the server, so the test waits
        // instead of checking at once.
        waitFor(() -> "k1_CP".equals(receiver.mTopic));
        assertTrue(MiPushClient.getAllTopic(app()).contains("c1_SP"));
    }

    @Test
    public void policyLinkOpensWebPageAndBackGoesBackInThePageFirst() {
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        // loginPage reaches the login fragment's policy text; its second clickable span is the
        // privacy-policy link.
        Spanned policy = (Spanned) StartAndLoginTest.loginPage(login).mTvPolicyContent.getText();
        policy.getSpans(0, policy.length(), ClickableSpan.class)[1].onClick(null);
        Intent intent = nextStarted(login);
        assertOpens(intent, ".view.activity.WebViewActivity", "href", "https://app.example/mobile/about/private_policy.html");

        // The title extra shows until the page reports its own title through the chrome client,
        // which then replaces it.
        WebViewActivity web = open(WebViewActivity.class, intent.putExtra("title", "隐私政策"));
        assertEquals("隐私政策", web.titleTv.getText().toString());
        WebView page = web.agentWeb.getWebCreator().getWebView();
        assertEquals("https://app.example/mobile/about/private_policy.html", page.getUrl());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Privacy");
        assertEquals("Privacy", web.titleTv.getText().toString());

        // The WebView records each page it shows; the page links on to another.
        shadowOf(page).pushEntryToHistory(page.getUrl());
        shadowOf(page).pushEntryToHistory("https://app.example/mobile/about/more.html");
        // With two history entries the WebView can go back, so onKeyDown consumes the key and
        // returns to the first page instead of finishing the activity.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("https://app.example/mobile/about/private_policy.html", page.getUrl());
        assertFalse(web.isFinishing());
        // The close button finishes the screen whatever the page history holds.
        web.findViewById(R.id.main_close).performClick();
        assertTrue(web.isFinishing());

        // The fullscreen screen follows the same back-then-close rule.
        FullscreenWebViewActivity full = open(FullscreenWebViewActivity.class,
                new Intent().putExtra("href", "https://subscribe.example/week.html"));
        WebView fullPage = full.agentWeb.getWebCreator().getWebView();
        shadowOf(fullPage).pushEntryToHistory(fullPage.getUrl());
        shadowOf(fullPage).pushEntryToHistory("https://subscribe.example/moon.html");
        assertTrue(full.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("https://subscribe.example/week.html", fullPage.getUrl());
        full.findViewById(R.id.main_close).performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void videoPreviewPlaysThePathAndBackLeavesFullScreenFirst() {
        String path = "https://oss.example/video/v1.mp4";
        // Registers a 5000 ms media entry for the URL so the shadow player can prepare and play
        // that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoPreviewActivity preview = open(VideoPreviewActivity.class, new Intent().putExtra("path", path));
        Jzvd player = preview.mVideoView;
        // The preview puts the player straight into fullscreen.
        assertEquals(Jzvd.SCREEN_FULLSCREEN, player.screen);
        // The screen gives the player its surface.
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        // The player's media interface is the app's engine class, whose mediaPlayer appears
        // asynchronously, so the test waits for it to exist and reach STARTED.
        JZMediaAliyun engine = (JZMediaAliyun) player.mediaInterface;
        waitFor(() -> engine.mediaPlayer != null && shadowOf(engine.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(path), shadowOf(engine.mediaPlayer).getDataSource());
        // The Jzvd state is still STATE_PREPARED while the underlying player has already started.
        assertEquals(Jzvd.STATE_PREPARED, player.state);

        // The first back only leaves fullscreen and clears the current player while keeping the
        // activity; the second back finishes it.
        preview.onBackPressed();
        assertFalse(preview.isFinishing());
        assertNull(Jzvd.CURRENT_JZVD);
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
    }
}
