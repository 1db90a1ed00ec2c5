/*
 * Shows the parent's account settings: a masked phone number, links to the phone, password and
 * unregister screens, and a switch for WeChat login binding. onCreate binds the views and
 * registers with EventBus, then loadParentInfo fetches the profile and sets wechatBound and the
 * switch from its binding flag. Tapping the switch either sends a WeChat auth request or calls
 * unbindWechat. The auth result arrives as a BaseResp event in onWeChatLoginResponse, which on
 * success passes the code to bindWechat. wechatBound holds the last confirmed state, and the
 * failure paths reset the switch to it.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.Gson;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.application.UTreeApplication;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Parent;
import com.garveno.utreeparent.model.retrofit.MeRelateService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.share.SignatureHelper;
import app.share.StatusBarUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logger.Logger;

import org.greenrobot.eventbus.ThreadMode;

public class MeAccountActivity extends BaseActivity {
    @BindView(R.id.me_account_phone_tv)
    public TextView phoneTv;
    @BindView(R.id.me_account_wx_switcher)
    public SwitchMaterial mWxLoginSwitcher;
    /**
     * The switch flips itself on tap before any request answers, so failure handlers restore it
     * from this field.
     */
    public boolean wechatBound;

    @OnClick({
        R.id.main_close,
        R.id.me_account_phone_ll,
        R.id.me_account_pwd_ll,
        R.id.me_account_unregister
    })
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.main_close:
                finish();
                break;
            case R.id.me_account_phone_ll:
                startActivity(new Intent(this, MeAccountPhoneActivity.class));
                break;
            case R.id.me_account_pwd_ll:
                startActivity(new Intent(this, MeAccountPwdResetActivity.class));
                break;
            case R.id.me_account_unregister:
                startActivity(new Intent(this, UnregisterActivity.class));
                break;
            default:
                break;
        }
    }

    public final void initView() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);

        String originPhone = sharedPreferences.getString("account", "");
        // Masks the middle four digits of any 11-digit run, so "12345678901" becomes
        // "123****8901"; text without such a run is shown unchanged, and a missing value shows as
        // empty.
        originPhone = originPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        phoneTv.setText(originPhone);

        // The listener sees the switch already flipped, so it branches on wechatBound, the state
        // before the tap, rather than on isChecked.
        mWxLoginSwitcher.setOnClickListener((switcher) -> {
            if (!wechatBound) {
                requestWechatAuth();
            } else {
               unbindWechat();
            }
        });
    }

    /**
     * Sends the token and the WeChat auth code as JSON. SignatureHelper returns a map whose
     * "encode" entry becomes the request body and whose "sign" entry is passed separately to the
     * service.
     */
    public final void bindWechat(String authCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Common.TOKEN);
        params.put("code", authCode);
        Map<String, String> signParams = SignatureHelper.buildSignedParams(new Gson().toJson(params));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), signParams.get("encode"));
        HttpClient.getInstance().getRetrofit()
                .create(MeRelateService.class)
                .bindWechatLoginWithToken(signParams.get("sign"), body)
                .enqueue(new Callback<HttpData>() {
                    @Override
                    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                        // Success needs a body with code 10000; anything else, including a null
                        // body, restores the switch and shows a failure message.
                        if (response.body() != null && response.body().getCode() == 10000) {
                            wechatBound = true;
                            mWxLoginSwitcher.setChecked(true);
                        } else {
                            mWxLoginSwitcher.setChecked(wechatBound);
                            showMessage("绑定失败", false, phoneTv);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData> call, Throwable throwable) {
                        mWxLoginSwitcher.setChecked(wechatBound);
                        showMessage(throwable.getMessage(), false, phoneTv);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_account);
        StatusBarUtil.initStatusBar(getWindow());
        ButterKnife.bind(this);

        // Registration must come before any WeChat auth request so that the response event is
        // received; onDestroy undoes it.
        EventBus.getDefault().register(this);

        initView();
        loadParentInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler can update the switch and show messages
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatLoginResponse(BaseResp resp) {
        Logger.error("onWeChatLoginResponse className" + resp.getClass().getName());
        // Only SendAuth responses are handled, matched by class name; other BaseResp events on the
        // bus are ignored.
        if(resp.getClass().getName().equals(SendAuth.Resp.class.getName())) {
            SendAuth.Resp respLogin = (SendAuth.Resp) resp;
            // Denied and cancelled both roll the switch back to wechatBound; other error codes
            // take no action here.
            switch (respLogin.errCode){
                case BaseResp.ErrCode.ERR_AUTH_DENIED:  // 用户拒绝授权
                    mWxLoginSwitcher.setChecked(wechatBound);
                    showMessage("用户拒绝授权",false, phoneTv);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
                    mWxLoginSwitcher.setChecked(wechatBound);
                    showMessage("用户取消",false, phoneTv);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // Only ERR_OK carries a usable code, which bindWechat sends to the server.
                    bindWechat(respLogin.code);
                    break;
            }
        }
    }

    public final void loadParentInfo() {
        HttpClient.getInstance().getRetrofit().create(MeRelateService.class)
                .personalCenter(Common.TOKEN)
                .enqueue(new Callback<HttpData<Parent>>() {

                    @Override
                    public void onResponse(Call<HttpData<Parent>> call, Response<HttpData<Parent>> response) {
                        // A non-10000 response or a null result leaves wechatBound at its current
                        // value and the switch untouched.
                        if (response.body() == null || response.body().getCode() != 10000) return;

                        Parent newParent = response.body().getResult();
                        if (newParent == null) return;

                        //保存用户信息
                        Common.PARENT_INFO = newParent;
                        int bindingState = newParent.getWxBinding();
                        // Only the value 1 counts as bound; any other value sets the local state
                        // to unbound.
                        if (bindingState == 1) {
                            wechatBound = true;
                            mWxLoginSwitcher.setChecked(true);
                        } else {
                            wechatBound = false;
                            mWxLoginSwitcher.setChecked(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<Parent>> call, Throwable throwable) {
                        Logger.error("error in " + throwable.getMessage());
                    }
                });
    }

    /**
     * The result does not come back as a return value: it arrives asynchronously through EventBus
     * in onWeChatLoginResponse.
     */
    public final void requestWechatAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "utree_parent";
        UTreeApplication.wxApi.sendReq(req);
    }

    public final void unbindWechat() {
        HttpClient.getInstance().getRetrofit().create(MeRelateService.class).updateUseWechatLogin(Common.TOKEN).enqueue(new Callback<HttpData>() {

            @Override
            public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                // On success wechatBound takes the switch's current state, which the tap has
                // already turned off; on failure the switch is reset to wechatBound.
                if (response.body() != null && response.body().getCode() == 10000) {
                    wechatBound = mWxLoginSwitcher.isChecked();
                } else {
                    mWxLoginSwitcher.setChecked(wechatBound);
                    showMessage("解绑失败", false, phoneTv);
                }
            }

            @Override
            public void onFailure(Call<HttpData> call, Throwable throwable) {
                mWxLoginSwitcher.setChecked(wechatBound);
                showMessage(throwable.getMessage(), false,phoneTv);
            }
        });
    }
}
