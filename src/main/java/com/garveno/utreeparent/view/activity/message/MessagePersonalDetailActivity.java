package com.garveno.utreeparent.view.activity.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.mimc.MimcUserManager;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.MessageChatListDB;
import com.garveno.utreeparent.model.bean.BlackAccount;
import com.garveno.utreeparent.model.bean.ChatMessage;
import com.garveno.utreeparent.model.bean.ChatTecInfo;
import com.garveno.utreeparent.model.bean.ResponseBlack;
import com.garveno.utreeparent.model.eventbus.MessageChatEvent;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.dialog.CircleComplainDialog;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.dialog.MainEditDialog;

import e.d.a.q.e_2;
import app.share.ToastHelper;
import app.share.StatusBarUtil;
import app.message.callback.RemarkUpdateCallback;

import i.b0;
import i.d0;
import i.f0;
import i.g0;
import i.h0;
import i.j_2;
import i.k_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import k.a.a.c_2;

import l.d_2;
import l.f_2;
import l.s;

/**
 * Profile page for one chat partner. It shows the stored details, refreshes them from the server,
 * edits the remark, files a complaint and toggles the blacklist switch.
 */
public class MessagePersonalDetailActivity extends BaseActivity {

    /**
     * Read from the "chatMessage" extra. Every method uses it without a null check, so the
     * activity cannot run without that extra.
     */
    public ChatMessage mChatMessage;

    @BindView(R.id.message_personal_remark)
    public TextView remarkTv;
    @BindView(R.id.message_personal_head)
    public ImageView headIv;
    @BindView(R.id.message_personal_name)
    public TextView nameTv;
    @BindView(R.id.message_personal_phone)
    public TextView phoneTv;
    @BindView(R.id.message_personal_describe)
    public TextView describeTv;
    @BindView(R.id.message_personal_subject)
    public TextView subjectTv;
    @BindView(R.id.message_personal_switch)
    public Switch mSwitch;
    @BindView(R.id.message_personal_switch_rl)
    public RelativeLayout mSwitchRl;

    /**
     * Changes only after the server confirms a load, add or remove, and always on the main thread.
     */
    public boolean isBlack = false;//黑名单标识，默认为不是黑名单

    /**
     * Content type for the JSON body that addToBlacklist sends.
     */
    public static final b0 JSON_MEDIA_TYPE = b0.d("application/json; charset=utf-8");


    /**
     * Requires the views to be bound already, so onCreate calls it only after ButterKnife.bind.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initView(){

        mChatMessage = (ChatMessage) getIntent().getSerializableExtra("chatMessage");

        // When true, the passed message is shown as-is and no teacher-info request is made.
        boolean flag = getIntent().getBooleanExtra("requestFlag",false);

        // Any touch on the row calls add or remove, depending on the last confirmed state.
        mSwitchRl.setOnTouchListener((v, event) -> {
            if (isBlack) {
                removeFromBlacklist();
            } else {
                addToBlacklist();
            }
            // Returning false leaves the event unconsumed, so the row and switch still get normal
            // touch handling.
            return false;
        });
        if (flag){

            showDetail();

        }else {

            // Refreshes the teacher's details before showing them. Until this answers, the page
            // shows only the layout defaults.
            HttpClient.getInstance().getRetrofit()
                    .b(TaskService.class)
                    .teacherInfo(Common.TOKEN,mChatMessage.getChatterId())
                    .a0(new f_2<HttpData<ChatTecInfo>>() {
                        @Override
                        public void i(d_2<HttpData<ChatTecInfo>> call, s<HttpData<ChatTecInfo>> response) {
                            // A null body and codes other than 11002 and 10000 are ignored, and
                            // showDetail is then never called.
                            if (response.a() != null){
                                if (response.a().getCode() == 11002) {//用户信息过期时提示重新登录
                                    String message = "用户信息已过期，请重新登录";
                                    MainConfirmDialog.g(MessagePersonalDetailActivity.this, message, true);
                                } else if (response.a().getCode() == 10000) {
                                    // The result is copied into a fresh ChatMessage only to
                                    // compare it with the stored one field by field.
                                    ChatTecInfo chatTecInfo = response.a().getResult();
                                    ChatMessage mChatMessageNew = new ChatMessage();
                                    mChatMessageNew.setInfo(chatTecInfo);
                                    // Only a changed name, phone or avatar path counts as stale.
                                    // Other changed fields do not trigger a write.
                                    if (!TextUtils.equals(mChatMessage.getTeacherName(), mChatMessageNew.getTeacherName()) ||
                                            !TextUtils.equals(mChatMessage.getPhone(), mChatMessageNew.getPhone()) ||
                                            !TextUtils.equals(mChatMessage.getPicPath(),mChatMessageNew.getPicPath())) {
                                        // The stored message is updated in place and then
                                        // persisted, so the list entry and this page stay in step.
                                        mChatMessage.updateInfo(chatTecInfo);
                                        MessageChatListDB.getInstance(MessagePersonalDetailActivity.this)
                                                .updateChatMessage(mChatMessage);
                                        // Event 1003 carries the updated message to listeners on
                                        // the bus.
                                        c_2.c().k(
                                                new MessageChatEvent(1003,mChatMessage));
                                    }
                                    // Runs on every 10000 reply, whether or not anything changed.
                                    showDetail();
                                }
                            }
                        }

                        @Override
                        public void j(d_2<HttpData<ChatTecInfo>> call, Throwable t) {
                            // A network failure is only logged, and the details stay empty.
                            e.j.a.f_2.c("error in " + t.getMessage());
                        }
                    });
        }
        // Runs after either branch, so the switch state is always requested.
        loadBlacklistState();

    }


    @OnClick({
             R.id.message_personal_remark_ll,
            R.id.main_confirm_btn, R.id.main_close})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.main_confirm_btn://投诉
                // `which` indexes Common.COMPLAIN_LIST. The chosen reason and the chatter id go to
                // the complaint editor.
                CircleComplainDialog.b(this, "投诉私信人", mChatMessage.getTeacherName(), which -> {
                    String desc = Common.COMPLAIN_LIST.get(which);
                    Intent intent = new Intent(MessagePersonalDetailActivity.this,MessageComplainEditActivity.class);
                    intent.putExtra("reason",desc);
                    intent.putExtra("chatterId",mChatMessage.getChatterId());
                    startActivity(intent);
                });
                break;
            case R.id.message_personal_remark_ll://备注
                // The current remark is offered as the hint, or the prompt when no remark is set.
                String hint = !TextUtils.isEmpty(mChatMessage.getRemark()) ? mChatMessage.getRemark() : "请输入备注名称（10个字符内）";
                MainEditDialog.c(this, "备注", hint, content -> {
                    // Limit of 10 is in UTF-16 units. Longer input is only logged, and no request
                    // is sent.
                    if (content.length() > 10) {
                        e.j.a.f_2.c("备注超出限制");
                    } else {
                        // RemarkUpdateCallback receives the new text.
                        HttpClient.getInstance().getRetrofit()
                                .b(TaskService.class)
                                .editRemark(Common.TOKEN,mChatMessage.getChatterId(),content)
                                .a0(new RemarkUpdateCallback(this,content));
                    }
                });
                break;
            case R.id.main_close://返回键
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and bind must run before initView, which uses the
        // bound views.
        setContentView(R.layout.activity_message_personal_detail);
        StatusBarUtil.setTransparent(getWindow());
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Asks the server to drop the chatter from the blacklist. The account is passed in the query
     * string.
     */
    public final void removeFromBlacklist() {
        //构建okHttpClient并增加一个拦截器;拦截器中注入了token
        d0.b_2 builder = new d0.b_2();
        builder.a((chain -> {
            f0.a_2 requestBuilder = chain.S().h();
            requestBuilder.a("token", MimcUserManager.getInstance().getToken());
            requestBuilder.a("Content-Type", "application/json");
            f0 request = requestBuilder.b();
            return chain.d(request);
        }));
        builder.l(false);
        builder.e(10L, TimeUnit.SECONDS);
        builder.k(10L, TimeUnit.SECONDS);
        builder.n(10L, TimeUnit.SECONDS);
        d0 client = builder.c();

        String blackAccount = mChatMessage.getChatterId();
        // The chatter id is appended to the URL without encoding.
        String url = "https://mimc.chat.xiaomi.net/api/blacklist/?blackAccount=" + blackAccount;

        f0.a_2 builder2 = new f0.a_2();
        builder2.m(url);
        builder2.c();

        client.a(builder2.b()).V(new k_2() {
            @Override
            public void d(j_2 call, IOException error) {
                e.j.a.f_2.c("err:" + error.getMessage());
                // UI work is posted with runOnUiThread so it runs on the main thread. On failure
                // the switch returns to on, the state before the attempt.
                runOnUiThread(() -> {
                    ToastHelper.showToast(MessagePersonalDetailActivity.this, "取消屏蔽失败");
                    mSwitch.setChecked(true);
                });
            }

            @Override
            public void c(j_2 call, h0 response) {
                // Success needs both an HTTP 2xx status and a body code of 200. A non-2xx status
                // changes neither the switch nor isBlack.
                if (response.d() >= 200 && response.d() < 300) {
                    String json = response.b().J();
                    Gson gson = new Gson();
                    ResponseBlack responseBlack = gson.fromJson(json, ResponseBlack.class);
                    e.j.a.f_2.c("response:" + responseBlack.toString());
                    if (responseBlack.getCode() != 200) {
                        runOnUiThread(() -> {
                            ToastHelper.showToast(MessagePersonalDetailActivity.this, "取消屏蔽失败");
                            mSwitch.setChecked(true);
                        });
                    } else {
                        // isBlack changes together with the switch, and only here.
                        runOnUiThread(() -> {
                            ToastHelper.showToast(MessagePersonalDetailActivity.this, "取消屏蔽成功");
                            mSwitch.setChecked(false);
                            isBlack = false;
                        });
                    }
                }
            }
        });

    }

    /**
     * Reads the current blacklist state for this chatter and mirrors it in the switch and isBlack.
     */
    public final void loadBlacklistState() {
        //构建okHttpClient并增加一个拦截器;拦截器中注入了token
        d0.b_2 builder = new d0.b_2();
        builder.a((chain -> {
            f0.a_2 requestBuilder = chain.S().h();
            requestBuilder.a("token", MimcUserManager.getInstance().getToken());
            requestBuilder.a("Content-Type", "application/json");
            f0 request = requestBuilder.b();
            return chain.d(request);
        }));
        builder.l(true);
        builder.e(10L, TimeUnit.SECONDS);
        builder.k(10L, TimeUnit.SECONDS);
        builder.n(10L, TimeUnit.SECONDS);
        d0 client = builder.c();

        String blackAccount = mChatMessage.getChatterId();
        String url = "https://mimc.chat.xiaomi.net/api/blacklist/?blackAccount=" + blackAccount;

        f0.a_2 builder2 = new f0.a_2();
        builder2.m(url);
        builder2.e();

        client.a(builder2.b()).V(new k_2() {
            @Override
            public void d(j_2 call, IOException error) {
                // A failure is only logged. The switch keeps its layout state, and isBlack stays
                // false.
                e.j.a.f_2.c("err:" + error.getMessage());

            }

            @Override
            public void c(j_2 call, h0 response) {
                if (response.d() >= 200 && response.d() < 300) {
                    String json = response.b().J();
                    Gson gson = new Gson();
                    ResponseBlack responseBlack = gson.fromJson(json, ResponseBlack.class);
                    e.j.a.f_2.c("response:" + responseBlack.toString());
                    // The body code is not checked here. Only the HTTP status gates the update.
                    runOnUiThread(() -> {
                        mSwitch.setChecked(responseBlack.getData().isBlack());
                        isBlack = responseBlack.getData().isBlack();

                    });

                }
            }
        });

    }

    /**
     * Adds the chatter to the blacklist. The account is sent as a JSON body, not in the query
     * string.
     */
    public final void addToBlacklist() {
        //构建okHttpClient并增加一个拦截器;拦截器中注入了token
        d0.b_2 builder = new d0.b_2();
        builder.a((chain -> {
            f0.a_2 requestBuilder = chain.S().h();
            requestBuilder.a("token", MimcUserManager.getInstance().getToken());
            requestBuilder.a("Content-Type", "application/json");
            f0 request = requestBuilder.b();
            return chain.d(request);
        }));
        builder.l(false);
        builder.e(10L, TimeUnit.SECONDS);
        builder.k(10L, TimeUnit.SECONDS);
        builder.n(10L, TimeUnit.SECONDS);
        d0 client = builder.c();


        // Serialized by Gson, so the JSON field names come from BlackAccount.
        BlackAccount workman = new BlackAccount(mChatMessage.getChatterId());
        Gson gson = new Gson();
        String jsonString = gson.toJson(workman);

        g0 body = g0.c(JSON_MEDIA_TYPE, jsonString);
        String url = "https://mimc.chat.xiaomi.net/api/blacklist/";

        f0.a_2 builder2 = new f0.a_2();
        builder2.m(url);
        builder2.j(body);

        client.a(builder2.b()).V(new k_2() {
            @Override
            public void d(j_2 call, IOException error) {
                e.j.a.f_2.c("err:" + error.getMessage());
                // On failure the switch returns to off, the state before the attempt.
                runOnUiThread(() -> {
                    ToastHelper.showToast(MessagePersonalDetailActivity.this, "屏蔽失败");
                    mSwitch.setChecked(false);
                });
            }

            @Override
            public void c(j_2 call, h0 response) {
                if (response.d() >= 200 && response.d() < 300) {
                    String json = response.b().J();
                    Gson gson = new Gson();
                    ResponseBlack responseBlack = gson.fromJson(json, ResponseBlack.class);
                    e.j.a.f_2.c("response:" + responseBlack.toString());
                    // An HTTP 2xx with a body code other than 200 still counts as failure.
                    if (responseBlack.getCode() != 200) {
                        runOnUiThread(() -> {
                            ToastHelper.showToast(MessagePersonalDetailActivity.this, "屏蔽失败");
                            mSwitch.setChecked(false);
                        });
                    } else {
                        // isBlack becomes true only after a confirmed success.
                        runOnUiThread(() -> {
                            ToastHelper.showToast(MessagePersonalDetailActivity.this, "屏蔽成功");
                            mSwitch.setChecked(true);
                            isBlack = true;
                        });
                    }
                }
            }
        });
    }


    /**
     * Fills the views from mChatMessage. It is safe to call again after a refresh, because every
     * view is set from the current object.
     */
    public final void showDetail(){
        // Shows "暂无" when the remark is null or empty.
        if (mChatMessage.getRemark() != null && !TextUtils.isEmpty(mChatMessage.getRemark())) {
            remarkTv.setText(mChatMessage.getRemark());//备注
        } else {
            remarkTv.setText("暂无");//备注
        }

        // An empty path loads the default head drawable directly.
        if (TextUtils.isEmpty(mChatMessage.getPicPath())) {
            e.d.a.c_2.w(this).s(R.drawable.main_nothing_head).C0(headIv);
        } else {
            e_2 options = new e_2()
                    .j(R.drawable.main_nothing_head);
            // The query string asks the image host for a smaller copy (resize, p_50). The default
            // drawable is used as the placeholder.
            e.d.a.c_2.w(this)
                    .t(mChatMessage.getPicPath() + "?x-oss-process=image/resize,p_50")
                    .a(e_2.r0(new e.d.a.m.l.d.k_2()))
                    .a(options)
                    .C0(headIv);
        }//头像
        // Name and phone are set only when non-empty, so otherwise the layout text remains.
        if (mChatMessage.getTeacherName() != null && !TextUtils.isEmpty(mChatMessage.getTeacherName())){
            nameTv.setText(mChatMessage.getTeacherName());//姓名
        }
        if (mChatMessage.getPhone() != null && !TextUtils.isEmpty(mChatMessage.getPhone())){
            phoneTv.setText(mChatMessage.getPhone());//电话
        }
        // Without a subject, neither the description nor the subject view is touched.
        if (mChatMessage.getSubjectName() != null && !TextUtils.isEmpty(mChatMessage.getSubjectName())){
            // Example: subject "数学" with headTeacher 1 gives "班主任、数学老师". Any other value gives
            // "数学老师".
            if (mChatMessage.getHeadTeacher() == 1){
                describeTv.setText("班主任、" + mChatMessage.getSubjectName()  + "老师");
            }else{
                describeTv.setText(mChatMessage.getSubjectName() + "老师");//描述
            }

            subjectTv.setText(mChatMessage.getSubjectName());//所授学科

        }

    }
}
