/*
 * Lists a parent's children as rows with avatar, name, school, class and enrollment status, and
 * handles taps on each row. Binding reads every field from the Student at that position, falling
 * back to fixed texts or gender drawables where data is missing. A child not yet bound offers a
 * confirm dialog. On confirm, a bindChild request goes out through the shared Retrofit client, and
 * BindChildCallback, given this adapter and the student, handles the result. A bound child opens
 * its detail screen instead. The students list is used by reference and must be non-null.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.garveno.utreeparent.model.retrofit.MainStudentService;
import com.garveno.utreeparent.view.activity.mine.MeStudentDetailActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.callback.BindChildCallback;
import app.share.AppUtils;

import java.util.List;

public class MainChildrenAdapter extends RecyclerView.Adapter{
    public Context context;
    public List<Student> students;

    public MainChildrenAdapter(Context context, List<Student> students) {
        this.context = context;
        this.students = students;
    }

    // Static accessor for the adapter's context.
    public static Context contextOf(MainChildrenAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        // Null entries count as rows, but onBindViewHolder does not fill them.
        return students.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MViewHolder mViewHolder = (MViewHolder) holder;
        Student student = students.get(position);
        if(student!=null){
            // Gender value 1 selects the boy drawable, and any other value selects the girl
            // drawable.
            if(student.getStudentGender()==1){
                Glide.with(context).load(R.drawable.classroom_head_boy).into(mViewHolder.headIv);
                if(TextUtils.isEmpty(student.getPath())){
                    Glide.with(context).load(R.drawable.classroom_head_boy).into(mViewHolder.headIv);
                }else {
                    // With a path, the avatar is fetched from the path plus a fixed resize query
                    // and cropped to a circle. The gender drawable shows while it loads and if the
                    // request fails.
                    int res = R.drawable.classroom_head_boy;
                    RequestOptions options = new RequestOptions().placeholder(res).error(res);
                    Glide.with(context).load(student.getPath()+"?x-oss-process=image/resize,p_50")
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(options).into(mViewHolder.headIv);
                }
            }else {
                Glide.with(context).load(R.drawable.classroom_head_girl).into(mViewHolder.headIv);
                if(TextUtils.isEmpty(student.getPath())){
                    Glide.with(context).load(R.drawable.classroom_head_girl).into(mViewHolder.headIv);
                }else {
                    // Same as the boy branch, with the girl drawable as placeholder and fallback.
                    int res = R.drawable.classroom_head_girl;
                    RequestOptions options = new RequestOptions().placeholder(res).error(res);
                    Glide.with(context).load(student.getPath()+"?x-oss-process=image/resize,p_50")
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(options).into(mViewHolder.headIv);
                }
            }
            // An empty or null name shows a fixed placeholder text.
            if(!TextUtils.isEmpty(student.getStudentName())){
                mViewHolder.nameTv.setText(student.getStudentName());
            }else {
                mViewHolder.nameTv.setText("未填写");
            }
            if(!TextUtils.isEmpty(student.getCompanyName())){
                mViewHolder.schoolTv.setText(student.getCompanyName());
            }else {
                // Setting empty text clears a school name left in the recycled holder by a
                // previous row.
                mViewHolder.schoolTv.setText("");
            }
            if(student.getClassDo()!=null){
                mViewHolder.classTv.setText(AppUtils.gradeName(student.getClassDo().getClassGrade(),
                        student.getClassDo().getClassCode()));
            }else {
                mViewHolder.classTv.setText("暂无");
            }
            // Status 0 hides the label, and 1 to 3 show a fixed status text. Any other value
            // changes neither visibility nor text.
            switch (student.getStudentStatus()){
                case 0:
                    mViewHolder.statusTv.setVisibility(View.GONE);
                    break;
                case 1:
                    mViewHolder.statusTv.setVisibility(View.VISIBLE);
                    mViewHolder.statusTv.setText("已毕业");
                    break;
                case 2:
                    mViewHolder.statusTv.setVisibility(View.VISIBLE);
                    mViewHolder.statusTv.setText("已休学");
                    break;
                case 3:
                    mViewHolder.statusTv.setVisibility(View.VISIBLE);
                    mViewHolder.statusTv.setText("已退学");
                    break;
            }
            // The check label is shown only for children not yet bound, and tapping such a row
            // asks to bind.
            if(student.isBind()){
                mViewHolder.checkTv.setVisibility(View.GONE);
            }else {
                mViewHolder.checkTv.setVisibility(View.VISIBLE);
            }
            // isBind() is read when the row is tapped, not when it is bound, so the branch follows
            // the student's state at that moment.
            mViewHolder.ll.setOnClickListener(v -> {
                if(!student.isBind()){
                    MainConfirmDialog.showWithConfirm(context, "确认绑定该孩子", "", () -> {
                        // Common.TOKEN is sent with the student id. The asynchronous response goes
                        // to BindChildCallback, which receives this adapter and the student.
                        HttpClient.getInstance().getRetrofit().create(MainStudentService.class)
                                .bindChild(Common.TOKEN,student.getStudentId())
                                .enqueue(new BindChildCallback(this,student));
                    });
                }else {
                    Bundle bundle = new Bundle();
                    // The whole Student is passed as a serializable extra under the key "student".
                    bundle.putSerializable("student",student);
                    context.startActivity(new Intent(context, MeStudentDetailActivity.class)
                            .putExtras(bundle));
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_children,parent,false));
    }

    public class MViewHolder extends RecyclerView.ViewHolder {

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

        public MViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding finds the matching _ViewBinding class, which fills all seven view fields
            // from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
