/*
 * Handles the add-comment reply for CircleDetailActivity. On code 10000 it shows a toast, raises
 * the circle's comment count and label, reloads comments and posts CIRCLE_HAS_CHANGED with the
 * circle; failures are only logged.
 */
package app.callback.circle;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.eventbus.CircleRelateEvent;
import com.garveno.utreeparent.view.activity.circle.CircleDetailActivity;

import app.share.ToastHelper;

import logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCommentCallback implements Callback<HttpData> {

    public final CircleDetailActivity activity ;

    public AddCommentCallback(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null && response.body().getCode() == 10000) {
            ToastHelper.showToast(activity, "评论成功");
            // The count is raised locally rather than re-read, so a count of 3 shows 4 at once.
            activity.circle.setCommentCount(activity.circle.getCommentCount() + 1);
            activity.commentNum.setText("" + activity.circle.getCommentCount());
            // With 10 or more comments loaded, the refresh starts from lastCommentId; with fewer,
            // refreshComments gets an empty id.
            if (activity.commentList.size() >= 10) {
                activity.refreshComments(activity.lastCommentId);
            } else {
                activity.refreshComments("");
            }
            EventBus.getDefault().post(new CircleRelateEvent(CircleRelateEvent.CIRCLE_HAS_CHANGED, activity.circle));
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable throwable) {
        Logger.error("error in" + throwable.getMessage());
    }


}
