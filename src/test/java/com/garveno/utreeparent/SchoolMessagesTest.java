package com.garveno.utreeparent;

import android.content.Intent;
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
import com.garveno.utreeparent.view.activity.message.MsgHomeworkSubmitEditActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

/** Messages tab, school side: homework, teachers' notices with receipts, system messages. */
public class SchoolMessagesTest extends AppTestBase {

    @Before
    public void mediaPlays() {
        // As a device would: every sound the screens prepare plays for 12 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12_000, 0));
    }

    /** Logs in through the login screen and loads the children as the app holds them. */
    private void login(String phone) throws Exception {
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        StartAndLoginTest.typeLogin(login, phone, "12345678");
        nextStarted(login);
        Common.CHILDREN_LIST.list = HttpClient.getInstance().getRetrofit().create(MainStudentService.class)
                .childrenList(Common.TOKEN).execute().body().getResult().getList();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void homeworkListShowsMyChildrensHomework() throws Exception {
        login("13800000000");
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", MainActivity.TYPE_HOMEWORK));
        MsgHomeworkFragment page = (MsgHomeworkFragment) main.pages[MainActivity.PAGE_HOMEWORK];
        waitFor(() -> page.homeworkList != null && page.homeworkList.size() == 2);
        RecyclerView list = page.mRecyclerView;
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("背诵古诗《静夜思》", text(list, 0, R.id.item_service_notice_title));
        assertEquals("@张小明", text(list, 0, R.id.item_service_notice_student));
        assertEquals("12''", text(list, 0, R.id.item_service_notice_voice_tv));
        list.scrollToPosition(1);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("口算练习", text(list, 1, R.id.item_service_notice_title));
        assertTrue(server.calls.contains("task/studentTaskList"));
    }

    @Test
    public void homeworkWebPageAnswersBridgeRequestsWithToken() throws Exception {
        login("13800000000");
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", MainActivity.TYPE_HOMEWORK));
        MsgHomeworkFragment page = (MsgHomeworkFragment) main.pages[MainActivity.PAGE_HOMEWORK];
        waitFor(() -> page.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        page.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_service_ll).performClick();
        Intent opened = nextStarted(main);
        assertEquals("html/taskDetail/index.html", opened.getStringExtra("page"));

        HybridTaskDetailActivity web = open(HybridTaskDetailActivity.class, opened);
        assertEquals("{\"code\":0,\"data\":\"{\\\"studentId\\\":\\\"s1\\\",\\\"workId\\\":\\\"h1\\\"}\"}",
                web.mDSWebview.call("webViewRequestParams", "{}"));
        JSONObject ajax = new JSONObject().put("url", server.url() + "/pmobile/task/taskWorkDetail").put("method", "POST")
                .put("body", new JSONObject().put("workId", "h1").put("studentId", "s1").toString());
        web.mDSWebview.call("onAjaxRequest", new JSONObject().put("data", ajax).put("_dscbstub", "cb").toString());
        waitFor(() -> shadowOf(web.mDSWebview).getLastEvaluatedJavascript() != null);
        String reply = shadowOf(web.mDSWebview).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("\\\"statusCode\\\":200") && reply.contains("checkOrSubmit"));
        assertTrue(server.store().homework.get(0).readBy.contains("s1"));
    }

    @Test
    public void homeworkDetailFromPushShowsTaskAndOpensSubmit() throws Exception {
        login("13800000000");
        MsgHomeworkDetailActivity detail = open(MsgHomeworkDetailActivity.class,
                new Intent().putExtra("workId", "h1").putExtra("studentId", "s1"));
        waitFor(() -> "提交作业".contentEquals(detail.remindTv.getText()));
        assertEquals("背诵古诗《静夜思》", detail.titleTv.getText().toString());
        assertEquals("语文", detail.subjectTv.getText().toString());
        assertEquals("三年(2)班", detail.classesTv.getText().toString());
        waitFor(() -> "《静夜思》朗读示范".contentEquals(detail.pushTv.getText()));
        assertEquals(Arrays.asList("task/taskPushDetail", "task/taskWorkDetail"),
                server.calls.subList(server.calls.size() - 2, server.calls.size()));
        detail.remindTv.performClick();
        Intent submit = nextStarted(detail);
        assertEquals(MsgHomeworkSubmitEditActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals("h1", ((Homework) submit.getSerializableExtra("homework")).getWorkId());
    }
}
