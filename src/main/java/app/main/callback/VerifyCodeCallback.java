/*
 * Handles the reply to a verification-code request from LoginRegisterFragment. Success shows a
 * sent-confirmation toast. A non-success code, a missing body or a transport failure resets the
 * fragment's countdown button so the user can ask again, and a failure also shows a remind dialog.
 * Each UI step first checks that the fragment still has a context.
 */
package app.main.callback;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.fragment.LoginRegisterFragment;

import app.share.ToastHelper;
import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyCodeCallback implements Callback<HttpData> {

    public final LoginRegisterFragment fragment;

    public VerifyCodeCallback(LoginRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        // A reply that arrives after the user has left the screen has nothing to show.
        if (fragment.getContext() == null) {
            return;
        }
        // Only result code 10000 means the code was sent.
        if (response.body() == null || response.body().getCode() != 10000) {
            // Resetting the countdown lets the user request another code at once instead of
            // waiting for the timer.
            fragment.mCountdownButton.reset();
            return;
        }
        ToastHelper.showToast(fragment.getContext(), "验证码已发送至该手机，请注意查收");
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable t) {
        Logger.error("error in " + t.getMessage());
        // The error was logged before this check, so it is recorded even when the fragment is
        // detached.
        if (fragment.getContext() == null) {
            return;
        }
        MainConfirmDialog.showWithRemind(fragment.getContext(), t.getMessage(), "");
        fragment.mCountdownButton.reset();
    }
}
