/*
 * Walks the app's launch path and password login under Robolectric, talking to the test server
 * held by the base class. The first-run test follows one chain: the start screen, the guide, the
 * policy screen and then login, opening each next screen from the intent the previous one started.
 * The login tests share typeLogin, which finds the login page, fills it in and presses the button.
 * The token test depends on order: it logs in first so a token is stored, then clears first_open
 * so a fresh start screen skips the guide and uses that token.
 */
package com.garveno.utreeparent;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.view.activity.GuideActivity;
import com.garveno.utreeparent.view.activity.LoginMainActivity;
import com.garveno.utreeparent.view.activity.MainActivity;
import com.garveno.utreeparent.view.activity.MainStartActivity;
import com.garveno.utreeparent.view.activity.StartPolicyActivity;
import com.garveno.utreeparent.view.fragment.GuideFragment;
import com.garveno.utreeparent.view.fragment.LoginEditFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, first-run guide and policy, password login, and the saved-token start. */
public class StartAndLoginTest extends AppTestBase {

    /**
     * Scans the login screen's attached fragments and returns the first LoginEditFragment;
     * throwing AssertionError makes a missing page fail the calling test instead of returning
     * null.
     */
    public static LoginEditFragment loginPage(LoginMainActivity login) {
        List<Fragment> fragments = login.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof LoginEditFragment) {
                return (LoginEditFragment) f;
            }
        }
        throw new AssertionError("no login page");
    }

    /**
     * Fills the phone and password fields, ticks the privacy-policy box as a user would, then
     * presses login; the page is returned so callers can inspect it afterwards.
     */
    public static LoginEditFragment typeLogin(LoginMainActivity login, String phone, String password) {
        LoginEditFragment page = loginPage(login);
        page.phoneEt.setText(phone);
        page.pwdEt.setText(password);
        ((CheckBox) page.getView().findViewById(R.id.cb_private_policy)).setChecked(true);
        page.getView().findViewById(R.id.login_login_btn).performClick();
        return page;
    }

    @Test
    public void firstLaunchGoesThroughGuideAndPolicyToLogin() {
        // setup() carries the start screen through create, start and resume, so it has already
        // picked its next screen when the started intent is read.
        MainStartActivity start = Robolectric.buildActivity(MainStartActivity.class).setup().get();
        // With no saved first_open flag, the start screen sends a first launch to the guide.
        Intent guideIntent = nextStarted(start);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = open(GuideActivity.class, guideIntent);
        ViewPager pager = guide.mViewPager;
        assertEquals(3, pager.getAdapter().getCount());
        // Item 2 is the last of the three guide pages, the one that holds the button.
        pager.setCurrentItem(2);
        // The pager builds the page's view only after the switch, so the button is looked up only
        // once it exists.
        waitFor(() -> guide.findViewById(R.id.guide_btn) != null);
        // The pager may keep neighbouring GuideFragments attached, so the click goes only to the
        // one whose page is 2.
        for (Fragment page : guide.getSupportFragmentManager().getFragments()) {
            if (page instanceof GuideFragment && ((GuideFragment) page).page == 2) {
                page.getView().findViewById(R.id.guide_btn).performClick();
            }
        }
        Intent policyIntent = nextStarted(guide);
        assertEquals(StartPolicyActivity.class.getName(), policyIntent.getComponent().getClassName());
        // The guide finishes itself after starting the policy screen, so Back cannot return to it.
        assertTrue(guide.isFinishing());

        StartPolicyActivity policy = open(StartPolicyActivity.class, policyIntent);
        // The policy screen opens a reminder dialog at once; accepting it stores first_open as
        // false and moves on to login.
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind.isShowing());
        remind.findViewById(R.id.dialog_yes_btn).performClick();
        assertFalse(prefs(policy).getBoolean("first_open", true));
        Intent loginIntent = nextStarted(policy);
        assertEquals(LoginMainActivity.class.getName(), loginIntent.getComponent().getClassName());

        LoginMainActivity login = open(LoginMainActivity.class, loginIntent);
        // Login holds two pages, and the register link switches the pager to the second, index 1.
        assertEquals(2, login.mViewPager.getAdapter().getCount());
        login.findViewById(R.id.login_register_ll).performClick();
        assertEquals(1, login.mViewPager.getCurrentItem());
    }

    @Test
    public void passwordLoginOpensMainAndSavesToken() {
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        // This phone and password pair is accepted by the test server, as the saved token and the
        // started main screen then show.
        typeLogin(login, "13800000000", "12345678");
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        String token = prefs(login).getString("token", null);
        assertEquals(Common.TOKEN, token);
        assertTrue(server.store().tokens.containsKey(token));
        // Once on the main screen, the app asks the server about unread items.
        waitFor(() -> server.calls.contains("base/checkUnread"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        typeLogin(login, "13800000000", "wrongpass1");
        // The failure dialog is created asynchronously after the server replies, so the wait
        // requires it to be showing and to contain its title view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_title) != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_title);
        assertEquals("账号或密码错误", title.getText().toString());
        // A failed login starts no screen and stores no token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs(login).contains("token"));
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyCall() {
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        // The empty phone number is the only difference from a valid login.
        typeLogin(login, "", "12345678");
        // Running everything queued on the main looper gives any request a chance to be sent
        // before the server's call list is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(server.calls.isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void savedTokenOpensMainOrLoginWhenServerForgotIt() {
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        typeLogin(login, "13800000000", "12345678");
        nextStarted(login);
        // Clearing first_open makes the next start screen skip the guide and rely on the saved
        // token.
        prefs(login).edit().putBoolean("first_open", false).commit();

        MainStartActivity again = Robolectric.buildActivity(MainStartActivity.class).setup().get();
        Intent main = nextStarted(again);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Starting with a saved token also sends a token refresh along with the unread check.
        waitFor(() -> server.calls.contains("base/checkUnread") && server.calls.contains("base/refreshToken"));

        // A token the server never issued makes the start screen send the user to login instead of
        // main.
        prefs(login).edit().putString("token", "no-such-token").commit();
        MainStartActivity third = Robolectric.buildActivity(MainStartActivity.class).setup().get();
        assertEquals(LoginMainActivity.class.getName(), nextStarted(third).getComponent().getClassName());
    }
}
