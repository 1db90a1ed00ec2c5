/*
 * Shows a homework list in a paged, pull-to-refresh RecyclerView and opens detail or submission
 * screens when rows are tapped. onViewCreated builds the adapter over the shared homeworkList only
 * when Common.CHILDREN_LIST has entries; otherwise it shows a fixed empty state and sends no
 * request. loadHomework fetches pages of 10 from TaskService.studentTaskList. An empty workId
 * replaces the list with the first page, and any other value appends the following page, using
 * lastWorkId and lastStudentId from the previous page as the cursor. EventBus events reload the
 * list, mark rows read or mark a row submitted, and a changed unread count is posted back as a
 * CommonEvent.
 */
package com.garveno.utreeparent.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.garveno.utreeparent.adapter.ServiceHomeworkAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Homework;
import com.garveno.utreeparent.model.bean.ResponseHomework;
import com.garveno.utreeparent.model.bean.ResponseHomeworkDetail;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.eventbus.ServiceRelateEvent;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.view.activity.HybridTaskDetailActivity;
import com.garveno.utreeparent.view.activity.message.MsgHomeworkSubmitDetailActivity;
import com.garveno.utreeparent.view.activity.message.MsgHomeworkSubmitEditActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.umeng.analytics.MobclickAgent;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's ItemActionListener so row taps come back here. The adapter holds the
 * same homeworkList instance this fragment changes, so every change to the list must be followed
 * by a notify call on the adapter.
 */
public class MsgHomeworkFragment extends Fragment
        implements ServiceHomeworkAdapter.ItemActionListener {

    /**
     * Holds the list. It is visible when there is at least one row, and hidden in favour of
     * emptyRefreshLayout otherwise.
     */
    @BindView(R.id.fragment_smart_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.fragment_recycle)
    public RecyclerView mRecyclerView;

    /**
     * 空布局的刷新view
     */
    @BindView(R.id.fragment_empty_refresh)
    public SmartRefreshLayout emptyRefreshLayout;

    /**
     * 空列表的提示图标
     */
    @BindView(R.id.fragment_empty_iv)
    public ImageView emptyIv;

    /**
     * 空列表的提示文案
     */
    @BindView(R.id.fragment_empty_tv)
    public TextView emptyTv;

    /**
     * Null until onViewCreated finds children. The adapter keeps this exact instance, so the list
     * is cleared and refilled in place, never replaced.
     */
    public List<Homework> homeworkList;

    /**
     * Stays null when there are no children, and onReceiveEvent uses that to ignore events.
     */
    public ServiceHomeworkAdapter adapter;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy, which nulls the bound
     * view fields.
     */
    public Unbinder binding;

    /**
     * Index of the last row in homeworkList. The range inserted after the next page is appended
     * starts just after it.
     */
    public int lastPosition = 0;

    /**
     * Paging cursor passed to loadHomework by load-more. It starts as null, and TextUtils.isEmpty
     * treats null like empty, so a load-more before any page arrives reloads the first page.
     */
    public String lastWorkId;

    /**
     * Student id of the same last row, sent with the workId when paging. The first-page request
     * sends null for both.
     */
    public String lastStudentId;

    public MsgHomeworkFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle; the shown code reads no arguments back.
     */
    public static MsgHomeworkFragment newInstance() {
        Bundle args = new Bundle();
        MsgHomeworkFragment fragment = new MsgHomeworkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSubmittedClick(final Homework homework, int position) {
        // The task detail is fetched first, so the screen opened depends on its current
        // isCheckOrSubmit value, not on the cached row. Nothing opens if response.body() is null, the
        // code isn't 10000, the result is null, or the request fails.
        HttpClient.getInstance().getRetrofit().create(TaskService.class)
                .taskWorkDetail(Common.TOKEN, homework.getWorkId(),
                        homework.getStudentId())
                .enqueue(new Callback<HttpData<ResponseHomeworkDetail>>() {
                    @Override
                    public void onResponse(Call<HttpData<ResponseHomeworkDetail>> call,
                                                       Response<HttpData<ResponseHomeworkDetail>> response) {
                        // getActivity() is checked because the response can arrive after the
                        // fragment has been detached.
                        if (getActivity() != null && response.body() != null && response.body().getCode() == 10000) {
                            ResponseHomeworkDetail detail = response.body().getResult();
                            if (detail != null) {
                                // Not yet checked or submitted: opens the edit screen with the
                                // whole Homework row as a Serializable extra.
                                if (!detail.isCheckOrSubmit()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("homework", homework);
                                    getActivity().startActivity(new Intent(
                                            getActivity(),
                                            MsgHomeworkSubmitEditActivity.class).putExtras(bundle));
                                } else {
                                    // Otherwise opens the web task page with the same studentId
                                    // and workId map that onItemClick builds.
                                    Intent intent = new Intent(getActivity(),
                                            HybridTaskDetailActivity.class);
                                    Map<String, String> params = new HashMap<>();
                                    params.put("studentId", homework.getStudentId());
                                    params.put("workId",
                                            homework.getWorkId());
                                    // The cast to HashMap makes putExtra take the Serializable
                                    // overload; the map is stored under requestParams.
                                    intent.putExtra("requestParams",
                                            (HashMap) params);
                                    intent.putExtra("page",
                                            "html/taskDetail/index.html");
                                    getActivity().startActivity(intent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<ResponseHomeworkDetail>> call, Throwable t) {
                        // Failures are only logged, and the user is shown nothing.
                        Logger.error("error in " + t.getMessage());
                    }
                });
    }

    @Override
    public void onItemClick(Homework homework, int position) {
        // The page marks the row read through event 1022 when it opens, so the unread count drops
        // only for an unread row. No request is sent for the read state here.
        MobclickAgent.onEvent(getActivity(), "task_click");
        // Opens the web task page directly, without the detail request that the two submit
        // handlers make first.
        Intent intent = new Intent(getActivity(), HybridTaskDetailActivity.class);
        Map<String, String> params = new HashMap<>();
        params.put("studentId", homework.getStudentId());
        params.put("workId", homework.getWorkId());
        intent.putExtra("requestParams",
                (HashMap) params);
        intent.putExtra("page",
                "html/taskDetail/index.html");
        getActivity().startActivity(intent);
    }

    /**
     * Sends the same detail request as onSubmittedClick. The only difference is the checked or
     * submitted branch, which opens the native submission detail screen instead of the web page.
     */
    @Override
    public void onSubmitClick(final Homework homework, int position) {
        HttpClient.getInstance().getRetrofit().create(TaskService.class)
                .taskWorkDetail(Common.TOKEN, homework.getWorkId(),
                        homework.getStudentId())
                .enqueue(new Callback<HttpData<ResponseHomeworkDetail>>() {
                    @Override
                    public void onResponse(Call<HttpData<ResponseHomeworkDetail>> call,
                                                       Response<HttpData<ResponseHomeworkDetail>> response) {
                        // Nothing opens on a null body, a code other than 10000, a null result or
                        // a failed request.
                        if (getActivity() != null && response.body() != null && response.body().getCode() == 10000) {
                            ResponseHomeworkDetail detail = response.body().getResult();
                            if (detail != null) {
                                if (!detail.isCheckOrSubmit()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("homework", homework);
                                    getActivity().startActivity(new Intent(
                                            getActivity(),
                                            MsgHomeworkSubmitEditActivity.class).putExtras(bundle));
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("homework", homework);
                                    getActivity().startActivity(new Intent(
                                            getActivity(),
                                            MsgHomeworkSubmitDetailActivity.class).putExtras(bundle));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<ResponseHomeworkDetail>> call, Throwable t) {
                        Logger.error("error in " + t.getMessage());
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the fragment manager attaches the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_recycle_view, null, false);
        // Binds the five @BindView fields through MsgHomeworkFragment_ViewBinding.
        binding = ButterKnife.bind(this, view);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check is needed because EventBus throws if the same subscriber
            // registers twice, which could happen when the view is recreated while the fragment
            // lives on.
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Views are unbound in onDestroy, not onDestroyView, so the fields stay set until the
        // fragment itself is destroyed. Pending network callbacks test mSmartRefreshLayout for
        // null to detect the unbound state.
        super.onDestroy();
        // unbind throws IllegalStateException if it is called a second time.
        binding.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the list and adapter are only changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ServiceRelateEvent event) {
        // Event codes: 1025 reloads the first page, 1022 passes the workId and student id to the
        // adapter to mark as read, and 1002 marks one row as submitted. Without children there is
        // no list to change.
        if (adapter == null) {
            return;
        }
        switch (event.getEventMsg()) {
            case ServiceRelateEvent.WORK_ARRIVE:
                // Reloads the first page, which replaces the list and shows the loading dialog.
                loadHomework("");
                break;

            case ServiceRelateEvent.WORK_READING:
                adapter.markAsRead(event.getData(), event.getStuId());
                break;

            case ServiceRelateEvent.FINISH_EDIT_SUBMIT:
                // Compares the workId and student id pair and stops at the first match, so only
                // one row is flagged and redrawn. If no row matches, nothing changes.
                for (int i = 0; i < homeworkList.size(); i++) {
                    if (event.getData().equals(homeworkList.get(i).getWorkId()) && event.getStuId().equals(homeworkList.get(i).getStudentId())) {
                        homeworkList.get(i).setSubmit(true);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Children come from the shared Common.CHILDREN_LIST. With none, the adapter is never
        // created and homeworkList stays null.
        if (null != Common.CHILDREN_LIST && null != Common.CHILDREN_LIST.getList()
                && Common.CHILDREN_LIST.getList().size() > 0) {
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            homeworkList = new ArrayList<>();
            adapter = new ServiceHomeworkAdapter(getContext(),
                    getActivity(), homeworkList);
            adapter.setListener(this);
            mRecyclerView.setAdapter(adapter);

            // The initial first-page load starts before the refresh listeners are attached.
            loadHomework("");

            // onLoadMore pages forward from lastWorkId, and onRefresh reloads from the first page.
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    loadHomework(lastWorkId);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    loadHomework("");
                }
            });

            initEmptyView();
        } else {
            // No-children state: refresh and load-more are both turned off on the empty layout,
            // and initEmptyView is not called, so the user cannot start a load.
            emptyRefreshLayout.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
            emptyRefreshLayout.setEnableRefresh(false);
            emptyRefreshLayout.setEnableLoadMore(false);
            emptyIv.setImageResource(R.drawable.empty_notice);
            emptyTv.setText("暂无班级");
        }
    }

    /**
     * 初始化空布局
     */
    public final void initEmptyView() {
        // Pulling to refresh on the empty layout reloads the first page, so the list can come back
        // once work appears.
        emptyRefreshLayout.setOnRefreshListener(refreshLayout -> loadHomework(""));
        emptyRefreshLayout.setEnableLoadMore(false);
        emptyIv.setImageResource(R.drawable.empty_homework);
        emptyTv.setText("暂无作业");
    }

    /**
     * workId为空时加载第一页，否则加载该作业之后的下一页
     */
    public final void loadHomework(String workId) {
        // A null or empty workId takes the first-page path with a loading dialog; any other value
        // appends the next page without a dialog.
        if (TextUtils.isEmpty(workId)) {
            QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getContext());
            builder.setIconType(1);
            builder.setTipWord("加载中");
            final QMUITipDialog dialog = builder.create();
            dialog.show();
            // First page: a null cursor and a page size of 10.
            HttpClient.getInstance().getRetrofit()
                    .create(TaskService.class)
                    .studentTaskList(Common.TOKEN, null, null, 10)
                    .enqueue(new Callback<HttpData<ResponseHomework>>() {
                        @Override
                        public void onResponse(Call<HttpData<ResponseHomework>> call,
                                                           Response<HttpData<ResponseHomework>> response) {
                            // The dialog is dismissed before any other step on every response.
                            dialog.dismiss();
                            // A null body or any code other than 10000 ends refresh and load-more
                            // as failed on both layouts. This also covers the 11002 case handled
                            // below.
                            if (null != mSmartRefreshLayout
                                    && (null == response.body() || response.body().getCode() != 10000)) {
                                mSmartRefreshLayout.finishRefresh(false);
                                mSmartRefreshLayout.finishLoadMore(false);
                                emptyRefreshLayout.finishRefresh(false);
                            }
                            if (null != response.body()) {
                                // 11002 opens the logout confirm dialog, and the list is left
                                // unchanged.
                                if (response.body().getCode() == 11002) {
                                    MainConfirmDialog.showLogout(getContext(),
                                            "用户信息已过期，请重新登录",
                                            true);

                                } else if (response.body().getCode() == 10000) {
                                    // The list is cleared before the size check below, so the
                                    // empty view is chosen exactly when the new page has no rows.
                                    homeworkList.clear();
                                    ResponseHomework data = response.body().getResult();
                                    // Both layouts are null after onDestroy, and then the view
                                    // update is skipped.
                                    if (null != mSmartRefreshLayout && null != emptyRefreshLayout) {
                                        // finishRefresh and finishLoadMore are called only for the
                                        // state in progress, so a load started from code rather
                                        // than a gesture closes nothing here.
                                        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                                            mSmartRefreshLayout.finishRefresh(true);
                                        }

                                        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                                            mSmartRefreshLayout.finishLoadMore(true);
                                        }

                                        if (emptyRefreshLayout.getState() == RefreshState.Refreshing) {
                                            emptyRefreshLayout.finishRefresh(true);
                                        }

                                        if (homeworkList.size() == 0
                                                && data.getList().size() == 0) {
                                            mSmartRefreshLayout.setVisibility(View.GONE);
                                            emptyRefreshLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                            emptyRefreshLayout.setVisibility(View.GONE);

                                            // Fewer than 10 rows means no further page, so
                                            // load-more is closed. For example, 7 rows disable it
                                            // and 10 rows leave it open.
                                            if (data.getList().size() < 10) {
                                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                            }

                                            if (data.getList().size() > 0) {
                                                // The last row's ids become the cursor for the next
                                                // loadHomework(lastWorkId).
                                                lastWorkId = data.getList().get(data.getList().size() - 1).getWorkId();
                                                lastStudentId = data.getList().get(data.getList().size() - 1).getStudentId();
                                            } else {
                                                lastWorkId = "";
                                            }

                                            homeworkList.addAll(data.getList());
                                            // This is a full reload, so notifyDataSetChanged is
                                            // used rather than a range insert.
                                            adapter.notifyDataSetChanged();
                                            // Resets the append base for the next page; for
                                            // example, 10 rows give 9.
                                            lastPosition = homeworkList.size() - 1;

                                            // Only a changed unread count updates Common.UN_READ
                                            // and passes CommonEvent(1001) to EventBus.getDefault().post. An equal
                                            // count sends nothing.
                                            if (null != Common.UN_READ
                                                    && data.getUnreadCount() != Common.UN_READ.getStudentTaskUnread()) {
                                                // Keeps the shared unread count in step with the
                                                // server before other listeners are told.
                                                Common.UN_READ.setStudentTaskUnread(data.getUnreadCount());

                                                EventBus.getDefault().post(
                                                        new CommonEvent(CommonEvent.UN_READ_NUM_CHANGE)
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpData<ResponseHomework>> call, Throwable t) {
                            // On failure the dialog is closed and only the states in progress are
                            // finished as failed. The list keeps its previous rows.
                            dialog.dismiss();
                            Logger.error("error in " + t.getMessage());
                            // The field is null once onDestroy has unbound the views.
                            if (null == mSmartRefreshLayout) {
                                return;
                            }
                            if (emptyRefreshLayout.getState() == RefreshState.Refreshing) {
                                emptyRefreshLayout.finishRefresh(false);
                            }
                            if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                                mSmartRefreshLayout.finishRefresh(false);
                            }

                            if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                                mSmartRefreshLayout.finishLoadMore(false);
                            }
                        }
                    });
        } else {
            // Next page: the cursor pair from the last row and a page size of 10, with no loading
            // dialog.
            HttpClient.getInstance().getRetrofit()
                    .create(TaskService.class)
                    .studentTaskList(Common.TOKEN, workId, lastStudentId, 10)
                    .enqueue(new Callback<HttpData<ResponseHomework>>() {
                        @Override
                        public void onResponse(Call<HttpData<ResponseHomework>> call,
                                                           Response<HttpData<ResponseHomework>> response) {
                            // This path is only reached from load-more, so a null body or a code
                            // other than 10000 finishes only load-more as failed.
                            if (null != mSmartRefreshLayout
                                    && (null == response.body() || response.body().getCode() != 10000)) {
                                mSmartRefreshLayout.finishLoadMore(false);
                            }
                            if (null != response.body()) {
                                if (response.body().getCode() == 11002) {
                                    MainConfirmDialog.showLogout(getContext(),
                                            "用户信息已过期，请重新登录",
                                            true);

                                } else if (response.body().getCode() == 10000) {
                                    ResponseHomework data = response.body().getResult();
                                    // The views are gone after onDestroy, and the page is dropped.
                                    if (null == mSmartRefreshLayout) {
                                        return;
                                    }
                                    if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                                        mSmartRefreshLayout.finishRefresh(true);
                                    }

                                    if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                                        mSmartRefreshLayout.finishLoadMore(true);
                                    }

                                    // The same rule as the first page: fewer than 10 rows closes
                                    // load-more.
                                    if (data.getList().size() < 10) {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }

                                    // An empty page leaves the cursor and the list unchanged.
                                    // Load-more has already been closed above in that case.
                                    if (data.getList().size() > 0) {
                                        lastWorkId = data.getList().get(data.getList().size() - 1).getWorkId();
                                        lastStudentId = data.getList().get(data.getList().size() - 1).getStudentId();
                                        // Rows are appended after the existing ones, while
                                        // lastPosition still holds the previous last index that
                                        // the insert below needs.
                                        homeworkList.addAll(data.getList());

                                        Logger.error("data:" + data.getList().size() + " size:" + homeworkList.size());
                                        // Example: a first page of 10 rows gives lastPosition 9. A
                                        // second page of 10 then inserts 10 rows starting at index
                                        // 10, and lastPosition becomes 19.
                                        adapter.notifyItemRangeInserted(lastPosition + 1,
                                                data.getList().size());
                                        // Updated only after the notify, because the notify needs
                                        // the old value.
                                        lastPosition = homeworkList.size() - 1;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpData<ResponseHomework>> call, Throwable t) {
                            // The cursor is not touched, so a retried load-more asks again from
                            // the same row.
                            Logger.error("error in " + t.getMessage());
                            if (null == mSmartRefreshLayout) {
                                return;
                            }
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
}
