/*
 * Handles the reply to a student introduction edit request. Reply code 11002 opens the logout
 * dialog, and code 10000 shows a success toast, then posts a DocRelateEvent so listeners reload
 * the student doc labels. A null body or any other code does nothing.
 */
package app.callback;

import com.garveno.utreeparent.adapter.DocLabelAdapter;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.eventbus.DocRelateEvent;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.share.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logger.Logger;

public class IntroEditCallback implements Callback<HttpData> {
    /**
     * Only its context is used, as the host for the dialog and the toast.
     */
    public final DocLabelAdapter adapter;
    public IntroEditCallback(DocLabelAdapter adapter){
        this.adapter=adapter;
    };
    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null) {
            if (response.body().getCode() == 11002) {
                MainConfirmDialog.showLogout(adapter.context, "用户信息已过期，请重新登录", true);
            } else if (response.body().getCode() == 10000) {
                ToastHelper.showToast(adapter.context, "编辑学生个人介绍成功");
                EventBus.getDefault().post(new DocRelateEvent(DocRelateEvent.REFRESH_STU_DOC_LABEL));

            }
        }

    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable t) {
        // A failed call is only logged, so the user sees no toast or dialog; a null message prints
        // as "error in null".
        Logger.error("error in " + t.getMessage());
    }

}
