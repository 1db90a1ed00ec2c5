/*
 * Handles the login reply for LoginForgetActivity. When the result has a non-empty token, it
 * stores the token and parent info in Common's static fields and saves the account and token to
 * "user_info". It then checks unread state, starts MainActivity and calls
 * ActivityCollector.finishAll. Otherwise, or when the call fails, it shows the server's message or
 * the exception message in a dialog.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.share.ActivityCollector;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.LoginResponse;
import com.garveno.utreeparent.view.activity.LoginForgetActivity;
import com.garveno.utreeparent.view.activity.MainActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<HttpData<LoginResponse>> {

    public final LoginForgetActivity activity;
    public final String account;

    public LoginCallback(LoginForgetActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onResponse(Call<HttpData<LoginResponse>> call, Response<HttpData<LoginResponse>> response) {
        // A null body, as Retrofit gives for a non-2xx HTTP status, ends handling with no dialog.
        if (response.body() == null) {
            return;
        }
        LoginResponse result = response.body().getResult();
        if (result != null && !TextUtils.isEmpty(result.getToken())) {
            // Set before saving, so the stored token matches the one JsBridgeActivity returns to
            // web pages.
            Common.TOKEN = result.getToken();
            Common.PARENT_INFO = result.getParentDo();

            //store account and token
            SharedPreferences sp = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("account", account);
            editor.putString("token", Common.TOKEN);
            // commit writes synchronously, so the token is on disk before MainActivity starts.
            editor.commit();

            activity.checkUnread();

            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            // MainActivity is started before ActivityCollector.finishAll runs.
            ActivityCollector.finishAll();
        } else {
            // Covers both a null result and an empty token, and shows the server's msg.
            MainConfirmDialog.showWithRemind(activity, response.body().getMsg(), "");
        }
    }

    @Override
    public void onFailure(Call<HttpData<LoginResponse>> call, Throwable throwable) {
        Logger.error("error in" + throwable.getMessage());
        MainConfirmDialog.showWithRemind(activity, throwable.getMessage(), "");
    }
}
