/*
 * Exercises the parent app's Messages tab against the test server's store. It covers the homework
 * list and its paging, homework detail and submission with text and with media, notice receipts,
 * system and school messages, and a login that expires mid-flow. Most tests log in through login,
 * which also fills Common.CHILDREN_LIST, because several screens read the children from that
 * global list before asking for their data. Server state is read and changed under a lock on
 * server.store(), and one test holds that lock to keep the server from answering until both of its
 * requests are sent.
 */
package com.garveno.utreeparent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.retrofit.MainStudentService;
import com.garveno.utreeparent.view.activity.LoginMainActivity;
import com.garveno.utreeparent.view.activity.MainActivity;
import com.garveno.utreeparent.view.fragment.MsgHomeworkFragment;

import com.garveno.utreeparent.model.bean.Homework;
import com.garveno.utreeparent.view.activity.HybridTaskDetailActivity;
import com.garveno.utreeparent.view.activity.message.MsgHomeworkDetailActivity;
import com.garveno.utreeparent.view.activity.message.MsgHomeworkSubmitDetailActivity;
import com.garveno.utreeparent.view.activity.message.MsgHomeworkSubmitEditActivity;
import com.garveno.utreeparent.view.activity.message.MsgNoticeDetailActivity;
import com.garveno.utreeparent.view.activity.message.MsgSystemActivity;
import com.garveno.utreeparent.view.activity.message.MsgSystemDetailActivity;
import com.garveno.utreeparent.view.fragment.MsgSystemFragment;
import com.garveno.utreeparent.service.MiPushMessageReceiver;
import com.garveno.utreeparent.service.SubmitTaskService;
import com.garveno.utreeparent.view.dialog.ServiceRecordDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/** Messages tab, school side: homework, teachers' notices with receipts, system messages. */
public class SchoolMessagesTest extends AppTestBase {

    /**
     * Runs before every test, so each voice length a screen displays, such as 12'', comes from
     * this 12000 ms duration.
     */
    @Before
    public void mediaPlays() {
        // As a device would: every sound the screens prepare plays for 12 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12_000, 0));
    }

    /** Logs in through the login screen and loads the children as the app holds them. */
    private void login(String phone) throws Exception {
        // logIn alone leaves the children list empty; fetching it here with the saved token gives
        // screens the children they would have after the home screen loads.
        logIn(phone);
        Common.CHILDREN_LIST.list = HttpClient.getInstance().getRetrofit().create(MainStudentService.class)
                .childrenList(Common.TOKEN).execute().body().getResult().getList();
    }

    private Store.Submission submission(String workId, String studentId) {
        // Reads under the same lock the server's store uses, so the submissions list is not read
        // while being changed.
        synchronized (server.store()) {
            // Null until a submission for that work and student exists, which lets callers poll it
            // with waitFor.
            return server.store().submissions.stream()
                    .filter(x -> x.workId.equals(workId) && x.studentId.equals(studentId)).findFirst().orElse(null);
        }
    }

    private static String text(RecyclerView list, int position, int id) {
        // The row must already be laid out, because findViewHolderForAdapterPosition returns null
        // for an unbound position; callers wait for the holder first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void homeworkListShowsMyChildrensHomework() throws Exception {
        login("13800000000");
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", MainActivity.TYPE_HOMEWORK));
        MsgHomeworkFragment page = (MsgHomeworkFragment) main.pages[MainActivity.PAGE_HOMEWORK];
        // Both homework items for the parent's children must arrive before any row is checked.
        waitFor(() -> page.homeworkList != null && page.homeworkList.size() == 2);
        RecyclerView list = page.mRecyclerView;
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("背诵古诗《静夜思》", text(list, 0, R.id.item_service_notice_title));
        assertEquals("@张小明", text(list, 0, R.id.item_service_notice_student));
        // The voice length comes from the 12 s media info set before each test.
        assertEquals("12''", text(list, 0, R.id.item_service_notice_voice_tv));
        // Scrolling lays out the second row so that its view holder exists.
        list.scrollToPosition(1);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("口算练习", text(list, 1, R.id.item_service_notice_title));
        assertTrue(server.calls.contains("task/studentTaskList"));
    }

    @Test
    public void homeworkPushBeforeTheChildrenLoadLeavesTheEmptyPage() {
        // Without login's children fetch the page has no class, so it shows its empty text.
        MainActivity main = open(MainActivity.class, logIn("13800000000").putExtra("type", MainActivity.TYPE_HOMEWORK));
        MsgHomeworkFragment page = (MsgHomeworkFragment) main.pages[MainActivity.PAGE_HOMEWORK];
        assertEquals("暂无班级", page.emptyTv.getText().toString());
        MiPushMessage push = new MiPushMessage();
        push.setExtra(Collections.singletonMap("customize_action", "TASK_LIST"));
        // Even after a TASK_LIST push arrives, a page with no children must send no list request.
        new MiPushMessageReceiver().onNotificationMessageArrived(main, push);
        // Half a second gives any request time to reach the server before the negative check.
        runFor(500);
        assertFalse(server.calls.contains("task/studentTaskList"));
    }

    @Test
    public void homeworkListPagesOnFromTheLastItem() throws Exception {
        synchronized (server.store()) {
            // Eleven items, x0 to x10, join the two fixture items for 13 in all. The first page of
            // ten ends at x7, so both fixture items fall on it, and loading from x7 adds the
            // remaining three, x8 to x10.
            for (int i = 0; i < 11; i++) {
                Store.Homework h = new Store.Homework();
                h.workId = "x" + i;
                h.teacherId = "t1";
                h.topic = "练习" + i;
                // The dates run from day 20 down to day 10, one day per item, so x0 is the newest.
                h.createTime = String.format("2025-05-%02dT01:00:00", 20 - i);
                h.classIds.add("k1");
                server.store().homework.add(h);
            }
        }
        login("13800000000");
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", MainActivity.TYPE_HOMEWORK));
        MsgHomeworkFragment page = (MsgHomeworkFragment) main.pages[MainActivity.PAGE_HOMEWORK];
        waitFor(() -> page.homeworkList != null && page.homeworkList.size() == 10);
        assertEquals("x7", page.lastWorkId);
        // The last work id is the paging cursor, and the next page is appended after the current
        // items.
        page.loadHomework(page.lastWorkId);
        waitFor(() -> page.homeworkList.size() == 13);
        assertEquals(Arrays.asList("x8", "x9", "x10"), Arrays.asList(page.homeworkList.get(10).getWorkId(),
                page.homeworkList.get(11).getWorkId(), page.homeworkList.get(12).getWorkId()));
    }

    @Test
    public void expiredLoginOnNoticesLeadsBackToLogin() throws Exception {
        login("13800000000");
        synchronized (server.store()) {
            // Emptying the server's tokens ends the session the app still holds.
            server.store().tokens.clear();
        }
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", MainActivity.TYPE_NOTICE));
        // the confirm dialog, whatever tip a failed call shows beside it
        android.app.Dialog[] expired = new android.app.Dialog[1];
        // A failed call may show a tip dialog too, so the search takes the showing dialog that has
        // the confirm-title view.
        waitFor(() -> (expired[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.main_dialog_confirm_title) != null).findFirst().orElse(null)) != null);
        assertEquals("用户信息已过期，请重新登录",
                ((TextView) expired[0].findViewById(R.id.main_dialog_confirm_title)).getText().toString());
        expired[0].findViewById(R.id.main_dialog_confirm_btn).performClick();
        assertEquals(LoginMainActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Confirming removes the saved token as well as returning to login.
        assertFalse(prefs(main).contains("token"));
    }

    @Test
    public void homeworkWebPageAnswersBridgeRequestsWithToken() throws Exception {
        login("13800000000");
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", MainActivity.TYPE_HOMEWORK));
        MsgHomeworkFragment page = (MsgHomeworkFragment) main.pages[MainActivity.PAGE_HOMEWORK];
        waitFor(() -> page.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        // Read before the detail opens so the decrement can be checked exactly.
        int unread = Common.UN_READ.getStudentTaskUnread();
        page.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_service_ll).performClick();
        Intent opened = nextStarted(main);
        assertEquals("html/taskDetail/index.html", opened.getStringExtra("page"));

        // the unread count drops once, when the unread homework is first opened
        open(HybridTaskDetailActivity.class, opened);
        assertEquals(unread - 1, Common.UN_READ.getStudentTaskUnread());
        // Opening the same homework a second time must not lower the count again.
        HybridTaskDetailActivity web = open(HybridTaskDetailActivity.class, opened);
        assertEquals(unread - 1, Common.UN_READ.getStudentTaskUnread());
        // The bridge returns the request params as a JSON string nested inside data, hence the
        // doubly escaped quotes.
        assertEquals("{\"code\":0,\"data\":\"{\\\"studentId\\\":\\\"s1\\\",\\\"workId\\\":\\\"h1\\\"}\"}",
                web.mDSWebview.call("webViewRequestParams", "{}"));
        // the page's first call; fetching the detail marks the task read for the child
        ajax(web.mDSWebview, "task/taskPushDetail", new JSONObject().put("workId", "h1").put("studentId", "s1"));
        // The server reply returns to the page through evaluated JavaScript, so the last evaluated
        // script carries it.
        waitFor(() -> shadowOf(web.mDSWebview).getLastEvaluatedJavascript() != null);
        String reply = shadowOf(web.mDSWebview).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("\\\"statusCode\\\":200") && reply.contains("taskWorkDo"));
        assertTrue(server.store().homework.get(0).readBy.contains("s1"));
    }

    @Test
    public void homeworkDetailFromPushShowsTaskAndOpensSubmit() throws Exception {
        login("13800000000");
        // Opened directly with the same two ids a homework push carries.
        MsgHomeworkDetailActivity detail = open(MsgHomeworkDetailActivity.class,
                new Intent().putExtra("workId", "h1").putExtra("studentId", "s1"));
        // The submit label appears only once the detail has loaded, so waiting on it orders the
        // checks below.
        waitFor(() -> "提交作业".contentEquals(detail.remindTv.getText()));
        assertEquals("背诵古诗《静夜思》", detail.titleTv.getText().toString());
        assertEquals("语文", detail.subjectTv.getText().toString());
        assertEquals("三年(2)班", detail.classesTv.getText().toString());
        waitFor(() -> "《静夜思》朗读示范".contentEquals(detail.pushTv.getText()));
        // The push detail is fetched first and the work detail after it; they must be the last two
        // server calls.
        assertEquals(Arrays.asList("task/taskPushDetail", "task/taskWorkDetail"),
                server.calls.subList(server.calls.size() - 2, server.calls.size()));
        detail.remindTv.performClick();
        Intent submit = nextStarted(detail);
        assertEquals(MsgHomeworkSubmitEditActivity.class.getName(), submit.getComponent().getClassName());
        // The submit screen receives the whole Homework as a serializable extra, not just its id.
        assertEquals("h1", ((Homework) submit.getSerializableExtra("homework")).getWorkId());
    }

    @Test
    public void textHomeworkIsSubmittedAndShowsAsSubmittedEmptyIsRefused() throws Exception {
        login("13800000000");
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", MainActivity.TYPE_HOMEWORK));
        MsgHomeworkFragment page = (MsgHomeworkFragment) main.pages[MainActivity.PAGE_HOMEWORK];
        waitFor(() -> page.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        // The row's submit button opens the edit screen directly, and that screen fetches the work
        // detail.
        page.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_service_notice_submit1).performClick();
        MsgHomeworkSubmitEditActivity edit = open(MsgHomeworkSubmitEditActivity.class, nextStarted(main));
        assertTrue(server.calls.contains("task/taskWorkDetail"));

        // Empty content is refused with a toast.
        edit.findViewById(R.id.main_confirm_btn).performClick();
        assertEquals("提交作业/任务内容不能为空", ShadowToast.getTextOfLatestToast());
        // The surrounding spaces are trimmed before sending, as the stored content below shows.
        edit.contentEt.setText("  已背诵，家长已签字  ");
        // a session the server has ended: the parent is asked to log in again, nothing counts as submitted
        HashMap<String, Store.Token> tokens = new HashMap<>(server.store().tokens);
        server.store().tokens.clear();
        // Idling before each click lets pending main-thread work finish, so each click is handled
        // on its own.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.main_confirm_btn).performClick();
        assertEquals("用户信息已过期，请重新登录", AccountTest.dialogTitle());
        server.store().tokens.putAll(tokens);
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.main_confirm_btn).performClick();
        waitFor(() -> submission("h1", "s1") != null);
        assertEquals("已背诵，家长已签字", submission("h1", "s1").content);
        // The list row switches to its submitted marker once the submission is stored.
        waitFor(() -> page.mRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_service_notice_submit2).getVisibility() == View.VISIBLE);
        assertEquals("作业提交成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_title)).getText().toString());
    }

    @Test
    public void submittedHomeworkOpensMySubmission() throws Exception {
        login("13900000000");
        // Built through a controller rather than open, so the test can take the activity all the
        // way to destroy.
        ActivityController<MsgHomeworkDetailActivity> shown = Robolectric.buildActivity(MsgHomeworkDetailActivity.class,
                new Intent().putExtra("workId", "h1").putExtra("studentId", "s3")).setup();
        MsgHomeworkDetailActivity detail = shown.get();
        // This child already has a submission, so the button offers to view it instead of
        // submitting.
        waitFor(() -> "查看提交作业详情".contentEquals(detail.remindTv.getText()));
        detail.remindTv.performClick();
        MsgHomeworkSubmitDetailActivity mine = open(MsgHomeworkSubmitDetailActivity.class, nextStarted(detail));
        waitFor(() -> "已背诵".contentEquals(mine.textTv.getText()));
        assertEquals("李华", mine.nameTv.getText().toString());
        assertEquals(1, mine.mRecyclerView.getAdapter().getItemCount());
        assertEquals("task/getSubmitDetail", server.calls.get(server.calls.size() - 1));
        shown.pause().stop().destroy();
        // Destroying the activity must unregister it from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(detail));
    }

    @Test
    public void noticeReceiptIsSentAndShowsConfirmed() throws Exception {
        login("13800000000");
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", MainActivity.TYPE_NOTICE));
        RecyclerView list = main.pages[MainActivity.PAGE_NOTICE].getView().findViewById(R.id.fragment_recycle);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("家长会通知", text(list, 0, R.id.item_service_notice_title));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_service_ll).performClick();
        MsgNoticeDetailActivity detail = open(MsgNoticeDetailActivity.class, nextStarted(main));
        assertEquals("家长会通知", detail.titleTv.getText().toString());
        // The receipt button gets its listener only after the detail has loaded.
        waitFor(() -> detail.remindTv.hasOnClickListeners());
        detail.remindTv.performClick();
        waitFor(() -> "已提交回执".contentEquals(detail.remindTv.getText()));
        assertTrue(server.store().notices.get(0).receipts.contains("s1"));
        waitFor(() -> list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_service_notice_submit2).getVisibility() == View.VISIBLE);

        // Opened again for the same notice and child after the receipt was sent, the detail hides
        // the receipt button.
        MsgNoticeDetailActivity pushed = open(MsgNoticeDetailActivity.class,
                new Intent().putExtra("noticeId", "n1").putExtra("studentId", "s1"));
        waitFor(() -> "家长会通知".contentEquals(pushed.titleTv.getText()));
        assertEquals(View.GONE, pushed.remindTv.getVisibility());
    }

    @Test
    public void systemMessageIsReadThenDeleted() throws Exception {
        login("13800000000");
        MainActivity main = open(MainActivity.class, new Intent());
        // The system-message entry on the home screen opens MsgSystemActivity.
        main.findViewById(R.id.main_msg_system).performClick();
        MsgSystemActivity system = open(MsgSystemActivity.class, nextStarted(main));
        // The first fragment of that activity holds the system message list.
        MsgSystemFragment page = (MsgSystemFragment) system.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.mRecyclerView.findViewHolderForAdapterPosition(1) != null);
        assertEquals("系统升级公告", text(page.mRecyclerView, 0, R.id.item_message_name));
        assertEquals(2, page.messages.size());

        page.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        MsgSystemDetailActivity detail = open(MsgSystemDetailActivity.class, nextStarted(system));
        waitFor(() -> "系统升级公告".contentEquals(detail.topicTv.getText()));
        assertEquals("系统信息", detail.titleTv.getText().toString());
        // Opening the detail marks the message read for parent p1 on the server, and the list row
        // then hides its new marker.
        assertTrue(server.store().messages.get(0).readBy.contains("p1"));
        waitFor(() -> page.mRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_message_new).getVisibility() == View.INVISIBLE);

        // Delete asks for confirmation, and the dialog's confirm button sends the request.
        page.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_message_word_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_btn).performClick();
        waitFor(() -> page.messages.size() == 1);
        assertEquals("欢迎使用", page.messages.get(0).getTopic());
        assertTrue(server.store().messages.get(0).deletedBy.contains("p1"));
        // Idling lets the list rebind after the removal, so row 0 is now the remaining message.
        shadowOf(Looper.getMainLooper()).idle();
        page.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_message_word_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_btn).performClick();
        // Deleting the last message shows the empty view with its empty text.
        waitFor(() -> page.emptyRefresh.getVisibility() == View.VISIBLE);
        assertEquals("暂无系统消息", page.emptyTv.getText().toString());
    }

    @Test
    public void twoSystemMessagesDeletedBeforeEitherReplyAreBothRemoved() throws Exception {
        login("13800000000");
        MsgSystemActivity system = open(MsgSystemActivity.class, new Intent());
        MsgSystemFragment page = (MsgSystemFragment) system.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.mRecyclerView.findViewHolderForAdapterPosition(1) != null);
        // the server answers neither delete until both are sent
        synchronized (server.store()) {
            // Row 0 and then row 1 are deleted as laid out before any reply arrives; the page must
            // end with both rows removed.
            for (int row = 0; row < 2; row++) {
                page.mRecyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_message_word_delete).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_btn).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        waitFor(() -> page.emptyRefresh.getVisibility() == View.VISIBLE);
        // Both messages must be marked deleted for p1 in the server's store.
        assertTrue(stored(s -> s.messages.get(0).deletedBy.contains("p1") && s.messages.get(1).deletedBy.contains("p1")));
    }

    @Test
    public void schoolAnnouncementsShowInTheMessagesTabAndOpen() throws Exception {
        login("13800000000");
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", MainActivity.TYPE_NOTICE));
        // Tab index 3 is the school announcements page.
        main.mMessageTabLayout.getTabAt(3).select();
        MsgSystemFragment page = (MsgSystemFragment) main.pages[MainActivity.PAGE_SCHOOL];
        waitFor(() -> page.mRecyclerView != null && page.mRecyclerView.findViewHolderForAdapterPosition(1) != null);
        assertEquals("端午节放假通知", text(page.mRecyclerView, 0, R.id.item_message_name));
        page.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        MsgSystemDetailActivity detail = open(MsgSystemDetailActivity.class, nextStarted(main));
        waitFor(() -> "端午节放假通知".contentEquals(detail.topicTv.getText()));
        // The detail screen's title sets school notices apart from system messages.
        assertEquals("学校通知", detail.titleTv.getText().toString());
    }

    /** A file the test puts where the gallery, camera or microphone would (a sparse one for a large video). */
    private static String file(File dir, String name, long size) throws Exception {
        File f = new File(dir, name);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            // The name is written as content so the file is not empty; setLength then extends it
            // to the requested size without writing the extra bytes.
            out.write(name.getBytes());
            out.setLength(size);
        }
        return f.getPath();
    }

    private static void picked(MsgHomeworkSubmitEditActivity edit, String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        // Answers the picker intent the edit screen just started with this one file, as the
        // gallery would.
        shadowOf(edit).receiveResult(nextStarted(edit), Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
    }

    private static void click(View view) {
        // Idles the main looper first so earlier results and dialogs are in place before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    @Test
    public void homeworkWithPhotoVoiceAndLargeVideoIsUploadedAndSubmitted() throws Exception {
        login("13800000000");
        // Grants every media permission up front so no permission prompt interrupts the pickers or
        // the recorder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        HashMap<String, String> params = new HashMap<>();
        params.put("workId", "h1");
        params.put("studentId", "s1");
        HybridTaskDetailActivity web = open(HybridTaskDetailActivity.class,
                new Intent().putExtra("requestParams", params).putExtra("page", "html/taskDetail/index.html"));
        // The page's submit bridge call opens the submit edit screen.
        web.mDSWebview.call("webViewCallSubmitTask", "{\"data\":\"\"}");
        MsgHomeworkSubmitEditActivity edit = open(MsgHomeworkSubmitEditActivity.class, nextStarted(web));
        File dir = edit.getExternalCacheDir();

        click(edit.findViewById(R.id.service_notice_iv2));
        picked(edit, file(dir, "page1.jpg", 2048));
        click(edit.findViewById(R.id.service_notice_iv3));
        Thread.sleep(800); // the picker ignores a second opening within 800 ms
        // The first option of the media-type dialog leads here to the picker that returns the
        // video.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_service_tv1));
        // 31L << 20 is 31 MiB, that is 32505856 bytes.
        picked(edit, file(dir, "reading.mp4", 31L << 20));
        click(edit.findViewById(R.id.service_notice_iv1));
        ServiceRecordDialog recorder = (ServiceRecordDialog) ShadowDialog.getLatestDialog();
        // The first tap starts recording and the second stops it; the wav file is placed in the
        // recorder's audio directory in between, so stopping finds a recording.
        click(recorder.recordIv);
        file(new File(recorder.audioDirPath), "record.wav", 4096);
        click(recorder.recordIv);
        // The 12'' length comes from the media info set before each test.
        assertEquals("12''", edit.voiceTv.getText().toString());

        click(edit.findViewById(R.id.main_confirm_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_btn));
        // Confirming hands the upload to SubmitTaskService; Robolectric does not run started
        // services by itself, so the test builds the service and starts it with that intent.
        Intent task = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(SubmitTaskService.class, task).create().startCommand(0, 1);
        // The web screen shows its upload progress bar while the service works and hides it after
        // the submission is stored.
        waitFor(() -> web.uploadProgressBar.getVisibility() == View.VISIBLE);
        waitFor(() -> submission("h1", "s1") != null);
        waitFor(() -> web.uploadProgressBar.getVisibility() == View.GONE);
        Store.Submission sub = submission("h1", "s1");
        // The stored submission must hold one photo, the wav recording and the mp4 video.
        assertEquals(1, sub.pics.size());
        assertTrue(sub.audio.path + " " + sub.video.path, sub.audio.path.endsWith(".wav") && sub.video.path.endsWith(".mp4"));
    }
}
