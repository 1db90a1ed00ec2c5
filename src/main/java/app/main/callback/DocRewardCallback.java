/*
 * Handles the reply to a reward request sent from DocMainFragment. Code 11002 opens the logout
 * dialog with a fixed expired-session message rather than the server text. Code 10000 records an
 * analytics event and shows the reward success dialog. Failures are only logged, so the user sees
 * nothing.
 */
package app.main.callback;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.view.dialog.DocRewardSuccessDialog;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.fragment.DocMainFragment;
import com.umeng.analytics.MobclickAgent;

import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocRewardCallback implements Callback<HttpData> {

    public final DocMainFragment fragment;

    public DocRewardCallback(DocMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null) {
            if (response.body().getCode() == 11002) {
                MainConfirmDialog.showLogout(fragment.getContext(),
                        "用户信息已过期，请重新登录", true);
            } else if (response.body().getCode() == 10000) {
                MobclickAgent.onEvent(fragment.getContext(), "award_child");
                // The points shown are always the fixed number 2, not a value read from the
                // response.
                DocRewardSuccessDialog.showWithPoints(fragment.getContext(), 2);
            }
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable t) {
        Logger.error("error in " + t.getMessage());
    }
}
