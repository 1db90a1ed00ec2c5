/*
 * Shows a paged list of messages fetched ten at a time, with systemMode choosing which kind the
 * server returns and which empty-state picture and text appear. loadMessages either starts over
 * from the first page when the cursor is empty, or appends the page after lastId. Both paths
 * switch between the list's refresh layout and a separate empty-state refresh layout. Views are
 * bound in onCreateView, and the list, adapter and listeners are set up in onViewCreated only when
 * Common.CHILDREN_LIST holds at least one entry. EventBus events either update a message in place
 * or trigger a reload for the matching mode.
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
import com.garveno.utreeparent.adapter.MsgNoticeSystemAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.ResponseSystemMessage;
import com.garveno.utreeparent.model.bean.SystemMessage;
import com.garveno.utreeparent.model.eventbus.MessageRelateEvent;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import logger.Logger;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import me.yokeyword.fragmentation.SupportFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

public class MsgSystemFragment extends SupportFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView. Unbinding it in onDestroy nulls the bound view
     * fields, and the network callbacks check those fields before touching any view.
     */
    public Unbinder unbinder;
    public MsgNoticeSystemAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place and the
     * adapter notified, never replaced.
     */
    public List<SystemMessage> messages;

    /**
     * Sent with every request and compared with MessageRelateEvent.isSYSMSG, so it decides both
     * which messages load and which refresh events this fragment reacts to.
     */
    public boolean systemMode;

    public @BindView(R.id.fragment_smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    public @BindView(R.id.fragment_recycle)
    RecyclerView mRecyclerView;

    public @BindView(R.id.fragment_empty_refresh)
    SmartRefreshLayout emptyRefresh;
    public @BindView(R.id.fragment_empty_tv)
    TextView emptyTv;
    public @BindView(R.id.fragment_empty_iv)
    ImageView emptyIv;


    /**
     * Paging cursor: the messageId of the last message loaded, which onLoadMore passes to msgList.
     * An empty value makes the next load start from the first page.
     */
    public String lastId;

    /**
     * Index of the last item in messages after the latest load. The range inserted by a
     * load-more starts just after it.
     */
    public int lastPosition=0;

    /**
     * systemMode is set on the field and also kept in the arguments, so a recreated fragment
     * keeps it.
     */
    public static MsgSystemFragment newInstance(boolean systemMode) {
        Bundle args = new Bundle();
        args.putBoolean("systemMode", systemMode);
        MsgSystemFragment fragment = new MsgSystemFragment();
        fragment.systemMode = systemMode;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when the system recreates the fragment; systemMode then comes back from the arguments
     * in onCreateView.
     */
    public MsgSystemFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycle_view, null, false);
        if (getArguments() != null) {
            // The arguments win over the field, and the field's current value is only the fallback
            // when the key is absent.
            systemMode = getArguments().getBoolean("systemMode", systemMode);
        }
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. MESSAGE_HAS_CHANGE passes the event's data to the adapter.
     * MESSAGE_REFRESH reloads the first page only when the event's system flag equals systemMode,
     * so a refresh for the other kind of list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(MessageRelateEvent event) {
        if (event.getEventMsg() == MessageRelateEvent.MESSAGE_HAS_CHANGE) {
            adapter.updateMessage(event.getData());
        } else if (event.getEventMsg() == MessageRelateEvent.MESSAGE_REFRESH) {
            if (systemMode == event.isSYSMSG()) {
                loadMessages("");
            }
        }
    }

    /**
     * Builds the list only when at least one child exists. Otherwise only the empty layout shows,
     * with both gestures off and no request made.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        /**
         * 判断孩子列表不为空
         */
        if (Common.CHILDREN_LIST.getList() != null && Common.CHILDREN_LIST.getList().size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);//设置成竖直方向
            mRecyclerView.setLayoutManager(layoutManager);
            // messages and adapter are created only in this branch, and loadMessages and the event
            // handler both use them.
            messages = new ArrayList<>();
            adapter = new MsgNoticeSystemAdapter(getContext(), messages, systemMode);
            mRecyclerView.setAdapter(adapter);

            // Initial load with an empty cursor, the same call pull-to-refresh makes. Load-more
            // instead passes the current lastId.
            loadMessages("");

            mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    loadMessages("");
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    loadMessages(lastId);
                }
            });

            initEmptyState();

            // The adapter reports a count. Zero swaps the list out for the empty layout, and any
            // other count swaps it back.
            adapter.setListener(count -> {
                if (count == 0) {
                    emptyRefresh.setVisibility(View.VISIBLE);
                    mSmartRefreshLayout.setVisibility(View.GONE);
                } else {
                    emptyRefresh.setVisibility(View.GONE);
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {//没有孩子的时候，禁止下拉刷新
            // With no children the empty layout stays static, with refresh and load-more both
            // disabled on it.
            emptyRefresh.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
            emptyRefresh.setEnableRefresh(false);
            emptyRefresh.setEnableLoadMore(false);
            if (systemMode) {
                emptyIv.setImageResource(R.drawable.empty_message);
                emptyTv.setText("暂无系统消息");
            } else {
                emptyIv.setImageResource(R.drawable.empty_circle);
                emptyTv.setText("暂无学校通知");
            }
        }
    }

    /**
     * Chooses the path from the cursor: a null or empty lastId reloads from scratch, and any other
     * value appends the page after that id. Each request asks for 10 messages with Common.TOKEN.
     */
    public final void loadMessages(String lastId) {
        Logger.error("lastId:" + lastId);
        if (TextUtils.isEmpty(lastId)) {
            // Clearing before the request makes the reply's addAll rebuild the list from empty,
            // and the notify keeps the adapter in step until then.
            messages.clear();
            adapter.notifyDataSetChanged();
            HttpClient.getInstance().getRetrofit().create(TaskService.class)
                    .msgList(Common.TOKEN, null, 10, systemMode)
                    .enqueue(new Callback<HttpData<ResponseSystemMessage>>() {
                        @Override
                        public void onResponse(Call<HttpData<ResponseSystemMessage>> call, Response<HttpData<ResponseSystemMessage>> response) {
                            // After onDestroy the unbinder has nulled the views, so a reply that
                            // arrives late is dropped here.
                            if (mSmartRefreshLayout == null) return;
                            // A missing body or any code other than 10000 ends the active gestures
                            // as failed. Code 11002 also shows the logout dialog.
                            if (response.body() == null || response.body().getCode() != 10000) finishIndicators(false);
                            if (response.body() != null) {
                                if (response.body().getCode() == 11002) {
                                    MainConfirmDialog.showLogout(getContext(), "用户信息已过期，请重新登录", true);
                                } else if (response.body().getCode() == 10000) {
                                    ResponseSystemMessage data = response.body().getResult();
                                    if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                                        mSmartRefreshLayout.finishRefresh(true);
                                    }
                                    if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                                        mSmartRefreshLayout.finishLoadMore(true);
                                    }
                                    if (emptyRefresh.getState() == RefreshState.Refreshing) {
                                        emptyRefresh.finishRefresh(true);
                                    }
                                    // Because the list was just cleared, an empty first page means
                                    // there is nothing to show, so the empty layout takes over.
                                    if (messages.size() == 0 && data.getList().size() == 0) {
                                        emptyRefresh.setVisibility(View.VISIBLE);
                                        mSmartRefreshLayout.setVisibility(View.GONE);
                                    } else {
                                        emptyRefresh.setVisibility(View.GONE);
                                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                        // A short page is the last one. For example, 7 messages is
                                        // under the page size of 10, so the page is marked as
                                        // having no more data and further load-more stops.
                                        if (data.getList().size() < 10) {
                                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                        if (data.getList().size() > 0) {
                                            MsgSystemFragment.this.lastId = data.getList().get(data.getList().size() - 1).getMessageId();
                                        } else {
                                            // Reached only when the list already had items and
                                            // this page was empty. With lastId empty, a later
                                            // load-more takes the first-page path.
                                            MsgSystemFragment.this.lastId = "";//清掉lastId
                                        }
                                        messages.addAll(data.getList());
                                        adapter.notifyDataSetChanged();
                                        // For example, 10 messages give lastPosition 9, the base
                                        // for the next appended range.
                                        lastPosition=messages.size()-1;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpData<ResponseSystemMessage>> call, Throwable t) {
                            if (mSmartRefreshLayout == null) return;
                            Logger.error("error in " + t.getMessage());
                            if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                                mSmartRefreshLayout.finishRefresh(false);
                            }
                            if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                                mSmartRefreshLayout.finishLoadMore(false);
                            }
                            if (emptyRefresh.getState() == RefreshState.Refreshing) {
                                emptyRefresh.finishRefresh(false);
                            }
                        }
                    });
        } else {
            // Load-more path: nothing is cleared and the empty layout is left alone, since items
            // are already shown.
            HttpClient.getInstance().getRetrofit().create(TaskService.class)
                    .msgList(Common.TOKEN, lastId, 10, systemMode)
                    .enqueue(new Callback<HttpData<ResponseSystemMessage>>() {
                        @Override
                        public void onResponse(Call<HttpData<ResponseSystemMessage>> call, Response<HttpData<ResponseSystemMessage>> response) {
                            if (mSmartRefreshLayout == null) return;
                            if (response.body() == null || response.body().getCode() != 10000) finishIndicators(false);
                            if (response.body() != null) {
                                if (response.body().getCode() == 11002) {
                                    MainConfirmDialog.showLogout(getContext(), "用户信息已过期，请重新登录", true);
                                } else if (response.body().getCode() == 10000) {
                                    ResponseSystemMessage data = response.body().getResult();
                                    if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                                        mSmartRefreshLayout.finishRefresh(true);
                                    }
                                    if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                                        mSmartRefreshLayout.finishLoadMore(true);
                                    }
                                    // Same last-page test as the first-page path. An empty page
                                    // also lands here, because 0 is under 10.
                                    if (data.getList().size() < 10) {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                    // An empty page leaves lastId and lastPosition as they were.
                                    if (data.getList().size() > 0) {
                                        MsgSystemFragment.this.lastId = data.getList().get(data.getList().size() - 1).getMessageId();
                                        messages.addAll(data.getList());
                                        Logger.error("data:" + data.getList().size() + " size:" + messages.size());
                                        // The range starts after the previous last index. For
                                        // example, with lastPosition 9 and 10 new items, positions
                                        // 10 to 19 are inserted.
                                        adapter.notifyItemRangeInserted(lastPosition + 1,data.getList().size());
                                        lastPosition=messages.size()-1;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpData<ResponseSystemMessage>> call, Throwable t) {
                            // Only the list layout's gestures are finished here, because a
                            // non-empty cursor comes only from that layout's onLoadMore.
                            if (mSmartRefreshLayout == null) return;
                            Logger.error("error in " + t.getMessage());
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
     * Ends whichever gesture is running on either layout; the state checks keep finish calls to
     * gestures that are active. The callers here pass false.
     */
    private void finishIndicators(boolean success) {
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh(success);
        }
        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore(success);
        }
        if (emptyRefresh.getState() == RefreshState.Refreshing) {
            emptyRefresh.finishRefresh(success);
        }
    }

    /**
     * 初始化空状态
     */
    public final void initEmptyState(){
        // Pulling the empty layout reloads the first page. Load-more is off because there is
        // nothing to page past.
        emptyRefresh.setOnRefreshListener(refreshLayout -> loadMessages(""));
        emptyRefresh.setEnableLoadMore(false);
        // Icon and text are chosen per mode, the same pair as in the no-children branch of
        // onViewCreated.
        if (systemMode) {
            emptyIv.setImageResource(R.drawable.empty_message);
            emptyTv.setText("暂无系统消息");
        } else {
            emptyIv.setImageResource(R.drawable.empty_circle);
            emptyTv.setText("暂无学校通知");
        }
    }

}
