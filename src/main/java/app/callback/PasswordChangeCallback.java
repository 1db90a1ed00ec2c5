/*
 * Handles the password-change reply for LoginForgetActivity, where only code 10000 counts as
 * success. On success it saves the account and the new password, DES-encrypted with the des_key
 * string resource, to "user_info". It then finishes the activity, shows a toast and posts a
 * FINISH_REGISTER LoginRelateEvent. Any other code shows the server's msg in a dialog, and a
 * failed call shows the exception message.
 */
package app.callback;

import android.content.Context;
import android.content.SharedPreferences;

import app.share.ToastHelper;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.DES;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.eventbus.LoginRelateEvent;
import com.garveno.utreeparent.view.activity.LoginForgetActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordChangeCallback implements Callback<HttpData> {
    public final LoginForgetActivity activity;
    public final String account;
    public final String password;


    public PasswordChangeCallback(LoginForgetActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        // A null body ends handling with no feedback.
        if (response.body() == null) {
            return;
        }
        if (response.body().getCode() != 10000) {
            MainConfirmDialog.showWithRemind(activity, response.body().getMsg(), "");
            return;
        }

        //store account and password
        SharedPreferences sp = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // If encryption throws, commit is skipped and neither value is saved, but the finish,
        // toast and event below still run.
        try {
            editor.putString("account", account);
            editor.putString("password", DES.getDES(password, activity.getString(R.string.des_key)));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.finish();
        ToastHelper.showToast(activity, "修改密码成功，请重新登录");
        EventBus.getDefault().post(new LoginRelateEvent(LoginRelateEvent.FINISH_REGISTER));
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable throwable) {
        Logger.error("error in" + throwable.getMessage());
        MainConfirmDialog.showWithRemind(activity, throwable.getMessage(), "");
    }
}
