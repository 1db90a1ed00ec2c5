/*
 * Robolectric tests that drive the account screens against AppServer and then check both what the
 * screens show and what the server's store holds. The helpers pump the main looper until a
 * condition holds. requestCode returns only after a new code request has reached the server, the
 * button has gone disabled and a code is recorded. WeChat's side is played by building the SDK's
 * response intent and delivering it to WXEntryActivity, which must finish at once. Each test
 * starts from AppTestBase's fresh server and cleared login state.
 */
package com.garveno.utreeparent;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.view.activity.BindWechatPhoneActivity;
import com.garveno.utreeparent.view.activity.LoginForgetActivity;
import com.garveno.utreeparent.view.activity.LoginMainActivity;
import com.garveno.utreeparent.view.activity.MainActivity;
import com.garveno.utreeparent.view.activity.profile.DocLetterActivity;
import com.garveno.utreeparent.view.fragment.LoginEditFragment;
import com.garveno.utreeparent.view.fragment.LoginRegisterFragment;
import com.garveno.utreeparent.view.widget.CountdownButton;
import com.garveno.utreeparent.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.AppServer;

import static com.garveno.utreeparent.StartAndLoginTest.loginPage;
import static com.garveno.utreeparent.StartAndLoginTest.typeLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS-code login, register, forgotten password, WeChat login and binding, session end. */
public class AccountTest extends AppTestBase {

    /**
     * This phone is used both as an already registered number, whose registration is refused, and
     * as a login whose password is 12345678.
     */
    static final String PHONE = "13800000000";

    static String toast() {
        // Idling first lets toasts posted by reply callbacks appear before the latest one is read.
        // The result is null when no toast has been shown, which is what the bind screen test
        // expects.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the app's confirm dialog and returns its title. */
    static String dialogTitle() {
        // The dialog must be showing and must contain the confirm-title view. Without these
        // checks, an older or different dialog that is still the latest would end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_title) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_title)).getText().toString();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Taps the get-code button and returns the code the SMS gateway sent once the app has its answer. */
    String requestCode(CountdownButton button, String phone, String method) {
        // Earlier code requests are counted first, so the wait below needs a new one. Otherwise a
        // code left over from a previous request, such as the second request in the SMS login
        // test, would satisfy it at once.
        long asked = server.calls.stream().filter("base/getVerification"::equals).count();
        button.performClick();
        // All three conditions are needed. The call has reached the server, the app has started
        // the countdown, and a code is stored for this phone and purpose.
        waitFor(() -> server.calls.stream().filter("base/getVerification"::equals).count() > asked
                && !button.isEnabled() && server.lastSmsCode(phone, method) != null);
        return server.lastSmsCode(phone, method);
    }

    LoginForgetActivity openFromLogin(int viewId) {
        // Starts from the login tab and taps the given link, so the test goes through the same
        // path a user does. Both the SMS-login link and the forgot-password link open
        // LoginForgetActivity.
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        loginPage(login).getView().findViewById(viewId).performClick();
        Intent next = nextStarted(login);
        assertOpens(LoginForgetActivity.class, next);
        return open(LoginForgetActivity.class, next);
    }

    /** WeChat's part: its answer to the app's auth request, delivered to WXEntryActivity as the SDK reads it. */
    static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "app_state";
        // WXEntryActivity is expected to be finishing as soon as it has handled the answer.
        assertTrue(open(WXEntryActivity.class, fromWeChat(resp)).isFinishing());
    }

    /** The intent WeChat sends back with its answer, signed as the SDK checks it. */
    static Intent fromWeChat(BaseResp resp) {
        Bundle extras = new Bundle();
        // The response writes its fields into the extras, which the SDK reads back when the app
        // receives the intent.
        resp.toBundle(extras);
        String content = "weixin://sendresp", wechat = "com.tencent.mm";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The _mmessage_checksum value is derived from the same content, version and package put
        // in the other extras, so the four values agree with each other.
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", wechat)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, wechat));
    }

    @Test
    public void smsCodeLoginCountsDownResendsAndRefusesWrongCode() {
        LoginForgetActivity page = openFromLogin(R.id.login_verify_tv);
        page.phoneEt.setText(PHONE);
        // This first code only exercises the countdown and is never typed in.
        requestCode(page.mCountdownButton, PHONE, "LOGIN_P");
        assertTrue(page.mCountdownButton.getText().toString().endsWith("s后重新获取"));
        // Advancing the paused looper's clock by 61 seconds runs past the 60-second countdown, so
        // onFinish re-enables the button and restores its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(page.mCountdownButton.isEnabled());
        assertEquals("获取验证码", page.mCountdownButton.getText().toString());
        // A request after the countdown has ended must work again, and its code is the one used
        // below.
        String code = requestCode(page.mCountdownButton, PHONE, "LOGIN_P");

        // The agreement box is ticked first, so the code is the only thing wrong with the
        // submission.
        page.mCheckBox.setChecked(true);
        // Picks a six-digit code that is certain to differ from the real one.
        page.verifyEt.setText(code.equals("000000") ? "111111" : "000000");
        page.forgetBtn.performClick();
        assertEquals("验证码错误或已过期", dialogTitle());

        page.verifyEt.setText(code);
        page.forgetBtn.performClick();
        assertOpens(MainActivity.class, nextStarted(page));
        // A successful login stores the token in both Common.TOKEN and the user_info preferences,
        // and the server keeps it as active.
        assertEquals(Common.TOKEN, prefs(page).getString("token", null));
        assertTrue(server.store().tokens.containsKey(Common.TOKEN));
    }

    @Test
    public void registerThenLogInWithTheNewPassword() {
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        login.findViewById(R.id.login_register_ll).performClick();
        // The register tab's fragment is found by type among the fragment manager's fragments. The
        // loop keeps the last match.
        LoginRegisterFragment page = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginRegisterFragment) page = (LoginRegisterFragment) f;
        }
        page.phoneEt.setText("13700001111");
        page.verifyEt.setText(requestCode(page.mCountdownButton, "13700001111", "REGISTER_P"));
        // The sent-code toast is shown while the app handles the reply, so it is waited for rather
        // than read once.
        waitFor(() -> "验证码已发送至该手机，请注意查收".equals(toast()));
        page.pwdEt.setText("newpass99");
        page.mRegisterBtn.performClick();
        // Registration is refused with this toast until the agreement box is ticked.
        assertEquals("请先阅读并同意用户协议及隐私政策", toast());
        page.mCheckBox.setChecked(true);
        page.mRegisterBtn.performClick();

        // After registering, the pager returns to page 0, the login tab, with the new phone and
        // password already filled in.
        waitFor(() -> login.mViewPager.getCurrentItem() == 0);
        // The server keeps AppServer.md5 of the password, not the password text itself.
        assertEquals(AppServer.md5("newpass99"), server.store().parentByPhone("13700001111").password);
        LoginEditFragment loginTab = loginPage(login);
        assertEquals("13700001111", loginTab.phoneEt.getText().toString());
        assertEquals("newpass99", loginTab.pwdEt.getText().toString());
        typeLogin(login, "13700001111", "newpass99");
        assertOpens(MainActivity.class, nextStarted(login));
    }

    @Test
    public void registerReplyAfterLeavingTheScreenStillKeepsTheAccount() {
        // The activity is built through a controller so it can be paused, stopped and destroyed
        // while the register request is still in flight.
        ActivityController<LoginMainActivity> shown = Robolectric.buildActivity(LoginMainActivity.class).setup();
        // The register fragment is taken as the second entry in the fragment manager's list.
        LoginRegisterFragment page = (LoginRegisterFragment) shown.get().getSupportFragmentManager().getFragments().get(1);
        page.phoneEt.setText("13700002222");
        page.verifyEt.setText(requestCode(page.mCountdownButton, "13700002222", "REGISTER_P"));
        page.pwdEt.setText("newpass99");
        page.mCheckBox.setChecked(true);
        page.mRegisterBtn.performClick();
        // The screen is destroyed before the reply arrives. The toast and the saved account then
        // show that the reply is still handled.
        shown.pause().stop().destroy();
        waitFor(() -> "用户注册成功，请登录".equals(toast()));
        // Reading through the destroyed activity still reaches the app's shared user_info
        // preferences file.
        assertEquals("13700002222", prefs(shown.get()).getString("account", null));

        // a code asked for just before leaving: its reply finds no screen and is dropped
        ActivityController<LoginMainActivity> left = Robolectric.buildActivity(LoginMainActivity.class).setup();
        LoginRegisterFragment again = (LoginRegisterFragment) left.get().getSupportFragmentManager().getFragments().get(1);
        again.phoneEt.setText("13700003333");
        again.mCountdownButton.performClick();
        left.pause().stop().destroy();
        waitFor(() -> server.lastSmsCode("13700003333", "REGISTER_P") != null);
        // Half a second of running lets the dropped reply arrive. The test passes as long as
        // nothing throws while it does.
        runFor(500);
    }

    @Test
    public void registeredPhoneIsRefusedWithServerMessage() {
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        LoginRegisterFragment page = (LoginRegisterFragment) login.getSupportFragmentManager().getFragments().get(1);
        page.phoneEt.setText(PHONE);
        page.mCountdownButton.performClick();
        // The server's refusal text appears as the title of a confirm dialog.
        assertEquals("该手机号已注册", dialogTitle());
        // A refused number leaves the button enabled with no countdown, and the server records no
        // code for it.
        assertTrue(page.mCountdownButton.isEnabled());
        assertEquals(null, server.lastSmsCode(PHONE, "REGISTER_P"));
    }

    @Test
    public void resetForgottenPasswordReplacesTheOldOne() {
        LoginForgetActivity page = openFromLogin(R.id.login_forget_tv);
        page.phoneEt.setText(PHONE);
        page.verifyEt.setText(requestCode(page.mCountdownButton, PHONE, "SETPWD_P"));
        // A five-character password is stopped by the app itself: the toast appears and
        // resetPassword is never called.
        page.pwdEt.setText("short");
        page.forgetBtn.performClick();
        assertEquals("密码格式错误", toast());
        assertFalse(server.calls.contains("base/resetPassword"));

        page.pwdEt.setText("newpass99");
        page.forgetBtn.performClick();
        // The screen finishes once the server has accepted the new password.
        waitFor(page::isFinishing);
        assertEquals(AppServer.md5("newpass99"), server.store().parentByPhone(PHONE).password);

        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        // The old password 12345678 must now be refused.
        typeLogin(login, PHONE, "12345678");
        assertEquals("账号或密码错误", dialogTitle());
        typeLogin(login, PHONE, "newpass99");
        assertOpens(MainActivity.class, nextStarted(login));
    }

    @Test
    public void weChatLoginOfBoundAccountGoesStraightIn() {
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        // Tapping the WeChat icon sends the auth request. The answer is then delivered the way
        // WeChat would deliver it.
        loginPage(login).getView().findViewById(R.id.iv_weChat_login).performClick();
        // The server's auth code is for an openid that is already bound, here to parent p2, as the
        // last assertion checks.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, server.weChatAuthCode("wx-openid-lina"));
        assertOpens(MainActivity.class, nextStarted(login));
        // The token saved in preferences must belong to parent p2 on the server.
        assertEquals("p2", server.store().parentOfToken(prefs(login).getString("token", null)).parentId);
    }

    @Test
    public void weChatLoginOfNewUserBindsPhoneThenGoesStraightIn() {
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        // The answer is delivered without tapping the icon first, and the login screen still
        // starts the next screen.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, server.weChatAuthCode("wx-new"));
        Intent bindIntent = nextStarted(login);
        assertOpens(BindWechatPhoneActivity.class, bindIntent);
        // An unknown openid leads to the bind screen, which receives the openid in the wxOpenId
        // extra.
        assertEquals("wx-new", bindIntent.getStringExtra("wxOpenId"));

        BindWechatPhoneActivity bind = open(BindWechatPhoneActivity.class, bindIntent);
        // No toast may appear just from opening the bind screen.
        assertNull(toast());
        bind.phoneEt.setText(PHONE);
        // Binding requests its code under its own purpose name, BINDING_WECHAT_P_.
        bind.verifyEt.setText(requestCode(bind.mCountdownButton, PHONE, "BINDING_WECHAT_P_"));
        bind.findViewById(R.id.wx_login_next_btn).performClick();
        waitFor(bind::isFinishing);
        assertOpens(MainActivity.class, nextStarted(login));
        // The phone's parent record now carries the WeChat openid.
        assertEquals("wx-new", server.store().parentByPhone(PHONE).wxOpenId);

        // A second WeChat login with the same openid skips binding and goes straight to home.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, server.weChatAuthCode("wx-new"));
        assertOpens(MainActivity.class, nextStarted(login));
    }

    @Test
    public void cancelledWeChatAuthCallsNothing() {
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled answer makes no server call at all and starts no screen.
        assertTrue(server.calls.isEmpty());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void tokenTheServerNoLongerKnowsEndsTheSession() {
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        typeLogin(login, PHONE, "12345678");
        nextStarted(login);
        // Clearing the server's tokens makes the token just saved by the login unknown to the
        // server.
        server.store().tokens.clear();

        // This screen's request carries the now-unknown token and is answered with the
        // expired-session message.
        DocLetterActivity letters = open(DocLetterActivity.class, new Intent().putExtra("studentId", "s1"));
        assertEquals("用户信息已过期，请重新登录", dialogTitle());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.main_dialog_confirm_btn).performClick();
        // Confirming the dialog removes the saved token, opens the login screen and finishes the
        // current screen.
        assertFalse(prefs(letters).contains("token"));
        assertOpens(LoginMainActivity.class, nextStarted(letters));
        assertTrue(letters.isFinishing());
    }
}
