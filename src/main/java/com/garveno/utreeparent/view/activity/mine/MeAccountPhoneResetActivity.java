/*
 * Second step of changing the account phone number, reached after the old number is verified.
 * onCreate binds the views, stores the earlier code from the "verify" extra, then calls initView.
 * The countdown button asks the server to send a code to the new number, and its result goes to
 * PhoneResetCallback. The confirm button runs submitNewPhone, which sends the token, the earlier
 * code, the new number and the new code. On success it saves the number under "account" in
 * "user_info" and shows a dialog telling the user to log in again.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.retrofit.MeRelateService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.widget.CountdownButton;

import app.share.StatusBarUtil;
import app.share.ToastHelper;
import app.mine.callback.PhoneResetCallback;

import input.check.Validator;

import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeAccountPhoneResetActivity extends BaseActivity {
    @BindView(R.id.me_account_phone_et)
    public EditText phoneEt;
    @BindView(R.id.me_account_clear_ll)
    public LinearLayout clearLl;
    @BindView(R.id.me_account_verify_et)
    public EditText verifyEt;
    @BindView(R.id.me_count_down)
    public CountdownButton mCountdownButton;
    /**
     * Code confirmed on MeAccountCheckActivity, taken from the "verify" extra. It is null if the
     * screen was started without that extra.
     */
    public String verifyCode;
    /**
     * Root layout. A click on it takes focus away from the input fields.
     */
    @BindView(R.id.main_ll)
    public LinearLayout Ll;

    public final void initView(){
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button only changes state when the text becomes non-empty while the
                // button is INVISIBLE, or when the text becomes empty.
                if(phoneEt.getText().toString().length()>0&&clearLl.getVisibility()==View.INVISIBLE) {
                    clearLl.setVisibility(View.VISIBLE);
                } else if(phoneEt.getText().toString().length()==0){
                    clearLl.setVisibility(View.INVISIBLE);
                }
            }
        });

        clearLl.setOnClickListener(view -> {
           phoneEt.setText("");
        });

        // Invalid input stops the countdown and sends no request. Valid input sends the earlier
        // code together with the new number.
        mCountdownButton.setOnClickListener(view -> {
            String newPhone = phoneEt.getText().toString().trim();
            if (newPhone.equals("")) {
                ToastHelper.showToast(MeAccountPhoneResetActivity.this, "用户手机号不能为空");
                mCountdownButton.stop();
            } else if (!Validator.isMobile(newPhone)) {
                ToastHelper.showToast(MeAccountPhoneResetActivity.this, "请输入正确手机号码");
                mCountdownButton.stop();
            } else {
                MeRelateService meRelateService = HttpClient.getInstance().getRetrofit().create(MeRelateService.class);
                Call<HttpData> codeCall = meRelateService.getChangePhoneCode(Common.TOKEN,verifyCode,newPhone);
                // The activity is handed to PhoneResetCallback, which handles the response.
                codeCall.enqueue(new PhoneResetCallback(this));
            }
        });
    }


    /**
     * Checks run in order: the phone must be non-empty and pass Validator.isMobile, then the new
     * code must be non-empty and exactly six characters. The first failure shows a toast and stops
     * there.
     */
    public final void submitNewPhone(){
        String newPhone = phoneEt.getText().toString().trim();
        if (newPhone.equals("")) {
            ToastHelper.showToast(MeAccountPhoneResetActivity.this, "用户手机号不能为空");
            mCountdownButton.stop();
        } else if (!Validator.isMobile(newPhone)) {
            ToastHelper.showToast(MeAccountPhoneResetActivity.this, "请输入正确手机号码");
            mCountdownButton.stop();
        } else {
            final String verifyCodeNew = verifyEt.getText().toString().trim();
            if (verifyCodeNew.equals("")) {
                ToastHelper.showToast(MeAccountPhoneResetActivity.this, "验证码不能为空");
            } else if (verifyCodeNew.length() != 6) {
                ToastHelper.showToast(MeAccountPhoneResetActivity.this, "验证码格式错误");
            } else {
                MeRelateService meRelateService = HttpClient.getInstance().getRetrofit().create(MeRelateService.class);
                // The earlier code is sent again with the new one, so the server can tie this
                // change to the completed old-phone check.
                Call<HttpData> nextCall = meRelateService.changePhoneNum(Common.TOKEN,verifyCode,newPhone,verifyCodeNew);
                nextCall.enqueue(new Callback<HttpData>() {
                    @Override
                    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                        if (response.body() != null) {

                            // Code 11002 asks the user to log in again. Code 2000 shows a dialog
                            // that closes this screen, sending the user back to verify again. Code
                            // 10000 saves the number and then asks for a new login. Any other
                            // code, or a null body, shows nothing.
                            if (response.body().getCode() == 11002) {
                                MainConfirmDialog.showLogout(MeAccountPhoneResetActivity.this, "用户信息已过期，请重新登录", true);
                            } else if (response.body().getCode() == 2000) {
                                MainConfirmDialog.showWithFinish(MeAccountPhoneResetActivity.this, "身份验证已过期，请返回上一界面重新验证", () -> finish());

                            } else if (response.body().getCode() == 10000) {
                                SharedPreferences userInfo = getSharedPreferences("user_info",
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = userInfo.edit();
                                editor.putString("account", newPhone);
                                // The number is written with commit before the dialog opens.
                                // MeAccountCheckActivity later reads this same "account" key when
                                // it shows the masked number.
                                editor.commit();

                                MainConfirmDialog.showLogout(MeAccountPhoneResetActivity.this, "更换手机号码成功，请重新登录", true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData> call, Throwable t) {
                        Logger.error("error in " + t.getMessage());
                        ToastHelper.showToast(MeAccountPhoneResetActivity.this, t.getMessage());
                    }
                });
            }
        }
    }


    @OnClick({R.id.main_close,R.id.me_account_confirm_btn,R.id.main_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_ll:
                // The layout is made focusable first, because requestFocus does nothing on a view
                // that cannot take focus.
                Ll.setFocusable(true);
                Ll.setFocusableInTouchMode(true);
                Ll.requestFocus();
                break;
            case R.id.main_close:
                finish();
                break;
            case R.id.me_account_confirm_btn:
                submitNewPhone();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_account_phone_reset);
        StatusBarUtil.setTransparent(getWindow());
        ButterKnife.bind(this);
        // The extra is read before initView, because the countdown button's listener sends
        // verifyCode.
        verifyCode = getIntent().getStringExtra("verify");
        initView();
    }
}
