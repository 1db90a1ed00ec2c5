/*
 * Shows the current user's blocked teachers in a list, fetched over HTTP with Common.TOKEN.
 * onCreate binds views, registers with EventBus and calls initView, which wires the adapter and
 * makes the first request through loadExcludeList. A CircleRelateEvent with REFRESH_CIRCLE_ALL
 * repeats that request, and onDestroy unregisters. The adapter and the responses share the
 * teachers list, which is always changed in place and followed by notifyDataSetChanged.
 */
package com.garveno.utreeparent.view.activity.circle;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.CircleExcludeAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Teacher;
import com.garveno.utreeparent.model.eventbus.CircleRelateEvent;
import com.garveno.utreeparent.model.retrofit.CircleRelateService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.share.StatusBarUtil;
import app.share.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;
import logger.Logger;

public class CircleExcludeActivity extends BaseActivity
{
    @BindView(R.id.main_title)
    public TextView titleTv;                                                                        // 标题
    @BindView(R.id.main_confirm_btn)
    public TextView confirmBtn;                                                                     // 确认按钮
    @BindView(R.id.main_recycle)
    public RecyclerView mRecyclerView;                                                              // 列表显示区域
    @BindView(R.id.main_empty)
    public FrameLayout emptyFl;                                                                     // 空列表提示区域

    /**
     * The same list object is given to the adapter, so it is only ever cleared and refilled, never
     * replaced.
     */
    public List<Teacher> teachers = new ArrayList<>();
    public CircleExcludeAdapter adapter;
    /**
     * Remembers the last empty hint added, so the next empty result can remove it first.
     */
    private TextView emptyHintTv;

    @OnClick(R.id.main_close)
    public void OnClick(View view)
    {
        // Only main_close is bound to this method, so the default case does nothing.
        switch (view.getId())
        {
            case R.id.main_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_recycle);

        StatusBarUtil.setTransparent(getWindow());

        ButterKnife.bind(this);

        // 注册EventBus
        EventBus.getDefault().register(this);

        initView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // 去注册EventBus
        EventBus.getDefault().unregister(this);
    }

    public final void initView()
    {
        int activityType = getIntent().getIntExtra("activity_type", 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        confirmBtn.setVisibility(View.INVISIBLE);
        titleTv.setText("屏蔽列表");

        // setY takes pixels, so this offset of 40 changes in visible size with screen density.
        mRecyclerView.setY(40);

        // Created before loadExcludeList is called, since that method notifies the adapter at
        // once.
        adapter = new CircleExcludeAdapter(this, teachers);

        mRecyclerView.setAdapter(adapter);

        // 加载屏蔽的教师列表
        loadExcludeList();
    }

    // 加载屏蔽的教师列表
    public final void loadExcludeList()
    {
        // The list is emptied before the request, so old rows disappear while it runs; if the
        // request fails, the list stays empty.
        teachers.clear();
        adapter.notifyDataSetChanged();

        HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).circleExcludeList(Common.TOKEN)
                .enqueue(new Callback<HttpData<List<Teacher>>>()
        {
            @Override
            public void onResponse(Call<HttpData<List<Teacher>>> call, Response<HttpData<List<Teacher>>> response)
            {
                // When response.body() is null, nothing is shown, not even the empty hint.
                if (null != response.body())
                {
                    // Code 11002 shows the logout dialog with the server's message. Code 10000
                    // fills or empties the list, and any other code changes nothing.
                    if (response.body().getCode() == 11002)
                    {
                        MainConfirmDialog.showLogout(CircleExcludeActivity.this, response.body().getMsg(), true);
                    }
                    else if (response.body().getCode() == 10000)
                    {
                        // 获取成功
                        List<Teacher> listResult = response.body().getResult();
                        // A null result and an empty list are treated alike and both show the
                        // empty hint.
                        if (null != listResult && listResult.size() > 0)
                        {
                            // Hiding emptyFl also hides any hint left inside it from an earlier
                            // empty response.
                            emptyFl.setVisibility(View.GONE);

                            teachers.clear();
                            teachers.addAll(listResult);
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            emptyFl.setVisibility(View.VISIBLE);

                            if (null != emptyHintTv)
                            {
                                // Without this removal, each empty refresh would stack another
                                // hint on top of the last one.
                                emptyFl.removeView(emptyHintTv);
                            }
                            TextView emptyTv = new TextView(CircleExcludeActivity.this);
                            emptyTv.setTextColor(Color.parseColor("#666666"));
                            emptyTv.setText("暂无屏蔽教师");
                            // 200dp is turned into pixels for the current screen; at density 3.0
                            // that is 600 px down from the frame's top.
                            emptyTv.setY((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics()));
                            // Gravity value 1 is Gravity.CENTER_HORIZONTAL, which centres the text
                            // across the view's width.
                            emptyTv.setGravity(1);
                            emptyFl.addView(emptyTv);
                            emptyHintTv = emptyTv;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpData<List<Teacher>>> call, Throwable t)
            {
                // The request error is logged and its message is shown as a toast; the list stays
                // empty from the clear at the start.
                Logger.error("error in " + t.getMessage());
                ToastHelper.showToast(CircleExcludeActivity.this, t.getMessage());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(CircleRelateEvent event)
    {
        // Runs on the main thread, so loadExcludeList can touch views; all other event messages
        // are ignored.
        if (event.getEventMsg() == CircleRelateEvent.REFRESH_CIRCLE_ALL)
        {
            // 更新屏蔽列表
            loadExcludeList();
        }
    }
}
