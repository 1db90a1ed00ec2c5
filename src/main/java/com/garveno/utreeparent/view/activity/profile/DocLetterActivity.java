/*
 * Shows a paged list of letters for one student, taken from the intent's studentId, and opens a
 * detail screen when a letter is tapped. initView sets up the list, an adapter over the letters
 * list and two pull layouts, then calls fetchLetters with an empty cursor to get the first page.
 * Each successful response appends up to 10 letters to letters and stores the last letterId as the
 * cursor for the next load-more. It also chooses between the list layout and the empty layout.
 * onNewIntent takes a new studentId, clears letters and runs the same setup again.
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
import com.garveno.utreeparent.adapter.DocLetterAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.HttpResponse;
import com.garveno.utreeparent.model.bean.Letter;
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

public class DocLetterActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView titleTv;
    @BindView(R.id.main_smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.main_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.main_empty_refresh)
    SmartRefreshLayout mEmptyRefreshLayout;
    @BindView(R.id.main_empty_iv)
    ImageView mEmptyIv;
    @BindView(R.id.main_empty_tv)
    TextView mEmptyTv;

    /**
     * Read from the intent and sent with every request, so the value set in onNewIntent applies
     * from the next fetch on.
     */
    private String studentId;
    /**
     * Paging cursor: the letterId of the last letter in the most recent non-empty page, or empty
     * after an empty page; load-more passes it to fetchLetters.
     */
    private String lastLetterId;
    private DocLetterAdapter adapter;
    /**
     * Handed to the adapter and never reassigned in this class, only cleared or appended to.
     */
    private List<Letter> letters=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_refresh_recycle);
        StatusBarUtil.setStatusBar(getWindow());

        ButterKnife.bind(this);

        // Null when the extra is missing; it is passed through to the request unchanged.
        studentId=getIntent().getStringExtra("studentId");

        initView();

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        studentId=intent.getStringExtra("studentId");

        // Cleared before initView so the first fetch for the new student starts from an empty list
        // and can pick the empty state.
        letters.clear();
        initView();
    }

    private void initView(){

        titleTv.setText("孩子的信");

        // The empty-state image is loaded as a bitmap and given a centred 221 x 166 dp box; on a
        // 3x-density screen that is 663 x 498 px.
        Glide.with(this)
                .asBitmap().load(R.drawable.doc_letter_empty)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 221f, getResources().getDisplayMetrics()),
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 166f, getResources().getDisplayMetrics())
                        );
                        layoutParams.gravity= Gravity.CENTER_HORIZONTAL;
                        mEmptyIv.setLayoutParams(layoutParams);
                        mEmptyIv.setImageBitmap(resource);
                    }
                });
        mEmptyTv.setText("暂无信件");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Tapping a letter puts the whole Letter into the intent as a Serializable under "letter",
        // which DocLetterDetailActivity reads back. It logs a letter_click analytics event before
        // starting that screen.
        adapter = new DocLetterAdapter(this, letters, item -> {

            Intent intent1 = new Intent(this, DocLetterDetailActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("letter",item);
            intent1.putExtras(bundle1);
            MobclickAgent.onEvent(this, "letter_click");
            startActivity(intent1);

        });

        mRecyclerView.setAdapter(adapter);

        // Pull-to-refresh empties the list at once and refetches from the first page; load-more
        // continues after lastLetterId.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                letters.clear();
                adapter.notifyDataSetChanged();
                fetchLetters("");
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                fetchLetters(lastLetterId);
            }
        });

        // The empty layout only refreshes. Because letters is empty then, a non-empty result
        // switches back to the list layout.
        mEmptyRefreshLayout.setOnRefreshListener(refreshLayout -> fetchLetters(""));
        mEmptyRefreshLayout.setEnableLoadMore(false);
        fetchLetters("");
    }

    /**
     * The parameter shadows the field: an empty string asks for the first page, otherwise it is
     * the letterId to continue after. Page size is fixed at 10, and the short-page check below
     * relies on that.
     */
    private void fetchLetters(String lastLetterId){
        MainStudentService mainStudentService= HttpClient.getInstance().getRetrofit().create(MainStudentService.class);
        mainStudentService.letterFromChild(Common.TOKEN,studentId,lastLetterId, 10)
                .enqueue(new Callback<HttpData<HttpResponse<Letter>>>() {
                    @Override
                    public void onResponse(Call<HttpData<HttpResponse<Letter>>> call, Response<HttpData<HttpResponse<Letter>>> response) {
                        if (response.body()!=null){
                            // Code 11002 shows a logout dialog, and only code 10000 updates the
                            // list; any other code changes nothing here.
                            if (response.body().getCode()==11002){
                                MainConfirmDialog.showLogout(DocLetterActivity.this, "用户信息已过期，请重新登录", true);
                            }else if (response.body().getCode()==10000){
                                HttpResponse<Letter> data = response.body().getResult();
                                // Skips all UI work when the bound views have been set to null.
                                if (mSmartRefreshLayout!=null){
                                    // Whichever spinner started this request ends as successful,
                                    // so one handler serves refresh, load-more and the empty
                                    // layout's refresh.
                                    if (mSmartRefreshLayout.getState()== RefreshState.Refreshing) {
                                        mSmartRefreshLayout.finishRefresh(true);
                                    }
                                    if (mSmartRefreshLayout.getState()== RefreshState.Loading) {
                                        mSmartRefreshLayout.finishLoadMore(true);
                                    }
                                    if (mEmptyRefreshLayout.getState()== RefreshState.Refreshing) {
                                        mEmptyRefreshLayout.finishRefresh(true);
                                    }

                                    // The empty layout shows only when nothing is loaded and the
                                    // page is empty. An empty load-more page with letters already
                                    // shown keeps the list visible.
                                    if (letters.size()==0&&data.getList().size()==0){
                                        mSmartRefreshLayout.setVisibility(View.GONE);
                                        mEmptyRefreshLayout.setVisibility(View.VISIBLE);
                                    }else {
                                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                        mEmptyRefreshLayout.setVisibility(View.GONE);
                                        // A page shorter than 10 means the end was reached. For
                                        // example, a page of 7 letters turns load-more off with a
                                        // no-more-data footer.
                                        if (data.getList().size() < 10) {
                                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }

                                        // For example, if the page ends with letterId L42, the
                                        // next load-more sends L42.
                                        if (data.getList().size()>0){
                                            DocLetterActivity.this.lastLetterId=data.getList().get(data.getList().size()-1).getLetterId();
                                        }else {
                                            DocLetterActivity.this.lastLetterId="";
                                        }

                                        // Appended, not replaced: a refresh has already cleared
                                        // the list before its fetch.
                                        letters.addAll(data.getList());
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<HttpResponse<Letter>>> call,Throwable t) {
                        Logger.error("error in " + t.getMessage());
                        // Ends the spinner in the failed state; after a failed load-more the
                        // letters already loaded stay on screen.
                        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                            mSmartRefreshLayout.finishRefresh(false);
                        }
                        if (mSmartRefreshLayout.getState()== RefreshState.Loading) {
                            mSmartRefreshLayout.finishLoadMore(false);
                        }
                        if (mEmptyRefreshLayout.getState() == RefreshState.Refreshing) {
                            mEmptyRefreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    /**
     * Bound to main_close; finishing the screen is its only action.
     */
    @OnClick({R.id.main_close})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.main_close:
                finish();
                break;
        }
    }
}
