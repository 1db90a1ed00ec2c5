/*
 * Shows one message in detail. The header reads "系统信息" or "学校通知" depending on the isSYSMSG extra.
 * The id comes from the "messageId" extra or, when that is empty, from the passed SystemMessage.
 * After msgDetail returns, the topic, time, content and sender are filled in, the message is
 * marked read, and a MESSAGE_HAS_CHANGE event carries it on EventBus.
 */
package com.garveno.utreeparent.view.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.SystemMessage;
import com.garveno.utreeparent.model.eventbus.MessageRelateEvent;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.view.activity.BaseActivity;

import app.share.AppUtils;
import app.share.StatusBarUtil;
import app.share.ToastHelper;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logger.Logger;

/**
 * describe 系统消息详情
 */
public class MsgSystemDetailActivity extends BaseActivity {
    @BindView(R.id.system_title)
    public TextView titleTv;
    @BindView(R.id.system_topic)
    public TextView topicTv;
    @BindView(R.id.system_content)
    public TextView contentTv;
    @BindView(R.id.system_ctime)
    public TextView timeTv;
    @BindView(R.id.system_from)
    public TextView senderTv;

    /**
     * Starts as the object passed in the intent and is replaced by the server's copy when the
     * detail response arrives.
     */
    public SystemMessage systemMessage;
    public String messageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_system_detail);
        StatusBarUtil.setLightMode(getWindow());
        ButterKnife.bind(this);
        initView();
    }

    public final void initView() {
        systemMessage = (SystemMessage) getIntent().getSerializableExtra("systemMessage");
        messageId = getIntent().getStringExtra("messageId");
        // Without the extra the flag is false, so the header shows "学校通知".
        boolean isSysMsg = getIntent().getBooleanExtra("isSYSMSG", false);
        if (isSysMsg) {
            titleTv.setText("系统信息");
        } else {
            titleTv.setText("学校通知");
        }
        fetchMessage();
    }

    public final void fetchMessage() {
        // When messageId is empty, the id is taken from systemMessage, which must then be present.
        String id = TextUtils.isEmpty(messageId) ? systemMessage.getMessageId() : messageId;
        Call<HttpData<SystemMessage>> fetchCall = HttpClient.getInstance().getRetrofit().create(TaskService.class).msgDetail(Common.TOKEN, id);
        fetchCall.enqueue(new Callback<HttpData<SystemMessage>>() {
            @Override
            public void onResponse(Call<HttpData<SystemMessage>> call, Response<HttpData<SystemMessage>> response) {
                // Only a non-null body with a result is used. Unlike the notice screen, no result code is
                // checked.
                if (response.body() != null && response.body().getResult() != null) {
                    systemMessage = response.body().getResult();
                    topicTv.setText(systemMessage.getTopic());
                    try {
                        // An unparsable creation time leaves the time view empty while the other
                        // fields are still filled.
                        timeTv.setText(AppUtils.toMinuteString(systemMessage.getCreateTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    contentTv.setText(systemMessage.getContent());
                    senderTv.setText(systemMessage.getSender());
                    // The returned message is marked read before being posted, so receivers of
                    // MESSAGE_HAS_CHANGE see it as read.
                    systemMessage.setRead(true);
                    EventBus.getDefault().post(new MessageRelateEvent(MessageRelateEvent.MESSAGE_HAS_CHANGE, systemMessage));
                }
            }

            @Override
            public void onFailure(Call<HttpData<SystemMessage>> call, Throwable t) {
                Logger.error("error in " + t.getMessage());
                // A failed request shows the throwable's message in a toast as well as logging it.
                ToastHelper.showToast(MsgSystemDetailActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Only the close button is bound, so the id check always leads to finish.
     */
    @OnClick(R.id.main_close)
    public void onClick(View view) {
        if (view.getId() == R.id.main_close) {
            finish();
        }
    }
}
