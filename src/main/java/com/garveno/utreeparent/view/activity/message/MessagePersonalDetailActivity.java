/*
 * Shows the details of a chat partner passed in the "chatMessage" intent extra, and lets the user
 * set a remark, file a complaint and toggle whether that partner is blacklisted. initView fills
 * the screen either straight from the extra or after a teacher-info request, which may first
 * rewrite the stored chat record and broadcast the change. It then asks the blacklist service for
 * the current block state. The three blacklist methods each build their own OkHttp client with a
 * header-injecting interceptor and report back on the UI thread, where they keep mSwitch and
 * isBlack in step. onCreate must bind views before initView runs, because every path writes to the
 * bound fields.
 */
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
import com.garveno.utreeparent.config.Hosts;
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

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.share.ToastHelper;
import app.share.StatusBarUtil;
import app.message.callback.RemarkUpdateCallback;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import logger.Logger;


public class MessagePersonalDetailActivity extends BaseActivity {

    /**
     * The partner being shown. It is read from the intent in initView and used by every later
     * method, so it must be non-null before any click or callback runs; it is also updated in
     * place when the server returns changed teacher info.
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
     * Only written on the UI thread from the blacklist callbacks; its value decides whether a
     * touch on the switch row sends a removal or an add request.
     */
    public boolean isBlack = false;//黑名单标识，默认为不是黑名单

    /**
     * Content type of the JSON body that addToBlacklist posts.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");


    @SuppressLint("ClickableViewAccessibility")
    public final void initView(){

        mChatMessage = (ChatMessage) getIntent().getSerializableExtra("chatMessage");

        // When true, the extra is shown as it is and no teacher-info request is sent.
        boolean flag = getIntent().getBooleanExtra("requestFlag",false);

        // The toggle is driven by touches on the row, not by the switch itself: the current
        // isBlack picks which request to send, and the switch's checked state is changed only from
        // the request callbacks. Returning false leaves the touch unconsumed.
        mSwitchRl.setOnTouchListener((v, event) -> {
            if (isBlack) {
                removeFromBlacklist();
            } else {
                addToBlacklist();
            }
            return false;
        });
        if (flag){

            showDetail();

        }else {

            // Fetches fresh teacher info for the chatter id with the global token. The screen is
            // filled only when the body code is 10000, so on any other code, a null body or a
            // failure the views keep their layout defaults.
            HttpClient.getInstance().getRetrofit()
                    .create(TaskService.class)
                    .teacherInfo(Common.TOKEN,mChatMessage.getChatterId())
                    .enqueue(new retrofit2.Callback<HttpData<ChatTecInfo>>() {
                        @Override
                        public void onResponse(retrofit2.Call<HttpData<ChatTecInfo>> call, retrofit2.Response<HttpData<ChatTecInfo>> response) {
                            if (response.body() != null){
                                if (response.body().getCode() == 11002) {//用户信息过期时提示重新登录
                                    String message = "用户信息已过期，请重新登录";
                                    MainConfirmDialog.showLogout(MessagePersonalDetailActivity.this, message, true);
                                } else if (response.body().getCode() == 10000) {
                                    ChatTecInfo chatTecInfo = response.body().getResult();
                                    // A throwaway ChatMessage built from the new info is used only
                                    // so that its getters can be compared with the current ones.
                                    ChatMessage mChatMessageNew = new ChatMessage();
                                    mChatMessageNew.setInfo(chatTecInfo);
                                    // Only a change in name, phone or picture path triggers the
                                    // database write and the UPDATE_CHAT_MSG event. For example, a
                                    // new phone with the same name and picture still updates,
                                    // while a changed subject alone does not.
                                    if (!TextUtils.equals(mChatMessage.getTeacherName(), mChatMessageNew.getTeacherName()) ||
                                            !TextUtils.equals(mChatMessage.getPhone(), mChatMessageNew.getPhone()) ||
                                            !TextUtils.equals(mChatMessage.getPicPath(),mChatMessageNew.getPicPath())) {
                                        // mChatMessage is updated first so that both the stored
                                        // row and the posted event carry the new values.
                                        mChatMessage.updateInfo(chatTecInfo);
                                        MessageChatListDB.getInstance(MessagePersonalDetailActivity.this)
                                                .updateChatMessage(mChatMessage);
                                        EventBus.getDefault().post(
                                                new MessageChatEvent(MessageChatEvent.UPDATE_CHAT_MSG,mChatMessage));
                                    }
                                    showDetail();
                                }
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<HttpData<ChatTecInfo>> call, Throwable t) {
                            // A failure is only logged; there is no retry and nothing is shown to
                            // the user.
                            Logger.error("error in " + t.getMessage());
                        }
                    });
        }
        // Runs on both paths and does not wait for the teacher-info request, so the switch may be
        // set before or after the details appear.
        loadBlacklistState();

    }


    @OnClick({
             R.id.message_personal_remark_ll,
            R.id.main_confirm_btn, R.id.main_close})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.main_confirm_btn://投诉
                // The complaint dialog returns an index into Common.COMPLAIN_LIST; the chosen text
                // and the chatter id are passed as extras to the complaint editor screen.
                CircleComplainDialog.show(this, "投诉私信人", mChatMessage.getTeacherName(), which -> {
                    String desc = Common.COMPLAIN_LIST.get(which);
                    Intent intent = new Intent(MessagePersonalDetailActivity.this,MessageComplainEditActivity.class);
                    intent.putExtra("reason",desc);
                    intent.putExtra("chatterId",mChatMessage.getChatterId());
                    startActivity(intent);
                });
                break;
            case R.id.message_personal_remark_ll://备注
                // The current remark doubles as the dialog hint when there is one; otherwise a
                // fixed prompt is shown.
                String hint = !TextUtils.isEmpty(mChatMessage.getRemark()) ? mChatMessage.getRemark() : "请输入备注名称（10个字符内）";
                MainEditDialog.showWithInput(this, "备注", hint, content -> {
                    // The limit counts Java chars. An 11-character entry is only logged and
                    // nothing is sent, while 10 or fewer, including an empty string, goes to
                    // editRemark. Its reply is handled by RemarkUpdateCallback, which gets this
                    // activity and the new text.
                    if (content.length() > 10) {
                        Logger.error("备注超出限制");
                    } else {
                        HttpClient.getInstance().getRetrofit()
                                .create(TaskService.class)
                                .editRemark(Common.TOKEN,mChatMessage.getChatterId(),content)
                                .enqueue(new RemarkUpdateCallback(this,content));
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
        // The layout must be set and ButterKnife bound before initView, since initView and
        // showDetail write to the bound views.
        setContentView(R.layout.activity_message_personal_detail);
        StatusBarUtil.setTransparent(getWindow());
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Sends a DELETE with the chatter id as a query parameter. A network failure, or a body code
     * other than 200, shows a failure toast and puts the switch back to checked; success unchecks
     * it and clears isBlack.
     */
    public final void removeFromBlacklist() {
        //构建okHttpClient并增加一个拦截器;拦截器中注入了token
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each call builds a fresh client. The interceptor reads the token when the request is
        // sent and adds it, along with a JSON content type, to every request.
        builder.addInterceptor((chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.addHeader("token", MimcUserManager.getInstance().getToken());
            requestBuilder.addHeader("Content-Type", "application/json");
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }));
        // Retry on connection failure is off for this write, unlike the read in
        // loadBlacklistState; connect, read and write timeouts are 10 seconds each.
        builder.retryOnConnectionFailure(false);
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        String blackAccount = mChatMessage.getChatterId();
        String url = Hosts.of("https://mimc.chat.xiaomi.net/api/blacklist/?blackAccount=" + blackAccount);

        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.delete();

        // OkHttp runs these callbacks on a background thread, so every change to the views and to
        // isBlack goes through runOnUiThread.
        client.newCall(builder2.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException error) {
                Logger.error("err:" + error.getMessage());
                runOnUiThread(() -> {
                    ToastHelper.showToast(MessagePersonalDetailActivity.this, "取消屏蔽失败");
                    mSwitch.setChecked(true);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx responses are parsed. Any other status just closes the body, with no
                // toast and no change to the switch.
                if (response.code() >= 200 && response.code() < 300) {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ResponseBlack responseBlack = gson.fromJson(json, ResponseBlack.class);
                    Logger.error("response:" + responseBlack.toString());
                    // A 2xx status is not enough: the JSON body's own code must be 200 for the
                    // removal to count.
                    if (responseBlack.getCode() != 200) {
                        runOnUiThread(() -> {
                            ToastHelper.showToast(MessagePersonalDetailActivity.this, "取消屏蔽失败");
                            mSwitch.setChecked(true);
                        });
                    } else {
                        runOnUiThread(() -> {
                            ToastHelper.showToast(MessagePersonalDetailActivity.this, "取消屏蔽成功");
                            mSwitch.setChecked(false);
                            isBlack = false;
                        });
                    }
                } else {
                    response.close();
                }
            }
        });

    }

    /**
     * Reads the block state with a GET for the chatter id. On a 2xx reply that carries a data
     * object, both the switch and isBlack are set from it. Failures are only logged, which leaves
     * isBlack at its default of false.
     */
    public final void loadBlacklistState() {
        //构建okHttpClient并增加一个拦截器;拦截器中注入了token
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor((chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.addHeader("token", MimcUserManager.getInstance().getToken());
            requestBuilder.addHeader("Content-Type", "application/json");
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }));
        // Retry on connection failure is allowed for this read-only request.
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        String blackAccount = mChatMessage.getChatterId();
        String url = Hosts.of("https://mimc.chat.xiaomi.net/api/blacklist/?blackAccount=" + blackAccount);

        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.get();

        client.newCall(builder2.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException error) {
                Logger.error("err:" + error.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() >= 200 && response.code() < 300) {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ResponseBlack responseBlack = gson.fromJson(json, ResponseBlack.class);
                    Logger.error("response:" + responseBlack.toString());
                    // The body code is not checked here. The HTTP status and a present data object
                    // gate the update.
                    if (responseBlack.getData() != null) {
                        runOnUiThread(() -> {
                            // Both are set from the same value, so the next touch on the row sends
                            // the request that matches what the switch shows.
                            mSwitch.setChecked(responseBlack.getData().isBlack());
                            isBlack = responseBlack.getData().isBlack();

                        });
                    }

                } else {
                    response.close();
                }
            }
        });

    }

    /**
     * Posts the chatter id, wrapped in a BlackAccount and serialized by Gson, as a JSON body.
     * Every failure path unchecks the switch; success checks it and sets isBlack.
     */
    public final void addToBlacklist() {
        //构建okHttpClient并增加一个拦截器;拦截器中注入了token
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor((chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.addHeader("token", MimcUserManager.getInstance().getToken());
            requestBuilder.addHeader("Content-Type", "application/json");
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }));
        builder.retryOnConnectionFailure(false);
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();


        BlackAccount workman = new BlackAccount(mChatMessage.getChatterId());
        Gson gson = new Gson();
        String jsonString = gson.toJson(workman);

        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, jsonString);
        // Unlike the query and removal requests, this one carries the id in the body rather than
        // in the URL.
        String url = Hosts.of("https://mimc.chat.xiaomi.net/api/blacklist/");

        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.post(body);

        client.newCall(builder2.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException error) {
                Logger.error("err:" + error.getMessage());
                runOnUiThread(() -> {
                    ToastHelper.showToast(MessagePersonalDetailActivity.this, "屏蔽失败");
                    mSwitch.setChecked(false);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As with removal, a non-2xx status closes the body and leaves the switch
                // untouched.
                if (response.code() >= 200 && response.code() < 300) {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ResponseBlack responseBlack = gson.fromJson(json, ResponseBlack.class);
                    Logger.error("response:" + responseBlack.toString());
                    // The body code must be 200 for the block to count, even when the HTTP status
                    // is 2xx.
                    if (responseBlack.getCode() != 200) {
                        runOnUiThread(() -> {
                            ToastHelper.showToast(MessagePersonalDetailActivity.this, "屏蔽失败");
                            mSwitch.setChecked(false);
                        });
                    } else {
                        runOnUiThread(() -> {
                            ToastHelper.showToast(MessagePersonalDetailActivity.this, "屏蔽成功");
                            mSwitch.setChecked(true);
                            isBlack = true;
                        });
                    }
                } else {
                    response.close();
                }
            }
        });
    }


    /**
     * Copies the fields of mChatMessage into the bound views. It must run on the UI thread after
     * binding. It is called directly from initView or from the Retrofit callback, which on Android
     * is delivered on the main thread.
     */
    public final void showDetail(){
        // A null or empty remark shows the placeholder text instead.
        if (mChatMessage.getRemark() != null && !TextUtils.isEmpty(mChatMessage.getRemark())) {
            remarkTv.setText(mChatMessage.getRemark());//备注
        } else {
            remarkTv.setText("暂无");//备注
        }

        // With no picture path, the default head drawable is loaded. Otherwise an image-processing
        // query is appended to the URL, the image is cropped to a circle, and the same drawable is
        // used if loading fails.
        if (TextUtils.isEmpty(mChatMessage.getPicPath())) {
            Glide.with(this).load(R.drawable.main_nothing_head).into(headIv);
        } else {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.main_nothing_head);
            Glide.with(this)
                    .load(mChatMessage.getPicPath() + "?x-oss-process=image/resize,p_50")
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .apply(options)
                    .into(headIv);
        }//头像
        // Name and phone are written only when non-empty, so an empty value leaves whatever the
        // view already shows.
        if (mChatMessage.getTeacherName() != null && !TextUtils.isEmpty(mChatMessage.getTeacherName())){
            nameTv.setText(mChatMessage.getTeacherName());//姓名
        }
        if (mChatMessage.getPhone() != null && !TextUtils.isEmpty(mChatMessage.getPhone())){
            phoneTv.setText(mChatMessage.getPhone());//电话
        }
        if (mChatMessage.getSubjectName() != null && !TextUtils.isEmpty(mChatMessage.getSubjectName())){
            // A headTeacher value of 1 puts a head-teacher label before the subject; any other
            // value shows the subject alone. When the subject name is empty, neither the
            // description nor the subject view is touched.
            if (mChatMessage.getHeadTeacher() == 1){
                describeTv.setText("班主任、" + mChatMessage.getSubjectName()  + "老师");
            }else{
                describeTv.setText(mChatMessage.getSubjectName() + "老师");//描述
            }

            subjectTv.setText(mChatMessage.getSubjectName());//所授学科

        }

    }
}
