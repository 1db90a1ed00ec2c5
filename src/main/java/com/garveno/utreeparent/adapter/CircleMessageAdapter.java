/*
 * Shows a list of circle notifications, one row per CircleMessage, with the sender, a role label,
 * what the sender did, a time, and either a thumbnail or the post's text. Tapping a row opens
 * CircleDetailActivity for that message's post. onCreateViewHolder inflates item_circle_message,
 * and CircleMsgHolder binds its views through ButterKnife. onBindViewHolder then fills every view
 * from the message at the given position. The list passed to the constructor is held by reference
 * and read on each count and bind, so the caller owns its contents.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.garveno.utreeparent.model.bean.circle.CircleMessage;
import com.garveno.utreeparent.view.activity.circle.CircleDetailActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.share.AppUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CircleMessageAdapter extends RecyclerView.Adapter{

    /**
     * Kept as the caller's own list, not a copy; this adapter never adds or removes entries.
     */
    public List<CircleMessage> messages;
    /**
     * Used to inflate rows, as the owner of each Glide load and to start the detail activity.
     */
    public Context context;


    public CircleMessageAdapter(List<CircleMessage> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_message, viewGroup, false);
        return new CircleMsgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CircleMsgHolder holder = (CircleMsgHolder) viewHolder;
        CircleMessage message = messages.get(i);
        // Every branch below assigns descp, so this empty start value is never shown. Parents get
        // the student name in parentheses with a fixed suffix, or only the suffix when the name is
        // empty. Others get their position in parentheses, or a fixed label when it is empty.
        String descp = "";
        if (message.isParent()){
            if (!TextUtils.isEmpty(message.getStudentName())){
                descp = "(" + message.getStudentName() + "家长)";
            } else {
                descp = "(家长)";
            }
        } else {
            if (!TextUtils.isEmpty(message.getPosition()))
                descp = "(" + message.getPosition() + ")";
            else
                descp = "(老师)";
        }
        holder.userNameTv.setText(message.getUserName());
        holder.despUserTV.setText(descp);
        // A like takes precedence over a comment. If the message has neither, motionTv is cleared.
        if (message.isIs_like()){
            holder.motionTv.setText("\uD83D\uDC4D点赞了你的动态");
        } else if (!TextUtils.isEmpty(message.getComment())){
            holder.motionTv.setText("\uD83D\uDCAC评论了你: " + message.getComment());
        } else {
            holder.motionTv.setText("");
        }


        // A stored head path is appended to the Common.ALIYUN_HEAD prefix with a query asking the
        // storage service for a 200 by 200 fill resize, and Glide crops the result to a circle.
        // Without a path a placeholder drawable is loaded, so a recycled row does not keep the
        // previous sender's head.
        if (!TextUtils.isEmpty(message.getHeadPath())){
            RequestOptions options = new RequestOptions().circleCrop();
            Glide.with(context).load(Common.ALIYUN_HEAD + message.getHeadPath() + "?x-oss-process=image/resize,m_fill,h_200,w_200").apply(options).into(holder.userHeadIv);
        }else {
            Glide.with(context).load(R.drawable.main_nothing_head).into(holder.userHeadIv);
        }

        // A creation time that AppUtils.toDateTimeString cannot parse leaves the time empty
        // instead of failing the whole bind.
        try {
            holder.timeTv.setText(AppUtils.toDateTimeString(message.getCreateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.timeTv.setText("");
        }

        // Media is chosen in order: picture list, then video, then plain text. picPath holds a
        // bracketed list of quoted entries, and both the outer pair and each entry's first and
        // last characters are cut off. Example: ["a.jpg","b"] gives path "a.jpg","b", which splits
        // into a.jpg and b. Only a.jpg contains a dot, so pics holds just it and it becomes the
        // thumbnail.
        if ( !TextUtils.isEmpty(message.getPicPath()) ){
            //有图片，显示第一张图片
            String path = message.getPicPath().substring(1, message.getPicPath().length() - 1);
            List<String> pics = new ArrayList<>();
            if (!TextUtils.isEmpty(path)){
                String[] split = path.split(",");
                for (int j = 0; j < split.length; j++) {
                    String substring = split[j].substring(1, split[j].length() - 1);
                    if (substring.contains(".")){
                        pics.add(substring);
                    }
                }
            }
            // When no entry survives, for example with "[]" where path is empty and no split
            // happens, the row falls back to the text content as if there were no media.
            if (pics.isEmpty()){
                holder.circleImageIV.setVisibility(View.GONE);
                holder.circleContentTV.setVisibility(View.VISIBLE);
                holder.circleContentTV.setText(message.getContent());
            } else {
                holder.circleImageIV.setVisibility(View.VISIBLE);
                holder.circleContentTV.setVisibility(View.GONE);
                Glide.with(context).load(Common.ALIYUN_HEAD + pics.get(0) + "?x-oss-process=image/resize,m_fill,h_200,w_200").into(holder.circleImageIV);
            }


        }else if (!TextUtils.isEmpty(message.getVideoPath())){
            // For a video the image view shows a snapshot frame requested from the storage service
            // through the query on the video path, and the text is hidden.
            holder.circleImageIV.setVisibility(View.VISIBLE);
            holder.circleContentTV.setVisibility(View.GONE);
            Glide.with(context).load(Common.ALIYUN_HEAD + message.getVideoPath() + "?x-oss-process=video/snapshot,t_2000,f_jpg,w_0,h_0,m_fast").into(holder.circleImageIV);
        } else {
            //没有就显示文字
            holder.circleImageIV.setVisibility(View.GONE);
            holder.circleContentTV.setVisibility(View.VISIBLE);
            holder.circleContentTV.setText(message.getContent());
        }
        // A new listener replaces the previous one on every bind and captures this message, so a
        // tap sends its pid under the extra key "circleId".
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleDetailActivity.class);
                intent.putExtra("circleId", message.getPid());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Read on every call, so the constructor must receive a non-null list.
        return messages.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. The fields must not be
     * private, because the binding class in the same package assigns them directly.
     */
    public class CircleMsgHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.root_layout)
        public View rootLayout;
        @BindView(R.id.cmsg_user_head)
        public ImageView userHeadIv;
        @BindView(R.id.cmsg_user_name)
        public TextView userNameTv;
        @BindView(R.id.cmsg_motion)
        public TextView motionTv;
        @BindView(R.id.circle_image)
        public ImageView circleImageIV;
        @BindView(R.id.circle_content)
        public TextView circleContentTV;
        @BindView(R.id.cmsg_time)
        public TextView timeTv;
        @BindView(R.id.cmsg_user_descp_tv)
        public TextView despUserTV;

        /**
         * ButterKnife.bind fills the annotated fields from itemView once, when the holder is
         * created, so they are set before any onBindViewHolder call.
         */
        public CircleMsgHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
