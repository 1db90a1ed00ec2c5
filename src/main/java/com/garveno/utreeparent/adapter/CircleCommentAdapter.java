/*
 * Binds a list of Comment objects to rows of a RecyclerView in the class-circle comment area. For
 * each row, onBindViewHolder fills in the time, a name with a role suffix, an optional "回复" line
 * naming the person replied to, an avatar and the comment text. It also wires the clicks: the row
 * and the avatar go to the CommentActionListener set through setListener, and links inside the
 * text go to the shared linkListener. updateComments swaps the whole list and redraws every row.
 */
package com.garveno.utreeparent.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.bean.Circle;
import com.garveno.utreeparent.model.bean.Comment;
import com.garveno.utreeparent.view.activity.WebViewActivity;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.share.AppUtils;
import logger.Logger;

import java.text.ParseException;
import java.util.List;

/**
 * 班级圈评论/回复列表适配器
 */

public class CircleCommentAdapter extends RecyclerView.Adapter {

    /**
     * context is used for inflating rows, loading images with Glide, starting WebViewActivity and
     * reaching the clipboard service.
     */
    public Context context;
    public List<Comment> comments;
    /**
     * Stays null until setListener is called, and row or avatar clicks made before then are
     * ignored.
     */
    public CommentActionListener listener;

    public CircleCommentAdapter(Context context, Circle circle, List<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    /**
     * data must not be null, since its toString is logged before the refresh. The adapter holds
     * the given list reference itself, so later changes to that list show up at the next redraw.
     */
    public void updateComments(List<Comment> data) {
        comments = data;
        Logger.error(data.toString());
        notifyDataSetChanged();
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_comment, parent, false);
        return new CircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CircleViewHolder vh = (CircleViewHolder) holder;
        Comment comment = comments.get(position);
        if (comment != null) {
            // If the creation time fails to parse, it is logged and the time view is cleared.
            try {
                vh.timeTv.setText(AppUtils.toDateTimeString(comment.getCreateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
                vh.timeTv.setText("");
            }
            // Parents keep this plain name on screen, and only teachers get the role suffix
            // appended below. Both kinds of suffix are still passed to the click callbacks.
            vh.nameTv.setText(comment.getName());
            String position_s = "(老师)";
            // Example: a parent whose student name is A gets "(A家长)", and one with an empty
            // student name gets "(家长)". A teacher with position "班主任" shows as the name plus
            // "(班主任)", and one with an empty position as the name plus "(老师)".
            if (comment.isParent()) {
                if (!TextUtils.isEmpty(comment.getStudentName())){
                    position_s = "(" + comment.getStudentName() + "家长)";
                }else {
                    position_s = "(家长)";
                }
            } else {
                if (!TextUtils.isEmpty(comment.getPosition())){
                    position_s = "(" + comment.getPosition() + ")";
                }else {
                    position_s = "(老师)";
                }
                vh.nameTv.setText(comment.getName()+position_s);
            }

            // A non-empty toCommentId marks a reply. Replied-to parents get no suffix, while
            // replied-to teachers get their position or "(老师)". The else branch clears the text so
            // a reused row does not keep another comment's reply line.
            if (!TextUtils.isEmpty(comment.getToCommentId())) {
                String targetPosition = "(老师)";
                if (comment.getTargetParent()) {
                    targetPosition = "";
                } else {
                    if (!TextUtils.isEmpty(comment.getTargetPosition())){
                        targetPosition = "(" + comment.getTargetPosition() + ")";
                    }else {
                        targetPosition = "(老师)";
                    }

                }
                vh.describeTv.setText("回复 " + comment.getTargetName() + targetPosition);
            } else {
                vh.describeTv.setText("");
            }
            // Uploaded avatars are fetched with the p_50 resize query and cropped to a circle.
            // Without a face path, the built-in main_nothing_head image is shown uncropped.
            if (!TextUtils.isEmpty(comment.getFacePath())) {
                RequestOptions options = new RequestOptions().circleCrop();
                Glide.with(context)
                        .load(comment.getFacePath() + "?x-oss-process=image/resize,p_50")
                        .apply(options)
                        .into(vh.headIv);
            } else {
                Glide.with(context)
                        .load(R.drawable.main_nothing_head)
                        .into(vh.headIv);
            }
            // Both branches set visibility, because a row reused from hidden content would
            // otherwise stay GONE.
            if (TextUtils.isEmpty(comment.getComment())) {
                vh.contentTv.setVisibility(View.GONE);
            } else {
                vh.contentTv.setVisibility(View.VISIBLE);
                vh.contentTv.setText(comment.getComment());
            }

            vh.contentTv.setOnLinkClickListener(linkListener);
            // A final copy is needed for the lambdas to capture, and both callbacks receive the
            // name joined with this suffix.
            String finalPosition_s = position_s;
            // The captured position is the one at bind time, so it stays current only until the
            // list changes and rows are rebound.
            vh.rl.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(comment, position,comment.getName() + finalPosition_s);
                }
            });
            vh.headIv.setOnClickListener(view -> {
                if (listener != null) {
                    // nameTv is passed as the view, not the avatar that was tapped.
                    listener.onHeadClick(comment, vh.nameTv, comment.getName() + finalPosition_s);
                }
            });

        }
    }

    public class CircleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_circle_head)
        public ImageView headIv;
        @BindView(R.id.item_circle_name)
        public TextView nameTv;
        @BindView(R.id.item_circle_time)
        public TextView timeTv;
        @BindView(R.id.item_circle_content)
        public QMUILinkTextView contentTv;
        @BindView(R.id.item_circle_describe)
        public TextView describeTv;
        @BindView(R.id.item_circle_rl)
        public RelativeLayout rl;

        public CircleViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the six @BindView fields through
            // CircleCommentAdapter$CircleViewHolder_ViewBinding, and a missing id in
            // item_circle_comment fails here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared by all rows. onWebUrlLinkClick opens the link in WebViewActivity under the extras "href" and "title".
     * onMailLinkClick and onTelLinkClick copy the tapped text to the clipboard and show a toast.
     */
    public QMUILinkTextView.OnLinkClickListener linkListener = new QMUILinkTextView.OnLinkClickListener() {
        @Override
        public void onWebUrlLinkClick(String s) {
            //网站
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("href", s);
            intent.putExtra("title", "查看链接");
            context.startActivity(intent);
        }

        @Override
        public void onMailLinkClick(String s) {
            //邮箱地址
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", s);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(context, "已复制邮件地址：", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onTelLinkClick(String s) {
            //电话号码
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", s);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(context, "已复制号码", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * onItemClick receives the comment, its row position at bind time and the name with its role
     * suffix. onHeadClick receives the comment, the row's name view and the same suffixed name.
     */
    public interface CommentActionListener {
        void onItemClick(Comment comment, int position, String des);

        void onHeadClick(Comment comment, View view, String name);
    }
}
