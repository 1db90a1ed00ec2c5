/*
 * Handles the reply to deleting one comment in CircleDetailActivity. Code 11002 opens the logout
 * dialog with a fixed message instead of the server's msg. Code 10000 removes the comment from the
 * list, refreshes the adapter, lowers the circle's count and posts CIRCLE_HAS_CHANGED. A failed
 * call shows the error through showMessage anchored to commentTv.
 */
package app.callback.circle;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Comment;
import com.garveno.utreeparent.model.eventbus.CircleRelateEvent;
import com.garveno.utreeparent.view.activity.circle.CircleDetailActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.share.ToastHelper;

import logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteCommentCallback implements Callback<HttpData> {

    public final CircleDetailActivity activity ;
    public final Comment comment;
    public final int position;

    public DeleteCommentCallback(CircleDetailActivity activity, Comment comment, int position) {
        this.activity = activity;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null) {
             if (response.body().getCode() == 11002){
                MainConfirmDialog.showLogout(activity, "用户信息已过期，请重新登录", true);
            }else if (response.body().getCode() == 10000){
                ToastHelper.showToast(activity, "删除评论成功");
                // remove(Object) deletes the first element equal to comment, so the match depends
                // on the object, not on the stored position.
                activity.commentList.remove(comment);
                 activity.mCommentAdapter.notifyDataSetChanged();
                // The guard keeps the count at or above zero: a count already at 0 stays 0 even
                // though a comment left the list.
                if(activity.circle.getCommentCount() > 0) {
                    activity.circle.setCommentCount(activity.circle.getCommentCount() - 1);
                }
                EventBus.getDefault().post(new CircleRelateEvent(CircleRelateEvent.CIRCLE_HAS_CHANGED, activity.circle));
            }
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable throwable) {
        Logger.error("error in " + throwable.getMessage());
        activity.showMessage(throwable.getMessage(), false, activity.commentTv);
    }


}
