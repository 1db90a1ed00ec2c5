/*
 * Handles the reply to a feedback submission from MeOpinionActivity. Code 11002 opens the logout
 * dialog, and code 10000 shows a thank-you dialog that finishes the activity. A transport failure
 * is logged and toasted; a missing body or any other code does nothing.
 */
package app.mine.callback;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.view.activity.mine.MeOpinionActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.share.ToastHelper;
import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpinionSubmitCallback implements Callback<HttpData> {

    public final MeOpinionActivity activity;

    public OpinionSubmitCallback(MeOpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null) {
            if (response.body().getCode() == 11002) {
                MainConfirmDialog.showLogout(activity, "用户信息已过期，请重新登录", true);
            } else if (response.body().getCode() == 10000) {
                // Passing activity::finish makes closing the dialog also close the screen.
                MainConfirmDialog.showWithFinish(activity, "意见提交成功，谢谢您的反馈", activity::finish);
            }
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable t) {
        Logger.error("error in " + t.getMessage());
        ToastHelper.showToast(activity, t.getMessage());
    }
}
