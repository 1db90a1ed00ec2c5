/*
 * Drives the doc tab of the home screen under Robolectric against the test server, checking both
 * what the views show and what the server's Store and call log hold afterwards. Each test seeds
 * the Store first, then calls openDocTab, which logs in, opens MainActivity and waits until the
 * doc page has the child, six medals and at least one active drop. The static helpers click,
 * idleFor, dialog and row run the main looper or wait until a view or dialog is in place. Screens
 * started from the home are opened with next, and server.calls proves which endpoints were or were
 * not reached.
 */
package com.garveno.utreeparent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.Exam;
import com.garveno.utreeparent.model.bean.Letter;
import com.garveno.utreeparent.view.activity.HybridWebviewActivity;
import com.garveno.utreeparent.view.activity.MainChildrenActivity;
import com.garveno.utreeparent.view.activity.MainActivity;
import com.garveno.utreeparent.view.activity.WebViewActivity;
import com.garveno.utreeparent.view.activity.profile.DocLetterActivity;
import com.garveno.utreeparent.view.activity.profile.DocLetterDetailActivity;
import com.garveno.utreeparent.view.activity.profile.DocScoreActivity;
import com.garveno.utreeparent.view.activity.profile.DocScoreDetailActivity;
import com.garveno.utreeparent.view.activity.profile.DocSuggestActivity;
import com.garveno.utreeparent.view.activity.profile.DocSuggestTecActivity;
import com.garveno.utreeparent.view.dialog.DocLabelEditDialog;
import com.garveno.utreeparent.view.dialog.DocMedalDialog;
import com.garveno.utreeparent.view.dialog.DocMottoEditDialog;
import com.garveno.utreeparent.view.dialog.DocRewardSuccessDialog;
import com.garveno.utreeparent.view.dialog.MainRecycleDialog;
import com.garveno.utreeparent.view.dialog.RewardSuccessDialog;
import com.garveno.utreeparent.view.fragment.DocMainFragment;
import com.garveno.utreeparent.view.fragment.DocSuggestSchoolFragment;
import com.garveno.utreeparent.view.fragment.DocSuggestTecFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doc tab: growth home, drops, rewards, labels, medals, exams, letters, suggestions, the game. */
public class DocTest extends AppTestBase {

    /**
     * The home activity opened by openDocTab or by a test itself; next takes the intents it
     * starts.
     */
    MainActivity main;
    /**
     * The doc page taken from main.pages at PAGE_DOC; tests read its views and fields directly, so
     * it must be set before any assertion on the tab.
     */
    DocMainFragment doc;

    /** Logs in as the first parent and waits for the doc tab to show the child, its medals and its drops. */
    void openDocTab() {
        // Tests change the Store before calling this, so the first load already sees their data.
        main = open(MainActivity.class, logIn("13800000000"));
        doc = (DocMainFragment) main.pages[MainActivity.PAGE_DOC];
        // All three conditions are needed: studentInfo being set does not prove that medals and
        // drops are there, and the other tests read medals by index 0 to 5.
        waitFor(() -> doc.studentInfo != null && doc.medals.size() == 6 && bubbles() > 0);
    }

    int bubbles() {
        // Counts only bubbles for which isActive holds, so inactive entries in waterBubbles are
        // left out: with four active drops and one collected, the count is 3.
        return (int) doc.waterBubbles.stream().filter(DocMainFragment.DropBubble::isActive).count();
    }

    static void click(View view) {
        // performClick runs the listener at once; idling the main looper then runs whatever it
        // posted, such as showing a dialog, before the test looks again.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock on in frames' steps, so that animations chained one after another all run. */
    static void idleFor(int seconds) {
        // seconds * 20 steps of 50 ms: idleFor(1) moves the clock 1000 ms in 20 steps, so an
        // animation that starts when another ends still gets its frames within the same second.
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static String text(View root, int id) {
        // The cast means id must name a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static <T> T dialog(Class<T> type) {
        // Both parts must hold: a dialog of the type that was dismissed, or a different dialog on
        // top, keeps the wait going.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView list, int i) {
        // getChildAt counts laid-out child views, so i is a position among the rows on screen; the
        // wait needs at least i + 1 of them.
        waitFor(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    /** The screen the home opened, started. */
    <T extends Activity> T next(Class<T> type) {
        // The intent comes from main, so this only fits screens the home started itself; other
        // pages use open with nextStarted of that page.
        return open(type, nextStarted(main));
    }

    @Test
    public void growthHomeShowsTheChildAndSwitchesChild() {
        // Binding s2 to p1 as well gives the parent two children, which the switch at the end of
        // the test needs.
        server.store().student("s2").boundTo.add("p1");
        openDocTab();
        assertEquals("张小明", doc.mNameTv.getText().toString());
        // The first child: 95 drops gathered, level 10 in mBubbleTotal, four active drops on the
        // tree.
        assertEquals("积累95", doc.mBubbleCollect.getText().toString());
        assertEquals("10", doc.mBubbleTotal.getText().toString());
        assertEquals(4, bubbles());
        // Row 0 of the tag list joins the child's labels with 、.
        assertEquals("活泼开朗、爱读书", text(row(doc.mTagRecycle, 0), R.id.item_doc_label_tv2));
        // the records of the last week are none; all of them are three on two days
        waitFor(() -> doc.emptyLl.getVisibility() == View.VISIBLE);
        // Picking time7 in the range popup reloads the records; the wait expects two day groups,
        // the second holding two records.
        click(doc.popupView.findViewById(R.id.classroom_dialog_time7));
        waitFor(() -> doc.dropDays.size() == 2 && doc.dropDays.get(1).getList().size() == 2);
        assertTrue(server.calls.contains("student/getStudentRewardRecord"));

        // The child header opens the child list dialog, and row 1 there is the second child.
        click(main.findViewById(R.id.doc_main_stu_rl));
        click(row(dialog(MainRecycleDialog.class).mRecyclerView, 1));
        // Waits for both the new name and six medals before the second child's figures are read.
        waitFor(() -> "张小红".equals(doc.mNameTv.getText().toString()) && doc.medals.size() == 6);
        assertEquals("积累12", doc.mBubbleCollect.getText().toString());
        // The second child has 8 in medal index 2 and no active drops.
        assertEquals(8, doc.medals.get(2).getMedalNow());
        assertEquals(0, bubbles());
    }

    @Test
    public void withNoBoundChildTheTabOffersBindingAndThenShowsTheChild() {
        // With boundTo empty the parent has no bound child, so the tab must show mNothingLl
        // instead of a child.
        server.store().student("s1").boundTo.clear();
        main = open(MainActivity.class, logIn("13800000000"));
        doc = (DocMainFragment) main.pages[MainActivity.PAGE_DOC];
        // The two unbound children in CHILDREN_LIST show the check for unbound children has run
        // before the tap below.
        waitFor(() -> Common.CHILDREN_LIST.getUnbindList().size() == 2);
        assertEquals(View.VISIBLE, doc.mNothingLl.getVisibility());
        click(doc.mNothingLl);
        assertEquals("发现未绑定孩子，是否执行绑定", AccountTest.dialogTitle());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_btn));
        MainChildrenActivity children = next(MainChildrenActivity.class);
        // Tapping child row 0 and confirming binds it; the doc tab under the children screen then
        // shows that child.
        click(row(children.mRecyclerView, 0).findViewById(R.id.item_children_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_btn));
        waitFor(() -> "张小明".equals(doc.mNameTv.getText().toString()) && doc.studentInfo != null);
        assertEquals(View.GONE, doc.mNothingLl.getVisibility());
    }

    @Test
    public void collectingADropGrowsTheTreeAndALevelUpIsShown() {
        // Medal index 2 starts at 40, so a drop of five brings it to 45, still under its limit of
        // 50.
        server.store().student("s1").medals[2] = 40;
        openDocTab();
        // An active bubble of amount 5 keeps the numbers known: drops go 95 + 5 = 100 and the
        // medal 40 + 5 = 45.
        DocMainFragment.DropBubble five = doc.waterBubbles.stream().filter(b -> b.isActive() && b.drop.getAmount() == 5).findFirst().get();
        // Kept to find the same drop in the Store after it is gone from the tree.
        String dropId = five.drop.getDropId();
        // the level-up dialog turns its light for ever: from here on frames come only as the clock moves
        ShadowChoreographer.setPaused(true);
        // The tap goes to the bubble's first child view, not to the bubble view itself.
        click(((ViewGroup) five.bubbleView).getChildAt(0));
        // Each pass moves one second of frames, so the drop's animation and the dialog after it
        // progress between checks; the wait ends once the level-up dialog is on top and one bubble
        // fewer is active.
        waitFor(() -> {
            idleFor(1);
            return ShadowDialog.getLatestDialog() instanceof RewardSuccessDialog && bubbles() == 3;
        });
        Store.Student s1 = server.store().student("s1");
        assertEquals(100, s1.dropNow);
        assertEquals(45, s1.medals[2]);
        // 45 of 50: the medal is not unlocked yet
        assertFalse(doc.medalFlag);
        // The drop is marked collected in the Store, matched by the id kept before the click.
        assertTrue(server.store().drops.stream().anyMatch(d -> d.dropId.equals(dropId) && d.collected));
        // 100 drops reach the next band: level 11, shown in the level-up dialog; the tree has reloaded
        assertEquals("Lv.11", ((RewardSuccessDialog) ShadowDialog.getLatestDialog()).mRewardTv.getText().toString());
        assertEquals("11", doc.mBubbleTotal.getText().toString());
        assertEquals("积累100", doc.mBubbleCollect.getText().toString());
    }

    @Test
    public void rewardingTheChildShowsTheSuccessDialogOncePerDay() throws Exception {
        openDocTab();
        click(doc.mRewardBtn);
        DocRewardSuccessDialog success = dialog(DocRewardSuccessDialog.class);
        // The success dialog names the reward and its 2 points.
        assertEquals("家中的好孩子，父母的好助手+2分", success.tv.getText().toString());
        // rewardedOn holds the first ten characters of Store.now, the date part, which is what
        // ties the reward to one day.
        assertEquals(Store.now().substring(0, 10), server.store().student("s1").rewardedOn);
        // the dialog closes by itself and the tab reloads: the reward drop is on the tree
        waitFor(() -> {
            idleFor(1);
            return !success.isShowing();
        });
        // After the reload the button says the child is already rewarded, and the reward's drop
        // makes five active bubbles out of four.
        waitFor(() -> "今天已奖励".equals(doc.mRewardBtn.getText().toString()) && bubbles() == 5);
        // Counts rewardChild calls, taps again and sleeps 300 ms of real time; an equal count
        // shows the second tap sent nothing.
        long rewards = server.calls.stream().filter("student/rewardChild"::equals).count();
        click(doc.mRewardBtn);
        Thread.sleep(300);
        assertEquals(rewards, server.calls.stream().filter("student/rewardChild"::equals).count());
    }

    @Test
    public void aChildNotInSchoolIsNeitherRewardedNorEdited() {
        // Status 2 makes the child not in school; the tab shows that status and blocks both reward
        // and motto edit.
        server.store().student("s1").status = 2;
        openDocTab();
        assertEquals("已休学", doc.mStatusTv.getText().toString());
        click(doc.mRewardBtn);
        assertEquals("当前孩子不是在校状态", ShadowToast.getTextOfLatestToast());
        // Row 2 of the tag list is the motto.
        click(row(doc.mTagRecycle, 2).findViewById(R.id.item_doc_label_ll));
        DocMottoEditDialog motto = dialog(DocMottoEditDialog.class);
        // The field is disabled, yet confirm still runs and answers with a toast.
        assertFalse(motto.mEditText.isEnabled());
        click(motto.confirmBtn);
        assertEquals("该孩子不是在校状态，无法编辑", ShadowToast.getTextOfLatestToast());
        // Neither the reward nor the label update endpoint was reached.
        assertFalse(server.calls.contains("student/rewardChild") || server.calls.contains("student/updateLSI"));
    }

    @Test
    public void editingLabelsAndMottoShowsTheNewTextAfterReload() {
        openDocTab();
        // Row 0 opens the label dialog with one field per label; field 2 holds the second label.
        click(row(doc.mTagRecycle, 0).findViewById(R.id.item_doc_label_ll));
        DocLabelEditDialog labels = dialog(DocLabelEditDialog.class);
        assertEquals("爱读书", labels.mEditText2.getText().toString());
        // The spaces around the new label are trimmed: both the joined text and the stored JSON
        // array hold it without them.
        labels.mEditText3.setText(" 爱画画 ");
        click(labels.confirmBtn);
        waitFor(() -> "活泼开朗、爱读书、爱画画".equals(text(doc.mTagRecycle.getChildAt(0), R.id.item_doc_label_tv2)));
        assertEquals("[\"活泼开朗\",\"爱读书\",\"爱画画\"]", server.store().student("s1").label);

        // The list is laid out by now, so getChildAt is read without waiting.
        click(doc.mTagRecycle.getChildAt(2).findViewById(R.id.item_doc_label_ll));
        DocMottoEditDialog motto = dialog(DocMottoEditDialog.class);
        // Text of only spaces counts as empty and is refused; the final count of two updateLSI
        // calls, labels and motto, shows it sent nothing.
        motto.mEditText.setText("   ");
        click(motto.confirmBtn);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        motto.mEditText.setText("天天向上");
        click(motto.confirmBtn);
        waitFor(() -> "天天向上".equals(text(doc.mTagRecycle.getChildAt(2), R.id.item_doc_label_tv2)));
        assertEquals("天天向上", server.store().student("s1").motto);
        assertEquals(2, server.calls.stream().filter("student/updateLSI"::equals).count());
    }

    @Test
    public void medalsShowTheSchoolsNamesAndProgress() {
        openDocTab();
        click(main.findViewById(R.id.doc_main_medal_ll));
        DocMedalDialog medals = dialog(DocMedalDialog.class);
        // The medal dialog takes its names from the school and shows medal 4 at 30 of 50.
        assertEquals("学习之星", medals.mMedalView1.nameText.getText().toString());
        assertEquals("30", medals.mMedalView4.nowText.getText().toString());
        assertEquals("/50", medals.mMedalView4.maxText.getText().toString());
        // The school defines six medals.
        assertEquals(6, Common.MEDAL_NAME_LIST.size());
    }

    @Test
    public void examScoresArePagedAndOpeningOneMarksItRead() {
        // Ten read exams x0 to x9 are added beside the fixtures so the list needs a second page:
        // the first load gives 10, loading from lastExamId brings it to 12.
        for (int i = 0; i < 10; i++) {
            Store.Exam e = new Store.Exam();
            e.examId = "x" + i;
            e.studentId = "s1";
            e.teacherId = "t1";
            e.subjectName = "语文";
            e.score = "9" + i;
            e.uploadTime = "2025-03-0" + i + "T01:00:00";
            e.examTime = e.uploadTime;
            // Marked read so only the fixtures decide the unread dot.
            e.unread = false;
            server.store().exams.add(e);
        }
        // an average whose first decimal is zero keeps its point
        server.store().exams.get(0).examAverage = "78.05";
        openDocTab();
        // An unread fixture exam makes the tab show the unread dot.
        assertEquals(View.VISIBLE, doc.examUnReadIv.getVisibility());
        click(main.findViewById(R.id.doc_main_score_fl));
        DocScoreActivity scores = next(DocScoreActivity.class);
        waitFor(() -> scores.exams.size() == 10);
        // Loading from lastExamId fetches the next page: 10 + 2 = 12.
        scores.loadExams(scores.lastExamId);
        waitFor(() -> scores.exams.size() == 12);
        // The list puts fixture exam e1 second.
        assertEquals("e1", scores.exams.get(1).getExamId());

        click(row(scores.mRecyclerView, 1));
        // The detail is started by the score list, so its intent is taken from scores.
        Intent intent = nextStarted(scores);
        // on a device the screen gets a copy made before the list marks its row read
        ((Exam) intent.getSerializableExtra("exam")).setUnread(true);
        DocScoreDetailActivity detail = open(DocScoreDetailActivity.class, intent);
        assertEquals("数学", detail.subjectTv.getText().toString());
        assertEquals("96", detail.studentScoreTv.getText().toString());
        assertEquals("78.05", detail.averageTv.getText().toString());
        // Store exam 0 is the one opened, as its 78.05 average shows; the wait expects it read on
        // the server and the tab's dot hidden.
        waitFor(() -> !server.store().exams.get(0).unread && doc.examUnReadIv.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aLetterFromTheChildPlaysItsVoiceAndIsMarkedRead() {
        openDocTab();
        String voice = server.store().url("letter/l1.wav");
        // The voice url is registered as 2000 ms long, which the list shows as 2''.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // An unread letter makes the tab show its dot.
        assertEquals(View.VISIBLE, doc.letterUnReadIv.getVisibility());
        click(main.findViewById(R.id.doc_main_msg_fl));
        DocLetterActivity letters = next(DocLetterActivity.class);
        RecyclerView list = letters.findViewById(R.id.main_recycle);
        assertEquals("2''", text(row(list, 0), R.id.item_doc_letter_voice_tv));
        // The child has two letters.
        assertEquals(2, list.getAdapter().getItemCount());

        click(list.getChildAt(0));
        Intent intent = nextStarted(letters);
        ((Letter) intent.getSerializableExtra("letter")).setRead(false);
        // The detail gets the letter flagged unread just above, so opening it starts from an
        // unread letter.
        DocLetterDetailActivity detail = open(DocLetterDetailActivity.class, intent);
        View voiceFl = detail.findViewById(R.id.item_doc_letter_voice_fl);
        assertEquals(View.VISIBLE, voiceFl.getVisibility());
        assertEquals("2''", text(detail.findViewById(android.R.id.content), R.id.item_doc_letter_voice_tv));
        click(voiceFl);
        // After tapping the voice, the wait expects Store letter 0 read and the tab's dot hidden.
        waitFor(() -> server.store().letters.get(0).read && doc.letterUnReadIv.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void suggestionsGoToTheSchoolAndToAChosenTeacher() {
        openDocTab();
        click(main.findViewById(R.id.doc_main_suggest_fl));
        DocSuggestActivity suggest = next(DocSuggestActivity.class);
        DocSuggestSchoolFragment school = (DocSuggestSchoolFragment) suggest.getSupportFragmentManager().getFragments().get(0);
        // Submitting with no text is refused by a toast and never reaches giveSuggestion.
        click(school.getView().findViewById(R.id.doc_confirm_btn));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.contains("student/giveSuggestion"));
        school.mEditText.setText("希望增加课外活动");
        click(school.getView().findViewById(R.id.doc_confirm_btn));
        assertEquals("意见提交成功", AccountTest.dialogTitle());
        // The first record goes to the school, target c1.
        Store.Record toSchool = server.store().records.get(0);
        assertEquals("schoolSuggestion", toSchool.kind);
        assertEquals("c1", toSchool.targetId);

        suggest.mTabLayout.getTabAt(1).select();
        // Idled so selecting tab 1 has created the teacher fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DocSuggestTecFragment teachers = (DocSuggestTecFragment) suggest.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> teachers.teachers.size() == 2);
        View first = row(teachers.mRecyclerView, 0);
        // The teacher's name is shown with the role in brackets.
        assertEquals("王芳(班主任)", text(first, R.id.item_doc_suggest_tv2));
        click(first);
        DocSuggestTecActivity tec = open(DocSuggestTecActivity.class, nextStarted(suggest));
        // Row 1 of the rating list is chosen; it is stored below as value 4.
        click(row(tec.mEvaluateRecycle, 1));
        // the chosen rating shows its selected icon, the others their normal one
        assertEquals(R.drawable.doc_suggest_ic_evaluate2_2, shadowOf(row(tec.mEvaluateRecycle, 1)
                .findViewById(R.id.item_doc_evaluate_iv).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.doc_suggest_ic_evaluate1_1, shadowOf(row(tec.mEvaluateRecycle, 0)
                .findViewById(R.id.item_doc_evaluate_iv).getBackground()).getCreatedFromResId());
        tec.mEditText.setText("王老师很耐心");
        click(tec.findViewById(R.id.doc_confirm_btn));
        // Waits for the second record, the one for the teacher.
        waitFor(() -> server.store().records.size() == 2);
        Store.Record toTeacher = server.store().records.get(1);
        assertEquals("t1", toTeacher.targetId);
        assertEquals(4, toTeacher.value);
        assertEquals("王老师很耐心", toTeacher.content);
    }

    @Test
    public void theLearningGameOpensInTheBridgeWebView() throws Exception {
        openDocTab();
        click(main.findViewById(R.id.doc_main_game_fl));
        Intent intent = nextStarted(main);
        HybridWebviewActivity game = open(HybridWebviewActivity.class, intent);
        // The game url carries the child's id and the login token from Common.
        String href = "https://portal.example/mobile/game/shudo/zhiduoxing.html?studentId=s1&token=" + Common.TOKEN;
        // The same url is passed in the intent and loaded by the bridge web view.
        assertEquals(href, intent.getStringExtra("href"));
        assertEquals(href, shadowOf(game.mDSWebview).getLastLoadedUrl());
        assertEquals("智多星", game.mMainTitle.getText().toString());
        // the page asks the bridge for the token and hides the title
        assertEquals("{\"code\":0,\"data\":\"" + Common.TOKEN + "\"}", game.mDSWebview.call("webViewRequireToken", "{}"));
        game.mDSWebview.call("jsCallTitleViewHidden", "{\"data\":\"disable\"}");
        // Idled so the hide has run before the title is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, game.mMainTitle.getVisibility());

        // a link on the game's site stays in the bridged page; one elsewhere opens the plain web page
        WebViewClient client = shadowOf(game.mDSWebview).getWebViewClient();
        // A link under the game's path is loaded in the same web view.
        client.shouldOverrideUrlLoading(game.mDSWebview, link("https://portal.example/mobile/game/next.html"));
        assertEquals("https://portal.example/mobile/game/next.html", shadowOf(game.mDSWebview).getLastLoadedUrl());
        // A link on another host leaves the last loaded url as it was and starts WebViewActivity
        // with that link instead.
        client.shouldOverrideUrlLoading(game.mDSWebview, link("https://elsewhere.example/page.html"));
        assertEquals("https://portal.example/mobile/game/next.html", shadowOf(game.mDSWebview).getLastLoadedUrl());
        Intent plain = nextStarted(game);
        assertEquals(WebViewActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals("https://elsewhere.example/page.html", plain.getStringExtra("href"));
    }

    /** A tapped link to the url, as the web view hands it to its client. */
    static WebResourceRequest link(String url) {
        // Only the url matters to the client; the rest is fixed as a main-frame GET with a
        // gesture, no redirect and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
