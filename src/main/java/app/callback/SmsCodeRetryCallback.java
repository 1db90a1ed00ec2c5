/*
 * Behaves exactly as SmsCodeCallback. Code 10000 starts the countdown button and shows a toast,
 * and a failed call shows the error in a dialog and resets the button.
 */
package app.callback;

import app.share.ToastHelper;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.view.activity.LoginForgetActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsCodeRetryCallback implements Callback<HttpData> {

    public final LoginForgetActivity activity;

    public SmsCodeRetryCallback(LoginForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        // Only result code 10000 means the code was sent.
        if (response.body() == null || response.body().getCode() != 10000) {
            return;
        }
        activity.mCountdownButton.startCountdown();
        ToastHelper.showToast(activity, "验证码已发送至该手机，请注意查收");
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable throwable) {
        Logger.error("error in" + throwable.getMessage());
        MainConfirmDialog.showWithRemind(activity, throwable.getMessage(), "");
        // Resetting lets the user retry at once; a reply with a non-10000 code leaves the button
        // as it was.
        activity.mCountdownButton.reset();
    }
}
