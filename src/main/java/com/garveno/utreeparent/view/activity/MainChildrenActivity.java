/*
 * Shows the children held in the shared Common.CHILDREN_LIST as a vertical list, bound children
 * first and then unbound ones, each marked with setBind to match the list it came from. initView
 * fills the rows from the cached object on create. Every onResume fetches the list again with
 * Common.TOKEN, copies the result into that shared object and rebuilds the rows. EventBus
 * registration in onCreate is paired with unregistration in onDestroy, so CHILD_HEAD_HAS_CHANGED
 * events redraw the rows only while the activity exists.
 */
package com.garveno.utreeparent.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.MainChildrenAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.ResponseChildren;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.retrofit.MainStudentService;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.share.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logger.Logger;

public class MainChildrenActivity extends BaseActivity {
  @BindView(R.id.main_recycle)
  public RecyclerView mRecyclerView;
  @BindView(R.id.main_title)
  public TextView titleTv;

  public MainChildrenAdapter adapter;
  /**
   * Row data handed to the adapter. Both initView and the network callback refill this same list
   * object instead of replacing it.
   */
  public List<Student> students = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_recycle);
    StatusBarUtil.initStatusBar(this.getWindow());
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);

    initView();
  }

  /**
   * Returns before creating the adapter when no children list is cached, which leaves adapter
   * null; the title is still set.
   */
  public final void initView() {
    titleTv.setText("请选择孩子");
    ResponseChildren childrenList = Common.CHILDREN_LIST;
    if (childrenList == null) {
      return;
    }
    if (Common.CHILDREN_LIST.getList() != null) {
      for (Student student : Common.CHILDREN_LIST.getList()) {
        student.setBind(true);
        students.add(student);
      }
    }
    if (Common.CHILDREN_LIST.getUnbindList() != null) {
      for (Student student : Common.CHILDREN_LIST.getUnbindList()) {
        student.setBind(false);
        students.add(student);
      }
    }
    adapter = new MainChildrenAdapter(this, students);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public void onResume() {
    super.onResume();

    // 每次进入页面时获取最新的孩子列表
    loadChildren();
  }

  @OnClick(R.id.main_close)
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.main_close) {
      finish();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceive(CommonEvent event) {
    // The null check covers the case where initView returned early and no adapter was made.
    if (event.getEventMsg() == CommonEvent.CHILD_HEAD_HAS_CHANGED && adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  public final void loadChildren() {
    Call<HttpData<ResponseChildren>> call =
        HttpClient.getInstance().getRetrofit().create(MainStudentService.class).childrenList(Common.TOKEN);
    call.enqueue(new Callback<HttpData<ResponseChildren>>() {
      @Override
      public void onResponse(Call<HttpData<ResponseChildren>> call, Response<HttpData<ResponseChildren>> response) {
        if (response.body() == null) {
          return;
        }
        // Code 11002 shows a fixed expired-login message and 11001 shows the server's own msg,
        // both through the logout dialog; in these cases the shared list is left unchanged.
        if (response.body().getCode() == 11002) {
          MainConfirmDialog.showLogout(MainChildrenActivity.this, "用户信息已过期，请重新登录", true);
        } else if (response.body().getCode() == 11001) {
          MainConfirmDialog.showLogout(MainChildrenActivity.this, response.body().getMsg(), true);
        } else if (Common.CHILDREN_LIST != null) {
          ResponseChildren childrenResponse = response.body().getResult();
          // The shared lists are cleared and refilled in place, so any holder of
          // Common.CHILDREN_LIST sees the new children without taking a new reference.
          Common.CHILDREN_LIST.getList().clear();
          Common.CHILDREN_LIST.getUnbindList().clear();
          if (childrenResponse.getList() != null) {
            Common.CHILDREN_LIST.getList().addAll(childrenResponse.getList());
          }
          if (childrenResponse.getUnbindList() != null && childrenResponse.getUnbindList().size() > 0) {
            Common.CHILDREN_LIST.getUnbindList().addAll(childrenResponse.getUnbindList());
          }
          // Clearing first keeps rows from doubling. With 2 bound and 1 unbound child, initView
          // leaves 3 rows, and without this line each reload would add 3 more.
          students.clear();
          if (Common.CHILDREN_LIST.getList() != null) {
            for (Student student : Common.CHILDREN_LIST.getList()) {
              student.setBind(true);
              students.add(student);
            }
          }
          if (Common.CHILDREN_LIST.getUnbindList() != null) {
            for (Student student : Common.CHILDREN_LIST.getUnbindList()) {
              student.setBind(false);
              students.add(student);
            }
          }
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onFailure(Call<HttpData<ResponseChildren>> call, Throwable t) {
        // A failed request only logs, and the rows from the last successful load stay on screen.
        Logger.error("error in " + t.getMessage());
      }
    });
  }
}
