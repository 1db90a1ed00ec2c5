/*
 * Lists teachers whose class-circle posts are blocked, each row showing the teacher's name and
 * avatar. Tapping a row leads through two dialogs, a CircleMoreDialog offering "取消屏蔽" and then a
 * MainConfirmDialog. Only after that is the unblock request circleAccept sent with Common.TOKEN
 * and the teacher's id. The response goes to a CancelShieldCallback that is handed this adapter.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.bean.Teacher;
import com.garveno.utreeparent.model.retrofit.CircleRelateService;
import com.garveno.utreeparent.view.dialog.CircleMoreDialog;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.callback.CancelShieldCallback;

import java.util.List;

/**
 *  已被屏蔽的班级圈适配器
 */

public class CircleExcludeAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Must be non-null, as getItemCount reads its size. Null entries are skipped during binding,
     * so nothing is set on that row and no click listener is attached.
     */
    public List<Teacher> teachers;

    public CircleExcludeAdapter(Context context, List<Teacher> teachers) {
        this.context = context;
        this.teachers = teachers;
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_exclude, parent, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MViewHolder cvh = (MViewHolder) holder;
        Teacher teacher = teachers.get(position);
        if (teacher != null) {
            cvh.nameTv.setText(teacher.getTeacherName());
            // An avatar path is loaded with the p_50 resize query and cropped to a circle, and an
            // empty path shows main_nothing_head instead.
            if (!TextUtils.isEmpty(teacher.getPath())) {
                RequestOptions options = new RequestOptions().circleCrop();
                Glide.with(context)
                        .load(teacher.getPath() + "?x-oss-process=image/resize,p_50")
                        .apply(options)
                        .into(cvh.headIv);
            } else {
                Glide.with(context)
                        .load(R.drawable.main_nothing_head)
                        .into(cvh.headIv);
            }
            // The lambdas capture teacher, so the request carries the id of the row as it was
            // bound. The request is only built inside the confirm dialog's callback, which is
            // itself reached from the more-dialog's action.
            cvh.itemView.setOnClickListener(view -> {
                CircleMoreDialog.show(context,"取消屏蔽",()->{
                    MainConfirmDialog.showWithConfirm(context,"确认取消屏蔽该教师班级圈吗？","",()->{
                        //取消屏蔽人
                        HttpClient.getInstance().getRetrofit()
                                .create(CircleRelateService.class)
                                .circleAccept(Common.TOKEN,teacher.getTeacherId())
                                .enqueue(new CancelShieldCallback(CircleExcludeAdapter.this));
                    });
                });
            });
        }
    }

    public class MViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_exclude_head)
        public ImageView headIv;
        @BindView(R.id.item_exclude_name)
        public TextView nameTv;

        public MViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills headIv and nameTv from item_circle_exclude through
            // CircleExcludeAdapter$MViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
