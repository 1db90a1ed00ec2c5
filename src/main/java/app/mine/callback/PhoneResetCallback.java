/*
 * Handles the reply to a code request made while changing the account phone. Code 11002 opens the
 * logout dialog. Code 2000 shows a dialog saying identity verification has expired and finishes
 * the activity. Code 10000 starts the countdown button and toasts that the code was sent. A
 * transport failure shows the error in a dialog and resets the countdown.
 */
package app.mine.callback;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.view.activity.mine.MeAccountPhoneResetActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.share.ToastHelper;
import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneResetCallback implements Callback<HttpData> {

    public final MeAccountPhoneResetActivity activity;

    public PhoneResetCallback(MeAccountPhoneResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null) {
            if (response.body().getCode() == 11002) {
                MainConfirmDialog.showLogout(activity, "用户信息已过期，请重新登录", true);
            } else if (response.body().getCode() == 2000) {
                MainConfirmDialog.showWithFinish(activity, "身份验证已过期，请返回上一界面重新验证", activity::finish);
            } else if (response.body().getCode() == 10000) {
                // The countdown starts only after the server confirms the send; the failure path
                // resets it instead.
                activity.mCountdownButton.start();
                ToastHelper.showToast(activity, "验证码发送成功");
            }
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable t) {
        Logger.error("error in" + t.getMessage());
        MainConfirmDialog.showWithRemind(activity, t.getMessage(), "");
        activity.mCountdownButton.reset();
    }
}
