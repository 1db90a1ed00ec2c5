/*
 * Collects a written opinion from the user and submits it. initView keeps a live character counter
 * next to the input. The confirm button first asks for confirmation in a MainConfirmDialog. Only
 * inside its confirm callback is the trimmed text checked and, if not empty, sent with
 * Common.TOKEN through suggestionFeedback, with OpinionSubmitCallback handling the result.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.retrofit.MeRelateService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.share.StatusBarUtil;
import app.share.ToastHelper;
import app.mine.callback.OpinionSubmitCallback;

public class MeOpinionActivity extends BaseActivity {

    @BindView(R.id.me_feedback_opinion_num)
    public TextView opinionNum;
    @BindView(R.id.me_feedback_opinion_et)
    public EditText opinionEt;

    public final void initView() {
        opinionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the whole text, spaces included, and shows it against 200, so 35
                // characters gives 35/200; the counter only displays the length and does not cut
                // the text.
                int length = opinionEt.getText().length();
                opinionNum.setText(length + "/200");

            }
        });
    }


    @OnClick({R.id.main_close, R.id.main_confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_close:
                finish();
                break;
            case R.id.main_confirm_btn:
                // The emptiness check runs after the user confirms, so blank input still opens the
                // dialog first; because of the trim, whitespace-only text counts as empty.
                MainConfirmDialog.showWithConfirm(this, "确定提交该意见反馈吗", "", () -> {
                    String content = opinionEt.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastHelper.showToast(this, "意见反馈内容不能为空");
                    } else {
                        // The 1 is passed unchanged as the third argument, and
                        // OpinionSubmitCallback is given this activity.
                        HttpClient.getInstance()
                                .getRetrofit()
                                .create(MeRelateService.class)
                                .suggestionFeedback(Common.TOKEN, content, 1)
                                .enqueue(new OpinionSubmitCallback(this));
                    }
                });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_opinion);
        StatusBarUtil.setTransparentStatusBar(getWindow());
        ButterKnife.bind(this);

        initView();
    }
}
