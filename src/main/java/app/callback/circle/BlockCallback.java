/*
 * Handles the reply to a block request from CircleDetailActivity. Code 11002 opens the logout
 * dialog with the server's msg, and code 10000 shows a toast and posts a REFRESH_CIRCLE_ALL
 * CircleRelateEvent. Other codes and a null body do nothing.
 */
package app.callback.circle;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.eventbus.CircleRelateEvent;
import com.garveno.utreeparent.view.activity.circle.CircleDetailActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.share.ToastHelper;

import logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockCallback implements Callback<HttpData> {

    public final CircleDetailActivity activity ;

    public BlockCallback(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null) {
            if (response.body().getCode() == 11002){
                MainConfirmDialog.showLogout(activity, response.body().getMsg(), true);
            }else if (response.body().getCode() == 10000){
                ToastHelper.showToast(activity, "屏蔽成功");
                EventBus.getDefault().post(new CircleRelateEvent(CircleRelateEvent.REFRESH_CIRCLE_ALL));
            }
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable throwable) {
        Logger.error("error in " + throwable.getMessage());
        // A failed call shows the raw exception message as a toast rather than a dialog.
        ToastHelper.showToast(activity,throwable.getMessage());
    }


}
