/*
 * Lets a parent send a written evaluation of one teacher on behalf of one student. onCreate
 * inflates the layout and binds the views, and only then calls initView, which reads the
 * "studentId" and "teacher" extras, builds a coloured heading, attaches the horizontal evaluation
 * list and starts a live character counter. The confirm click sends the trimmed text, both ids and
 * the adapter's unselected count through MainStudentService.giveTecSuggestion on a background
 * call. Response code 10000 opens a dialog that closes the activity, 11002 opens the logout
 * dialog, and any other code or a null body does nothing.
 */
package com.garveno.utreeparent.view.activity.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.DocSuggestEvaluateAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Teacher;
import com.garveno.utreeparent.model.retrofit.MainStudentService;
import app.share.StatusBarUtil;
import app.share.ToastHelper;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocSuggestTecActivity extends BaseActivity {

    @OnClick({R.id.main_close, R.id.doc_confirm_btn})
    public void onClick(View v) {
        // Both ids bound in the @OnClick list arrive here, and the view id picks the branch.
        if (v.getId() == R.id.main_close) {
            finish();
        } else if (v.getId() == R.id.doc_confirm_btn) {
            String trim = mEditText.getText().toString().trim();
            // The teacher check runs after the text is read, so a missing "teacher" extra turns
            // confirm into a silent no-op with no toast.
            if (teacher == null) {
                return;
            }
            // Input that is empty or only whitespace trims to "" and shows the toast instead of
            // sending, so "   " is rejected.
            if (!TextUtils.isEmpty(trim)) {
                // The unselected count is read from the adapter at click time and sent as the last
                // request argument.
                final int unselectedCount = evaluateAdapter.getUnselectedCount();
                MainStudentService mainStudentService = HttpClient.getInstance().getRetrofit().create(MainStudentService.class);
                // Common.TOKEN is read when the button is clicked, not when the activity is
                // created.
                Call<HttpData> suggestion = mainStudentService.giveTecSuggestion(Common.TOKEN, studentId, teacher.getTeacherId(), trim, unselectedCount);
                suggestion.enqueue(new Callback<HttpData>() {
                    @Override
                    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                        // A response with no parsed body is dropped without any message.
                        if (response.body() != null) {
                            if (response.body().getCode() == 11002) {
                                MainConfirmDialog.showLogout(DocSuggestTecActivity.this, "用户信息已过期，请重新登录", true);
                            } else if (response.body().getCode() == 10000) {
                                // The activity finishes only from the dialog's confirm callback,
                                // so it stays open until the user acknowledges.
                                MainConfirmDialog.showWithConfirm(DocSuggestTecActivity.this, "意见提交成功", "", () -> finish());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData> call, Throwable t) {
                        // A failed call goes only to Logger.error. No dialog or toast is shown, and the
                        // user can tap confirm again.
                        Logger.error("error in " + t.getMessage());
                    }
                });
            } else {
                ToastHelper.showToast(this, "内容不能为空");
            }

        }
    }

    @BindView(R.id.doc_suggest_tec_tv)
    public TextView mTecTv;
    @BindView(R.id.doc_suggest_recycle)
    public RecyclerView mEvaluateRecycle;
    @BindView(R.id.dialog_doc_content_et)
    public EditText mEditText;
    @BindView(R.id.dialog_doc_content_num)
    public TextView mCountTv;
    /**
     * Created in initView. onClick depends on it being set, which the onCreate order guarantees.
     */
    public DocSuggestEvaluateAdapter evaluateAdapter;
    /**
     * Null when the "teacher" extra is missing. The heading then keeps its layout text and confirm
     * sends nothing.
     */
    public Teacher teacher;
    public String studentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_suggest_tec);
        StatusBarUtil.setTransparent(getWindow());
        ButterKnife.bind(this);
        initView();
    }

    public final void initView() {
        // Passed to the request unchanged, even if the extra is absent and the value is null.
        studentId = getIntent().getStringExtra("studentId");
        teacher = (Teacher) getIntent().getSerializableExtra("teacher");
        if (teacher != null) {
            // The text holds only the part to colour. For subject "Math", name "A" and a head
            // teacher it becomes "MathA老师(班主任)". With an empty subject it starts at the name.
            String text = "";
            if (!TextUtils.isEmpty(teacher.getSubjectName())) {
                text = teacher.getSubjectName();
            }
            if (teacher.isHeadTeacher()) {
                text += teacher.getTeacherName() + "老师(班主任)";
            } else {
                text += teacher.getTeacherName() + "老师";
            }
            String s = text + "作出教学评价：";
            SpannableString ss = new SpannableString(s);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#43D27F"));
            // The span covers indices 0 to text.length() - 1, so the fixed suffix 作出教学评价： keeps
            // the default colour.
            ss.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTecTv.setText(ss);
        }
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mEvaluateRecycle.setLayoutManager(linearLayoutManager);
        evaluateAdapter = new DocSuggestEvaluateAdapter(this);
        mEvaluateRecycle.setAdapter(evaluateAdapter);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, spaces included, so it can differ from the
                // trimmed length that gets submitted.
                int length = mEditText.getText().length();
                mCountTv.setText(length + "");
            }
        });
    }

}
