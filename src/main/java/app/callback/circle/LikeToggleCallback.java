/*
 * Applies a like-toggle reply for CircleDetailActivity once code 10000 arrives. The circle's
 * current hasLike decides the direction. Unliking clears the flag, lowers the count, posts
 * CIRCLE_HAS_CHANGED and restores the grey icon and "点赞" label at once. Liking first shows
 * CircleLikeLargeDialog and makes the reverse changes in the callback passed to it. Failures are
 * only logged.
 */
package app.callback.circle;

import android.graphics.Color;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.eventbus.CircleRelateEvent;
import com.garveno.utreeparent.view.activity.circle.CircleDetailActivity;
import com.garveno.utreeparent.view.dialog.CircleLikeLargeDialog;

import logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeToggleCallback implements Callback<HttpData> {

    public final CircleDetailActivity activity;

    public LikeToggleCallback(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null && response.body().getCode() == 10000) {
            // The flag still holds the state from before the request, so hasLike true with count 5
            // becomes false with 4.
            if (activity.circle.isHasLike()) {
                activity.circle.setHasLike(false);
                activity.circle.setLikeCount(activity.circle.getLikeCount() - 1);
                EventBus.getDefault().post(new CircleRelateEvent(CircleRelateEvent.CIRCLE_HAS_CHANGED, activity.circle));
                activity.likeIv.setBackgroundResource(R.drawable.circle_ic_like2);
                activity.likeTv.setTextColor(Color.parseColor("#666666"));
                activity.likeTv.setText("点赞");
            } else {
                // All like-side updates wait for this lambda, so until it runs the circle still
                // reads as not liked and the count is unchanged.
                CircleLikeLargeDialog.show(activity, () -> {
                    activity.circle.setHasLike(true);
                    activity.circle.setLikeCount(activity.circle.getLikeCount() + 1);
                    EventBus.getDefault().post(new CircleRelateEvent(CircleRelateEvent.CIRCLE_HAS_CHANGED, activity.circle));
                    activity.likeIv.setBackgroundResource(R.drawable.circle_ic_like1);
                    activity.likeTv.setTextColor(Color.parseColor("#FD9D05"));
                    activity.likeTv.setText("已点赞");
                });
            }
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable throwable) {
        Logger.error("error in" + throwable.getMessage());
    }


}
