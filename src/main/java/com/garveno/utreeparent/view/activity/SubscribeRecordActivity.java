/*
 * Lists a student's subscription orders. onCreate reads the studentId extra, sets up a vertical
 * RecyclerView whose adapter shares the records list, then requests the order list once. The
 * response appends to that shared list and notifies the adapter; both success and failure switch
 * between the list and the empty layout based on how many records are held.
 */
package com.garveno.utreeparent.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.SubscribeRecordAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.SubscribeRecordModel;
import com.garveno.utreeparent.model.retrofit.SubscribeCenterService;

import app.share.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logger.Logger;

/**
 * Class: SubscribeRecordActivity。
 */
public class SubscribeRecordActivity extends BaseActivity {
    @BindView(R.id.main_recycle)
    public RecyclerView mRecyclerView;
    @BindView(R.id.main_title)
    public TextView titleTv;
    @BindView(R.id.main_empty)
    public FrameLayout mEmptyLayout;

    /**
     * From the 'studentId' extra that SubscribeCenterActivity puts on its Intent; it is sent with
     * the token to fetch the orders.
     */
    public String studentId;

    /**
     * The same list instance is handed to the adapter in initView, so appending here and calling
     * notifyDataSetChanged is how rows appear.
     */
    public List<SubscribeRecordModel> records = new ArrayList<>();
    public SubscribeRecordAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_record);
        StatusBarUtil.initWindow(getWindow());
        ButterKnife.bind(this);
        studentId = getIntent().getStringExtra("studentId");

        // initView must run before loadOrders, because the response callback uses the adapter and
        // the bound views.
        initView();
        loadOrders();
    }

    public final void initView() {
        titleTv.setText("订阅记录");
        adapter = new SubscribeRecordAdapter(this, records);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }


    public final void loadOrders() {
        HttpClient.getInstance().getRetrofit().create(SubscribeCenterService.class)
                .getOrderList(Common.TOKEN, studentId)
                .enqueue(new Callback<HttpData<List<SubscribeRecordModel>>>() {
                    @Override
                    public void onResponse(Call<HttpData<List<SubscribeRecordModel>>> call,
                                  Response<HttpData<List<SubscribeRecordModel>>> response) {
                        // A missing body or result is treated as no new rows rather than as an
                        // error.
                        List<SubscribeRecordModel> results = response.body() == null ? null : response.body().getResult();
                        if (results != null) {
                            // Results are appended rather than replacing earlier entries; since
                            // loadOrders is called only from onCreate, the list starts empty.
                            records.addAll(results);
                            adapter.notifyDataSetChanged();
                        }
                        // With 0 records the empty layout shows and the list is hidden; with, say,
                        // 3 records it is the reverse.
                        mEmptyLayout.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
                        mRecyclerView.setVisibility(records.size() == 0 ? View.GONE : View.VISIBLE);
                        Logger.error("subscribeRecordActivity results=" + (results == null ? 0 : results.size()));
                    }

                    @Override
                    public void onFailure(Call<HttpData<List<SubscribeRecordModel>>> call,
                                  Throwable t) {
                        Logger.error("subscribeRecordActivity " + t.getMessage());
                        // A failed request shows the empty layout unless records are already held.
                        mEmptyLayout.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
                        mRecyclerView.setVisibility(records.size() == 0 ? View.GONE : View.VISIBLE);
                    }
                });
    }

    /**
     * Only main_close is bound here, and it closes the screen.
     */
    @OnClick({R.id.main_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_close:
                finish();
                break;
            default:
                break;
        }
    }
}
