/*
 * Displays a RecyclerView list of students with their subscription state, one row per
 * WrapStudentStatus. onCreateViewHolder inflates the row layout, and SubscribeViewHolder binds its
 * views through ButterKnife. onBindViewHolder fills the subscribe badge, avatar, name, school,
 * class and enrolment status from the wrapped Student. Tapping an unbound student asks for
 * confirmation and then sends an asynchronous bindChild request, whose response goes to
 * SubscribeChildCallback together with this adapter. Tapping a bound student opens
 * SubscribeCenterActivity. The statuses list is shared by reference with the caller.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.model.extraModel.WrapStudentStatus;
import com.garveno.utreeparent.model.retrofit.MainStudentService;
import com.garveno.utreeparent.view.activity.SubscribeCenterActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.callback.SubscribeChildCallback;
import app.share.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ChoosChildSubscribeAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so item count and contents follow the caller's list; RecyclerView still
     * needs a notify call after changes.
     */
    public List<WrapStudentStatus> statuses;
    public Context context;

    public ChoosChildSubscribeAdapter(Context context, List<WrapStudentStatus> statuses) {
        this.context = context;
        this.statuses = statuses;
    }

    /**
     * Static accessor that returns the context given to the constructor.
     */
    public static Context getContext(ChoosChildSubscribeAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SubscribeViewHolder
        // instances.
        SubscribeViewHolder viewHolder = (SubscribeViewHolder) holder;
        WrapStudentStatus status = statuses.get(position);
        // Status 0 shows the gold "subscribed" badge; any other value, for example 2, shows the
        // grey "not subscribed" badge.
        if (status.subscribeStatus.getStatus() != 0) {
            viewHolder.subscribeStatuTV.setText("未订阅");
            viewHolder.subscribeStatuTV.setTextColor(Color.parseColor("#818181"));
            viewHolder.subscribeStatuTV.setBackgroundResource(R.drawable.shape_unsubscribe_gray);
        } else {
            viewHolder.subscribeStatuTV.setText("已订阅");
            viewHolder.subscribeStatuTV.setTextColor(Color.parseColor("#7c4e25"));
            viewHolder.subscribeStatuTV.setBackgroundResource(R.drawable.shape_subscribe_gold);
        }
        Student student = status.student;
        // The previous click handler is cleared first, so a recycled row with a null student does
        // not keep another student's handler.
        viewHolder.ll.setOnClickListener(null);
        if (student != null) {
            // Gender 1 uses the boy default avatar and any other value uses the girl one. The
            // default is loaded first, then loaded again or replaced by the photo request.
            if (student.getStudentGender() == 1) {
                Glide.with(context)
                        .load(R.drawable.classroom_head_boy)
                        .into(viewHolder.headIv);
                if (TextUtils.isEmpty(student.getPath())) {
                    Glide.with(context)
                            .load(R.drawable.classroom_head_boy)
                            .into(viewHolder.headIv);
                } else {
                    // A photo URL gets a query suffix that asks the image service for a 50%
                    // resize; the image is cropped to a circle, and the default avatar shows while
                    // loading or on error.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.classroom_head_boy)
                            .error(R.drawable.classroom_head_boy);
                    Glide.with(context)
                            .load(student.getPath() + "?x-oss-process=image/resize,p_50")
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .apply(options)
                            .into(viewHolder.headIv);
                }
            } else {
                Glide.with(context)
                        .load(R.drawable.classroom_head_girl)
                        .into(viewHolder.headIv);
                if (TextUtils.isEmpty(student.getPath())) {
                    Glide.with(context)
                            .load(R.drawable.classroom_head_girl)
                            .into(viewHolder.headIv);
                } else {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.classroom_head_girl)
                            .error(R.drawable.classroom_head_girl);
                    Glide.with(context)
                            .load(student.getPath() + "?x-oss-process=image/resize,p_50")
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .apply(options)
                            .into(viewHolder.headIv);
                }
            }

            if (!TextUtils.isEmpty(student.getStudentName())) {
                viewHolder.nameTv.setText(student.getStudentName());
            } else {
                viewHolder.nameTv.setText("未填写");
            }

            // An empty company name sets empty text explicitly, so a recycled row does not keep
            // the previous school.
            if (!TextUtils.isEmpty(student.getCompanyName())) {
                viewHolder.schoolTv.setText(student.getCompanyName());
            } else {
                viewHolder.schoolTv.setText("");
            }

            if (student.getClassDo() != null) {
                // The class label is built by AppUtils.gradeName from the class grade and code; a
                // student without class data shows a placeholder instead.
                viewHolder.classTv.setText(AppUtils.gradeName(student.getClassDo().getClassGrade(), student.getClassDo().getClassCode()));
            } else {
                viewHolder.classTv.setText("暂无");
            }
            // Values 1 to 3 show a graduated, suspended or withdrawn label. Any value outside 0 to
            // 3 leaves the view's visibility and text as the recycled row had them.
            switch (student.getStudentStatus()) {
                case 0:
                    viewHolder.statusTv.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.statusTv.setVisibility(View.VISIBLE);
                    viewHolder.statusTv.setText("已毕业");
                    break;
                case 2:
                    viewHolder.statusTv.setVisibility(View.VISIBLE);
                    viewHolder.statusTv.setText("已休学");
                    break;
                case 3:
                    viewHolder.statusTv.setVisibility(View.VISIBLE);
                    viewHolder.statusTv.setText("已退学");
                    break;
                default:
                    break;
            }
            // The check label appears only for students not yet bound to this parent.
            if (student.isBind()) {
                viewHolder.checkTv.setVisibility(View.GONE);
            } else {
                viewHolder.checkTv.setVisibility(View.VISIBLE);
            }

            // isBind is read when the row is clicked, not when it is bound, so a later change to
            // the same Student object changes what the click does.
            viewHolder.ll.setOnClickListener(v -> {
                if (!student.isBind()) {
                    MainConfirmDialog.showWithConfirm(context, "确认绑定该孩子", "", () -> {
                        // The request carries the global token and the student id, and is enqueued
                        // rather than run on the UI thread.
                        HttpClient.getInstance()
                                .getRetrofit()
                                .create(MainStudentService.class)
                                .bindChild(Common.TOKEN, student.getStudentId())
                                .enqueue(new SubscribeChildCallback(this, student));
                    });
                } else {
                    // The bound student is passed to the activity as a Serializable extra under
                    // the key "student".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("student", student);
                    context.startActivity(new Intent(context, SubscribeCenterActivity.class).putExtras(bundle));
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        return new SubscribeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_child_subscribe, parent, false));
    }

    /**
     * An inner class, so every holder keeps a reference to its adapter; its fields are filled by
     * the generated _ViewBinding class.
     */
    public class SubscribeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_children_ll)
        public LinearLayout ll;
        @BindView(R.id.item_children_name)
        public TextView nameTv;
        @BindView(R.id.item_children_head)
        public ImageView headIv;
        @BindView(R.id.item_children_school)
        public TextView schoolTv;
        @BindView(R.id.item_children_class)
        public TextView classTv;
        @BindView(R.id.item_children_status)
        public TextView statusTv;
        @BindView(R.id.item_children_check)
        public TextView checkTv;
        @BindView(R.id.item_children_subscribeStatu)
        public TextView subscribeStatuTV;

        public SubscribeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run in the constructor so every view field is set before onBindViewHolder uses
            // it.
            ButterKnife.bind(this, itemView);
        }
    }
}
