/*
 * Applies the outcome of a like or unlike request on a circle post to the local model and its row.
 * The reply does not say which way the request went, so the circle's current hasLike flag decides.
 * A liked circle is switched to unliked at once, while an unliked one becomes liked only after the
 * large like dialog calls back.
 */
package app.callback;

import android.graphics.Color;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.CircleMainAdapter;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Circle;
import com.garveno.utreeparent.view.dialog.CircleLikeLargeDialog;
import com.umeng.analytics.MobclickAgent;

import app.share.ToastHelper;

import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeCallback implements Callback<HttpData> {

    public final CircleMainAdapter adapter;
    public final Circle circle;
    public final CircleMainAdapter.CircleViewHolder holder;

    public LikeCallback(CircleMainAdapter adapter, Circle circle, CircleMainAdapter.CircleViewHolder holder) {
        this.adapter = adapter;
        this.circle = circle;
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null && response.body().getCode() == 10000) {
            // Only code 10000 counts as success, and the local flag decides whether this was a
            // like or an unlike.
            if (circle.isHasLike()) {
                // Both branches log the same analytics event, so it counts taps in either
                // direction.
                MobclickAgent.onEvent(CircleMainAdapter.getContext(adapter), "moment_like_click");
                ToastHelper.showToast(CircleMainAdapter.getContext(adapter), "取消点赞");
                circle.setHasLike(false);
                // A count of 7 drops to 6 here, and the icon and gray text show the unliked state.
                circle.setLikeCount(circle.getLikeCount() - 1);
                holder.likeIv.setBackgroundResource(R.drawable.circle_ic_like2);
                holder.likeNum.setTextColor(Color.parseColor("#666666"));
                holder.likeNum.setText(circle.getLikeCount() + "");
            } else {
                MobclickAgent.onEvent(CircleMainAdapter.getContext(adapter), "moment_like_click");
                // Until the dialog's callback runs, the flag, count and icon still show the
                // unliked state; a count of 7 changes to 8, with the orange text, only then.
                CircleLikeLargeDialog.show(CircleMainAdapter.getContext(adapter), () -> {
                    ToastHelper.showToast(CircleMainAdapter.getContext(adapter), "已点赞");
                    circle.setHasLike(true);
                    circle.setLikeCount(circle.getLikeCount() + 1);
                    holder.likeIv.setBackgroundResource(R.drawable.circle_ic_like1);
                    holder.likeNum.setTextColor(Color.parseColor("#FD9D05"));
                    holder.likeNum.setText(circle.getLikeCount() + "");
                });
            }
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable t) {
        Logger.error("error in" + t.getMessage());
    }
}
