/*
 * Lists messages from CircleRelateService.fetchCircleMessages in a vertical RecyclerView inside a
 * SmartRefreshLayout. onCreate inflates and binds the views, and initView then wires the adapter
 * and refresh listener and fires the first refreshMessages. A pull-down replaces the whole list
 * with the first batch, and a pull-up appends the batch that follows the last loaded message's id.
 * The clear action asks the server to delete the messages and then empties the list. All three
 * paths change the shared messages list in their Retrofit callbacks and call notifyDataSetChanged,
 * and updateEmptyView swaps the list for the empty layout.
 */
package com.garveno.utreeparent.view.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.CircleMessageAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.circle.CircleMessage;
import com.garveno.utreeparent.model.bean.circle.WrapCircleMessage;
import com.garveno.utreeparent.model.retrofit.CircleRelateService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.share.StatusBarUtil;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CircleMessageListActivity extends BaseActivity {

    @BindView(R.id.fragment_empty_iv)
    public ImageView mFragmentEmptyIv;
    @BindView(R.id.fragment_empty_tv)
    public TextView mFragmentEmptyTv;
    @BindView(R.id.ll_empty)
    public LinearLayout mEmptyLayout;
    @BindView(R.id.rcv_task_undo)
    public RecyclerView mRecyclerView;
    @BindView(R.id.task_undo_smart_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.main_title)
    public TextView tvTitle;
    @BindView(R.id.iv_circle_block)
    public ImageView ivCircleBlock;

    /**
     * Rows for messageAdapter. refreshMessages replaces its contents, loadMore appends to it and
     * clearMessages empties it, so its last element is the cursor that loadMore sends.
     */
    public ArrayList<CircleMessage> messages;
    /**
     * Created once in initView over messages, and notified after each change to that list.
     */
    public CircleMessageAdapter messageAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message_list);
        // Binding needs the layout set on the line above, because each @BindView id is looked up
        // in it and a missing id fails. initView runs afterwards because it uses the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.initStatusBar(this.getWindow());
        tvTitle.setText("校园圈动态");
        initView();
    }

    public final void initView() {

        // Tapping this icon opens CircleExcludeActivity through onClick.
        ivCircleBlock.setVisibility(View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        // The adapter is given this list, and the callbacks below change the list in place and
        // then call notifyDataSetChanged instead of passing new data.
        messages = new ArrayList<>();
        messageAdapter = new CircleMessageAdapter(messages, this);
        mRecyclerView.setAdapter(messageAdapter);

        // A pull-down runs refreshMessages and a pull-up runs loadMore. Their callbacks call
        // finishRefresh or finishLoadMore so the indicator stops.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshMessages();
            }
        });

        // Loads the first batch when the screen opens, without waiting for a pull gesture.
        refreshMessages();
    }

    @OnClick(R.id.main_close)
    public void onViewClicked() {
        this.finish();
    }

    /**
     * One handler serves two ids. The clear button confirms in a QMUI dialog before clearing, and
     * the block icon starts CircleExcludeActivity.
     */
    @OnClick({R.id.btn_clear_message, R.id.iv_circle_block})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_clear_message:
                new QMUIDialog.MessageDialogBuilder(CircleMessageListActivity.this)
                        .setTitle("清除消息")
                        .setMessage("是否清除动态消息？")
                        .setSkinManager(QMUISkinManager.defaultInstance(CircleMessageListActivity.this))
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).addAction(0, "确定", 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Only this second action clears the messages. The list empties when the
                        // asynchronous reply arrives, not when the dialog closes.
                        dialog.dismiss();
                        clearMessages();
                    }
                }).create(R.style.QMUI_Dialog)
                        .show();
                break;
            case R.id.iv_circle_block:

                Intent intent = new Intent(this, CircleExcludeActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Empties the local list and shows the empty layout only when the reply body has code 10000.
     * Any other body leaves the list as it was, and a network failure shows the Throwable's
     * message anchored on mRecyclerView.
     */
    public final void clearMessages() {

        HttpClient.getInstance().getRetrofit().create(CircleRelateService.class)
                .clearCircleMessages(Common.TOKEN, 1)
                .enqueue(new Callback<HttpData>() {
                    @Override
                    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                        if (response.body() != null && response.body().getCode() == 10000) {
                            messages.clear();
                            updateEmptyView(true);
                            messageAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData> call, Throwable t) {
                        showMessage(t.getMessage(), false, mRecyclerView);
                    }
                });

    }

    /**
     * Requests with a null cursor and the same 15 and 1 that loadMore uses, then replaces the list
     * with the result. finishRefresh runs before the body check, so the indicator stops even when
     * the reply is rejected.
     */
    public final void refreshMessages(){

        HttpClient.getInstance().getRetrofit()
                .create(CircleRelateService.class)
                .fetchCircleMessages(Common.TOKEN, null, 15, 1)
                .enqueue(new Callback<HttpData<WrapCircleMessage>>() {
                    @Override
                    public void onResponse(Call<HttpData<WrapCircleMessage>> call, Response<HttpData<WrapCircleMessage>> response) {

                        mSmartRefreshLayout.finishRefresh();

                        if (response.body() != null && response.body().getCode() == 10000) {
                            WrapCircleMessage wrapCircleMessage = response.body().getResult();

                            messages.clear();
                            messages.addAll(wrapCircleMessage.getList());
                            messageAdapter.notifyDataSetChanged();

                            // Example: a reply with no items leaves size 0, so the empty layout
                            // replaces the list. Any item brings the list back.
                            updateEmptyView(messages.size() == 0);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<WrapCircleMessage>> call, Throwable t) {
                        showMessage(t.getMessage(), false, mRecyclerView);
                        mSmartRefreshLayout.finishRefresh();
                    }
                });

    }


    /**
     * With an empty list there is no id to continue from, so the load-more indicator is stopped at
     * once and no request is sent.
     */
    public final void loadMore(){

        if (messages.size() > 0){
            // Example: with 15 messages loaded, the id at index 14 is the cursor, and the reply is
            // added after it.
            CircleMessage lastMessage = messages.get(messages.size()-1);

            if (lastMessage != null) {

                // the next page starts after the id of the last loaded message
                HttpClient.getInstance().getRetrofit()
                        .create(CircleRelateService.class)
                        .fetchCircleMessages(Common.TOKEN, lastMessage.getId(), 15, 1)
                        .enqueue(new Callback<HttpData<WrapCircleMessage>>() {
                            @Override
                            public void onResponse(Call<HttpData<WrapCircleMessage>> call, Response<HttpData<WrapCircleMessage>> response) {

                                // Unlike refreshMessages, a body without code 10000 goes into
                                // onFailure. It carries the body's msg, or the HTTP message when
                                // there is no body, so the error is shown and the indicator stops.
                                if (response.body() != null && response.body().getCode() == 10000) {
                                    WrapCircleMessage wrapCircleMessage = response.body().getResult();

                                    messages.addAll(wrapCircleMessage.getList());
                                    messageAdapter.notifyDataSetChanged();

                                    mSmartRefreshLayout.finishLoadMore();
                                } else {
                                    onFailure(call, new Exception(response.body() != null ? response.body().getMsg() : response.message()));
                                }
                            }

                            @Override
                            public void onFailure(Call<HttpData<WrapCircleMessage>> call, Throwable t) {
                                showMessage(t.getMessage(), false, mRecyclerView);
                                mSmartRefreshLayout.finishLoadMore();
                            }
                        });
            }

        }else {
            mSmartRefreshLayout.finishLoadMore();
        }
    }


    /**
     * After each call exactly one of the empty layout and the RecyclerView is visible. GONE keeps
     * the hidden one from taking space.
     */
    public final void updateEmptyView(boolean showEmptyView){

        if (showEmptyView) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else{
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
