/*
 * Robolectric tests for the messaging tab, each driven the way a user would drive it. Every test
 * logs a parent in through loginToHome, which also starts the chat service by hand. Teachers are
 * played by separate messaging-service users made with teacher(), whose received messages land in
 * teacherInbox. The tests check three things together: what the screens show, what the chat stores
 * hold, and what the test server recorded. clearChatState resets the static singletons first, so
 * no store, phrase list, uploader or open chatter carries over between tests.
 */
package com.garveno.utreeparent;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.mimc.MimcResult;
import com.garveno.utreeparent.mimc.MimcUserManager;
import com.garveno.utreeparent.model.MessageChatItemDB;
import com.garveno.utreeparent.model.MessageChatListDB;
import com.garveno.utreeparent.model.MessageWordDB;
import com.garveno.utreeparent.model.bean.ChatMessage;
import com.garveno.utreeparent.model.bean.ChatMessageItem;
import com.garveno.utreeparent.model.bean.MessageWordItem;
import com.garveno.utreeparent.model.bean.Teacher;
import com.garveno.utreeparent.service.MimcService;
import com.garveno.utreeparent.view.activity.MainActivity;
import com.garveno.utreeparent.view.activity.message.MessageChatBookActivity;
import com.garveno.utreeparent.view.activity.message.MessageChatDetailActivity;
import com.garveno.utreeparent.view.activity.message.MessageComplainEditActivity;
import com.garveno.utreeparent.view.activity.message.MessagePersonalDetailActivity;
import com.garveno.utreeparent.view.activity.message.MessageSelectChildActivity;
import com.garveno.utreeparent.view.fragment.MessageChatFragment1;
import com.garveno.utreeparent.view.fragment.MessageChatFragment2;
import com.garveno.utreeparent.view.fragment.MessageChatListFragment;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import javax.imageio.ImageIO;

import app.share.OssUploader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages tab: chat list, address book, chatting with teachers, phrases, a teacher's profile, blocking, complaints. */
public class ChatTest extends AppTestBase {

    /**
     * Collects every message delivered to the teacher users made by teacher(). The messaging
     * handler appends on its own thread while the test thread polls size(), and a copy-on-write
     * list allows both without a lock. JUnit builds a new test instance per test, so the inbox
     * starts empty each time without being cleared.
     */
    final List<MIMCMessage> teacherInbox = new CopyOnWriteArrayList<>();

    @Before
    public void clearChatState() {
        // Nulling the store singletons forces each test to reopen empty stores in its own
        // application context. Dropping the uploader means photo and voice tests must wait for a
        // fresh client, which is what their waitFor on OssUploader checks.
        MessageChatListDB.setDbNull();
        MessageChatItemDB.setDbNull();
        MessageWordDB.msInstance = null;
        Common.DEFAULT_MESSAGE_WORD.clear();
        Common.MESSAGE_CHATTER_ID = null;
        OssUploader.instance = null;
        // PictureSelector takes a second gallery opening within 800 ms of the last as a double tap;
        // each test's clock starts over while that last time stays
        try {
            // The field is static, so it is read and written with a null target.
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Half of Long.MIN_VALUE keeps "now minus the last click time" from overflowing. The
            // difference therefore stays a huge positive number, and the first gallery opening of
            // a test is never taken as a double tap.
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs 13800000000 in through the login screen, opens home and runs the chat service it starts. */
    MainActivity loginToHome() {
        // The intent returned by logIn opens home as the logged-in parent.
        MainActivity home = open(MainActivity.class, logIn("13800000000"));
        // Robolectric only records services started by an activity, so the first one recorded is
        // taken and checked to be the chat service.
        Intent service = shadowOf(home).getNextStartedService();
        assertEquals(MimcService.class.getName(), service.getComponent().getClassName());
        // create() then startCommand(0, 1) runs onCreate and onStartCommand with flags 0 and start
        // id 1, which a real system would do on its own.
        Robolectric.buildService(MimcService.class, service).create().startCommand(0, 1);
        // The chat stores are opened here, before the tests read them from this thread while the service
        // writes from its own (their lazy singletons are not made for two first callers at once).
        MessageChatListDB.getInstance(home);
        MessageChatItemDB.getInstance(home);
        return home;
    }

    /** The teacher's side of the messaging service. */
    MIMCUser teacher(String teacherId) {
        // Each teacher is a real client of the messaging service, so what the app sends can be
        // read back from the teacher's side.
        MIMCUser teacher = MIMCUser.newInstance(teacherId);
        // The handler is registered before login so no delivered batch is missed; each batch is
        // appended whole.
        teacher.registerMessageHandler(teacherInbox::addAll);
        teacher.login();
        return teacher;
    }

    static void sendAs(MIMCUser teacher, String type, MimcResult content) {
        // Every message goes to account p1, the logged-in parent (test
        // sentTextShowsIsStoredAndReachesTheTeacher sees p1 as the sender). The payload is the
        // MimcResult as JSON, and type becomes the biz type the app switches on, such as TEXT or
        // PIC.
        teacher.sendMessage("p1", new Gson().toJson(content).getBytes(), type);
    }

    /** What the system reports as the top screen, which decides between refreshing a chat and notifying. */
    static void onTop(Class<?> screen) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, screen);
        // Replaces the reported task list with this single task. A test that never calls onTop
        // reports no task at all.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Hands a photo back from the gallery the screen opened, as PictureSelector does. */
    static File pickPhoto(Activity screen, int requestCode) throws IOException {
        // Takes the gallery launch the screen just made, so this must run right after the tap that
        // opens the gallery.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // The request code must match what the screen expects back: 10001 for the complaint
        // screen, 10011 for the chat.
        assertEquals(requestCode, gallery.requestCode);
        File photo = new File(screen.getCacheDir(), "IMG_" + requestCode + ".jpg");
        // A real 64×48 JPEG is written so the bytes that reach the server can later be compared
        // byte for byte with this file.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        // Width and height are set on the picked media because the chat sends them with the photo;
        // test photoIsUploadedShownAndSentWithItsPath checks both 64 and 48.
        picked.setWidth(64);
        picked.setHeight(48);
        // The result goes straight to the screen's onActivityResult, with the list packed as
        // PictureSelector would pack it.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        return photo;
    }

    static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole body; a failing URL throws IOException, which the calling test
            // passes on.
            return in.readAllBytes();
        }
    }

    static MimcResult content(MIMCMessage message) {
        // The payload bytes are decoded with the platform default charset, the same one the
        // getBytes() in sendAs uses.
        return new Gson().fromJson(new String(message.getPayload()), MimcResult.class);
    }

    static MessageChatDetailActivity openChat(String chatterId) {
        MessageChatDetailActivity chat = open(MessageChatDetailActivity.class, new Intent().putExtra("chatterId", chatterId));
        // Returns only after the screen has set its message list, since tests read that list and
        // its adapter right away.
        waitFor(() -> chat.messageItems != null);
        return chat;
    }

    /** Clicks and lets the main thread run, as after a tap (ButterKnife takes one click per main-thread turn). */
    static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, so effects are visible by the
        // next line.
        shadowOf(getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null. A 3000-pixel height leaves room for
        // every row these tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static MessageChatListFragment chatPage(MainActivity home) {
        // Both the tab widget and the activity's own tab switch are set, then the looper idles so
        // the chat page fragment exists before it is cast.
        home.mMessageTabLayout.getTabAt(2).select();
        home.selectTab(MainActivity.TAB_MESSAGE);
        shadowOf(getMainLooper()).idle();
        return (MessageChatListFragment) home.pages[MainActivity.PAGE_CHAT];
    }

    static Dialog typeInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.main_dialog_edit_et)).setText(text);
        click(dialog.findViewById(R.id.main_dialog_confirm_btn));
        return dialog;
    }

    static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null ? null : dialog.findViewById(R.id.main_dialog_confirm_title);
        // Returns an empty string rather than null when there is no dialog, it is closed, or it
        // has no title view, so waitFor can poll it without checks.
        return dialog != null && dialog.isShowing() && title != null ? title.getText().toString() : "";
    }

    static MessagePersonalDetailActivity profileOf(ChatMessage chatter) {
        // Passes the chatter as a serialized extra together with requestFlag set to true.
        return open(MessagePersonalDetailActivity.class, new Intent().putExtra("chatMessage", chatter).putExtra("requestFlag", true));
    }

    static ChatMessage wangFang() {
        // A stored conversation with chatter t1, no unread messages and an empty remark.
        return new ChatMessage("t1", "", 1000L, 0, "", "13700000001", 1, "王芳", "", "阳光实验小学", "语文");
    }

    @Test
    public void chatListShowsStoredConversationsWithUnreadMarks() {
        MainActivity home = loginToHome();
        // Inserted with time 1000 and 0 unread.
        MessageChatListDB.getInstance(home).insertChatMessage(new ChatMessage("t1", "作业收到了", 1000L, 0, "", "13700000001", 1, "王芳", "", "阳光实验小学", "语文"));
        // Inserted with time 2000, 2 unread and a remark, so it should sort above t1.
        MessageChatListDB.getInstance(home).insertChatMessage(new ChatMessage("t2", "明天带尺子", 2000L, 2, "", "13700000002", 0, "李强", "数学课代表", "阳光实验小学", "数学"));
        RecyclerView list = chatPage(home).mRecyclerView;

        // The name shows with a teacher suffix and the remark in brackets; row 1, which has no
        // remark, shows no brackets.
        assertEquals("李强老师(数学课代表)", text(list, 0, R.id.item_message_name));
        assertEquals("明天带尺子", text(list, 0, R.id.item_message_content));
        assertEquals("2", text(list, 0, R.id.item_message_new));
        assertEquals("王芳老师", text(list, 1, R.id.item_message_name));
        // A zero unread count hides the badge with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.item_message_new).getVisibility());
        // The unread total counts conversations, not messages: t2 has 2 unread and t1 has 0, which
        // gives 1.
        assertEquals(1, Common.UN_READ.getContactUnread());

        click(row(list, 0).findViewById(R.id.item_message_rl));
        Intent chat = nextStarted(home);
        assertEquals("t2", ((ChatMessage) chat.getSerializableExtra("chatMessage")).getChatterId());
        // Opening a conversation clears its badge and takes it out of the unread total.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.item_message_new).getVisibility());
        assertEquals(0, Common.UN_READ.getContactUnread());
    }

    static List<String> names(List<Teacher> teachers) {
        List<String> names = new ArrayList<>();
        for (Teacher teacher : teachers) {
            // Prefixes each name with its index letter, so the expected order reads like "L…",
            // "W…".
            names.add(teacher.getLetters() + teacher.getTeacherName());
        }
        return names;
    }

    @Test
    public void addressBookSortsByPinyinAndFollowsTheChosenChild() {
        // Binding a second student to p1 gives the parent two children to choose between.
        server.store().student("s2").boundTo.add("p1");
        MainActivity home = loginToHome();
        // The children list fills in the background after login, so the test waits for both.
        waitFor(() -> Common.CHILDREN_LIST.getList().size() == 2);
        click(chatPage(home).floatBtn);
        MessageChatBookActivity book = open(MessageChatBookActivity.class, nextStarted(home));
        waitFor(() -> book.teachers.size() == 2);
        // Teachers are sorted by the pinyin initial of their names: L comes before W.
        assertEquals(List.of("L李强", "W王芳"), names(book.teachers));
        assertEquals("李强", text(book.mRecyclerView, 0, R.id.item_message_name));
        assertEquals("班主任+语文老师", text(book.mRecyclerView, 1, R.id.item_message_describe));

        click(book.findViewById(R.id.message_chat_book_switch_ll));
        MessageSelectChildActivity select = open(MessageSelectChildActivity.class, nextStarted(book));
        // Choosing the second child and confirming reloads the book with that child's teachers,
        // shown under that child's name.
        click(row(select.mRecyclerView, 1).findViewById(R.id.item_service_select_fl));
        click(select.findViewById(R.id.main_confirm_btn));
        waitFor(() -> names(book.teachers).equals(List.of("L李强", "Z张敏")));
        assertEquals("张小红", book.childName.getText().toString());

        click(row(book.mRecyclerView, 1).findViewById(R.id.item_ll));
        // Tapping a book row starts a chat with that teacher's id.
        assertEquals("t3", nextStarted(book).getStringExtra("chatterId"));
    }

    /** A page of the chat's add panel. */
    static View panel(MessageChatDetailActivity chat, Class<?> page) {
        // get() throws if no fragment of that type is attached, so the add panel must already be
        // open.
        return chat.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get().getView();
    }

    static List<String> storedPhrases(Context context) {
        List<String> phrases = new ArrayList<>();
        for (MessageWordItem item : MessageWordDB.getInstance(context).queryAll()) {
            // Reads back the stored phrase text in query order.
            phrases.add(item.getContent());
        }
        return phrases;
    }

    @Test
    public void phrasesAreAddedEditedDeletedSentAndKept() {
        loginToHome();
        teacher("t1");
        MessageChatDetailActivity chat = openChat("t1");
        click(chat.addBtn);
        // The phrase page only exists after the add panel is opened and the phrase entry on its
        // first page is tapped.
        click(panel(chat, MessageChatFragment1.class).findViewById(R.id.message_word));
        View panel = panel(chat, MessageChatFragment2.class);
        RecyclerView words = panel.findViewById(R.id.message_recycle);

        click(panel.findViewById(R.id.message_add_btn));
        typeInDialog("老师辛苦了");
        click(panel.findViewById(R.id.message_add_btn));
        typeInDialog("请多关照");
        assertEquals(List.of("老师辛苦了", "请多关照"), storedPhrases(chat));

        click(panel.findViewById(R.id.message_edit_btn));
        click(row(words, 0).findViewById(R.id.item_message_word_edit));
        // Editing the first phrase into one that already exists leaves both stored phrases
        // unchanged.
        typeInDialog("请多关照");
        assertEquals(List.of("老师辛苦了", "请多关照"), storedPhrases(chat));
        click(row(words, 0).findViewById(R.id.item_message_word_edit));
        typeInDialog("谢谢老师");
        // Deleting needs a second tap on the confirm text of the dialog it opens; only the edited
        // phrase remains.
        click(row(words, 1).findViewById(R.id.item_message_word_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv));
        assertEquals(List.of("谢谢老师"), storedPhrases(chat));

        // Confirming ends edit mode, after which tapping a phrase puts its text in the input box.
        click(panel.findViewById(R.id.message_confirm_btn));
        click(row(words, 0).findViewById(R.id.item_message_word_tv));
        // A further idle runs anything the phrase tap posted before the input text is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("谢谢老师", chat.mEditText.getText().toString());
        click(chat.sendTv);
        waitFor(() -> teacherInbox.size() == 1);
        assertEquals("谢谢老师", content(teacherInbox.get(0)).getContent());

        Common.DEFAULT_MESSAGE_WORD.clear();
        // Emptying the in-memory phrase list and reopening home shows the phrases are reloaded
        // from the phrase store.
        open(MainActivity.class, new Intent());
        assertEquals("谢谢老师", Common.DEFAULT_MESSAGE_WORD.get(0).getContent());
    }

    @Test
    public void profileRefreshesTheTeacherAndSavesARemark() {
        MainActivity home = loginToHome();
        ChatMessage stale = wangFang();
        // The stored name is made out of date so the profile's refresh from the server can be
        // seen.
        stale.setTeacherName("王老师");
        MessageChatListDB.getInstance(home).insertChatMessage(stale);
        MessageChatDetailActivity chat = openChat("t1");
        click(chat.findViewById(R.id.message_card));
        MessagePersonalDetailActivity profile = open(MessagePersonalDetailActivity.class, nextStarted(chat));
        waitFor(() -> profile.nameTv.getText().toString().equals("王芳"));
        assertEquals("13700000001", profile.phoneTv.getText().toString());
        assertEquals("班主任、语文老师", profile.describeTv.getText().toString());
        // With no remark on the server, the profile shows a placeholder.
        assertEquals("暂无", profile.remarkTv.getText().toString());
        // The refreshed name is written back to the conversation row, and the open chat's title
        // follows it.
        assertEquals("王芳", MessageChatListDB.getInstance(home).queryChatMessage("t1").getTeacherName());
        assertEquals("王芳老师", chat.titleTv.getText().toString());

        click(profile.findViewById(R.id.message_personal_remark_ll));
        typeInDialog("小明的语文老师王芳老师");
        shadowOf(getMainLooper()).idle();
        // The first remark never reaches the server: no editRemark call is recorded and the remark
        // does not change.
        assertFalse(server.calls.contains("task/editRemark"));
        click(profile.findViewById(R.id.message_personal_remark_ll));
        typeInDialog("语文王老师");
        waitFor(() -> profile.remarkTv.getText().toString().equals("语文王老师"));
        // An accepted remark is saved on the server, in the conversation row and in the chat
        // title, which shows it in brackets.
        assertEquals("语文王老师", server.store().parent("p1").remarks.get("t1"));
        assertEquals("语文王老师", MessageChatListDB.getInstance(home).queryChatMessage("t1").getRemark());
        assertEquals("王芳老师(语文王老师)", chat.titleTv.getText().toString());
    }

    @Test
    public void blockSwitchShowsAndChangesTheServiceState() {
        loginToHome();
        // The server keeps blacklists per messaging token, so the entry is seeded under the
        // logged-in user's token.
        String token = MimcUserManager.getInstance().getToken();
        server.store().blacklists.put(token, new LinkedHashSet<>(Set.of("t1")));
        MessagePersonalDetailActivity profile = profileOf(wangFang());
        // The profile asks the server for the block state on opening and sets the switch from the
        // answer.
        waitFor(() -> profile.isBlack);
        assertTrue(profile.mSwitch.isChecked());

        // The switch row responds to a touch down rather than a click. Each touch flips the state
        // on the server first, and the screen follows.
        touch(profile.mSwitchRl, MotionEvent.ACTION_DOWN);
        waitFor(() -> !profile.isBlack);
        assertFalse(profile.mSwitch.isChecked());
        assertFalse(server.store().blacklists.get(token).contains("t1"));

        touch(profile.mSwitchRl, MotionEvent.ACTION_DOWN);
        waitFor(() -> profile.isBlack);
        assertTrue(profile.mSwitch.isChecked());
        assertTrue(server.store().blacklists.get(token).contains("t1"));
    }

    @Test
    public void complaintWithAChosenReasonAndAPhotoIsFiled() throws IOException {
        loginToHome();
        // Five complaint reasons are loaded in the background after login; the reason dialog is
        // built from them.
        waitFor(() -> Common.COMPLAIN_LIST.size() == 5);
        MessagePersonalDetailActivity profile = profileOf(wangFang());
        click(profile.findViewById(R.id.main_confirm_btn));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Picks the fourth reason (position 3) and confirms; the edit screen receives its text as
        // the reason extra.
        click(row(reasons.findViewById(R.id.dialog_circle_recycle), 3).findViewById(R.id.item_circle_complain_tv));
        click(reasons.findViewById(R.id.main_dialog_confirm_btn));
        Intent edit = nextStarted(profile);
        assertEquals("骚扰谩骂", edit.getStringExtra("reason"));

        MessageComplainEditActivity complain = open(MessageComplainEditActivity.class, edit);
        complain.contentEt.setText("深夜发消息");
        // Picking a photo needs these permissions granted before the tap on the image slot.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(complain.findViewById(R.id.circle_iv1));
        File photo = pickPhoto(complain, 10001);
        // Once a photo is picked, the thumbnail list becomes visible.
        assertEquals(View.VISIBLE, complain.mRecyclerView.getVisibility());
        // a first confirm is cancelled; the photo still goes once
        click(complain.findViewById(R.id.main_confirm_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_cancel_btn));
        click(complain.findViewById(R.id.main_confirm_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_btn));
        waitFor(() -> dialogTitle().equals("投诉提交成功"));
        // The complaint just filed is the last record on the server.
        backend.Store.Record filed = server.store().records.get(server.store().records.size() - 1);
        assertEquals("chatComplaint", filed.kind);
        assertEquals("t1", filed.targetId);
        assertEquals("深夜发消息", filed.studentId);
        // The content is the reason, a space, then a JSON array of photos.
        assertTrue(filed.content.startsWith("骚扰谩骂 "));
        // The reason plus its space is five characters, so substring(5) leaves only the JSON
        // array.
        com.google.gson.JsonArray photos = new Gson().fromJson(filed.content.substring(5), com.google.gson.JsonArray.class);
        assertEquals(1, photos.size());
        String evidence = photos.get(0).getAsJsonObject().get("path").getAsString();
        // The server copy of the uploaded evidence matches the picked JPEG byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(server.store().url(evidence)));
    }

    @Test
    public void complaintWithoutAReasonIsRefused() {
        loginToHome();
        int before = server.store().records.size();
        // Opened with a chatter id but no reason extra.
        MessageComplainEditActivity complain = open(MessageComplainEditActivity.class, new Intent().putExtra("chatterId", "t1"));
        click(complain.findViewById(R.id.main_confirm_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_btn));
        waitFor(() -> dialogTitle().equals("投诉提交失败"));
        // The refusal adds no record to the server.
        assertEquals(before, server.store().records.size());
    }

    @Test
    public void sentTextShowsIsStoredAndReachesTheTeacher() {
        loginToHome();
        teacher("t1");
        MessageChatDetailActivity chat = openChat("t1");
        assertEquals("王芳老师", chat.titleTv.getText().toString());
        assertEquals("班主任+语文老师", chat.describeTv.getText().toString());

        // Spaces around the text are trimmed before showing, storing and sending.
        chat.mEditText.setText("  王老师好  ");
        click(chat.sendTv);

        assertEquals("", chat.mEditText.getText().toString());
        assertEquals("王老师好", text(chat.mRecyclerView, 0, R.id.item_message_chat_right_tv));
        List<ChatMessageItem> stored = MessageChatItemDB.getInstance(chat).queryAllChatMessage("t1");
        assertEquals("王老师好", stored.get(0).getContent());
        // isLeft 0 marks a message the parent sent, drawn on the right.
        assertEquals(0, stored.get(0).getIsLeft());
        assertEquals("王老师好", MessageChatListDB.getInstance(chat).queryChatMessage("t1").getLastContent());
        waitFor(() -> teacherInbox.size() == 1);
        assertEquals("p1", teacherInbox.get(0).getFromAccount());
        assertEquals("TEXT", teacherInbox.get(0).getBizType());
        assertEquals("王老师好", content(teacherInbox.get(0)).getContent());
    }

    @Test
    public void photoIsUploadedShownAndSentWithItsPath() throws IOException {
        loginToHome();
        teacher("t1");
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MessageChatDetailActivity chat = openChat("t1");
        // The uploader client is created after the chat opens, and the photo upload needs it to
        // exist.
        waitFor(() -> OssUploader.getInstance().client != null);
        click(chat.addBtn);
        click(panel(chat, MessageChatFragment1.class).findViewById(R.id.message_choose_photo));
        // The chat's gallery request code is 10011.
        File photo = pickPhoto(chat, 10011);

        waitFor(() -> chat.chatAdapter.getItemCount() == 1);
        ChatMessageItem shown = chat.messageItems.get(0);
        // The shown item holds the server URL of the upload, not the local path.
        assertTrue(shown.getPhoto().startsWith(server.store().dPath));
        assertEquals(64, shown.getWidth());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(shown.getPhoto()));
        assertEquals(View.VISIBLE, row(chat.mRecyclerView, 0).findViewById(R.id.item_message_chat_right_iv).getVisibility());
        assertEquals(shown.getPhoto(), MessageChatItemDB.getInstance(chat).queryAllChatMessage("t1").get(0).getPhoto());
        // A photo appears in the chat list as a placeholder text instead of its URL.
        assertEquals("[图片]", MessageChatListDB.getInstance(chat).queryChatMessage("t1").getLastContent());
        waitFor(() -> teacherInbox.size() == 1);
        assertEquals("PIC", teacherInbox.get(0).getBizType());
        assertEquals(shown.getPhoto(), content(teacherInbox.get(0)).getContent());
        // Width and height go with the photo so the teacher's side can size it before loading.
        assertEquals(48, content(teacherInbox.get(0)).getHeight());
    }

    static void touch(View view, int action) {
        // A touch at point (1, 1) with down and event times of 0; the looper is idled so handlers
        // run.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void heldVoiceIsUploadedShownAndSentWithItsLength() throws Exception {
        loginToHome();
        teacher("t1");
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MessageChatDetailActivity chat = openChat("t1");
        waitFor(() -> OssUploader.getInstance().secondaryClient != null);
        // Switches the input to voice mode, which shows the hold-to-speak button.
        click(chat.switchBtn);
        assertEquals(View.VISIBLE, chat.speakBtn.getVisibility());

        touch(chat.speakBtn, MotionEvent.ACTION_DOWN);
        assertEquals("松开 结束", chat.speakBtn.getText().toString());
        byte[] voice = "voice recorded by the microphone".getBytes();
        // With no microphone in Robolectric, the recording file is filled by the test at the path
        // the chat chose on touch down.
        Files.write(new File(chat.audioPath).toPath(), voice);
        // The button is held over a second before release, as a short press might not count as a
        // recording.
        Thread.sleep(1100);
        // The media player reports 1000 ms for any source, which the chat turns into a duration of
        // 1 second shown as 1''.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        touch(chat.speakBtn, MotionEvent.ACTION_UP);

        waitFor(() -> chat.chatAdapter.getItemCount() == 1);
        ChatMessageItem shown = chat.messageItems.get(0);
        assertEquals(1, shown.getDuration());
        assertArrayEquals(voice, fetch(shown.getAudio()));
        assertEquals("1''", text(chat.mRecyclerView, 0, R.id.item_message_chat_right_voice_tv));
        // The local recording is deleted once uploaded.
        assertFalse(new File(chat.audioPath).exists());
        waitFor(() -> teacherInbox.size() == 1);
        assertEquals("AUDIO", teacherInbox.get(0).getBizType());
        assertEquals(shown.getAudio(), content(teacherInbox.get(0)).getContent());
        assertEquals(1, content(teacherInbox.get(0)).getDuration());
    }

    @Test
    public void blankTextIsNotSent() {
        loginToHome();
        teacher("t1");
        MessageChatDetailActivity chat = openChat("t1");
        // Whitespace only trims to nothing, so no item is shown, stored or sent.
        chat.mEditText.setText("   ");
        click(chat.sendTv);
        assertEquals(0, chat.chatAdapter.getItemCount());
        assertTrue(MessageChatItemDB.getInstance(chat).queryAllChatMessage("t1").isEmpty());
        assertTrue(teacherInbox.isEmpty());
    }

    @Test
    public void teacherMessageIsNotifiedThenShownInTheOpenChat() {
        MainActivity home = loginToHome();
        MIMCUser teacher = teacher("t2");
        // With home on top, an incoming message is stored and notified instead of shown in a chat.
        onTop(MainActivity.class);
        String photo = server.store().url("tree/form1.png");
        sendAs(teacher, "PIC", new MimcResult(0, photo, 64, 48, 0));

        // The conversation row appears only after the app fetches the unknown sender's details,
        // which sets the name.
        waitFor(() -> MessageChatListDB.getInstance(home).queryChatMessage("t2") != null);
        assertTrue(server.calls.contains("task/teacherInfo"));
        ChatMessage row = MessageChatListDB.getInstance(home).queryChatMessage("t2");
        assertEquals("李强", row.getTeacherName());
        assertEquals("[图片]", row.getLastContent());
        assertEquals(1, row.getNewMessage());
        ChatMessageItem item = MessageChatItemDB.getInstance(home).queryAllChatMessage("t2").get(0);
        assertEquals(photo, item.getPhoto());
        // isLeft 1 marks a message received from the teacher.
        assertEquals(1, item.getIsLeft());
        // a second teacher's message: each notification still opens its own teacher's chat
        sendAs(teacher("t1"), "TEXT", new MimcResult(0, "明天带尺子", 0, 0, 0));
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Messages from two teachers give two notifications; the right one is found by the
        // sender's name in its title.
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 2);
        Notification notification = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "李强".equals(shadowOf(n).getContentTitle().toString())).findFirst().get();
        assertEquals("[图片]", shadowOf(notification).getContentText().toString());

        // The notification's pending intent carries the chatter id that opens that teacher's chat.
        Intent fromNotification = shadowOf(notification.contentIntent).getSavedIntent();
        MessageChatDetailActivity chat = openChat(fromNotification.getStringExtra("chatterId"));
        assertEquals("李强老师", chat.titleTv.getText().toString());
        assertEquals(0, MessageChatListDB.getInstance(home).queryChatMessage("t2").getNewMessage());
        // Opening that chat clears its unread count and removes its notification, leaving the
        // other teacher's.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // With the chat on top, a new message from the same teacher is added to the open list and
        // raises no notification.
        onTop(MessageChatDetailActivity.class);
        sendAs(teacher, "TEXT", new MimcResult(0, "收到请回复", 0, 0, 0));
        waitFor(() -> chat.chatAdapter.getItemCount() == 2);
        assertEquals("收到请回复", text(chat.mRecyclerView, 1, R.id.item_message_chat_left_tv));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(2, MessageChatItemDB.getInstance(home).queryAllChatMessage("t2").size());
    }

    @Test
    public void messageWithNoScreenOfTheAppLeftIsStoredAndNotified() {
        MainActivity home = loginToHome();
        // No onTop call here, so no task is reported and the message is notified.
        sendAs(teacher("t2"), "TEXT", new MimcResult(0, "明天带尺子", 0, 0, 0));
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        assertEquals(1, MessageChatListDB.getInstance(home).queryChatMessage("t2").getNewMessage());

        // a first message whose sender's details can't be fetched is still stored
        sendAs(teacher("t9"), "TEXT", new MimcResult(0, "请查收", 0, 0, 0));
        waitFor(() -> MessageChatItemDB.getInstance(home).queryAllChatMessage("t9").size() == 1);
    }

    @Test
    public void firstMessageOfATeacherWhoseChatIsOpenIsRead() {
        MainActivity home = loginToHome();
        MIMCUser teacher = teacher("t2");
        MessageChatDetailActivity chat = openChat("t2");
        // The first message from a teacher whose chat is open and on top creates the conversation
        // row already read.
        onTop(MessageChatDetailActivity.class);
        sendAs(teacher, "TEXT", new MimcResult(0, "收到请回复", 0, 0, 0));
        waitFor(() -> MessageChatListDB.getInstance(home).queryChatMessage("t2") != null);
        assertEquals(0, MessageChatListDB.getInstance(home).queryChatMessage("t2").getNewMessage());
        assertEquals("收到请回复", MessageChatItemDB.getInstance(chat).queryAllChatMessage("t2").get(0).getContent());
    }

    @Test
    public void messageOfAnotherVersionIsDropped() {
        MainActivity home = loginToHome();
        MIMCUser teacher = teacher("t2");
        onTop(MainActivity.class);
        // Only the message whose first field is 0 is stored; the one with 1 is dropped.
        sendAs(teacher, "TEXT", new MimcResult(1, "新版本消息", 0, 0, 0));
        sendAs(teacher, "TEXT", new MimcResult(0, "旧版本消息", 0, 0, 0));
        waitFor(() -> MessageChatListDB.getInstance(home).queryChatMessage("t2") != null);
        List<ChatMessageItem> stored = MessageChatItemDB.getInstance(home).queryAllChatMessage("t2");
        assertEquals(1, stored.size());
        assertEquals("旧版本消息", stored.get(0).getContent());
    }
}
