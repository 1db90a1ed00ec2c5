/*
 * Verifies the currently bound phone number before the user can switch to a new one. initView
 * reads the stored account, shows it masked and arms the countdown button to request an SMS code.
 * The next button checks the typed code locally, then asks the server to confirm it with the
 * session token. On success it opens MeAccountPhoneResetActivity and passes the confirmed code
 * along. Views must be bound in onCreate before initView runs, because every step uses the bound
 * fields.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.retrofit.LoginRegisterService;
import com.garveno.utreeparent.model.retrofit.MeRelateService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.widget.CountdownButton;

import app.share.StatusBarUtil;
import app.share.ToastHelper;

import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeAccountCheckActivity extends BaseActivity {
    @BindView(R.id.me_account_verify_et)
    public EditText verifyEt;
    @BindView(R.id.me_account_describe)
    public TextView describeTv;
    @BindView(R.id.me_count_down)
    public CountdownButton mCountdownButton;
    /**
     * Phone number read from the "user_info" preferences. It is an empty string when none is
     * stored.
     */
    public String account;
    /**
     * Text that replaces the description once a code has been sent; initView builds it from the
     * masked number.
     */
    public String sentHint="";

    public final void initView(){
        SharedPreferences userInfo = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        account = userInfo.getString("account", "");

        // Mask the middle four digits of the phone number
        String hide = account.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
        describeTv.setText("验证绑定手机"+hide);
        sentHint="短信验证码已发到绑定手机"+hide;

       // The countdown starts right after the request is queued, without waiting for the server's
       // answer.
       mCountdownButton.setOnClickListener(view -> {
            sendVerificationCode();
            mCountdownButton.start();
        });
    }

    /**
     * Static helper that calls showHint on the given activity, so callbacks can pass
     * MeAccountCheckActivity.this explicitly.
     */
    public static void showTip(MeAccountCheckActivity check,String code, boolean isRight, View target) {
        check.showHint(code, isRight, target);
    }

    public final void sendVerificationCode(){
        LoginRegisterService loginService = HttpClient.getInstance().getRetrofit().create(LoginRegisterService.class);
        // The code goes to the stored account number, tagged with the purpose string
        // "CHANGEPHONE_P".
        Call<HttpData>verifyCall = loginService.getVerification(account,"CHANGEPHONE_P");
        verifyCall.enqueue(new Callback<HttpData>() {
            @Override
            public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                // Only result code 10000 counts as sent, like the check before moving on.
                if(response.body()!=null && response.body().getCode() == 10000){
                    showTip(MeAccountCheckActivity.this,"验证码发送成功",true, describeTv);
                    // On success, the description switches from the plain prompt to the "code
                    // sent" hint built in initView.
                    describeTv.setText(sentHint);
                } else {
                    ToastHelper.showToast(MeAccountCheckActivity.this, "验证码发送失败");
                }
            }

            @Override
            public void onFailure(Call<HttpData> call, Throwable t) {
                Logger.error("error in " + t.getMessage());
                ToastHelper.showToast(MeAccountCheckActivity.this, t.getMessage());
            }
        });
    }

    @OnClick({R.id.main_close, R.id.me_account_next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_close:
                finish();
                break;
            case R.id.me_account_next_btn:
                String verifyCode = verifyEt.getText().toString().trim();
                // The input is trimmed first, then rejected if it is empty or not exactly six
                // characters; only a six-character code reaches the server.
                if (verifyCode.equals("")) {
                    ToastHelper.showToast(this, "验证码不能为空");
                }
                else if(verifyCode.length()!=6){
                    ToastHelper.showToast(this, "验证码格式错误");
                }
                else {
                    MeRelateService meRelateService = HttpClient.getInstance().getRetrofit().create(MeRelateService.class);
                    // The old-phone check sends the session token and the typed code, not the
                    // account number.
                    Call<HttpData> nextCall = meRelateService.verifyOldPhone(Common.TOKEN, verifyCode);
                    nextCall.enqueue(new Callback<HttpData>() {
                        @Override
                        public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                            // Only result code 10000 moves on. Any other code shows the server's
                            // message.
                            if (response.body() != null && response.body().getCode() == 10000) {
                                ToastHelper.showToast(MeAccountCheckActivity.this, "验证码正确，请输入新手机号码");
                                Intent intent = new Intent(MeAccountCheckActivity.this, MeAccountPhoneResetActivity.class);
                                // MeAccountPhoneResetActivity reads this "verify" extra in
                                // onCreate and sends it again with its own requests.
                                intent.putExtra("verify", verifyCode);
                                startActivity(intent);
                                // The field is cleared so the code is not still filled in if the
                                // user comes back to this screen.
                                verifyEt.setText("");
                            } else if (response.body() != null) {
                                ToastHelper.showToast(MeAccountCheckActivity.this, response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpData> call, Throwable t) {
                            Logger.error("error in " + t.getMessage());
                            ToastHelper.showToast(MeAccountCheckActivity.this, t.getMessage());
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_account_check);
        StatusBarUtil.setTransparent(getWindow());
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed.
        mCountdownButton.stop();
    }
}
