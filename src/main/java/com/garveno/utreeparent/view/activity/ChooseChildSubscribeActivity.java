/*
 * Shows the user's children with their subscription status. initView merges bound and unbound
 * students from Common.CHILDREN_LIST into one list and creates the adapter. Each onResume fetches
 * statuses with Common.TOKEN. Each student is paired with its matching status models, or with a
 * placeholder of status 9 when none match, and the pairs go into statusList. statusList was given
 * to the adapter, and the adapter is then told to redraw. A CHILD_HEAD_HAS_CHANGED event also
 * triggers a redraw.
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
import com.garveno.utreeparent.adapter.ChoosChildSubscribeAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.model.bean.StudentSubscribeStatuModel;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.extraModel.WrapStudentStatus;
import com.garveno.utreeparent.model.retrofit.SubscribeCenterService;

import app.share.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择孩子并查看其订阅状态
 *
 */
public class ChooseChildSubscribeActivity extends BaseActivity
{

	@BindView(R.id.main_recycle)
	public RecyclerView mRecyclerView;


	@BindView(R.id.main_title)
	public TextView titleTv;


	/**
	 * Stays null when Common.CHILDREN_LIST is null, which makes loadSubscribeStatus return at
	 * once.
	 */
	public ChoosChildSubscribeAdapter adapter;

	/**
	 * Bound students come first, then unbound ones, and rows follow this order.
	 */
	public List<Student> students = new ArrayList<>();//当前学生列表

	/**
	 * Given to the adapter at creation; refilled in place on each successful load, after which
	 * notifyDataSetChanged is called.
	 */
	public List<WrapStudentStatus> statusList = new ArrayList<>();


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_recycle);

		StatusBarUtil.setupStatusBar(getWindow());

		ButterKnife.bind(this);

		initView();
	}

	public final void initView()
	{
		titleTv.setText("请选择孩子");

		// Returns before the adapter is created, so the list stays empty and no status request is
		// made.
		if (Common.CHILDREN_LIST == null)
		{
			return;
		}

		if (Common.CHILDREN_LIST.getList() != null)
		{
			for (Student student : Common.CHILDREN_LIST.getList()) //绑定的
			{
				// setBind changes the Student objects held in Common.CHILDREN_LIST itself, not
				// copies made here.
				student.setBind(true);
				students.add(student);
			}
		}

		if (Common.CHILDREN_LIST.getUnbindList() != null)
		{
			for (Student student : Common.CHILDREN_LIST.getUnbindList())
			{
				student.setBind(false);
				students.add(student);
			}
		}

		adapter = new ChoosChildSubscribeAdapter(ChooseChildSubscribeActivity.this, statusList);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChooseChildSubscribeActivity.this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		mRecyclerView.setLayoutManager(linearLayoutManager);


		mRecyclerView.setAdapter(adapter);

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceive(CommonEvent commonEvent)
	{

		//收到事件 1003 时刷新列表
		if (commonEvent.getEventMsg() == CommonEvent.CHILD_HEAD_HAS_CHANGED)
		{
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onResume()
	{
		super.onResume();

		// Runs on every resume, so statuses reload each time the user returns to this page.
		loadSubscribeStatus();
	}


	public final void loadSubscribeStatus()
	{
		// Without an adapter there is nothing to show the statuses in.
		if (adapter == null)
		{
			return;
		}
		HttpClient.getInstance().getRetrofit().create(SubscribeCenterService.class).getStudentSubscribeStatus(Common.TOKEN)
				.enqueue(new Callback<HttpData<List<StudentSubscribeStatuModel>>>()
				{

					@Override
					public void onResponse(Call<HttpData<List<StudentSubscribeStatuModel>>> call, Response<HttpData<List<StudentSubscribeStatuModel>>> response)
					{
						if (response.body() == null)
						{
							return;
						}

						List<StudentSubscribeStatuModel> models = response.body().getResult();

						if (models == null)
						{
							return;
						}

						// The list is cleared here so repeated resumes do not pile up duplicate entries.
						statusList.clear();

						// Each student is checked against every model. A student with two matching
						// models gets two rows. For students A and B, with a model only for A, the
						// rows are A with its model and B with a status-9 placeholder.
						for (Student student : students)
						{

							boolean match = false;

							for (StudentSubscribeStatuModel model : models)
							{
								if (model.getStudentId().equals(student.getStudentId()))
								{
									WrapStudentStatus wrapStudentStatus = new WrapStudentStatus(student, model);
									statusList.add(wrapStudentStatus);

									match = true;
								}
							}

							//找不到该学生对应的"订阅状态"
							if (!match)
							{
								// The placeholder carries only the student id and status 9, so
								// each student still gets a row.
								StudentSubscribeStatuModel studentSubscribeStatuModel = new StudentSubscribeStatuModel();
								studentSubscribeStatuModel.setStudentId(student.getStudentId());

								studentSubscribeStatuModel.setStatus(9);

								WrapStudentStatus wrapStudentStatus = new WrapStudentStatus(student, studentSubscribeStatuModel);

								statusList.add(wrapStudentStatus);
							}
						}

						// Redraws only after the whole list is rebuilt.
						adapter.notifyDataSetChanged();

					}

					// On failure nothing is shown, and statusList keeps its previous contents.
					@Override
					public void onFailure(Call<HttpData<List<StudentSubscribeStatuModel>>> call, Throwable t)
					{

					}
				});
	}


	@OnClick(R.id.main_close)
	public void onClick(View view)
	{
		if (view.getId() == R.id.main_close)
		{
			finish();
		}
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Unregisters from the default EventBus when the page is destroyed.
		EventBus.getDefault().unregister(ChooseChildSubscribeActivity.this);
	}
}
