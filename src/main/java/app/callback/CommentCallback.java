/*
 * Reacts to a comment typed in the circle comment dialog by posting it to the server for the
 * captured circle. On success it bumps the circle's local comment count and rewrites the number
 * shown in the captured view holder. The adapter, circle and holder are fixed at construction, so
 * each instance serves one post in one row.
 */
package app.callback;

import com.garveno.utreeparent.adapter.CircleMainAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Circle;
import com.garveno.utreeparent.model.retrofit.CircleRelateService;
import com.garveno.utreeparent.view.dialog.CircleCommentDialog;
import com.umeng.analytics.MobclickAgent;

import app.share.ToastHelper;

import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentCallback implements CircleCommentDialog.CommentListener {

    public final CircleMainAdapter adapter;
    public final Circle circle;
    public final CircleMainAdapter.CircleViewHolder holder;

    public CommentCallback(CircleMainAdapter adapter, Circle circle, CircleMainAdapter.CircleViewHolder holder) {
        this.adapter = adapter;
        this.circle = circle;
        this.holder = holder;
    }

    @Override
    public void onCommentSubmitted(String string) {
        // A fresh service proxy is built for each submission, and the request runs asynchronously;
        // only the callback below touches the UI.
        HttpClient.getInstance().getRetrofit().create(CircleRelateService.class)
                .commentCircle(Common.TOKEN, circle.getSchoolCircleId(), string, null)
                .enqueue(new Callback<HttpData>() {
                    @Override
                    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                        // Only result code 10000 means the comment was saved.
                        if (response.body() != null && response.body().getCode() == 10000) {
                            ToastHelper.showToast(CircleMainAdapter.getContext(adapter), "评论成功");
                            MobclickAgent.onEvent(CircleMainAdapter.getContext(adapter), "moment_comment_click");
                            // The count is bumped locally instead of refetched, so a circle at 4
                            // comments becomes 5 and the view shows "5".
                            circle.setCommentCount(circle.getCommentCount() + 1);
                            // Concatenating with an empty string passes a CharSequence, because
                            // setText with a bare int would be read as a resource id.
                            holder.commentNum.setText(circle.getCommentCount() + "");
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData> call, Throwable t) {
                        // Failures are only logged, and the user sees no message.
                        Logger.error("error in" + t.getMessage());
                    }
                });
    }
}
