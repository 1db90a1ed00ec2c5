/*
 * Shows the campus circle feed as a paged list with a banner header, pull-to-refresh and
 * load-more, plus share, block and complain actions for each item. onViewCreated chooses between
 * the no-children placeholder and the list. initRecyclerView wires the adapter and listeners, and
 * it runs the first load unless initialized is already set. loadCircles fetches pages of 10 keyed
 * by lastCircleId, and a full reload also calls loadBanner; results go into the circles list that
 * the adapter was built with. EventBus subscriptions are registered in onCreateView and removed in
 * onDestroy, and they drive reloads, item updates, removals and scroll-to-top from other screens.
 */
package com.garveno.utreeparent.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.CircleMainAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Circle;
import com.garveno.utreeparent.model.bean.LunbotuModel;
import com.garveno.utreeparent.model.bean.ResponseCircle;
import com.garveno.utreeparent.model.eventbus.CircleRelateEvent;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.eventbus.NaviTabEvent;
import com.garveno.utreeparent.model.retrofit.CircleRelateService;
import com.garveno.utreeparent.view.activity.MainChildrenActivity;
import com.garveno.utreeparent.view.activity.WebViewActivity;
import com.garveno.utreeparent.view.dialog.CircleComplainDialog;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.widget.WrapContentLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import app.share.ShareHelper;
import app.main.callback.BaseFragment;
import app.main.callback.CircleComplaintCallback;
import app.main.callback.CircleShieldCallback;
import logger.Logger;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 校园圈首页
 */

public class CircleMainFragment extends BaseFragment {
    /**
     * Main feed layout. It is hidden when a full reload returns no items or when no children are
     * listed. It is null after unbind, and the network callbacks check for that before touching
     * views.
     */
    @BindView(R.id.fragment_smart_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_recycle)
    public RecyclerView mRecyclerView;
    /**
     * Shown in place of the feed when a full reload returns no items. Its own pull-to-refresh runs
     * a full reload, and load-more is turned off for it in initEmptyView.
     */
    @BindView(R.id.fragment_empty_refresh)
    public SmartRefreshLayout emptyRefreshLayout;
    @BindView(R.id.fragment_empty_iv)
    public ImageView emptyIv;
    @BindView(R.id.fragment_empty_tv)
    public TextView emptyTv;
    /**
     * Placeholder shown instead of the feed when Common.CHILDREN_LIST has no entries. Its
     * visibility also decides whether onReceiveCommon rechecks the children.
     */
    @BindView(R.id.main_nothing_ll)
    public LinearLayout nothingLl;

    /**
     * Created in initRecyclerView and null until then, which onReceiveEvent and loadBanner check
     * before using it.
     */
    public CircleMainAdapter adapter;
    /**
     * Backing list passed to the adapter. Full reloads clear it and load-more appends to it. It is
     * null until initRecyclerView runs, which onTabClick tests.
     */
    public List<Circle> circles;
    /**
     * Cursor for the next page: the id of the last item received. It is set to empty when a full
     * reload returns nothing, so the next load-more becomes a full reload.
     */
    public String lastCircleId;

    public Unbinder unbinder;

    /**
     * Set to circles.size() - 1 after each load that adds items.
     */
    public int firstNewPosition = 0;//首个上拉新条目位置

    /**
     * Lets initRecyclerView and the circle tab event start the first automatic full load at most
     * once between them. Double-tap scroll-to-top also requires it.
     */
    public boolean initialized = false;

    /**
     * Stays true until the first banner list reaches a non-null adapter. Banner results after that
     * are applied with a 3000 ms delay.
     */
    public boolean bannerPending = true;

    public CircleMainFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new circles list and adapter, so a repeated call (as onReceiveCommon can make)
     * starts from an empty list. It attaches the item, refresh and banner listeners, then runs the
     * first full load only if initialized is still false.
     */
    public final void initRecyclerView() {
        LinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        circles = new ArrayList<>();
        adapter = new CircleMainAdapter(getContext(), getActivity(), circles);
        mRecyclerView.setAdapter(adapter);
        //条目更多按钮点击
        adapter.setMoreClickListener(circle -> {
            Logger.error("setOnMoreClickListener--" + circle.toString());
            showMoreDialog(circle);
        });
        //下拉刷新|上拉加载
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //重新加载
                loadCircles("");
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//加载下一页, 显示新增页
                loadCircles(lastCircleId);
            }
        });
        adapter.setBannerClickListener(new CircleMainAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(LunbotuModel bean, int position) {
                //跳转
                if (!bean.getAction().startsWith("local://fyb")) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("descp", bean.getTheme());
                    intent.putExtra("href", bean.getAction());
                    intent.putExtra("title", bean.getTheme());
                    startActivity(intent);
                }
            }
        });
        initEmptyView();//初始化空视图
        // Without this check, a later call through onReceiveCommon, or the tab event, would start
        // a second initial load.
        if (!initialized) {
            //第一次进入默认先加载校园圈
            loadCircles("");
            initialized = true;
        }
    }

    /**
     * Asks for confirmation, then sends the block request with the circle's teacher id.
     * CircleShieldCallback receives this fragment to handle the reply.
     */
    public void excludeTeacherCircles(Circle circle) {
        MainConfirmDialog.showWithConfirm(getContext(), "确定屏蔽该教师的校园圈吗？", "", () -> HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).
                circleExclude(Common.TOKEN, circle.getTeacherDo().getTeacherId()).enqueue(new CircleShieldCallback(this)));
    }


    /**
     * 加载校园圈
     *
     * @param lastCircleId 已加载的最后一条校园圈id，为空时重新加载
     */
    public final void loadCircles(String lastCircleId) {
        // A null or empty id means a full reload: the banner is refetched, the first page of 10 is
        // requested and the list is emptied when it arrives.
        if (TextUtils.isEmpty(lastCircleId)) {//刷新
            //轮播图数据加载
            loadBanner();
            // Passes a null cursor so the server returns the newest page of 10.
            HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).
                    circleList(Common.TOKEN, null, 10, false).enqueue(new Callback<HttpData<ResponseCircle>>() {
                @Override
                public void onResponse(Call<HttpData<ResponseCircle>> call, Response<HttpData<ResponseCircle>> response) {
                    if (response.body() != null) {
                        // The expired-session code opens the logout dialog and returns without
                        // touching the list or the refresh state.
                        if (response.body().getCode() == 11002) {//过期，重新登录
                            MainConfirmDialog.showLogout(getContext(), "用户信息已过期，请重新登录", true);
                            return;
                        }
                        // Any code other than 10000 ends the gesture as failed and shows the
                        // server's message over the list.
                        if (response.body().getCode() != 10000) {//数据加载失败
                            finishFailedGestures();
                            showTimedDialog(response.body().getMsg(), false, mRecyclerView);
                        } else {//加载成功
                            ResponseCircle res = response.body().getResult();
                            // A null view means the bindings were cleared after the request was
                            // sent, so the reply is dropped.
                            if (mSmartRefreshLayout != null) {
                                //先清空
                                circles.clear();
                                // The list is cleared only when a successful reply arrives, so old
                                // items stay on screen while the request is running.
                                adapter.notifyDataSetChanged();
                                // Each finish call is made only for the state the layout is in.
                                // One reply can answer pull-to-refresh, load-more or the empty
                                // view's refresh.
                                if (mSmartRefreshLayout.getState() == RefreshState.Refreshing)
                                    mSmartRefreshLayout.finishRefresh(true);
                                if (mSmartRefreshLayout.getState() == RefreshState.Loading)
                                    mSmartRefreshLayout.finishLoadMore(true);
                                if (emptyRefreshLayout.getState() == RefreshState.Refreshing)
                                    emptyRefreshLayout.finishRefresh(true);
                                // circles was just cleared, so this only tests whether the reply
                                // is empty.
                                if (circles.size() == 0 && res.getList().size() == 0) {//空视图
                                    mSmartRefreshLayout.setVisibility(View.GONE);
                                    emptyRefreshLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                    emptyRefreshLayout.setVisibility(View.GONE);
                                    // Fewer than 10 items means the last page was reached. For
                                    // example, 7 items turns off further load-more.
                                    if (res.getList().size() < 10)
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    //重新请求如果没有,尝试置空
                                    if (res.getList().size() > 0)
                                        CircleMainFragment.this.lastCircleId = res.getList().get(res.getList().size() - 1).
                                                getSchoolCircleId();
                                    else
                                        CircleMainFragment.this.lastCircleId = "";
                                    // The image base path from the reply is set before the items
                                    // are added.
                                    adapter.setImageBaseUrl(res.getdPath());
                                    circles.addAll(res.getList());
                                    adapter.setCircles(circles);
                                    // Index of the last loaded circle. With 10 items loaded it
                                    // is 9.
                                    firstNewPosition = circles.size() - 1;
                                    // A successful full reload marks the circle feed as read and
                                    // posts UN_READ_NUM_CHANGE for other subscribers.
                                    if (Common.UN_READ != null) {
                                        Common.UN_READ.setCircleUnread(false);
                                        EventBus.getDefault().post(new CommonEvent(CommonEvent.UN_READ_NUM_CHANGE));
                                    }
                                }
                            }
                        }
                    } else {
                        // A null body, such as on an HTTP error status, just ends the gesture as
                        // failed.
                        finishFailedGestures();
                    }
                }

                @Override
                public void onFailure(Call<HttpData<ResponseCircle>> call, Throwable t) {
                    Logger.error("error in " + t.getMessage());
                    finishFailedGestures();
                }
            });
        } else {
            // Load-more path: asks for 10 items after the given id. The parameter shadows the
            // field, and the field is updated from the reply.
            HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).
                    circleList(Common.TOKEN, lastCircleId, 10, false).enqueue(new Callback<HttpData<ResponseCircle>>() {
                @Override
                public void onResponse(Call<HttpData<ResponseCircle>> call, Response<HttpData<ResponseCircle>> response) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 11002) {//过期，重新登录
                            MainConfirmDialog.showLogout(getContext(), "用户信息已过期，请重新登录", true);
                            return;
                        }
                        // Code 12004 means the cursor id was rejected. The loop finds the circle
                        // just before lastCircleId and retries with its id; with ids a, b, c and
                        // cursor c, it retries with b. If the cursor is the first item or is not
                        // found, id stays empty and a full reload runs.
                        if (response.body().getCode() == 12004) {//最后的id错误，重置
                            String id = "";
                            for (int i = 0; i < circles.size(); i++) {
                                if (i > 0) {
                                    if (circles.get(i).getSchoolCircleId().equals(lastCircleId)) {
                                        id = circles.get(i - 1).getSchoolCircleId();
                                        break;
                                    }
                                }
                            }
                            loadCircles(id);
                            return;
                        }
                        if (response.body().getCode() == 10000) {//加载成功
                            ResponseCircle res = response.body().getResult();
                            // The views were unbound while the request ran, so the reply is
                            // ignored.
                            if (mSmartRefreshLayout == null)
                                return;
                            if (mSmartRefreshLayout.getState() == RefreshState.Refreshing)
                                mSmartRefreshLayout.finishRefresh(true);
                            if (mSmartRefreshLayout.getState() == RefreshState.Loading)
                                mSmartRefreshLayout.finishLoadMore(true);
                            if (res.getList().size() < 10)
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            // An empty page leaves both the cursor and the list unchanged.
                            if (res.getList().size() > 0) {
                                CircleMainFragment.this.lastCircleId = res.getList().get(res.getList().size() - 1).
                                        getSchoolCircleId();
                                circles.addAll(res.getList());
                                //刷新界面
                                adapter.notifyItemRangeInserted(circles.size() - res.getList().size() + 1, res.getList().size());
                                firstNewPosition = circles.size() - 1;
                            }
                        } else {
                            // Unlike the full-reload path, a failure code here only ends the
                            // gesture and shows no message.
                            finishFailedGestures();
                        }
                    } else {
                        finishFailedGestures();
                    }
                }

                @Override
                public void onFailure(Call<HttpData<ResponseCircle>> call, Throwable t) {
                    Logger.error("error in " + t.getMessage());
                    finishFailedGestures();
                }
            });
        }
    }

    /**
     * 加载轮播图数据
     */
    public final void loadBanner() {
        // Only code 10000 is applied. Other codes and failures leave the current banners in place.
        HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).
                fetchBannerData(Common.TOKEN).enqueue(new Callback<HttpData<List<LunbotuModel>>>() {
            @Override
            public void onResponse(Call<HttpData<List<LunbotuModel>>> call, Response<HttpData<List<LunbotuModel>>> response) {
                if (response.body() != null && response.body().getCode() == 10000) {//加载成功
                    List<LunbotuModel> res = response.body().getResult();
                    // The first result goes straight to the adapter. If the adapter does not exist
                    // yet, bannerPending stays true, so a later result is also applied at once.
                    if (bannerPending) {
                        if (adapter != null) {
                            adapter.setBanners(res);
                            bannerPending = false;
                        }
                    } else {
                        //延迟三秒加载
                        mRecyclerView.postDelayed(() -> adapter.setBanners(res), 3000);
                    }
                }
            }

            // Banner request failures are ignored.
            @Override
            public void onFailure(Call<HttpData<List<LunbotuModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Stops whichever gesture is running with a failed result, and returns early once views are
     * unbound. The empty layout is checked too because its pull-to-refresh also calls loadCircles.
     */
    private void finishFailedGestures() {
        if (mSmartRefreshLayout == null)
            return;
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing)
            mSmartRefreshLayout.finishRefresh(false);
        if (mSmartRefreshLayout.getState() == RefreshState.Loading)
            mSmartRefreshLayout.finishLoadMore(false);
        if (emptyRefreshLayout.getState() == RefreshState.Refreshing)
            emptyRefreshLayout.finishRefresh(false);
    }

    /**
     * Sets up the empty-state layout: pull-to-refresh there runs a full reload, load-more is off,
     * and the empty icon and prompt text are set.
     */
    public final void initEmptyView() {
        emptyRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //重新加载
            loadCircles("");
        });
        emptyRefreshLayout.setEnableLoadMore(false);
        emptyIv.setImageResource(R.drawable.empty_circle);
        emptyTv.setText("暂无发布，赶紧来发布你的第一条校园圈吧");
    }

    /**
     * Builds a bottom grid sheet with three share items in the first row and block and complain in
     * the second. Each item's int tag, 0 to 4, picks the action in the click handler.
     */
    public final void showMoreDialog(Circle circle) {
        Logger.error("showSimpleBottomSheetGrid-----" + circle.toString());
        String blockText = "屏蔽" + circle.getTeacherDo().getTeacherName() + "老师的动态";
        //提示框
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(getContext());
        builder.addItem(R.drawable.ic_more_share_wechat,
                "分享到微信", 0, 0);
        builder.addItem(R.drawable.ic_more_moment,
                "分享到朋友圈", 1, 0);
        builder.addItem(R.drawable.ic_more_weixin_collect,
                "收藏到微信", 2, 0);
        builder.addItem(R.drawable.ic_more_block, blockText, 3, 1);
        builder.addItem(R.drawable.ic_more_tipsoff, "投诉", 4, 1);
        builder.setAddCancelBtn(true);
        builder.setSkinManager(QMUISkinManager.defaultInstance(getContext()));
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View item) {
                // The sheet is dismissed first, whichever item was tapped.
                dialog.dismiss();
                // Tags were added as int values in addItem, so this unboxing cast matches them.
                int tag = (int) item.getTag();
                switch (tag) {
                    // Tags 0, 1 and 2 each call shareCircle with the same number as its share
                    // target and log the same analytics event.
                    case 0:
                        ShareHelper helper = new ShareHelper();
                        helper.shareCircle(circle, getContext(), 0);
                        MobclickAgent.onEvent(getContext(), "moment_share_wx");
                        break;
                    case 1:
                        ShareHelper mHelper = new ShareHelper();
                        MobclickAgent.onEvent(getContext(), "moment_share_wx");
                        mHelper.shareCircle(circle, getContext(), 1);
                        break;

                    case 2:
                        ShareHelper fHelper = new ShareHelper();
                        MobclickAgent.onEvent(getContext(), "moment_share_wx");
                        fHelper.shareCircle(circle, getContext(), 2);
                        break;
                    // Blocking asks for confirmation before the request is sent.
                    case 3:
                        //屏蔽老师校园圈
                        excludeTeacherCircles(circle);
                        break;
                    case 4:
                        //投诉
                        showComplainDialog(circle);
                        break;
                }

            }
        });
        builder.build().show();
    }

    /**
     * Builds the description from the teacher's name and the content, using a fixed placeholder
     * text when the content is empty. The reason index chosen in the dialog is mapped through
     * Common.COMPLAIN_LIST and sent with the circle id.
     */
    public void showComplainDialog(Circle circle) {
        String content = !TextUtils.isEmpty(circle.getContent()) ? circle.getContent() : "校园圈内容";
        String descp = "@" + circle.getTeacherDo().getTeacherName() + "老师：" + content;
        CircleComplainDialog.show(getContext(), "投诉校园圈", descp,
                (position) -> HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).
                complaintSchoolCircle(Common.TOKEN, circle.getSchoolCircleId(), Common.COMPLAIN_LIST.get(position)).
                enqueue(new CircleComplaintCallback(this)));
    }


    /**
     * Inflates the layout without a parent, binds the views and registers for events. The
     * registration here is matched by the unregister in onDestroy.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_circle_main, null, false);
        unbinder = ButterKnife.bind(this, root);
        EventBus.getDefault().register(this);
        return root;
    }

    /**
     * With no children in Common.CHILDREN_LIST, shows the placeholder and does not build the list.
     * Tapping the placeholder offers to open MainChildrenActivity only when unbound children
     * exist. Otherwise initRecyclerView runs.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (Common.CHILDREN_LIST.getList() == null || Common.CHILDREN_LIST.getList().size() == 0) {
            nothingLl.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
            nothingLl.setOnClickListener(v -> {
                if (Common.CHILDREN_LIST.getUnbindList() != null && Common.CHILDREN_LIST.getUnbindList().size() > 0) {
                    MainConfirmDialog.showWithConfirm(getContext(), "发现未绑定孩子，是否执行绑定", "", () -> startActivity(new Intent(getContext(), MainChildrenActivity.class)));
                }
            });
        } else {
            nothingLl.setVisibility(View.GONE);
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            initRecyclerView();
        }
    }

    /**
     * Clears the view bindings, after which the view fields are null, and stops event delivery.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The circle tab event starts the first load only if it has not run yet and the list exists.
     * circles is null when initRecyclerView never ran because no children were listed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabClick(NaviTabEvent naviTabEvent) {
        if (naviTabEvent.getTabIndex() == NaviTabEvent.ON_CIRCLE_TAB && !initialized && circles != null) {
            loadCircles("");
            initialized = true;
        }
        //第二次点击返回顶部
        if (naviTabEvent.getTabIndex() == NaviTabEvent.ON_CIRCLE_DOUBLE_TAP) {
            // Double-tap scrolls to the top only after loading has started and while the view is
            // still bound.
            if (initialized) {
                if (mRecyclerView != null) {
                    Toast.makeText(getContext(), "返回顶部", Toast.LENGTH_SHORT).show();
                    mRecyclerView.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Ignored until the adapter exists. A changed circle is updated in the adapter, a deleted one
     * is removed, and a refresh-all runs a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(CircleRelateEvent event) {
        if (adapter == null)
            return;
        switch (event.getEventMsg()) {
            case CircleRelateEvent.CIRCLE_HAS_CHANGED://接收到更新校园圈的消息
                adapter.updateCircle(event.getData());
                break;
            case CircleRelateEvent.REFRESH_CIRCLE_ALL://刷新校园圈的消息
                loadCircles("");
                break;
            case CircleRelateEvent.DELETE_CIRCLE://移除校园圈数据，用于屏蔽老师校园圈数据
                adapter.removeCircle(event.getData());
                break;
        }
    }

    /**
     * On REFRESH_STU, rechecks the children only while the placeholder is showing. If children now
     * exist, the list is built through initRecyclerView; otherwise the placeholder and its click
     * handler are set again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCommon(CommonEvent commonEvent) {
        if (commonEvent.getEventMsg() == CommonEvent.REFRESH_STU) {
            if (nothingLl.getVisibility() == View.VISIBLE) {
                if (Common.CHILDREN_LIST.getList() == null || Common.CHILDREN_LIST.getList().size() == 0) {
                    nothingLl.setVisibility(View.VISIBLE);
                    mSmartRefreshLayout.setVisibility(View.GONE);
                    nothingLl.setOnClickListener(v -> {
                        if (Common.CHILDREN_LIST.getUnbindList() != null && Common.CHILDREN_LIST.getUnbindList().size() > 0) {
                            MainConfirmDialog.showWithConfirm(getContext(), "发现未绑定孩子，是否执行绑定", "", () -> startActivity(new Intent(getContext(), MainChildrenActivity.class)));
                        }
                    });
                } else {
                    nothingLl.setVisibility(View.GONE);
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    initRecyclerView();
                }
            }
        }
    }
}
