/*
 * Shows one exam's report for a student: subject, exam type, teacher, date, full marks, average,
 * the student's name and score. onCreate reads the Exam object and the student id from the intent
 * and calls initView. initView fills the text views, then calls markExamRead. For an exam flagged
 * unread, markExamRead reports it as read to the server and, on a 10000 reply, posts a
 * DocRelateEvent with the exam id on the default EventBus.
 */
package com.garveno.utreeparent.view.activity.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Exam;
import com.garveno.utreeparent.model.eventbus.DocRelateEvent;
import com.garveno.utreeparent.model.retrofit.MainStudentService;
import com.garveno.utreeparent.view.activity.BaseActivity;

import app.share.AppUtils;
import app.share.StatusBarUtil;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

import logger.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//成绩报告
public class DocScoreDetailActivity extends BaseActivity {

    @BindView(R.id.main_title_rl)
    public RelativeLayout titleRl;

    @BindView(R.id.main_top_fl)
    public FrameLayout topFl;

    @BindView(R.id.doc_score_subject)
    public TextView subjectTv;

    @BindView(R.id.doc_score_name)
    public TextView nameTv;

    @BindView(R.id.doc_score_publisher)
    public TextView publisherTv;

    @BindView(R.id.doc_score_time)
    public TextView timeTv;

    @BindView(R.id.doc_score_total)
    public TextView totalTv;

    @BindView(R.id.doc_score_average)
    public TextView averageTv;

    @BindView(R.id.doc_score_stu_name)
    public TextView studentNameTv;

    @BindView(R.id.doc_score_stu_score)
    public TextView studentScoreTv;

    /**
     * Read from the "exam" extra; when it is absent, initView leaves every text view as the layout
     * sets it and no read request is sent.
     */
    public Exam exam;

    public String studentId;

    @OnClick({R.id.main_close})
    public void onClick(View view) {
        if (view.getId() == R.id.main_close) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_score_detail);
        StatusBarUtil.with(this).init();
        ButterKnife.bind(this);
        // post puts the padding call on the view's message queue, so it runs after onCreate
        // returns rather than immediately.
        titleRl.post(() -> AppUtils.applyStatusBarPadding(titleRl));
        AppUtils.offsetByStatusBar(topFl);
        exam = (Exam) getIntent().getSerializableExtra("exam");
        studentId = getIntent().getStringExtra("studentId");
        initView();
    }

    public final void initView() {
        if (exam != null) {
            // Null and empty text both fall back to the placeholder, since TextUtils.isEmpty
            // treats them alike.
            if (TextUtils.isEmpty(exam.getSubjectName())) {
                subjectTv.setText("未填写");
            } else {
                subjectTv.setText(exam.getSubjectName());
            }

            if (TextUtils.isEmpty(exam.getExamType())) {
                nameTv.setText("未填写");
            } else {
                nameTv.setText(exam.getExamType());
            }


            if (TextUtils.isEmpty(exam.getTeacherDo().getTeacherName())) {
                publisherTv.setText("未填写");
            } else {
                publisherTv.setText(exam.getTeacherDo().getTeacherName());
            }

            // A ParseException from the date formatting shows a placeholder in place of the date
            // instead of ending the screen.
            try {
                timeTv.setText(AppUtils.toDateString(exam.getExamTime()));
            } catch (ParseException e) {
                e.printStackTrace();
                timeTv.setText("暂无");
            }

            // Concatenating with "" hands setText a String, whatever type getExamMax returns.
            totalTv.setText("" + exam.getExamMax());
            averageTv.setText(exam.getExamAverage());

            studentNameTv.setText(exam.getStudentName());
            studentScoreTv.setText(exam.getScore());

            // Called only inside the null check, which markExamRead depends on because it reads
            // exam without checking it.
            markExamRead();
        }
    }

    public final void markExamRead() {
        // An exam already marked read sends no request. A failed request is only logged, and
        // nothing here changes the exam's unread flag.
        if (exam.isUnread()) {
            HttpClient.getInstance().getRetrofit().create(MainStudentService.class)
                    .readExam(Common.TOKEN, studentId, exam.getExamId())
                    .enqueue(new Callback<HttpData>() {
                        @Override
                        public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                            if (response.body() != null) {
                                if (response.body().getCode() == 10000) {
                                    // Subscribers receive the DOC_READ_EXAM kind with the exam id;
                                    // this activity makes no change of its own on success.
                                    EventBus.getDefault().post(new DocRelateEvent(DocRelateEvent.DOC_READ_EXAM, exam.getExamId()));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpData> call, Throwable t) {
                            Logger.error("error in " + t.getMessage());
                        }
                    });
        }
    }

}
