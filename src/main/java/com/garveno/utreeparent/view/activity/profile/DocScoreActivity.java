/*
 * Shows a paged list of a student's exam reports with pull-to-refresh and load-more, and switches
 * to a separate empty-state refresh layout when there is nothing to show. onCreate and onNewIntent
 * read the student id from the intent and call initView. initView sets up the empty image, the
 * adapter and the refresh listeners, then asks loadExams for the first page. loadExams requests up
 * to ten exams and, on a 10000 reply, fills the shared exams list that the adapter displays,
 * keeping lastExamId as the cursor for the next page. Tapping an exam opens DocScoreDetailActivity
 * with the same student id and that exam object.
 */
package com.garveno.utreeparent.view.activity.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.DocExamAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Exam;
import com.garveno.utreeparent.model.bean.ResponseExam;
import com.garveno.utreeparent.model.retrofit.MainStudentService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import app.share.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import logger.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//成绩报告
public class DocScoreActivity extends BaseActivity {

    /**
     * Set by ButterKnife.bind in onCreate; this and the other bound views are null before that
     * call.
     */
    @BindView(R.id.main_title)
    public TextView titleTv;

    @BindView(R.id.main_smart_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.main_recycle)
    public RecyclerView mRecyclerView;

    @BindView(R.id.main_empty_refresh)
    public SmartRefreshLayout mEmptyRefreshLayout;

    @BindView(R.id.main_empty_iv)
    public ImageView mEmptyIv;

    @BindView(R.id.main_empty_tv)
    public TextView mEmptyTv;

    /**
     * Student whose exams are listed; it is sent with every exam request and passed on to the
     * detail screen.
     */
    public String studentId;

    /**
     * Backing list handed to the adapter as this same instance, so changes here appear after
     * notifyDataSetChanged.
     */
    public List<Exam> exams = new ArrayList<>();

    public DocExamAdapter adapter;

    /**
     * Cursor for load-more: the id of the last exam received, sent as startId for the next page,
     * and set to "" when a page comes back with no items.
     */
    public String lastExamId;

    @OnClick({R.id.main_close})
    public void onClick(View view) {
        if (view.getId() == R.id.main_close) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_refresh_recycle);
        StatusBarUtil.applyTo(getWindow());
        // The layout must be set before binding, and binding must happen before initView, which
        // uses every bound view.
        ButterKnife.bind(this);
        studentId = getIntent().getStringExtra("studentId");
        initView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance takes the new student id and drops the old exams; initView then builds
        // a new adapter and reloads page one.
        studentId = intent.getStringExtra("studentId");
        exams.clear();
        initView();
    }

    public final void initView() {
        titleTv.setText("成绩报告");

        // Loads the empty-state picture as a bitmap and sizes the image view to 221 by 166 dp when
        // it arrives; at a density of 2.0 that is 442 by 332 pixels.
        Glide.with(this)
                .asBitmap()
                .load(R.drawable.doc_score_empty)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 221, getResources().getDisplayMetrics()),
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 166, getResources().getDisplayMetrics())
                        );
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        mEmptyIv.setLayoutParams(layoutParams);
                        mEmptyIv.setImageBitmap(resource);
                    }
                });
        mEmptyTv.setText("暂无成绩报告");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The click lambda reads the studentId field when a row is tapped, not when the adapter is
        // built, so it sends whichever id is current at that moment.
        adapter = new DocExamAdapter(this, exams, (exam) -> {
            // 点击后跳转详情
            Intent intent = new Intent(this, DocScoreDetailActivity.class);
            intent.putExtra("studentId", studentId);
            Bundle bundle = new Bundle();
            // The exam goes in as a Serializable, which the detail screen reads back with
            // getSerializableExtra under the same "exam" key.
            bundle.putSerializable("exam", exam);
            intent.putExtras(bundle);
            // Records an analytics event for the tap before the detail screen opens.
            MobclickAgent.onEvent(this, "exam_click");
            startActivity(intent);
        });
        mRecyclerView.setAdapter(adapter);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over from the first page (startId ""). The list is
                // emptied once that page arrives, so new results are not appended to old ones.
                loadExams("");
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page that follows the last exam already received.
                loadExams(lastExamId);
            }
        });

        // Only pulling down on the empty layout reloads page one; load-more is turned off there.
        mEmptyRefreshLayout.setOnRefreshListener((layout) -> loadExams(""));
        mEmptyRefreshLayout.setEnableLoadMore(false);

        loadExams("");
    }

    /**
     * A startId of "" asks for the first page; otherwise it is the lastExamId of the previous
     * page. The page size of 10 here must match the 10 in the last-page check below.
     */
    public final void loadExams(String startId) {
        HttpClient.getInstance().getRetrofit().create(MainStudentService.class)
                .examList(Common.TOKEN, studentId, startId, 10)
                .enqueue(new Callback<HttpData<ResponseExam>>() {
                    @Override
                    public void onResponse(Call<HttpData<ResponseExam>> call, Response<HttpData<ResponseExam>> response) {
                        if (response.body() != null) {
                            // Code 11002 shows the forced-logout dialog. Only code 10000 uses the
                            // result; any other code or a null body leaves the list layout
                            // untouched and closes the empty layout's spinner as unsuccessful.
                            if (response.body().getCode() == 11002) {
                                MainConfirmDialog.showLogout(DocScoreActivity.this, "用户信息已过期，请重新登录", true);
                            } else if (response.body().getCode() == 10000) {
                                ResponseExam responseExam = response.body().getResult();
                                // Stops before touching any view once the list view field has been
                                // cleared, which is what unbind does to it.
                                if (mSmartRefreshLayout == null) {
                                    return;
                                }
                                // A first-page answer replaces the list, whether it came from the
                                // initial load, a pull on either layout or onNewIntent.
                                if ("".equals(startId)) {
                                    exams.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                // Each spinner is closed only when it is in that state, so a plain
                                // first load, which opened no spinner, skips these calls.
                                if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                                    mSmartRefreshLayout.finishRefresh(true);
                                }
                                if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                                    mSmartRefreshLayout.finishLoadMore(true);
                                }
                                if (mEmptyRefreshLayout.getState() == RefreshState.Refreshing) {
                                    mEmptyRefreshLayout.finishRefresh(true);
                                }
                                // The empty layout appears only when nothing is held and nothing
                                // arrived; an empty later page, with exams already shown, keeps
                                // the list visible.
                                if (exams.size() == 0 && responseExam.getList().size() == 0) {
                                    mSmartRefreshLayout.setVisibility(View.GONE);
                                    mEmptyRefreshLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                    mEmptyRefreshLayout.setVisibility(View.GONE);
                                    // A page of fewer than 10 items is taken as the last one: for
                                    // example 7 items, or 0, turns off further load-more.
                                    if (responseExam.getList().size() < 10) {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                    if (responseExam.getList().size() > 0) {
                                        lastExamId = responseExam.getList().get(responseExam.getList().size() - 1).getExamId();
                                    } else {
                                        lastExamId = "";
                                    }
                                    // Appending after the clear above means page one replaces the
                                    // list and each later page extends it.
                                    exams.addAll(responseExam.getList());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Runs after the branches above, so it also covers the 11002 logout reply
                        // and any unknown code.
                        if (response.body() == null || response.body().getCode() != 10000) {
                            if (mEmptyRefreshLayout != null && mEmptyRefreshLayout.getState() == RefreshState.Refreshing) {
                                mEmptyRefreshLayout.finishRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<ResponseExam>> call, Throwable t) {
                        // A failure closes the spinners of both layouts as unsuccessful. Items
                        // already shown stay.
                        Logger.error("error in " + t.getMessage());
                        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                            mSmartRefreshLayout.finishRefresh(false);
                        }
                        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                            mSmartRefreshLayout.finishLoadMore(false);
                        }
                        if (mEmptyRefreshLayout.getState() == RefreshState.Refreshing) {
                            mEmptyRefreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

}
