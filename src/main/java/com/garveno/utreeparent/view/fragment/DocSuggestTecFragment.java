/*
 * Lists the teachers of a class, fetched from the server and sorted by subject. onViewCreated
 * restores the class id if needed, sets up a vertical list whose adapter shares the teachers list,
 * and starts the request. When a successful reply arrives, the teachers are sorted, appended to
 * that shared list, and the adapter is told to redraw. Code 11002 shows the logout dialog; every
 * other outcome leaves the list as it was.
 */
package com.garveno.utreeparent.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.DocSuggestTecAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Teacher;
import com.garveno.utreeparent.model.comparator.TeacherSubjectComparator;
import com.garveno.utreeparent.model.retrofit.MainStudentService;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.main.callback.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logger.Logger;

public class DocSuggestTecFragment extends BaseFragment {

    public Unbinder unbinder;

    @BindView(R.id.fragment_recycle)
    public RecyclerView mRecyclerView;

    /**
     * Class id used for the request and also handed to the adapter.
     */
    public String classId;
    /**
     * Shared with the adapter. Once the adapter exists, items are added to this same list object
     * and the list is never replaced.
     */
    public List<Teacher> teachers = new ArrayList<>();
    public DocSuggestTecAdapter adapter;

    /**
     * classId is stored in the field and in the arguments bundle.
     */
    public static DocSuggestTecFragment newInstance(String classId) {
        Bundle args = new Bundle();
        args.putString("classId", classId);
        DocSuggestTecFragment fragment = new DocSuggestTecFragment();
        // The arguments copy lets a recreated fragment recover classId in onViewCreated.
        fragment.classId = classId;
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doc_recycle, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here nulls mRecyclerView.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Reads the arguments only when the field is unset, as after recreation.
        if (classId == null && getArguments() != null) {
            classId = getArguments().getString("classId");
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // A fresh list is made before the adapter so both hold the same object; replacing teachers
        // afterwards would detach it from the adapter.
        teachers = new ArrayList<>();
        adapter = new DocSuggestTecAdapter(getContext(), teachers, classId);
        mRecyclerView.setAdapter(adapter);

        Call<HttpData<List<Teacher>>> call = HttpClient.getInstance().getRetrofit().create(MainStudentService.class).getTeacherInfoInClass(Common.TOKEN, classId);
        call.enqueue(new Callback<HttpData<List<Teacher>>>() {
            @Override
            public void onResponse(Call<HttpData<List<Teacher>>> call, Response<HttpData<List<Teacher>>> response) {
                // A null body, any code other than 11002 or 10000, or an empty result leaves the
                // list unchanged and shows no message.
                if (response.body() != null) {
                    if (response.body().getCode() == 11002) {
                        MainConfirmDialog.showLogout(getContext(), "用户信息已过期，请重新登录", true);
                    } else if (response.body().getCode() == 10000) {
                        List<Teacher> list = response.body().getResult();
                        if (list != null && list.size() > 0) {
                            for (Teacher teacher : list) {
                                // Teachers with no subject name skip setSortLevel before the
                                // comparator orders the whole list.
                                if (!TextUtils.isEmpty(teacher.getSubjectName())) {
                                    teacher.setSortLevel();
                                }
                            }
                            Collections.sort(list, new TeacherSubjectComparator());
                            // Appended to the list the adapter already holds; notifyDataSetChanged
                            // then redraws every row.
                            teachers.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpData<List<Teacher>>> call, Throwable t) {
                // Failures are only logged; the list stays empty on screen.
                Logger.error("error in " + t.getMessage());
            }
        });
    }
}
