/*
 * Handles the server reply for a cancel-shield request from the circle exclude list. Code 11002
 * opens the logout dialog with the server's message. Code 10000 confirms success and posts
 * REFRESH_CIRCLE_ALL so circle lists reload. Other codes and empty bodies do nothing.
 */
package app.callback;

import com.garveno.utreeparent.adapter.CircleExcludeAdapter;
import com.garveno.utreeparent.application.UTreeApplication;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.eventbus.CircleRelateEvent;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.share.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelShieldCallback implements Callback<HttpData> {

    public final CircleExcludeAdapter adapter;

    public CancelShieldCallback(CircleExcludeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null) {
            if (response.body().getCode() == 11002) {
                MainConfirmDialog.showLogout(adapter.context, response.body().getMsg(), true);
            } else if (response.body().getCode() == 10000) {
                MainConfirmDialog.showWithRemind(adapter.context, "取消屏蔽成功", "");
                EventBus.getDefault().post(new CircleRelateEvent(CircleRelateEvent.REFRESH_CIRCLE_ALL));
            }
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable t) {
        // A failure shows the exception message as a toast, using the application context rather
        // than the adapter's.
        ToastHelper.showToast(UTreeApplication.getAppContext(), t.getMessage());
    }
}
