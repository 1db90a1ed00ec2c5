/*
 * Handles the reply to a shield request sent from CircleMainFragment. Code 11002 opens the logout
 * dialog with the server's message. Code 10000 shows a success toast and then posts a refresh-all
 * circle event on the default EventBus, so subscribed screens can reload. Failures are logged and
 * toasted.
 */
package app.main.callback;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.eventbus.CircleRelateEvent;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.fragment.CircleMainFragment;

import app.share.ToastHelper;
import logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CircleShieldCallback implements Callback<HttpData> {

    public final CircleMainFragment fragment;

    public CircleShieldCallback(CircleMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null) {
            if (response.body().getCode() == 11002) {
                MainConfirmDialog.showLogout(fragment.getContext(), response.body().getMsg(), true);
            } else if (response.body().getCode() == 10000) {
                ToastHelper.showToast(fragment.getContext(), "屏蔽成功");
                // The event holds only the REFRESH_CIRCLE_ALL flag, so subscribers get no detail
                // about which item was shielded.
                EventBus.getDefault().post(new CircleRelateEvent(CircleRelateEvent.REFRESH_CIRCLE_ALL));
            }
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable t) {
        Logger.error("error in " + t.getMessage());
        ToastHelper.showToast(fragment.getContext(), t.getMessage());
    }
}
