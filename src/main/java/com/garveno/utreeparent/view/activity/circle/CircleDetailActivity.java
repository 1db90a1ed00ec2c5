/*
 * Shows one school-circle post with its comments and lets the user like, comment, reply, copy,
 * delete, share, block or complain. onCreate reads the post, an image base URL and an open-comment
 * flag from the Intent, wires commentList to CircleCommentAdapter and calls initView. When no post
 * was passed, initView fetches it by id and runs again from the response. initView fills the
 * header, lays out the media and loads the first comment page; the refresh layout then pages
 * further using lastCommentId as a cursor. Several actions hand their responses to callback
 * classes that receive this activity, and CIRCLE_HAS_CHANGED events on EventBus refresh the shown
 * counts.
 */
package com.garveno.utreeparent.view.activity.circle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.CircleCommentAdapter;
import com.garveno.utreeparent.adapter.CircleImageAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Circle;
import com.garveno.utreeparent.model.bean.Comment;
import com.garveno.utreeparent.model.bean.ResponseComment;
import com.garveno.utreeparent.model.eventbus.CircleRelateEvent;
import com.garveno.utreeparent.model.retrofit.CircleRelateService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.activity.VideoPreviewActivity;
import com.garveno.utreeparent.view.dialog.CircleCommentDialog;
import com.garveno.utreeparent.view.dialog.CircleComplainDialog;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import app.share.ToastHelper;
import app.share.ShareHelper;
import app.share.StatusBarUtil;
import app.share.AppUtils;
import app.callback.circle.AddCommentCallback;
import app.callback.circle.DeleteCommentCallback;
import app.callback.circle.ReportCallback;
import app.callback.circle.LikeToggleCallback;
import app.callback.circle.BlockCallback;
import app.callback.circle.ComplaintCallback;
import logger.Logger;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.skin.QMUISkinHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's CommentActionListener, so taps on a comment row or its avatar land in
 * onItemClick and onHeadClick here.
 */
public class CircleDetailActivity extends BaseActivity implements CircleCommentAdapter.CommentActionListener{
    @BindView(R.id.circle_comment_recycle)
    public RecyclerView mRecyclerView;
    @BindView(R.id.circle_smart_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Built in onCreate around the same commentList instance, so the paging code mutates that list
     * in place and then tells the adapter what changed.
     */
    public CircleCommentAdapter mCommentAdapter;

    @BindView(R.id.circle_photo_rl)
    public RelativeLayout photoRl;
    @BindView(R.id.circle_photo_holder)
    public FrameLayout photoHolder;

    @BindView(R.id.circle_photos)
    public RecyclerView recycle;
    @BindView(R.id.circle_head)
    public ImageView headIv;
    @BindView(R.id.circle_name)
    public TextView nameTv;
    @BindView(R.id.circle_time)
    public TextView timeTv;
    @BindView(R.id.circle_content)
    public TextView contentTv;
    @BindView(R.id.circle_comment_num)
    public TextView commentNum;
    @BindView(R.id.circle_like_num)
    public TextView likeNum;
    @BindView(R.id.circle_like_tv)
    public TextView likeTv;
    @BindView(R.id.circle_more)
    public ImageView moreIv;
    @BindView(R.id.circle_like_iv)
    public ImageView likeIv;
    @BindView(R.id.circle_photo)
    public ImageView photoIv;
    @BindView(R.id.circle_like_ll)
    public LinearLayout likeLl;
    @BindView(R.id.circle_comment_ll)
    public LinearLayout commentLl;
    @BindView(R.id.circle_comment_tv)
    public TextView commentTv;

    /**
     * Prefix joined to each picture path. It comes from the "d_path" extra, or from
     * Common.ALIYUN_HEAD when that extra is empty.
     */
    public String imageBaseUrl;

    /**
     * Owned by this activity and shared with mCommentAdapter. A first-page load clears and refills
     * it, and later pages append to it.
     */
    public List<Comment> commentList;
    /**
     * Index of the last comment after each load, so it is -1 when a first page comes back empty.
     */
    public int lastPosition = 0;

    //最后一条评论的id，用于加载更多
    public String lastCommentId;

    /**
     * The post being shown. It comes from the "circle" Intent extra, is replaced by
     * fetchCircleDetail when that extra is missing, and is replaced again by CIRCLE_HAS_CHANGED
     * events.
     */
    public Circle circle;
    /**
     * Read from the "commentFlag" extra. When true, initView opens the comment dialog as soon as
     * the post is shown.
     */
    public boolean showCommentOnOpen = false;



    /**
     * The delete request runs only after the user confirms. DeleteCommentCallback gets the comment
     * and its adapter position so it can act on that row.
     */
    public final void confirmDeleteComment(Comment comment,int position){
        MainConfirmDialog.showWithConfirm(this, "确认删除该评论吗？", "", () -> {
            HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).delComment(Common.TOKEN,comment.getCommentId()).enqueue(new DeleteCommentCallback(this,comment,position));
        });
    }
    /**
     * Returns without a request when the id is null or empty, so a missing "circleId" extra leaves
     * the page unfilled.
     */
    public final void fetchCircleDetail(String circleId){
        if(TextUtils.isEmpty(circleId))
            return;
        Logger.warn("circleid "+circleId);
        HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).fetchCircleDetail(Common.TOKEN,circleId).enqueue(new Callback<HttpData<Circle>>() {
            @Override
            public void onResponse(Call<HttpData<Circle>> call, Response<HttpData<Circle>> response) {
                // Only code 10000 with a body counts as success. In that case the post is stored
                // and initView runs again, this time taking its non-null path.
                if(response.body()!=null && response.body().getCode()==10000){
                    circle = response.body().getResult();
                    initView();
                }
                else{
                    // A non-success reply is turned into an Exception carrying the body's message,
                    // or the HTTP message when there is no body. It is then passed to the same
                    // onFailure, so both cases end in showError.
                    onFailure(null,new Exception(response.body()==null?response.message():response.body().getMsg()));
                }
            }

            @Override
            public void onFailure(Call<HttpData<Circle>> call, Throwable t) {
                showError(t.getMessage(),false, mRecyclerView);
            }
        });
    }

    /**
     * Asks for confirmation before sending the block request with the post's teacher id.
     * BlockCallback handles the response.
     */
    public void excludeTeacherCircle(Circle circle){
        MainConfirmDialog.showWithConfirm(this,"确定屏蔽该教师的校园圈吗？","", ()->{
            //屏蔽
            HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).circleExclude(Common.TOKEN,circle.getTeacherDo().getTeacherId()).enqueue(new BlockCallback(this));
        });
    }
    //commentId为空时重新加载第一页，否则加载该评论之后的一页
    public final void refreshComments(String commentId){
        // An empty cursor means a full reload, so the list is replaced when the first page
        // arrives. The page size is 10 in both branches.
        if(TextUtils.isEmpty(commentId)){
            // An empty cursor asks the service for the first page.
            HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).commentList(Common.TOKEN,circle.getSchoolCircleId(),"",10).enqueue(new Callback<HttpData<ResponseComment>>() {
                @Override
                public void onResponse(Call<HttpData<ResponseComment>> call, Response<HttpData<ResponseComment>> response) {
                    // Any failed or non-success reply first ends whichever refresh or load-more
                    // animation is running, marked as failed.
                    if(response.body()==null || response.body().getCode()!=10000){
                        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) mSmartRefreshLayout.finishRefresh(false);
                        if (mSmartRefreshLayout.getState() == RefreshState.Loading) mSmartRefreshLayout.finishLoadMore(false);
                    }
                    if(response.body()!=null){
                        // Code 11002 opens the logout dialog instead of touching the list.
                        if(response.body().getCode()== 11002){
                            MainConfirmDialog.showLogout(CircleDetailActivity.this, "用户信息已过期，请重新登录", true);
                        }
                        else if(response.body().getCode()==10000){
                            ResponseComment responseComment = response.body().getResult();
                            // The first page also carries the circle's current like count and like
                            // flag. When either differs from the local circle, the circle is
                            // updated and a CircleRelateEvent 1001 carrying it is passed to
                            // EventBus.getDefault().post.
                            if(responseComment.getLikeCount()!=circle.getLikeCount() || circle.isHasLike()!=(responseComment.getIsLike()==1)){
                                circle.setLikeCount(responseComment.getLikeCount());
                                circle.setHasLike(responseComment.getIsLike()==1);
                                EventBus.getDefault().post(new CircleRelateEvent(CircleRelateEvent.CIRCLE_HAS_CHANGED,circle));
                            }
                            if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) mSmartRefreshLayout.finishRefresh(true);
                            if (mSmartRefreshLayout.getState() == RefreshState.Loading) mSmartRefreshLayout.finishLoadMore(true);
                            // A short page means the server has no more comments, so load-more is
                            // switched off. A page of exactly 10 leaves it on, and the next
                            // request may come back empty and switch it off then.
                            if(responseComment.getList().size()<10){
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // The id of the page's last comment becomes the cursor for onLoadMore.
                            // An empty first page resets the cursor to "".
                            if(responseComment.getList().size()>0){
                                lastCommentId = responseComment.getList().get(responseComment.getList().size()-1).getCommentId();
                            }
                            else{
                                lastCommentId = "";
                            }
                            // Replacing rather than appending keeps pull-to-refresh from
                            // duplicating comments already shown.
                            commentList.clear();
                            commentList.addAll(responseComment.getList());
                            mCommentAdapter.updateComments(commentList);
                            // lastPosition holds the index of the last comment in the list.
                            lastPosition = commentList.size()-1;
                        }
                    }
                }

                @Override
                public void onFailure(Call<HttpData<ResponseComment>> call, Throwable t) {
                    if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) mSmartRefreshLayout.finishRefresh(false);
                    if (mSmartRefreshLayout.getState() == RefreshState.Loading) mSmartRefreshLayout.finishLoadMore(false);
                }
            });
        }
        else{
            // Requests the 10 comments that follow commentId.
            HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).commentList(Common.TOKEN,circle.getSchoolCircleId(),commentId,10).enqueue(new Callback<HttpData<ResponseComment>>() {
                @Override
                public void onResponse(Call<HttpData<ResponseComment>> call, Response<HttpData<ResponseComment>> response) {
                    if(response.body()==null || response.body().getCode()!=10000){
                        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) mSmartRefreshLayout.finishRefresh(false);
                        if (mSmartRefreshLayout.getState() == RefreshState.Loading) mSmartRefreshLayout.finishLoadMore(false);
                    }
                    if(response.body()!=null){
                        if(response.body().getCode()== 11002){
                            MainConfirmDialog.showLogout(CircleDetailActivity.this, "用户信息已过期，请重新登录", true);
                        }
                        else if(response.body().getCode()==10000){
                            ResponseComment responseComment = response.body().getResult();
                            if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) mSmartRefreshLayout.finishRefresh(true);
                            if (mSmartRefreshLayout.getState() == RefreshState.Loading) mSmartRefreshLayout.finishLoadMore(true);
                            if(responseComment.getList().size()<10){
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // An empty follow-up page leaves the list, the cursor and lastPosition
                            // unchanged.
                            if(responseComment.getList().size()>0){
                                lastCommentId = responseComment.getList().get(responseComment.getList().size()-1).getCommentId();
                                commentList.addAll(responseComment.getList());
                                // Only the new rows are announced. For example, with 10 comments
                                // shown and a page of 4, the list grows to 14 and rows 10 through
                                // 13 are inserted.
                                mCommentAdapter.notifyItemRangeInserted(commentList.size()-responseComment.getList().size(),responseComment.getList().size());
                                lastPosition = commentList.size()-1;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<HttpData<ResponseComment>> call, Throwable t) {
                    Logger.error("error in "+t.getMessage());
                    if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) mSmartRefreshLayout.finishRefresh(false);
                    if (mSmartRefreshLayout.getState() == RefreshState.Loading) mSmartRefreshLayout.finishLoadMore(false);
                }
            });
        }
    }

    /**
     * coid is null for a comment on the post itself and a comment id for a reply. The text the
     * user submits is sent with it, and AddCommentCallback handles the result.
     */
    public final void showCommentDialog(String hint, String coid){
        CircleCommentDialog.show(this, hint, contents -> {
            //发表评论，需要调用接口
            HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).commentCircle(Common.TOKEN,circle.getSchoolCircleId(),contents,coid).enqueue(new AddCommentCallback(this));
        });
    }

    public final void showMoreMenu(Circle circle){
        Logger.error("showSimpleBottomSheetGrid-----"+circle.toString());

        // The teacher's name is left out of the label when the post has no teacher record.
        String blockItem = "屏蔽"+(circle.getTeacherDo() != null ? circle.getTeacherDo().getTeacherName() : "")+"老师的动态";

        // The third argument of each item is a tag that the listener reads back to choose the
        // action. Items 0 to 2 share the post, 3 blocks the teacher and 4 complains about the
        // post.
        final QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(this).addItem(R.drawable.ic_more_share_wechat, "分享到微信", 0, 0).addItem(R.drawable.ic_more_moment, "分享到朋友圈", 1, 0).addItem(R.drawable.ic_more_weixin_collect, "收藏到微信", 2, 0).addItem(R.drawable.ic_more_block, blockItem, 3, 1).addItem(R.drawable.ic_more_tipsoff, "投诉", 4, 1);
        builder.setAddCancelBtn(true).setSkinManager(QMUISkinManager.defaultInstance(this)).setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet sheet, View view) {
                sheet.dismiss();
                // The tag is cast straight to int, so every item added above has to carry an
                // Integer tag.
                int tag = (int) view.getTag();
                switch (tag){
                    // Each sharing case passes its own tag value, 0, 1 or 2, as the last argument
                    // of ShareHelper.shareCircle.
                    case 0:
                        ShareHelper shareHelper = new ShareHelper();
                        shareHelper.shareCircle(circle,CircleDetailActivity.this,0);
                        break;
                    case 1:
                        ShareHelper shareMoment = new ShareHelper();
                        shareMoment.shareCircle(circle,CircleDetailActivity.this,1);
                        break;
                    case 2:
                        ShareHelper shareCollect = new ShareHelper();
                        shareCollect.shareCircle(circle,CircleDetailActivity.this,2);
                        break;
                    case 3:
                        excludeTeacherCircle(circle);
                        break;
                    case 4:
                        //投诉校园圈
                        showComplainCircleDialog(circle);
                        break;
                }
            }
        }).build().show();
    }

    /**
     * The dialog quotes the commenter's name and text. The position it returns indexes
     * Common.COMPLAIN_LIST, and that entry is sent with the comment id.
     */
    public final void showComplainCommentDialog(Comment comment,String name){
        CircleComplainDialog.show(this,"投诉评论","@"+name+"："+comment.getComment(),(position) -> {
            HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).applyComplaint(Common.TOKEN,comment.getCommentId(),Common.COMPLAIN_LIST.get(position)).enqueue(new ReportCallback(CircleDetailActivity.this));
        });
    }

    /**
     * Uses the same complaint flow as for comments, but keyed by the post id and handled by
     * ComplaintCallback.
     */
    public void showComplainCircleDialog(Circle circle){
        String complainContent;
        // A post with no text is quoted with a fixed placeholder label, so the dialog never shows
        // an empty quote.
        if(!TextUtils.isEmpty(circle.getContent())){
            complainContent = circle.getContent();
        }
        else{
            complainContent = "校园圈内容";
        }
        CircleComplainDialog.show(this,"投诉校园圈","@"+(circle.getTeacherDo() != null ? circle.getTeacherDo().getTeacherName() : "")+"老师："+complainContent,(position) -> {
            HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).complaintSchoolCircle(Common.TOKEN,circle.getSchoolCircleId(),Common.COMPLAIN_LIST.get(position)).enqueue(new ComplaintCallback(CircleDetailActivity.this));
        });
    }

    /**
     * 点击评论的回调，显示操作菜单
     */
    @Override
    public void onItemClick(Comment comment,int position, String name) {
        // Builds a centered list sheet with an empty title and a cancel button. Its items are
        // added further down, depending on who wrote the comment.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this).setGravityCenter(true).setSkinManager(QMUISkinManager.defaultInstance(this)).setTitle("").setAddCancelBtn(true).setAllowDrag(true).setNeedRightMark(false);
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet sheet, View view, int index, String item) {
                sheet.dismiss();
                // Items are matched by their label text, so these strings must match the ones
                // passed to addItem below.
                if(TextUtils.equals(item,"回复")){
                    // Replying passes the comment's id as coid, so the new comment is attached to
                    // it.
                    showCommentDialog("回复"+name+": ",comment.getCommentId());
                }
                else if(TextUtils.equals(item,"复制")){
                    ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", comment.getComment());
                    cm.setPrimaryClip(mClipData);
                    ToastHelper.showToast(CircleDetailActivity.this,"复制成功");
                }
                else if(TextUtils.equals(item,"投诉")){
                    showComplainCommentDialog(comment,name);
                }
                else if(TextUtils.equals(item,"删除")){
                    confirmDeleteComment(comment,position);
                }
            }
        });
        // Comments by the logged-in parent get Copy and Delete. Everyone else's get Reply,
        // Complain and Copy, in that order.
        if(!TextUtils.equals(comment.getCommentator(),Common.PARENT_INFO.getParentId())){
            builder.addItem("回复");
            builder.addItem("投诉");
        }
        builder.addItem("复制");
        if(TextUtils.equals(comment.getCommentator(),Common.PARENT_INFO.getParentId())){
            builder.addItem("删除");
        }

        QMUIBottomSheet popDialog = builder.build();
        popDialog.show();
    }

    @Override
    public void onHeadClick(Comment comment, View itemView, String name){

        // Shows the commenter's name in a padded popup anchored to the tapped row. The dismiss
        // listener does nothing.
        TextView text = new TextView(CircleDetailActivity.this);
        text.setLineSpacing(QMUIDisplayHelper.dp2px(this, 4), 1f);
        int padding = QMUIDisplayHelper.dp2px(this, 20);
        text.setPadding(padding, padding, padding, padding);
        text.setText(name);

        text.setTextColor(Color.BLACK);
        QMUISkinValueBuilder bg = QMUISkinValueBuilder.acquire();
        bg.textColor(Color.parseColor("#454545"));

        QMUISkinHelper.setSkinValue(text, bg);
        bg.release();

        // The popup is 250dp wide and keeps a 20dp margin from the screen edges.
        QMUIPopup popup = QMUIPopups.popup(this, QMUIDisplayHelper.dp2px(this,250));
        popup.preferredDirection(0);
        popup.view(text);
        popup.edgeProtection(QMUIDisplayHelper.dp2px(this, 20));
        popup.dimAmount(0.6F);
        popup.animStyle(3);
        popup.skinManager(QMUISkinManager.defaultInstance(this));
        popup.onDismiss(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popup.show(itemView);
    }

    /**
     * Either starts a fetch or renders the post, never both in one call. After a successful fetch
     * it is called again with circle set.
     */
    public final void initView() {
        // No post was passed in, so it is loaded by the "circleId" extra and this method runs
        // again from that response.
        if(circle==null){
            fetchCircleDetail(getIntent().getStringExtra("circleId"));
            return;
        }
        // Each render reloads the comments from the first page.
        refreshComments("");

        moreIv.setOnClickListener( view -> showMoreMenu(circle));
        // If the creation time cannot be parsed, the time text is left as it was.
        try {
            timeTv.setText(AppUtils.toDateTimeString(circle.getCreateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Without a teacher record, the name and avatar views keep their layout defaults.
        if (circle.getTeacherDo() != null) {
            nameTv.setText(circle.getTeacherDo().getTeacherName());
            if (!TextUtils.isEmpty(circle.getTeacherDo().getPath())) {
                RequestOptions options = new RequestOptions().circleCrop();
                // The query suffix asks the image host for a scaled-down avatar, which Glide then
                // crops to a circle.
                Glide.with(this).load(circle.getTeacherDo().getPath() + "?x-oss-process=image/resize,p_50").apply(options).into(headIv);
            }
            else {
                Glide.with(this).load(R.drawable.main_nothing_head).into(headIv);
            }
        }
        if(TextUtils.isEmpty(circle.getContent())){
            contentTv.setVisibility(View.GONE);
        }
        else{
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(circle.getContent());
        }

        // picPath is read as a bracketed list of quoted names. For example, ["a.jpg","b.png"]
        // loses its outer brackets, is split on commas, and each part loses its quotes, giving
        // a.jpg and b.png. "[]" yields no paths.
        String formatContent = circle.getPicPath().substring(1,circle.getPicPath().length()-1);
        List<String> pathList = new ArrayList<>();
        if(!TextUtils.isEmpty(formatContent)){
            for(String path:formatContent.split(",")){
                String formatPath = path.substring(1,path.length()-1);
                // Entries without a dot are dropped, so they count toward neither the single view
                // nor the grid.
                if(formatPath.contains("."))
                    pathList.add(formatPath);
            }
        }
        // A video counts as one media item. For example, two pictures plus a video gives 3.
        int finalCount = pathList.size()+(circle.getVideo()==null?0:1);
        // A count of exactly one means either a lone video or a lone picture, shown in the large
        // single view. Any other count, including 0, goes to the grid.
        if(finalCount==1){
            photoRl.setVisibility(View.VISIBLE);
            recycle.setVisibility(View.GONE);
            if(circle.getVideo()!=null){
                String imgname = circle.getVideo().getPath();
                if(imgname.contains(".")){
                    // Until the snapshot arrives, a 100dp square placeholder holds the space.
                    RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,100 , getResources().getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,100 , getResources().getDisplayMetrics()));
                    photoIv.setLayoutParams(para);
                    photoIv.setImageDrawable(getResources().getDrawable(R.drawable.shape_solid_cc));
                    // The suffix asks the host for a still frame of the video, which is loaded as
                    // a bitmap.
                    Glide.with(this).asBitmap().load(circle.getVideo().getPath()+ "?x-oss-process=video/snapshot,t_4000,f_jpg,ar_auto,m_fast").into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int realWidth = resource.getWidth();
                            int realHeight = resource.getHeight();
                            int targetWidth,targetHeight;
                            // The longer side is fitted and the other scaled to keep the aspect
                            // ratio. At density 2, an 800x600 frame gets width 480px and height
                            // 600*480/800=360. A 600x900 frame gets height 320px and width
                            // 600*320/900=213, because integer division truncates.
                            if(realWidth>=realHeight){
                                targetWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,240, getResources().getDisplayMetrics());
                                targetHeight = realHeight * targetWidth/realWidth;
                            }
                            else{
                                targetHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,160, getResources().getDisplayMetrics());
                                targetWidth = realWidth * targetHeight/realHeight;
                            }
                            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(targetWidth,targetHeight);
                            photoIv.setLayoutParams(para);
                            photoIv.setImageBitmap(resource);
                        }
                    });
                    // Only the holder frame opens the preview, passing the video path as the
                    // "path" extra.
                    photoHolder.setVisibility(View.VISIBLE);
                    //点击后打开视频预览
                    photoHolder.setOnClickListener(v -> {
                        Intent intent = new Intent(CircleDetailActivity.this,VideoPreviewActivity.class);
                        intent.putExtra("path",circle.getVideo().getPath());
                        CircleDetailActivity.this.startActivity(intent);
                    });
                }
            }
            else{
                //如果是网络图还是gif
                if(pathList.get(0).endsWith("gif")||pathList.get(0).endsWith("GIF")){
                    // GIFs are loaded as GifDrawable so they animate. They are fitted to the same
                    // 240dp and 160dp limits as the video snapshot.
                    Glide.with(CircleDetailActivity.this).asGif().load(imageBaseUrl + pathList.get(0)).into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            int realWidth = resource.getIntrinsicWidth();
                            int realHeight = resource.getIntrinsicHeight();
                            int targetWidth,targetHeight;
                            if(realWidth>=realHeight){
                                targetWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,240, getResources().getDisplayMetrics());
                                targetHeight = realHeight * targetWidth/realWidth;
                            }
                            else{
                                targetHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,160, getResources().getDisplayMetrics());
                                targetWidth = realWidth * targetHeight/realHeight;
                            }
                            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(targetWidth,targetHeight);
                            photoIv.setLayoutParams(para);
                            photoIv.setImageDrawable(resource);
                        }
                    });

                    // Tapping a GIF toggles its animation rather than opening the image preview.
                    photoIv.setOnClickListener(view -> {
                        //gif尚未加载完成时不处理
                        if(!(photoIv.getDrawable() instanceof GifDrawable)){
                            // Before loading finishes, the view does not yet hold a GifDrawable,
                            // so the tap is ignored.
                            return;
                        }
                        GifDrawable drawable = (GifDrawable)photoIv.getDrawable();
                        if(drawable.isRunning()){
                            drawable.stop();
                        }
                        else{
                            drawable.start();
                        }
                    });
                }
                else{
                    // Still pictures get larger limits than video and GIF: 300dp wide when
                    // landscape or square, 200dp tall when portrait.
                    Glide.with(this).asBitmap().load(imageBaseUrl + pathList.get(0)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int realWidth = resource.getWidth();
                            int realHeight = resource.getHeight();
                            int targetWidth,targetHeight;
                            if(realWidth>=realHeight){
                                targetWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,300, getResources().getDisplayMetrics());
                                targetHeight = realHeight * targetWidth/realWidth;
                            }
                            else{
                                targetHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,200, getResources().getDisplayMetrics());
                                targetWidth = realWidth * targetHeight/realHeight;
                            }
                            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(targetWidth,targetHeight);
                            photoIv.setLayoutParams(para);
                            photoIv.setImageBitmap(resource);
                        }
                    });
                    // The preview gets the full URL as its original and a reduced variant, made
                    // with the p_30 suffix, as its thumbnail.
                    String big = imageBaseUrl + pathList.get(0);
                    List<ImageInfo> bigList = new ArrayList<>();
                    ImageInfo bigInfo = new ImageInfo();
                    bigInfo.setOriginUrl(big);
                    bigInfo.setThumbnailUrl(big+ "?x-oss-process=image/resize,p_30");
                    bigList.add(bigInfo);

                    // Opens a one-image preview. Dragging up or down closes it, and downloads go
                    // to the "Download/utree" folder.
                    photoIv.setOnClickListener(view -> {
                        ImagePreview.getInstance().setContext(this).setImageInfoList(bigList)
                                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                                .setEnableDragClose(true).setEnableUpDragClose(true).setFolderName("Download/utree").start();
                    });
                }

            }
        }
        else{
            // The grid shows pictures and the video together, three per row, through
            // CircleImageAdapter. Nested scrolling is turned off so the grid scrolls with the
            // page.
            photoRl.setVisibility(View.GONE);
            recycle.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            recycle.setLayoutManager(layoutManager);
            CircleImageAdapter adapter = new CircleImageAdapter(this, this, imageBaseUrl, pathList,circle.getVideo());
            recycle.setAdapter(adapter);
            recycle.setHasFixedSize(true);
            recycle.setNestedScrollingEnabled(false);
        }
        // Counts are shown from the post as given. onReceiveEvent later rewrites these same two
        // views.
        commentNum.setText(""+circle.getCommentCount());
        likeNum.setText("" + circle.getLikeCount());
        //点赞状态恢复
        if (circle.isHasLike()) {
            // The like icon and label are set only here, from isHasLike. LikeToggleCallback
            // handles the reply to a tap.
            likeIv.setBackgroundResource(R.drawable.circle_ic_like1);
            likeTv.setTextColor(Color.parseColor("#FD9D05"));
            likeTv.setText("已点赞");
        } else {
            likeIv.setBackgroundResource(R.drawable.circle_ic_like2);
            likeTv.setTextColor(Color.parseColor("#666666"));
            likeTv.setText("点赞");
        }
        // Each tap sends a toggle request for the post with no local change made first.
        likeLl.setOnClickListener(view -> {
            HttpClient.getInstance().getRetrofit().create(CircleRelateService.class).clickLike(Common.TOKEN,circle.getSchoolCircleId()).enqueue(new LikeToggleCallback(this));
        });

        // Commenting on the post passes a null coid, so it is not a reply.
        commentLl.setOnClickListener(view -> {
            showCommentDialog("评论"+(circle.getTeacherDo() != null ? circle.getTeacherDo().getTeacherName() : "")+"的校园圈",null);
        });
        // Opens the same dialog the comment row would, at the end of the first render.
        if(showCommentOnOpen){
            showCommentDialog("评论"+(circle.getTeacherDo() != null ? circle.getTeacherDo().getTeacherName() : "")+"的校园圈",null);
        }

    }

    /**
     * The views are bound before anything touches them, and the extras are read before the adapter
     * and initView, which both use circle and imageBaseUrl.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_circle_detail);
        StatusBarUtil.setTransparent(this.getWindow());

        ButterKnife.bind(this);
        // Registered for the activity's whole lifetime, so this activity also receives the
        // CIRCLE_HAS_CHANGED events that refreshComments posts.
        EventBus.getDefault().register(this);

        // Logs an analytics event each time the detail page is opened.
        MobclickAgent.onEvent(this,"class_circle_click");

        // This may be null when the caller sent only "circleId", and then the adapter below is
        // built with a null post.
        circle = (Circle) getIntent().getSerializableExtra("circle");
        imageBaseUrl = getIntent().getStringExtra("d_path");
        showCommentOnOpen = getIntent().getBooleanExtra("commentFlag",false);
        if(TextUtils.isEmpty(imageBaseUrl))imageBaseUrl = Common.ALIYUN_HEAD;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        commentList = new ArrayList<>();
        // The adapter keeps this exact list, so later clear, addAll and notify calls on
        // commentList show up in the RecyclerView.
        mCommentAdapter = new CircleCommentAdapter(this,circle,commentList);
        mCommentAdapter.setListener(this);
        mRecyclerView.setAdapter(mCommentAdapter);

        // initView runs before the refresh listener is set, so the first page is requested from
        // there rather than by pull-to-refresh.
        initView();


        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from the first page and replaces the list.
                refreshComments("");
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more continues after the last comment seen. If the cursor is "" after an
                // empty first page, this call reloads the first page instead.
                refreshComments(lastCommentId);
            }
        });
    }

    /**
     * Only the close button is bound here, and it simply finishes the activity.
     */
    @OnClick(R.id.main_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_close:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is called once at teardown, matching the single EventBus.getDefault().register(this) call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(CircleRelateEvent event) {
        // Replaces the stored post and refreshes only the comment and like counts. The like icon
        // and label keep the state that initView set.
        if(event.getEventMsg()==CircleRelateEvent.CIRCLE_HAS_CHANGED){
            circle = event.getData();
            commentNum.setText(""+circle.getCommentCount());
            likeNum.setText("" + circle.getLikeCount());
        }
    }
}
