/*
 * Drives the me tab and its account screens under Robolectric against the test server. Before each
 * test the real login screen logs in with PHONE, the wait holds until Common.UN_READ is filled,
 * and the login screen is destroyed, so every test starts with a token and parent info in Common.
 * Tests then open screens directly or through meTab, act on their views, and check dialogs and
 * toasts against the server's Store and call log. confirm and tip act on whatever dialog is
 * latest, so they must follow the action that shows it.
 */
package com.garveno.utreeparent;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.view.activity.LoginMainActivity;
import com.garveno.utreeparent.view.activity.MainActivity;
import com.garveno.utreeparent.view.activity.MainChildrenActivity;
import com.garveno.utreeparent.view.activity.mine.MeAboutActivity;
import com.garveno.utreeparent.view.activity.mine.MeAccountActivity;
import com.garveno.utreeparent.view.activity.mine.MeAccountCheckActivity;
import com.garveno.utreeparent.view.activity.mine.MeAccountPhoneActivity;
import com.garveno.utreeparent.view.activity.mine.MeAccountPhoneResetActivity;
import com.garveno.utreeparent.view.activity.mine.MeAccountPwdResetActivity;
import com.garveno.utreeparent.view.activity.mine.MeContactActivity;
import com.garveno.utreeparent.view.activity.mine.MeDetailActivity;
import com.garveno.utreeparent.view.activity.mine.MeOpinionActivity;
import com.garveno.utreeparent.view.activity.mine.MeSettingActivity;
import com.garveno.utreeparent.view.activity.mine.UnregisterActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.AppServer;
import backend.Store;

import static com.garveno.utreeparent.AccountTest.assertOpens;
import static com.garveno.utreeparent.AccountTest.dialogTitle;
import static com.garveno.utreeparent.AccountTest.toast;
import static com.garveno.utreeparent.ChildrenTest.click;
import static com.garveno.utreeparent.ChildrenTest.find;
import static com.garveno.utreeparent.ChildrenTest.tapText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab: profile, avatar, feedback, about and update, settings and log out, password, phone, WeChat, cancellation. */
public class MeTest extends AppTestBase {

    /**
     * The login of parent p1, used for logging in and for reading SMS codes the server sent.
     */
    static final String PHONE = "13800000000";

    /**
     * Set only by meTab; tests that open screens directly leave it null.
     */
    MainActivity main;

    @Before
    public void loggedIn() {
        // Cleared first so the wait below sees the value this login fills, not one left from an
        // earlier test.
        Common.UN_READ = null;
        ActivityController<LoginMainActivity> login = Robolectric.buildActivity(LoginMainActivity.class).setup();
        StartAndLoginTest.typeLogin(login.get(), PHONE, "12345678");
        // The intent the login starts is taken but not opened; the wait below shows the login has
        // finished.
        nextStarted(login.get());
        waitFor(() -> Common.UN_READ != null);
        login.destroy();
    }

    /** The home screen on its me tab, once the profile has arrived. */
    View meTab() {
        // Opened with a plain intent, relying on the login state set up before the test.
        main = open(MainActivity.class, new Intent());
        main.selectTab(MainActivity.TAB_MINE);
        Fragment page = main.pages[MainActivity.PAGE_MINE];
        // Waits for the view, the personalCenter call and a non-empty child count, so the profile
        // figures are in place before any check.
        waitFor(() -> page.getView() != null && server.calls.contains("base/personalCenter")
                && !text(page.getView(), R.id.me_kid_tv).isEmpty());
        return page.getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Confirms the app's confirm dialog on top. */
    static void confirm() {
        // The title is read and dropped before the button is looked up on the latest dialog.
        dialogTitle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_btn));
    }

    /** The word of the tip dialog on top (BaseActivity.showHint). */
    static String tip() {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, null).getText().toString();
    }

    @Test
    public void profileShowsNameAndBoundChildren() {
        // Binding s2 to p1 as well makes two bound children.
        server.store().student("s2").boundTo.add("p1");
        View tab = meTab();
        assertEquals("共绑定2个孩子", text(tab, R.id.me_kid_tv));
        assertEquals("张伟", text(tab, R.id.me_main_name));
        // The settings red dot starts hidden here; the update test shows it turning visible.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.setting_tab_red).getVisibility());
        click(tab.findViewById(R.id.me_kid_ll));
        assertOpens(MainChildrenActivity.class, nextStarted(main));
    }

    /** Taps the avatar, picks the gallery and hands back a photo the way PictureSelector does. */
    File pickPhoto(MeDetailActivity detail) throws Exception {
        // Granted up front so the avatar dialog goes straight to the picker.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(detail.headLl);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv2));
        ShadowActivity.IntentForResult gallery;
        // Drains intents started for a result until the one with request code 1002; any before it
        // are skipped, and the loop fails with a null if none comes.
        do {
            gallery = shadowOf(detail).getNextStartedActivityForResult();
        } while (gallery.requestCode != 1002);
        File photo = new File(detail.getCacheDir(), "IMG_0002.jpg");
        // A real 40×40 JPEG is written so the upload has image bytes, which are later compared
        // with what the server serves.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        // putIntentResult wraps the picked media as PictureSelector's result, and receiveResult
        // delivers it with RESULT_OK to the request the page made.
        shadowOf(detail).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        return photo;
    }

    @Test
    public void newAvatarIsStoredAndBecomesTheProfilePhoto() throws Exception {
        click(meTab().findViewById(R.id.me_main_top_rl));
        MeDetailActivity detail = open(MeDetailActivity.class, nextStarted(main));
        assertEquals("张伟", detail.nameTv.getText().toString());
        byte[] photo = Files.readAllBytes(pickPhoto(detail).toPath());
        Store.Parent p1 = server.store().parent("p1");
        // The new avatar is kept under p1's picture path and the success toast is shown.
        waitFor(() -> p1.avatar.startsWith("sprout/phone/p1/pic/") && "上传头像成功".equals(toast()));
        // The profile photo points at the server's url for the stored file, and the bytes read
        // from it equal the picked photo.
        assertEquals(server.store().url(p1.avatar), Common.PARENT_INFO.getFilePath());
        try (InputStream in = new URL(Common.PARENT_INFO.getFilePath()).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    @Test
    public void avatarIsNotChangedWithoutAStoreToken() throws Exception {
        MeDetailActivity detail = open(MeDetailActivity.class, new Intent());
        // Clearing the Store tokens after the page opens makes the upload fail: the avatar stays
        // head/p1.jpg and updateAvatar is never called.
        server.store().tokens.clear();
        pickPhoto(detail);
        waitFor(() -> "头像上传失败，请检查网络".equals(toast()));
        assertEquals("head/p1.jpg", server.store().parent("p1").avatar);
        assertFalse(server.calls.contains("base/updateAvatar"));
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        MeOpinionActivity page = open(MeOpinionActivity.class, new Intent());
        // Confirming with no text is refused by a toast and never reaches suggestionFeedback.
        click(page.findViewById(R.id.main_confirm_btn));
        confirm();
        assertEquals("意见反馈内容不能为空", toast());
        assertFalse(server.calls.contains("base/suggestionFeedback"));
        page.opinionEt.setText("希望增加夜间模式");
        // The counter shows the 8 characters typed against a limit of 200.
        assertEquals("8/200", page.opinionNum.getText().toString());
        click(page.findViewById(R.id.main_confirm_btn));
        confirm();
        assertEquals("意见提交成功，谢谢您的反馈", dialogTitle());
        // The newest record holds the feedback text.
        assertEquals("希望增加夜间模式", server.store().records.get(server.store().records.size() - 1).content);
        // Confirming the success dialog finishes the page.
        confirm();
        assertTrue(page.isFinishing());
    }

    @Test
    public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        View tab = meTab();
        click(tab.findViewById(R.id.me_setting_ll));
        MeSettingActivity settings = open(MeSettingActivity.class, nextStarted(main));
        click(settings.findViewById(R.id.me_setting_about_ll));
        MeAboutActivity about = open(MeAboutActivity.class, nextStarted(settings));
        // The installed version, older than the one the server offers, so the red dot appears.
        assertEquals("version 2.0.0", about.versionTv.getText().toString());
        waitFor(() -> about.updateRed.getVisibility() == View.VISIBLE);

        // Write permission and mounted external storage are needed for the download into the app's
        // external apk folder.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(about.findViewById(R.id.me_setting_update_ll));
        // The tab from meTab is still alive, so its red dot turns visible once the update check
        // has run.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.setting_tab_red).getVisibility());
        // Taps the dialog's button with that text.
        tapText("更新");
        Intent install = nextStarted(about);
        // The install intent points through the app's fileProvider at the downloaded file under
        // /apk/.
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        Uri apk = install.getData();
        assertEquals("com.garveno.utreeparent.fileProvider", apk.getAuthority());
        assertEquals("/apk/utree-parent-2.1.0.apk", apk.getPath());
        // The downloaded file holds exactly the bytes the server serves.
        try (InputStream served = new URL(about.lastVersion.getFilePath()).openStream()) {
            File file = new File(about.getExternalFilesDir("apk"), "utree-parent-2.1.0.apk");
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(file.toPath()));
        }

        // A second tap finds the file already there and offers install at once; confirming reuses
        // the same uri.
        click(about.findViewById(R.id.me_setting_update_ll));
        assertEquals("已下载最新版本安装包，现在更新吗？", dialogTitle());
        confirm();
        assertEquals(apk, nextStarted(about).getData());
    }

    @Test
    public void sameVersionIsUpToDateAndContactOpens() {
        // The server now offers the installed version, so the page reports it up to date.
        server.store().version.versionName = "2.0.0";
        MeAboutActivity about = open(MeAboutActivity.class, new Intent());
        waitFor(() -> about.lastVersion != null);
        click(about.findViewById(R.id.me_setting_update_ll));
        assertEquals("当前已是最新版本", dialogTitle());
        assertEquals(View.GONE, about.updateRed.getVisibility());
        // UN_READ no longer flags a new version.
        assertFalse(Common.UN_READ.isVersionNew());
        click(about.findViewById(R.id.me_setting_contact_ll));
        assertOpens(MeContactActivity.class, nextStarted(about));

        // parts are compared as numbers: 10.0.0 comes after 2.0.0
        server.store().version.versionName = "10.0.0";
        // A new page, so the check runs again against the changed Store.
        MeAboutActivity again = open(MeAboutActivity.class, new Intent());
        waitFor(() -> again.updateRed.getVisibility() == View.VISIBLE);
    }

    @Test
    public void settingsClearCacheOpenNotificationSettingsAndLogOut() throws Exception {
        View tab = meTab();
        // A 4096-byte file in the cache makes the size label change once the cache is cleared.
        File junk = new File(main.getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[4096]);
        MeSettingActivity settings = open(MeSettingActivity.class, new Intent());
        String size = settings.cacheTv.getText().toString();
        click(settings.findViewById(R.id.me_setting_cache_ll));
        confirm();
        assertFalse(junk.exists());
        assertNotEquals(size, settings.cacheTv.getText().toString());

        // The notification switch starts checked.
        assertTrue(settings.mSwitch.isChecked());
        click(settings.findViewById(R.id.me_setting_notice_ll));
        Intent system = nextStarted(settings);
        // The notification row opens the system details page for the app's package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:com.garveno.utreeparent", system.getDataString());

        click(settings.findViewById(R.id.me_setting_logout_btn));
        assertEquals("确定要退出登录吗？", dialogTitle());
        confirm();
        // Logging out removes the token from prefs, opens login and finishes both the home and
        // settings screens.
        assertFalse(prefs(settings).contains("token"));
        assertOpens(LoginMainActivity.class, nextStarted(settings));
        assertTrue(main.isFinishing() && settings.isFinishing());
    }

    @Test
    public void passwordIsChangedWithSmsCodeOnlyWhenItFitsTheRule() {
        MeAccountActivity account = open(MeAccountActivity.class, new Intent());
        click(account.findViewById(R.id.me_account_pwd_ll));
        MeAccountPwdResetActivity page = open(MeAccountPwdResetActivity.class, nextStarted(account));
        click(page.mCountdownButton);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && "验证码已发送至该手机，请注意查收".equals(tip()));
        // The code the server sent for the SETPWD_P purpose.
        page.verifyEt.setText(server.lastSmsCode(PHONE, "SETPWD_P"));
        // A password with a space is refused locally and no reset call is made; newpass99 is then
        // accepted.
        page.pwdEt.setText("pass 1234");
        click(page.findViewById(R.id.me_account_confirm_btn));
        assertEquals("密码格式错误", tip());
        assertFalse(server.calls.contains("base/resetPassword"));

        page.pwdEt.setText("newpass99");
        click(page.findViewById(R.id.me_account_confirm_btn));
        assertEquals("修改密码成功，请重新登录", dialogTitle());
        // The server keeps the new password as its md5.
        assertEquals(AppServer.md5("newpass99"), server.store().parent("p1").password);
    }

    @Test
    public void phoneIsChangedAfterTheOldOneIsVerifiedAndTheNewOneLogsIn() {
        MeAccountActivity account = open(MeAccountActivity.class, new Intent());
        // The phone shows its first three and last four digits with four stars between.
        assertEquals("138****0000", account.phoneTv.getText().toString());
        click(account.findViewById(R.id.me_account_phone_ll));
        MeAccountPhoneActivity phone = open(MeAccountPhoneActivity.class, nextStarted(account));
        assertEquals("138****0000", phone.phoneTv.getText().toString());
        click(phone.findViewById(R.id.me_account_edit_btn));
        MeAccountCheckActivity check = open(MeAccountCheckActivity.class, nextStarted(phone));
        click(check.mCountdownButton);
        // Waits for the code sent to the old number.
        waitFor(() -> server.lastSmsCode(PHONE, "CHANGEPHONE_P") != null);
        check.verifyEt.setText(server.lastSmsCode(PHONE, "CHANGEPHONE_P"));
        click(check.findViewById(R.id.me_account_next_btn));

        MeAccountPhoneResetActivity reset = open(MeAccountPhoneResetActivity.class, nextStarted(check));
        String newPhone = "13700002222";
        reset.phoneEt.setText(newPhone);
        click(reset.mCountdownButton);
        // Waits for the code sent to the new number.
        waitFor(() -> server.lastSmsCode(newPhone, "CHANGEPHONE_P") != null);
        reset.verifyEt.setText(server.lastSmsCode(newPhone, "CHANGEPHONE_P"));
        click(reset.findViewById(R.id.me_account_confirm_btn));
        assertEquals("更换手机号码成功，请重新登录", dialogTitle());
        assertEquals(newPhone, server.store().parent("p1").phone);
        // prefs now hold the new number as the account.
        assertEquals(newPhone, prefs(reset).getString("account", null));

        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        // The new number logs in with the old password.
        StartAndLoginTest.typeLogin(login, newPhone, "12345678");
        assertOpens(MainActivity.class, nextStarted(login));
    }

    @Test
    public void wrongNewPhoneIsRefusedAndAGoneOldCheckSendsBackToVerify() {
        // The verify extra is a code the server never issued, so the page has no valid check of
        // the old number.
        MeAccountPhoneResetActivity reset = open(MeAccountPhoneResetActivity.class, new Intent().putExtra("verify", "123456"));
        // Seven digits are refused locally, with no call to getChangePhoneCode.
        reset.phoneEt.setText("1370000");
        click(reset.mCountdownButton);
        assertEquals("请输入正确手机号码", toast());
        assertFalse(server.calls.contains("base/getChangePhoneCode"));

        reset.phoneEt.setText("13700002222");
        click(reset.mCountdownButton);
        assertEquals("身份验证已过期，请返回上一界面重新验证", dialogTitle());
        // The expired check also keeps a code from going to the new number.
        assertNull(server.lastSmsCode("13700002222", "CHANGEPHONE_P"));
        // Dismissed so the next dialogTitle sees the dialog that follows.
        ShadowDialog.getLatestDialog().dismiss();
        // confirming a code is refused the same way
        reset.verifyEt.setText("654321");
        click(reset.findViewById(R.id.me_account_confirm_btn));
        assertEquals("身份验证已过期，请返回上一界面重新验证", dialogTitle());
        confirm();
        assertTrue(reset.isFinishing());
    }

    @Test
    public void weChatIsBoundWhileLoggedInThenItsLoginTurnedOff() {
        // Kept to tell the login's parent info from the one this page loads.
        Object loginParent = Common.PARENT_INFO;
        MeAccountActivity account = open(MeAccountActivity.class, new Intent());
        // the page's own parent info has arrived (a later reply would turn the switch back off)
        waitFor(() -> Common.PARENT_INFO != loginParent);
        assertFalse(account.mWxLoginSwitcher.isChecked());
        click(account.mWxLoginSwitcher);
        // Answers the WeChat request with OK and an auth code the server maps to the open id
        // wx-new.
        AccountTest.weChatAnswers(BaseResp.ErrCode.ERR_OK, server.weChatAuthCode("wx-new"));
        waitFor(() -> account.wechatBound && account.mWxLoginSwitcher.isChecked());
        Store.Parent p1 = server.store().parent("p1");
        assertEquals("wx-new", p1.wxOpenId);

        MeAccountActivity again = open(MeAccountActivity.class, new Intent());
        // A new page sees wxBinding 1 and shows the switch on.
        waitFor(() -> Common.PARENT_INFO.getWxBinding() == 1 && again.mWxLoginSwitcher.isChecked());
        click(again.mWxLoginSwitcher);
        // Turning the switch off calls wxBindingSwitch and turns WeChat login off for p1.
        waitFor(() -> server.calls.contains("base/wxBindingSwitch") && !again.wechatBound);
        assertFalse(p1.wxLogin);
    }

    @Test
    public void cancellationPageGetsItsAnswersAndTheAppLogsOut() throws Exception {
        MeAccountActivity account = open(MeAccountActivity.class, new Intent());
        click(account.findViewById(R.id.me_account_unregister));
        UnregisterActivity page = open(UnregisterActivity.class, nextStarted(account));
        // The page loads its bundled asset page.
        assertEquals("file:android_asset/html/unregister/index.html", shadowOf(page.mDSWebview).getLastLoadedUrl());
        String html = new String(page.getAssets().open("html/unregister/index.html").readAllBytes(), "UTF-8");
        // The asset page calls accountCancellation and then the finish bridge method.
        assertTrue(html.contains("'base/accountCancellation'") && html.contains("call('webViewUnregisterFinish')"));
        // The data field is itself a JSON string, so it is parsed twice.
        JSONObject params = new JSONObject(new JSONObject(page.mDSWebview.call("webViewRequestParams", "{}")).getString("data"));
        assertEquals(PHONE, params.getString("account"));
        assertEquals(PHONE, new JSONObject(page.mDSWebview.call("webViewRequestShowPhoneNum", "{}")).getString("data"));

        // Sends getVerification with the page's own params, which the wait below checks arrived as
        // a code to PHONE.
        ajax(page.mDSWebview, "base/getVerification", params);
        waitFor(() -> server.lastSmsCode(PHONE, "ACCOUNT_CANCELLATION_P_") != null);
        // A wrong code is refused in the page and the parent still exists.
        ajax(page.mDSWebview, "base/accountCancellation", new JSONObject().put("verification", "wrong"));
        waitFor(() -> String.valueOf(shadowOf(page.mDSWebview).getLastEvaluatedJavascript()).contains("验证码错误或已过期"));
        assertNotNull(server.store().parentByPhone(PHONE));
        // The right code removes the parent and every token in the Store.
        ajax(page.mDSWebview, "base/accountCancellation", new JSONObject().put("verification", server.lastSmsCode(PHONE, "ACCOUNT_CANCELLATION_P_")));
        waitFor(() -> server.store().parentByPhone(PHONE) == null
                && String.valueOf(shadowOf(page.mDSWebview).getLastEvaluatedJavascript()).contains("账号已注销"));
        assertTrue(server.store().tokens.isEmpty());

        // Finishing clears the token, opens login and finishes the account screen.
        page.mDSWebview.call("webViewUnregisterFinish", "{}");
        assertFalse(prefs(page).contains("token"));
        assertOpens(LoginMainActivity.class, nextStarted(page));
        assertTrue(account.isFinishing());
    }
}
