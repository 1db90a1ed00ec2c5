/*
 * Handles a report reply for CircleDetailActivity. Code 11002 opens the logout dialog with the
 * server's msg, and code 10000 shows a success message through showMessage anchored to commentTv.
 * A failed call shows the exception message the same way, with the false flag.
 */
package app.callback.circle;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.view.activity.circle.CircleDetailActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCallback implements Callback<HttpData> {

    public final CircleDetailActivity activity;

    public ReportCallback(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        // A null body, like any code other than 11002 or 10000, produces no feedback.
        if (response.body() == null) {
            return;
        }
        if (response.body().getCode() == 11002){
            MainConfirmDialog.showLogout(activity, response.body().getMsg(), true);
        }else if (response.body().getCode() == 10000){
            activity.showMessage("你的投诉已提交成功", true, activity.commentTv);
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable throwable) {
        Logger.error("error in " + throwable.getMessage());
        activity.showMessage(throwable.getMessage(), false,
                activity.commentTv);
    }


}
