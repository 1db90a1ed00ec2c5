/*
 * Shows the report summaries of one child, either for one subject or for all subjects when
 * reportKind is 0, in a list paged fifteen at a time with a cursor. The fragment is itself the
 * Retrofit callback for both first-page and next-page requests. Every successful reply is
 * therefore appended to the shared reports list, which loadFirstPage empties first.
 * Pull-to-refresh and load-more on the list, and refresh on a separate empty layout, drive those
 * loads. A ReportWasReadEvent marks matching reports as read.
 */
package com.garveno.utreeparent.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.ReportAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.ReportBean;
import com.garveno.utreeparent.model.bean.ReportResult;
import com.garveno.utreeparent.model.eventbus.ReportWasReadEvent;
import com.garveno.utreeparent.model.retrofit.SubscribeCenterService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

public class ReportCatagoryFragment extends Fragment implements Callback<HttpData<ReportResult>> {
    @BindView(R.id.fragment_smart_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_recycle)
    public RecyclerView mRecyclerView;
    @BindView(R.id.fragment_empty_refresh)
    public SmartRefreshLayout mEmptyRefreshLayout;
    @BindView(R.id.fragment_empty_tv)
    public TextView emptyTv;
    @BindView(R.id.fragment_empty_iv)
    public ImageView mEmptyIv;
    public Unbinder unbinder;

    /**
     * Zero selects the all-subjects endpoints. Any other value is sent as the subject kind and
     * also filters read events.
     */
    public int reportKind;
    public String childId;

    /**
     * Cursor for the next page: the id of the last report received, or empty after an empty page.
     */
    public String lastId;

    public ReportAdapter adapter;

    /**
     * Created in the constructor and given to the adapter, so it lives as long as the fragment and
     * is only changed in place.
     */
    public List<ReportBean> reports;

    /**
     * 从服务器拉取下一页报表
     */
    public final void loadNextPage() {
        if (reportKind == 0) {//全科目报表
            HttpClient.getInstance().getRetrofit().create(SubscribeCenterService.class)
                    .fetchAllKindReportSummaryMore(Common.TOKEN,
                            childId, lastId, 15).enqueue(this);
        } else {
            HttpClient.getInstance().getRetrofit().create(SubscribeCenterService.class)
                    .fetchReportSummaryMore(Common.TOKEN, childId, reportKind, lastId, 15).enqueue(this);
        }
    }

    /**
     * 从服务器重新刷新第一页的内容
     */
    public final void loadFirstPage() {
        // Emptying the list first makes the reply's addAll become the whole list.
        reports.clear();
        adapter.notifyDataSetChanged();
        if (reportKind == 0) {//全科目报表
            HttpClient.getInstance().getRetrofit().create(SubscribeCenterService.class)
                    .fetchAllKindReportSummaryFirst(Common.TOKEN, childId).enqueue(this);
        } else {
            HttpClient.getInstance().getRetrofit().create(SubscribeCenterService.class)
                    .fetchReportSummaryFirst(Common.TOKEN, childId, reportKind).enqueue(this);
        }
    }

    /**
     * Goes through the no-argument constructor so the reports list is created on this path too.
     */
    public ReportCatagoryFragment(int reportKind, String childId) {
        this();
        // Kept as arguments, so a fragment that the system recreates has them too.
        Bundle args = new Bundle();
        args.putInt("reportKind", reportKind);
        args.putString("childId", childId);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; reportKind and childId come back from the
     * arguments in onCreateView.
     */
    public ReportCatagoryFragment() {
        this.reports = new ArrayList<>();
    }

    @Override
    public void onResponse(Call<HttpData<ReportResult>> call, Response<HttpData<ReportResult>> response) {
        // Only a non-null body with code 10000 changes the list or the layouts; any other reply
        // finishes the gestures as a failure does.
        if (response.body() != null && response.body().getCode() == 10000) {
            ReportResult data = response.body().getResult();

            if (mSmartRefreshLayout != null) {
                if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                    mSmartRefreshLayout.finishRefresh(true);
                }
                if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                    mSmartRefreshLayout.finishLoadMore(true);
                }
                if (mEmptyRefreshLayout.getState() == RefreshState.Refreshing) {
                    mEmptyRefreshLayout.finishRefresh(true);
                }
                // Appending serves both paths. After loadFirstPage cleared the list it holds just
                // this page, and after loadNextPage it grows.
                reports.addAll(data.list);
                // After the append, an empty list means the page was empty too, so the empty
                // layout is shown.
                if (reports.size() == 0 && data.list.size() == 0) {
                    mSmartRefreshLayout.setVisibility(View.GONE);
                    mEmptyRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    mEmptyRefreshLayout.setVisibility(View.GONE);
                    // For example, a page of 8 reports is under 15, so it is marked as having no
                    // more data and load-more stops.
                    if (data.list.size() < 15) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (data.list.size() > 0) {
                        // The last report's id becomes the cursor that loadNextPage sends.
                        lastId = data.list.get(data.list.size() - 1).getId();
                    } else {
                        this.lastId = "";//清掉lastId
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A bad reply reuses the failure path. onFailure never reads the throwable, so null is
            // passed.
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(Call<HttpData<ReportResult>> call, Throwable t) {
        // The bound views are nulled once onDestroy unbinds, so replies that arrive after that are
        // ignored.
        if (mSmartRefreshLayout == null) {
            return;
        }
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycle_view, null, false);
        unbinder = ButterKnife.bind(this, view);
        // requireArguments throws if no arguments were set, so the fragment has to be built with
        // the two-argument constructor. A missing reportKind key reads as 0, meaning all subjects.
        reportKind = requireArguments().getInt("reportKind");
        childId = requireArguments().getString("childId");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onViewCreated, so each new view registers once.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听已读报告事件
     * 如果是全部科目，或者恰好是此科目的报告，则监听更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveReportWasRead(ReportWasReadEvent event) {
        // The kind test lets the all-subjects list (0) react to events of any kind. Each report
        // whose id matches is marked read and the adapter notified.
        if (event.reportKind == this.reportKind || this.reportKind == 0) {
            for (ReportBean rb : this.reports) {
                if (TextUtils.equals(rb.getId(), event.reportId)) {
                    rb.setUnread(false);
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        emptyTv.setText("暂无报表");
        // Loads the empty-state drawable as a bitmap and sizes the image view to 221 by 166 dp,
        // centered; at a density of 2.0 that is 442 by 332 pixels.
        Glide.with(this)
                .asBitmap()
                .load(R.drawable.empty_homework)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 221, getResources().getDisplayMetrics());
                        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 166, getResources().getDisplayMetrics());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        mEmptyIv.setLayoutParams(layoutParams);
                        mEmptyIv.setImageBitmap(resource);
                    }
                });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);//设置为垂直排列
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter has to exist before loadFirstPage runs, because that method notifies it.
        adapter = new ReportAdapter(getContext(), reports);
        mRecyclerView.setAdapter(adapter);

        setupListeners();
        // Listeners are attached before the first load starts.
        loadFirstPage();
    }

    public final void setupListeners() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
        // The empty layout offers only refresh, which reloads from the first page.
        mEmptyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
    }
}
