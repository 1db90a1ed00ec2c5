/*
 * Shows a paged list of notices in a RecyclerView inside a SmartRefreshLayout, with a second
 * SmartRefreshLayout used as the empty-state view. onViewCreated either shows a no-class
 * placeholder when the child list is empty, or builds the adapter over the shared notices list and
 * sends the first request. Pull-to-refresh reloads from the start, and load-more asks for the next
 * 10 after the notice and student ids remembered from the previous page. EventBus events delivered
 * on the main thread trigger a reload or update single items, and every enqueued call is tracked
 * in pendingCalls so onDestroy can cancel it.
 */
package com.garveno.utreeparent.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.ServiceNoticeAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Notice;
import com.garveno.utreeparent.model.bean.ResponseNotice;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.eventbus.ServiceRelateEvent;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import logger.Logger;

import me.yokeyword.fragmentation.SupportFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

public class MsgNoticeTecFragment extends SupportFragment {

    @BindView(R.id.fragment_smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_empty_refresh)
    SmartRefreshLayout emptyRefreshLayout;
    @BindView(R.id.fragment_empty_iv)
    ImageView emptyIv;
    @BindView(R.id.fragment_empty_tv)
    TextView emptyTv;
    /**
     * Unbinder returned by ButterKnife.bind; onDestroy uses it to null the bound view fields.
     */
    private Unbinder binding;
    private ServiceNoticeAdapter adapter;
    /**
     * The same list object is handed to the adapter, so adding or clearing here followed by a
     * notify call is what updates the screen.
     */
    private List<Notice> notices;
    /**
     * Cursor for load-more: the notice id and student id of the last item of the most recently
     * received non-empty page.
     */
    private String lastNoticeId;
    private String lastStudentId;
    /**
     * Index of the last item in notices after each successful load.
     */
    private int lastIndex = 0;
    /**
     * Calls that are enqueued but have not yet reached a callback; each callback removes its own
     * call, and onDestroy cancels whatever is left.
     */
    private final List<Call<HttpData<ResponseNotice>>> pendingCalls = new ArrayList<>();


    public static MsgNoticeTecFragment newInstance() {
        Bundle args = new Bundle();
        MsgNoticeTecFragment fragment = new MsgNoticeTecFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root and not attached; the fragment framework adds the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.fragment_recycle_view, null, false);
        // Fills the @BindView fields through MsgNoticeTecFragment_ViewBinding; the fields are only
        // usable after this call.
        binding = ButterKnife.bind(this, view);
        //订阅
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled call reaches onFailure, whose isCanceled check returns before any view is
        // touched.
        for (Call<HttpData<ResponseNotice>> pendingCall : pendingCalls) {
            pendingCall.cancel();
        }
        // Calling unbind a second time throws, and after this call the view fields are null.
        binding.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ServiceRelateEvent event) {
        switch (event.getEventMsg()) {
            //重新加载通知
            case ServiceRelateEvent.NOTICE_ARRIVE:
                // A new notice reloads from the first page, with the loading dialog and a full
                // list replacement.
                requestNotices("");
                break;
            case ServiceRelateEvent.NOTICE_READING:
                // The adapter looks up the item by both the notice id and the student id.
                adapter.markAsRead(event.getData(), event.getStuId());
                break;
            //标记对应的通知并刷新该项
            case ServiceRelateEvent.NOTICE_FEEDBACK_SUBMIT:
                // Linear scan that matches on both notice id and student id, refreshes only the
                // first matching row, then returns; if nothing matches, nothing changes.
                for (int i = 0; i < notices.size(); i++) {
                    if (event.getData().equals(notices.get(i).getNoticeId()) && event.getStuId().equals(notices.get(i).getStudentId())) {
                        notices.get(i).setCheck(true);
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // With no children, only the placeholder is shown, both gestures are disabled, and no
        // adapter or request is created.
        if (Common.CHILDREN_LIST.getList() == null || Common.CHILDREN_LIST.getList().size() <= 0) {
            emptyRefreshLayout.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
            emptyRefreshLayout.setEnableRefresh(false);
            emptyRefreshLayout.setEnableLoadMore(false);
            emptyIv.setImageResource(R.drawable.empty_notice);
            emptyTv.setText("暂无班级");
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            //初始化适配器
            notices = new ArrayList<>();
            adapter = new ServiceNoticeAdapter(getContext(), notices);
            mRecyclerView.setAdapter(adapter);
            //初始化加载
            requestNotices("");
            //刷新加载
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // If no page has set lastNoticeId yet, it is null, TextUtils.isEmpty treats it
                    // as empty, and requestNotices reloads the first page instead of appending.
                    requestNotices(lastNoticeId);
                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    requestNotices("");
                }
            });

            //设置空布局
            setupEmptyView();
        }
    }

    /**
     * 请求通知数据
     */
    private void requestNotices(String dataId) {
        // A null or empty dataId loads the first page with a loading dialog, null cursor ids and a
        // full list replacement; any other value appends the 10 notices after dataId and
        // lastStudentId, without a dialog.
        final QMUITipDialog dialog;
        if (TextUtils.isEmpty(dataId)) {
            //弹出加载框
            QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getContext());
            builder.setIconType(1);
            builder.setTipWord("加载中");
            dialog = builder.create();
            dialog.show();
            // First page: both cursor arguments are null and the page size is 10.
            Call<HttpData<ResponseNotice>> noticeCall = HttpClient.getInstance().getRetrofit().create(TaskService.class).noticeList(Common.TOKEN, null, null, 10);
            pendingCalls.add(noticeCall);
            noticeCall.enqueue(new Callback<HttpData<ResponseNotice>>() {
                        @Override
                        public void onResponse(Call<HttpData<ResponseNotice>> call, Response<HttpData<ResponseNotice>> response) {
                            // The dialog is dismissed on every response before the body is
                            // examined.
                            dialog.dismiss();
                            pendingCalls.remove(call);
                            // A missing body, or any code other than 10000 or 11002, ends active
                            // gestures as failed; 11002 instead shows the logout prompt and leaves
                            // gesture states unchanged.
                            if (response.body() == null || (response.body().getCode() != 10000 && response.body().getCode() != 11002)) {
                                finishFailedGestures();
                            }
                            if (response.body() != null) {
                                if (response.body().getCode() == 11002) {
                                    MainConfirmDialog.showLogout(getContext(), "用户信息已过期，请重新登录", true);
                                } else if (response.body().getCode() == 10000) {
                                    // The whole list is replaced, and no-more-data is reset, so a
                                    // later load-more is allowed again after a reload.
                                    notices.clear();
                                    mSmartRefreshLayout.setNoMoreData(false);
                                    ResponseNotice data = response.body().getResult();
                                    // Each layout is finished only if it is currently in that
                                    // state, because this page can be triggered by a main refresh,
                                    // an empty-view refresh, an event or the initial load.
                                    if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                                        mSmartRefreshLayout.finishRefresh(true);
                                    }
                                    if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                                        mSmartRefreshLayout.finishLoadMore(true);
                                    }
                                    if (emptyRefreshLayout.getState() == RefreshState.Refreshing) {
                                        emptyRefreshLayout.finishRefresh(true);
                                    }

                                    // Because notices was just cleared, this branch is taken
                                    // exactly when the server returned no items, and it switches
                                    // to the pull-refreshable empty layout.
                                    if (notices.size() == 0 && data.getList().size() == 0) {
                                        mSmartRefreshLayout.setVisibility(View.GONE);
                                        emptyRefreshLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                        emptyRefreshLayout.setVisibility(View.GONE);
                                        // A short page marks the end, e.g. 7 items disables
                                        // load-more; exactly 10 leaves it enabled, and the next
                                        // page returning 0 then disables it.
                                        if (data.getList().size() < 10) {
                                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                        if (data.getList().size() > 0) {
                                            // The last item of the page becomes the cursor that
                                            // onLoadMore passes back as dataId, together with
                                            // lastStudentId.
                                            lastNoticeId = data.getList().get(data.getList().size() - 1).getNoticeId();
                                            lastStudentId = data.getList().get(data.getList().size() - 1).getStudentId();
                                        }
                                        notices.addAll(data.getList());
                                        // The whole data set is notified because the earlier
                                        // contents were cleared rather than appended to.
                                        adapter.notifyDataSetChanged();
                                        lastIndex = notices.size() - 1;

                                        //存储阿里云头像地址
                                        Common.ALIYUN_HEAD = data.getdPath();

                                        //每次刷新完成都会判断未读消息是否需要更新
                                        if (Common.UN_READ != null && data.getUnreadCount() != Common.UN_READ.getNoticeUnread()) {
                                            // The shared unread count changes only when the server
                                            // value differs, and the posted CommonEvent lets other
                                            // subscribers update from the new value.
                                            Common.UN_READ.setNoticeUnread(data.getUnreadCount());
                                            EventBus.getDefault().post(new CommonEvent(CommonEvent.UN_READ_NUM_CHANGE));
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpData<ResponseNotice>> call, Throwable t) {
                            // The dialog is dismissed even when the call was cancelled.
                            dialog.dismiss();
                            pendingCalls.remove(call);
                            // A call cancelled in onDestroy returns here before any view is used.
                            if (call.isCanceled()) {
                                return;
                            }
                            Logger.error("error in " + t.getMessage());
                            finishFailedGestures();
                        }
                    });
        } else {
            // Next page: the cursor is the passed id plus lastStudentId from the same previous
            // page.
            Call<HttpData<ResponseNotice>> noticeCall = HttpClient.getInstance().getRetrofit().create(TaskService.class).noticeList(Common.TOKEN, dataId, lastStudentId, 10);
            pendingCalls.add(noticeCall);
            noticeCall.enqueue(new Callback<HttpData<ResponseNotice>>() {
                        @Override
                        public void onResponse(Call<HttpData<ResponseNotice>> call, Response<HttpData<ResponseNotice>> response) {
                            // No dialog exists on this path, so only tracking and gesture state
                            // need to be handled.
                            pendingCalls.remove(call);
                            if (response.body() == null || (response.body().getCode() != 10000 && response.body().getCode() != 11002)) {
                                finishFailedGestures();
                            }
                            if (response.body() != null) {
                                if (response.body().getCode() == 11002) {
                                    MainConfirmDialog.showLogout(getContext(), "用户信息已过期，请重新登录", true);
                                } else if (response.body().getCode() == 10000) {
                                    ResponseNotice noticeList = response.body().getResult();
                                    if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                                        mSmartRefreshLayout.finishRefresh(true);
                                    }
                                    if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                                        mSmartRefreshLayout.finishLoadMore(true);
                                    }
                                    // Same end rule as the first page: fewer than 10 items
                                    // disables further load-more.
                                    if (noticeList.getList().size() < 10) {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }

                                    // An empty page leaves the cursor and the list unchanged.
                                    if (noticeList.getList().size() > 0) {
                                        lastNoticeId = noticeList.getList().get(noticeList.getList().size() - 1).getNoticeId();
                                        lastStudentId = noticeList.getList().get(noticeList.getList().size() - 1).getStudentId();
                                        notices.addAll(noticeList.getList());
                                        //设置新的数据范围
                                        Logger.error("data:" + noticeList.getList().size() + " size:" + notices.size());
                                        // Only the new rows are inserted: with 10 existing and 4
                                        // new items, size is 14, so the insert starts at position
                                        // 10 with count 4.
                                        adapter.notifyItemRangeInserted(notices.size() - noticeList.getList().size(), noticeList.getList().size());
                                        lastIndex = notices.size() - 1;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpData<ResponseNotice>> call, Throwable t) {
                            pendingCalls.remove(call);
                            if (call.isCanceled()) {
                                return;
                            }
                            Logger.error("error in " + t.getMessage());
                            // Only the main layout is finished here; the empty layout's refresh
                            // always goes through the first-page branch.
                            if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                                mSmartRefreshLayout.finishRefresh(false);
                            }
                            if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                                mSmartRefreshLayout.finishLoadMore(false);
                            }
                        }
                    });
        }
    }

    /**
     * Marks whichever gestures are running as failed; each layout is checked by state, so calling
     * this when nothing is running has no effect.
     */
    private void finishFailedGestures() {
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh(false);
        }
        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore(false);
        }
        if (emptyRefreshLayout.getState() == RefreshState.Refreshing) {
            emptyRefreshLayout.finishRefresh(false);
        }
    }

    private void setupEmptyView() {
        // Pulling the empty view reloads the first page, which switches back to the list if items
        // arrive.
        emptyRefreshLayout.setOnRefreshListener(refreshlayout -> requestNotices(""));
        emptyRefreshLayout.setEnableLoadMore(false);
        Glide.with(getContext()).load(R.drawable.empty_notice).into(emptyIv);
        emptyTv.setText("暂无通知");
    }

}
