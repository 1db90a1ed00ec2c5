/*
 * Drives the circle tab and the screens reached from it against a test server: the feed and its
 * paging, likes, comments, complaints, hidden teachers, the interaction list, sharing to WeChat
 * and the two web-based lists of works and safety articles. Most tests first call openFeed, which
 * logs in, fills the shared children list, opens the main screen on the circle tab and stores the
 * main activity, the tab's parent fragment and the feed fragment in fields the other helpers read.
 * Rows are reached by forcing a RecyclerView layout, dialogs by searching the latest dialog's
 * views for text or ids, and screens by taking the intent the previous screen started. Tests check
 * both the screens and the server's store and call log, polling with waitFor where replies arrive
 * asynchronously.
 */
package com.garveno.utreeparent;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garveno.utreeparent.adapter.CircleExcludeAdapter;
import com.garveno.utreeparent.adapter.CircleMainAdapter;
import com.garveno.utreeparent.adapter.CircleMessageAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.retrofit.MainStudentService;
import com.garveno.utreeparent.view.activity.MainActivity;
import com.garveno.utreeparent.view.activity.WebViewActivity;
import com.garveno.utreeparent.view.activity.circle.CircleDetailActivity;
import com.garveno.utreeparent.view.activity.circle.CircleExcludeActivity;
import com.garveno.utreeparent.view.activity.circle.CircleMessageListActivity;
import com.garveno.utreeparent.view.activity.circle.GalleryDetailActivity;
import com.garveno.utreeparent.view.activity.circle.SafetyArticleDetailActivity;
import com.garveno.utreeparent.view.dialog.CircleComplainDialog;
import com.garveno.utreeparent.view.dialog.CircleCommentDialog;
import com.garveno.utreeparent.view.dialog.CircleLikeLargeDialog;
import com.garveno.utreeparent.view.fragment.CircleMainFragment;
import com.garveno.utreeparent.view.fragment.CircleWorkLocalFragment;
import com.garveno.utreeparent.view.fragment.SafetyEduLocalFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.garveno.utreeparent.view.fragment.MomentMainFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Store;
import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle tab: feed, likes, comments, complaints, hidden teachers, interactions, sharing, works and safety pages. */
public class CircleTest extends AppTestBase {

    /**
     * Set by openFeed; a test that skips it leaves these null.
     */
    MainActivity main;
    MomentMainFragment moment;
    CircleMainFragment feed;

    /** Logs in as 13800000000 (child s1 in class k1), loads the children and opens the circle tab. */
    void openFeed() throws Exception {
        Intent home = logIn("13800000000");
        // Fetched synchronously with execute() and added to the shared Common.CHILDREN_LIST before
        // the main screen opens, so the child's class is known when the feed loads.
        Common.CHILDREN_LIST.getList().addAll(HttpClient.getInstance().getRetrofit().create(MainStudentService.class)
                .childrenList(Common.TOKEN).execute().body().getResult().getList());
        main = open(MainActivity.class, home);
        main.selectTab(MainActivity.TAB_CIRCLE);
        // The circle page is created after selectTab; both the fragment and its view must exist
        // before its child fragments are read.
        waitFor(() -> main.pages[MainActivity.PAGE_CIRCLE] != null && main.pages[MainActivity.PAGE_CIRCLE].getView() != null);
        moment = (MomentMainFragment) main.pages[MainActivity.PAGE_CIRCLE];
        // The tab's first child fragment is the feed; fragments 1 and 2 are the works and safety
        // pages used later.
        feed = (CircleMainFragment) moment.fragments.get(0);
        // Also waits for the complaint reasons in Common.COMPLAIN_LIST, which the complaint sheets
        // list.
        waitFor(() -> feed.adapter != null && feed.circles.size() > 0 && !Common.COMPLAIN_LIST.isEmpty());
    }

    /** The feed row of a post, laid out. */
    CircleMainAdapter.CircleViewHolder row(String circleId) {
        for (int i = 0; i < feed.circles.size(); i++) {
            if (feed.circles.get(i).getSchoolCircleId().equals(circleId)) {
                // Adapter positions run one ahead of the indexes in feed.circles, hence i + 1; cc2
                // at index 1 is held at position 2.
                return (CircleMainAdapter.CircleViewHolder) holder(feed.mRecyclerView, i + 1);
            }
        }
        // Fails the test with the id when the post is not in the loaded feed.
        throw new AssertionError("no row for " + circleId);
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Scrolls, then measures and lays out the list at an exact 1080 by 100000 pixels, tall
        // enough that rows up to this position are bound; a holder for a position not laid out
        // comes back null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(position);
    }

    Store.Post post(String id) {
        // Looks the post up in the server's store by id; get() throws if no post has it.
        return server.store().posts.stream().filter(p -> p.schoolCircleId.equals(id)).findFirst().get();
    }

    /** Clicks the view showing this text in the latest dialog (a sheet item, a reason, a button). */
    static void clickText(String text) {
        // A one-element array lets the polling lambda hand back the found view, since locals it
        // captures must be effectively final.
        View[] view = new View[1];
        // Polls because the dialog or sheet may still be opening, until the latest dialog holds a
        // view with exactly this text.
        waitFor(() -> (view[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null);
        View v = view[0];
        while (!v.isClickable()) v = (View) v.getParent();
        // Climbs to the first clickable ancestor, since a label is often not the view with the
        // listener, and clicks without idling the main looper afterwards.
        v.performClick();
    }

    /** Clicks a view of the latest dialog by id. */
    static void clickDialog(int id) {
        // Idles first so a dialog posted by the previous click has been shown and is the latest
        // one.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Depth-first pre-order search matching exact text on any TextView, buttons included; the
     * first match wins.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void feedShowsClassPostsWithBannerAndReminderAndPagesOn() throws Exception {
        // Adds ten older class-k1 posts, old0 to old9, each one day later than the one before, so
        // old9 is the newest of them and old0 the oldest.
        for (int i = 0; i < 10; i++) {
            Store.Post post = new Store.Post();
            post.schoolCircleId = "old" + i;
            post.teacherId = "t1";
            post.content = "旧动态" + i;
            // %02d pads the day to two digits: i = 0 gives day 01 and i = 9 gives day 10.
            post.createTime = String.format("2025-01-%02dT00:00:00", i + 1);
            post.classIds.add("k1");
            server.store().posts.add(post);
        }
        openFeed();
        // class k1's posts, newest first, ten to a page; cc3 is class k2's
        assertEquals(10, feed.circles.size());
        assertEquals("cc1", feed.circles.get(0).getSchoolCircleId());
        // The four class-k1 posts already stored plus old9 down to old4 fill the ten rows, so the
        // page's cursor is old4.
        assertEquals("old4", feed.lastCircleId);
        // Banners arrive on their own, so their count is polled.
        waitFor(() -> feed.adapter.banners.size() == 2);
        waitFor(() -> moment.ivNotifyRedDot.getVisibility() == View.VISIBLE);

        // the next page starts after the last one loaded; a cursor the server no longer has (12004)
        // continues after the post before it
        server.store().posts.removeIf(p -> p.schoolCircleId.equals("old4"));
        // Removing old4 first makes the cursor one the server no longer has.
        feed.loadCircles(feed.lastCircleId);
        // Ten loaded plus old3 down to old0 gives fourteen; old3 lands at index 10 and the new
        // cursor is old0.
        waitFor(() -> feed.circles.size() == 14);
        assertEquals("old3", feed.circles.get(10).getSchoolCircleId());
        assertEquals("old0", feed.lastCircleId);

        // tapping the circle tab again takes the feed back to the top
        main.selectTab(MainActivity.TAB_CIRCLE);
        // Selecting the tab already shown scrolls up and toasts instead of switching pages.
        assertEquals("返回顶部", ShadowToast.getTextOfLatestToast());

        // Calls the adapter's banner handler directly for the second banner, whose href the web
        // screen receives.
        feed.adapter.onBannerItemClick(null, null, feed.adapter.banners.get(1), 1);
        Intent web = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/activity/safety", web.getStringExtra("href"));
    }

    @Test
    public void likeAndUnlikeFromFeedAndDetail() throws Exception {
        openFeed();
        CircleMainAdapter.CircleViewHolder cc2 = row("cc2");
        assertEquals("0", cc2.likeNum.getText().toString());
        cc2.likeLl.performClick();
        // A like shows the large like dialog; advancing the main looper one second lets tasks
        // posted with a delay run before the count is read.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CircleLikeLargeDialog);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1", cc2.likeNum.getText().toString());
        assertTrue(post("cc2").likes.contains("p1"));

        // Tapping the row body opens the detail screen for the same post.
        cc2.ll.performClick();
        CircleDetailActivity detail = open(CircleDetailActivity.class, nextStarted(main));
        // The comment list call means the detail screen has loaded the post.
        waitFor(() -> server.calls.contains("schoolCircle/commentList"));
        assertEquals("已点赞", detail.likeTv.getText().toString());
        detail.likeLl.performClick();
        waitFor(() -> "点赞".equals(detail.likeTv.getText().toString()));
        assertEquals("0", detail.likeNum.getText().toString());
        assertFalse(post("cc2").likes.contains("p1"));
        // the feed follows the detail screen
        assertEquals(0, feed.circles.get(1).getLikeCount());

        // a post deleted meanwhile (12004): neither screen counts the like
        post("cc2").deleted = true;
        // Both screens now like a post the server marks deleted.
        detail.likeLl.performClick();
        row("cc2").likeLl.performClick();
        // clickLike has then been called four times: the like, the unlike and these two.
        waitFor(() -> Collections.frequency(server.calls, "schoolCircle/clickLike") == 4);
        // Runs on and idles so the replies, and any count change they would cause, have been
        // handled before checking nothing was counted.
        runFor(500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("点赞", detail.likeTv.getText().toString());
        assertEquals("0", row("cc2").likeNum.getText().toString());
    }

    @Test
    public void commentReplyAndDeleteMyComment() throws Exception {
        openFeed();
        CircleDetailActivity detail = open(CircleDetailActivity.class, new Intent().putExtra("circleId", "cc1"));
        // cc1 starts with three comments in the store.
        waitFor(() -> detail.commentList.size() == 3);
        assertEquals("3", detail.commentNum.getText().toString());

        detail.commentLl.performClick();
        CircleCommentDialog box = (CircleCommentDialog) ShadowDialog.getLatestDialog();
        // Confirming an empty box only toasts; no comment is added.
        clickDialog(R.id.dialog_confirm);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        box.mEditText.setText("孩子们辛苦了");
        clickDialog(R.id.dialog_confirm);
        // The new comment is appended at the end, at index 3.
        waitFor(() -> detail.commentList.size() == 4);
        assertEquals("4", detail.commentNum.getText().toString());
        assertEquals("孩子们辛苦了", detail.commentList.get(3).getComment());

        // reply to the teacher's comment
        holder(detail.mRecyclerView, 0).itemView.findViewById(R.id.item_circle_rl).performClick();
        // The sheet on a comment offers its actions by label; this picks the reply.
        clickText("回复");
        ((CircleCommentDialog) ShadowDialog.getLatestDialog()).mEditText.setText("谢谢王老师");
        clickDialog(R.id.dialog_confirm);
        waitFor(() -> detail.commentList.size() == 5);
        // The reply is appended too and points back at cm1 through its target comment id.
        assertEquals("cm1", detail.commentList.get(4).getToCommentId());

        // delete my own comment (cm2)
        holder(detail.mRecyclerView, 1).itemView.findViewById(R.id.item_circle_rl).performClick();
        // Row 1 is cm2, this parent's own comment, so its sheet offers delete; the store keeps the
        // comment and only flags it deleted.
        clickText("删除");
        clickDialog(R.id.main_dialog_confirm_btn);
        waitFor(() -> detail.commentList.size() == 4);
        assertEquals("4", detail.commentNum.getText().toString());
        assertTrue(server.store().comments.stream().anyMatch(c -> c.commentId.equals("cm2") && c.deleted));

        // a post deleted meanwhile (12004): the comment is neither counted nor called sent, here or in the feed
        ShadowToast.reset();
        // Toasts were reset just before, so the final null check covers only what these two sends
        // show.
        post("cc1").deleted = true;
        post("cc2").deleted = true;
        detail.commentLl.performClick();
        ((CircleCommentDialog) ShadowDialog.getLatestDialog()).mEditText.setText("还在吗");
        clickDialog(R.id.dialog_confirm);
        CircleMainAdapter.CircleViewHolder cc2 = row("cc2");
        cc2.commentLl.performClick();
        ((CircleCommentDialog) ShadowDialog.getLatestDialog()).mEditText.setText("还在吗");
        clickDialog(R.id.dialog_confirm);
        // commentCircle calls now total four: the comment, the reply and these two; the empty
        // confirm made none.
        waitFor(() -> Collections.frequency(server.calls, "schoolCircle/commentCircle") == 4);
        // Gives the replies time to be handled before checking that nothing was counted.
        runFor(500);
        assertEquals("4", detail.commentNum.getText().toString());
        assertEquals("0", cc2.commentNum.getText().toString());
        // No toast at all means neither screen reported the comment as sent.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportAPostAndACommentWithAReason() throws Exception {
        openFeed();
        row("cc1").moreIv.performClick();
        // The post's more menu leads to a complaint sheet of reasons; the record stores the post,
        // the tapped reason and the parent.
        clickText("投诉");
        clickText("骚扰谩骂");
        clickDialog(R.id.main_dialog_confirm_btn);
        waitFor(() -> stored(s -> s.records.stream().anyMatch(r -> r.kind.equals("circleComplaint")
                && r.targetId.equals("cc1") && r.content.equals("骚扰谩骂") && r.parentId.equals("p1"))));

        CircleDetailActivity detail = open(CircleDetailActivity.class, new Intent().putExtra("circleId", "cc1"));
        waitFor(() -> detail.commentList.size() == 3);
        // Row 0 is cm1, the teacher's comment.
        holder(detail.mRecyclerView, 0).itemView.findViewById(R.id.item_circle_rl).performClick();
        clickText("投诉");
        // The complaint dialog quotes the comment with an at-mention of its author.
        assertTrue(((CircleComplainDialog) ShadowDialog.getLatestDialog()).contentTv.getText().toString()
                .startsWith("@王芳("));
        // No reason is tapped here, yet the stored record still carries one.
        clickDialog(R.id.main_dialog_confirm_btn);
        waitFor(() -> stored(s -> s.records.stream().anyMatch(r -> r.kind.equals("commentComplaint")
                && r.targetId.equals("cm1") && r.content.equals("广告"))));
    }

    @Test
    public void hideATeachersPostsAndBringThemBack() throws Exception {
        openFeed();
        row("cc1").moreIv.performClick();
        // The menu entry names the post's teacher; hiding takes effect after the confirm that
        // follows.
        clickText("屏蔽王芳老师的动态");
        clickDialog(R.id.main_dialog_confirm_btn);
        // lastIndexOf after indexOf proves the feed reloaded after the exclusion call, and two of
        // the four class-k1 posts remain once t1's are hidden.
        waitFor(() -> feed.circles.size() == 2 && server.calls.lastIndexOf("schoolCircle/circleList") > server.calls.indexOf("schoolCircle/circleExclude"));
        assertEquals(List.of("t1"), List.copyOf(server.store().parents.get(0).hiddenTeachers));

        // The hidden-teacher list is reached through the message list, not from the feed.
        moment.ivCircleNotify.performClick();
        CircleMessageListActivity messages = open(CircleMessageListActivity.class, nextStarted(main));
        messages.ivCircleBlock.performClick();
        CircleExcludeActivity hidden = open(CircleExcludeActivity.class, nextStarted(messages));
        waitFor(() -> hidden.teachers.size() == 1);
        CircleExcludeAdapter.MViewHolder teacher = (CircleExcludeAdapter.MViewHolder) holder(hidden.mRecyclerView, 0);
        assertEquals("王芳", teacher.nameTv.getText().toString());
        teacher.itemView.performClick();
        // dialog_tv2 is the sheet option that brings the teacher back, sent after the confirm that
        // follows.
        clickDialog(R.id.dialog_tv2);
        clickDialog(R.id.main_dialog_confirm_btn);
        // With the last teacher gone, the list shows its empty layout.
        waitFor(() -> hidden.teachers.isEmpty() && hidden.emptyFl.getVisibility() == View.VISIBLE);
        // The feed reloads to all four posts without the test asking.
        waitFor(() -> feed.circles.size() == 4);
        assertTrue(server.store().parents.get(0).hiddenTeachers.isEmpty());
    }

    @Test
    public void interactionsOnMyCommentsAreListedAndCleared() throws Exception {
        openFeed();
        waitFor(() -> moment.ivNotifyRedDot.getVisibility() == View.VISIBLE);
        moment.ivCircleNotify.performClick();
        // The dot hides on the tap itself, before the list loads.
        assertEquals(View.GONE, moment.ivNotifyRedDot.getVisibility());
        CircleMessageListActivity list = open(CircleMessageListActivity.class, nextStarted(main));
        waitFor(() -> list.messages.size() == 1);
        CircleMessageAdapter.CircleMsgHolder item = (CircleMessageAdapter.CircleMsgHolder) holder(list.mRecyclerView, 0);
        assertEquals("李娜", item.userNameTv.getText().toString());
        assertEquals("\uD83D\uDCAC评论了你: 小明演得真好。", item.motionTv.getText().toString());
        item.rootLayout.performClick();
        // Tapping the entry opens the post it refers to, passed as circleId.
        assertEquals("cc1", nextStarted(list).getStringExtra("circleId"));

        list.findViewById(R.id.btn_clear_message).performClick();
        // Clearing asks for confirmation, and the store's interactions are removed, not just
        // hidden on screen.
        clickText("确定");
        waitFor(() -> list.messages.isEmpty() && list.mEmptyLayout.getVisibility() == View.VISIBLE);
        assertTrue(server.store().interactions.isEmpty());
    }

    /** WeChat as on a phone: its package, with the signature the SDK checks (read from the SDK). */
    static void installWeChat() throws Exception {
        // Reads the SDK's own expected signature by reflection from a private static field, so the
        // fake install passes the SDK's signature check without the test holding a copy.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Registers the package with the shadow package manager, where the SDK looks for an
        // installed WeChat.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The request the SDK handed to WeChat, read back with the SDK's own class. */
    static SendMessageToWX.Req sentToWeChat() {
        Intent[] sent = new Intent[1];
        // Drains started activities across the application, skipping any not aimed at the WeChat
        // package, until one is.
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && "com.tencent.mm".equals(next.getComponent().getPackageName())) sent[0] = next;
            return sent[0] != null;
        });
        // The SDK's Req constructor reads its fields back from the bundle the SDK wrote.
        return new SendMessageToWX.Req(sent[0].getExtras());
    }

    /** The JSON in a share link's data parameter (case-flipped, wrapped in 2+2 characters, Base64). */
    static String sharedJson(String url) {
        // /#/ is removed first because Uri.parse would put everything after # in the fragment,
        // leaving no query to read.
        String data = Uri.parse(url.replace("/#/", "/")).getQueryParameter("data");
        StringBuilder flipped = new StringBuilder();
        // XOR with the space character, 0x20, flips an ASCII letter's case, as 'a' 0x61 becomes
        // 'A' 0x41; digits and symbols pass through.
        for (char c : data.toCharArray()) flipped.append(Character.isLetter(c) ? (char) (c ^ ' ') : c);
        // Drops two characters at each end before decoding, so a value of length 12 keeps
        // characters 2 through 9.
        return new String(Base64.decode(flipped.substring(2, flipped.length() - 2), Base64.DEFAULT));
    }

    @Test
    public void shareAPostToWeChat() throws Exception {
        openFeed();
        row("cc5").moreIv.performClick();
        clickText("分享到微信");
        // Without the package installed the share stops at a toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        installWeChat();
        row("cc5").moreIv.performClick();
        clickText("分享到朋友圈");
        SendMessageToWX.Req req = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("运动会圆满结束，谢谢各位家长的支持。", req.message.title);
        assertTrue(req.message.thumbData.length > 0);
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        assertTrue(url.startsWith("https://portal.example/share/#/?data="));
        // The link's data parameter decodes to JSON holding the post id and the sharing parent.
        JSONObject shared = new JSONObject(sharedJson(url));
        assertEquals("cc5", shared.getString("momentId"));
        assertEquals("p1", shared.getString("uid"));
    }

    /** The list call the page makes, made through its bridge; the reply handed back to the page. */
    static String listFetched(DWebView page, String asset, String path) throws Exception {
        // Checks that the bundled page itself names this path in quotes, so the call is the page's
        // own.
        assertTrue(new String(page.getContext().getAssets().open(asset).readAllBytes(), "UTF-8").contains("\"" + path + "\""));
        ajax(page, path, new JSONObject());
        // Polls until the script evaluated in the page contains statusCode, the sign the backend
        // reply was handed back.
        waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("statusCode"));
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    @Test
    public void worksAndSafetyPagesOpenTheirDetailsAndShare() throws Exception {
        openFeed();
        installWeChat();
        // a work without a picture: the share's thumbnail is the app's logo, taken at once
        server.store().works.get(0).fixPath = null;
        // Fragment 1 of the circle tab is the works page and fragment 2 the safety page, each a
        // DWebView on a bundled asset.
        CircleWorkLocalFragment works = (CircleWorkLocalFragment) moment.fragments.get(1);
        SafetyEduLocalFragment safety = (SafetyEduLocalFragment) moment.fragments.get(2);
        assertEquals("file:android_asset/html/gallery/index.html", shadowOf(works.mDSWebview).getLastLoadedUrl());
        assertEquals("file:android_asset/html/safety/index.html", shadowOf(safety.mDSWebview).getLastLoadedUrl());
        // each page asks the backend for its list through its bridge, at the app's fixed host
        assertTrue(listFetched(works.mDSWebview, "html/gallery/index.html", "schoolCircle/worksList").contains("我的暑假——水彩画"));
        assertTrue(listFetched(safety.mDSWebview, "html/safety/index.html", "safety/articleList").contains("防溺水安全知识"));
        // a GET goes out whatever its body holds
        JSONObject get = new JSONObject().put("url", "https://app-server.example/pmobile/schoolCircle/worksList")
                .put("method", "GET").put("body", "page=1");
        // The bridge argument carries the request under data and a callback name under _dscbstub;
        // the request is a GET yet has a body.
        works.mDSWebview.call("onAjaxRequest", new JSONObject().put("data", get).put("_dscbstub", "cb").toString());
        // Waits for a second worksList call, since listFetched made the first.
        waitFor(() -> Collections.frequency(server.calls, "schoolCircle/worksList") == 2);

        // the works page calls the bridge when a work is tapped
        works.mDSWebview.call("intoGalleryDetail", "{\"data\":\"w1\"}");
        // The tap's handler starts the gallery detail screen from the main activity.
        GalleryDetailActivity gallery = open(GalleryDetailActivity.class, nextStarted(main));
        assertEquals("gallery_detail", gallery.webViewNeedRoute(null));
        // The route and params the detail page asks for come from the tapped id w1.
        assertEquals("{\"usId\":\"w1\"}", gallery.webViewRequestParams(null));
        gallery.findViewById(R.id.iv_gallery_more).performClick();
        clickText("分享到微信");
        SendMessageToWX.Req req = sentToWeChat();
        // The title joins the child's name with a fixed suffix, and the work's own title becomes
        // the description.
        assertEquals("张小明的作品", req.message.title);
        assertEquals("我的暑假——水彩画", req.message.description);
        // The shared link decodes to the same params the detail page requested.
        assertEquals("{\"usId\":\"w1\"}", sharedJson(((WXWebpageObject) req.message.mediaObject).webpageUrl));

        safety.mDSWebview.call("intoArticleDetail", "{\"data\":\"sh1\"}");
        SafetyArticleDetailActivity article = open(SafetyArticleDetailActivity.class, nextStarted(main));
        assertEquals("sh1", article.webviewNeedSafeHeadlthId(null));
        article.webviewRequestSetTitle("防溺水安全知识");
        // Idles so work the title call posted has run before the share reads the title.
        ShadowLooper.idleMainLooper();
        article.findViewById(R.id.iv_gallery_more).performClick();
        clickText("分享到朋友圈");
        req = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("防溺水安全知识", req.message.title);
        // The article's share link decodes to the article id the detail page was given.
        assertEquals("{\"safeHealthId\":\"sh1\"}", sharedJson(((WXWebpageObject) req.message.mediaObject).webpageUrl));
    }

    @Test
    public void aDeletedPostOpenedByIdSaysSoAndLoadsNoComments() throws Exception {
        openFeed();
        post("cc1").deleted = true;
        CircleDetailActivity detail = open(CircleDetailActivity.class, new Intent().putExtra("circleId", "cc1"));
        // The poll matches the deleted-post text in the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该动态已被删除") != null);
        // The screen keeps no post and never asks for its comments.
        assertNull(detail.circle);
        assertFalse(server.calls.contains("schoolCircle/commentList"));
    }

    @Test
    public void backLeavesTheArticlesFullScreenVideoBeforeTheScreen() {
        // Opened directly with the extras the safety page would pass, without openFeed, since only
        // the detail screen is under test.
        Intent intent = new Intent().putExtra("requestParams", new HashMap<>(Map.of("safeHealthId", "sh1")))
                .putExtra("page", "html/safety/index.html").putExtra("route", "safety_detail");
        SafetyArticleDetailActivity article = open(SafetyArticleDetailActivity.class, intent);
        // the turn button goes to landscape and back
        for (int orientation : new int[]{ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT}) {
            // Each tap of the turn button flips orientation: first to landscape, then back to
            // portrait.
            article.findViewById(R.id.iv_change_orientation).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(orientation, article.getRequestedOrientation());
        }
        boolean[] hidden = {false};
        // Simulates the page's video entering full screen; the callback records when the screen
        // asks to leave it.
        article.chromeClient.onShowCustomView(new View(article), () -> hidden[0] = true);
        // The first back only leaves full screen: the screen stays open, the callback ran and the
        // web view is shown again.
        article.onBackPressed();
        assertFalse(article.isFinishing());
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, article.mDSWebview.getVisibility());
        // With no full-screen view left, back finishes the screen.
        article.onBackPressed();
        assertTrue(article.isFinishing());
    }
}
