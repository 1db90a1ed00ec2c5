/*
 * Walks the app from the splash screen through the guide, privacy consent, login and each home tab
 * against AppServer, printing the visible texts of every screen it reaches. Each step either waits
 * for the next activity the current one starts, or waits for a page's server call and then runs
 * the looper a while so the reply is drawn before printing. Midway, a MIMCUser logged in as t1
 * sends a chat message, so the chats tab has something to show.
 */
package com.garveno.utreeparent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garveno.utreeparent.service.MimcService;
import com.garveno.utreeparent.view.activity.GuideActivity;
import com.garveno.utreeparent.view.activity.LoginMainActivity;
import com.garveno.utreeparent.view.activity.MainActivity;
import com.garveno.utreeparent.view.activity.MainStartActivity;
import com.garveno.utreeparent.view.activity.StartPolicyActivity;
import com.garveno.utreeparent.view.fragment.GuideFragment;

import com.google.gson.Gson;
import com.xiaomi.mimc.MIMCUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import com.garveno.utreeparent.mimc.MimcResult;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would (README: mvn -B -ntp test -Dtest=AppStart): the backend stand-in on this
 * machine, then the launcher through UTreeApplication under Robolectric; a parent goes from the first launch
 * to the home screen. Prints each screen reached and what it shows. Not part of the test run.
 */
public class AppStart extends AppTestBase {

    /**
     * Prints one line: the label, then every visible non-empty text under root in tree order,
     * joined by " | ".
     */
    static void show(String what, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + what + ": " + String.join(" | ", texts));
    }

    static void show(Activity activity) {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    static void collect(View view, List<String> texts) {
        // A view that is not visible stops the walk, so none of its children are visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become spaces so that each screen stays on one printed line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void start() {
        System.out.println("backend stand-in at " + server.url());
        // Robolectric's media player needs to be told each sound's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The launcher is built without an intent. Each later screen is opened from the intent its
        // predecessor started.
        MainStartActivity splash = Robolectric.buildActivity(MainStartActivity.class).setup().get();
        show(splash);
        GuideActivity guide = open(GuideActivity.class, nextStarted(splash));
        show(guide);
        // The guide button is tapped on the fragment for page 2, after the pager has moved there
        // and the button view exists.
        guide.mViewPager.setCurrentItem(2);
        // The lookup covers the activity's whole view tree, so this only waits for the button to
        // exist somewhere in it.
        waitFor(() -> guide.findViewById(R.id.guide_btn) != null);
        guide.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GuideFragment && ((GuideFragment) f).page == 2)
                .forEach(f -> f.getView().findViewById(R.id.guide_btn).performClick());
        StartPolicyActivity policy = open(StartPolicyActivity.class, nextStarted(guide));
        // The policy screen opens with its consent dialog, and tapping its yes button leads to the
        // login screen.
        Dialog remind = ShadowDialog.getLatestDialog();
        show("StartPolicyActivity, consent dialog", remind.getWindow().getDecorView());
        remind.findViewById(R.id.dialog_yes_btn).performClick();
        LoginMainActivity login = open(LoginMainActivity.class, nextStarted(policy));
        show(login);
        System.out.println("logging in as 13800000000 / 12345678");
        StartAndLoginTest.typeLogin(login, "13800000000", "12345678");
        Intent home = nextStarted(login);
        MainActivity main = open(MainActivity.class, home);
        // Android runs the services the app starts: here the chat service
        Intent chatService = shadowOf(main).getNextStartedService();
        // Creating the service and giving it one start command runs it the way the system would
        // after startService.
        Robolectric.buildService(MimcService.class, chatService).create().startCommand(0, 1);
        tab(main, MainActivity.TAB_DOC, "student/studentInfo", "home, doc tab");
        tab(main, MainActivity.TAB_MESSAGE, "task/studentTaskList", "home, messages tab: homework");
        // Tabs 1 to 3 of the messages tab layout each load through their own server call, which
        // after waits for.
        main.mMessageTabLayout.getTabAt(1).select();
        after(main, "task/noticeList", "home, messages tab: notices");

        System.out.println("a teacher (t1) sends the parent a chat message");
        // The message goes to p1 as JSON of a MimcResult, sent under the TEXT type.
        MIMCUser teacher = MIMCUser.newInstance("t1");
        teacher.login();
        ChatTest.onTop(MainStartActivity.class);
        teacher.sendMessage("p1", new Gson().toJson(new MimcResult(0, "家长您好，明天记得带画笔", 0, 0, 0)).getBytes(), "TEXT");
        main.mMessageTabLayout.getTabAt(2).select();
        after(main, "task/teacherInfo", "home, messages tab: chats");
        main.mMessageTabLayout.getTabAt(3).select();
        after(main, "task/msgList", "home, messages tab: school announcements");
        tab(main, MainActivity.TAB_CIRCLE, "schoolCircle/circleList", "home, circle tab");
        tab(main, MainActivity.TAB_MINE, "base/personalCenter", "home, me tab");
    }

    /**
     * Selects a home tab, then waits for that tab's call and prints the screen.
     */
    void tab(MainActivity main, int tab, String call, String what) {
        main.selectTab(tab);
        after(main, call, what);
    }

    /** Shows the home screen once the page's call has been answered and the reply shown. */
    void after(MainActivity main, String call, String what) {
        // Seeing the call on the server does not mean the reply has been drawn yet, so the looper
        // runs 1.5 s more before printing.
        waitFor(() -> server.calls.contains(call));
        runFor(1500);
        show(what, main.getWindow().getDecorView());
    }
}
