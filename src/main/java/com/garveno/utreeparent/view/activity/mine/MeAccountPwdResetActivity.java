/*
 * Resets the account password using a verification code sent to the phone. initView reads the
 * account from the user_info preferences and wires the countdown button to requestVerifyCode,
 * which starts the countdown and asks the server for a code. The confirm button goes through
 * onClick to submitReset, which validates both inputs and sends the account, the code and an MD5
 * of the password. On a non-null reply it stores the account and an encoded password back in
 * user_info, then shows the re-login dialog. Both requests use the account field, which initView
 * fills; onCreate binds the views before calling initView.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.DES;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.retrofit.LoginRegisterService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.widget.CountdownButton;

import app.share.Md5Util;
import app.share.StatusBarUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logger.Logger;

public class MeAccountPwdResetActivity extends BaseActivity {


    @BindView(R.id.me_account_pwd_et)
    public EditText pwdEt;
    @BindView(R.id.me_account_verify_et)
    public EditText verifyEt;
    @BindView(R.id.me_count_down)
    public CountdownButton mCountdownButton;
    @BindView(R.id.me_see_ll)
    public LinearLayout seeLl;
    @BindView(R.id.me_hide_btn)
    public ImageView hideBtn;

    /**
     * Tracks whether pwdEt currently shows plain text; the seeLl click flips it together with the
     * transformation method and the icon.
     */
    public boolean passwordVisible = false;
    /**
     * Account name read once in initView from user_info, or an empty string if none was saved; it
     * is sent as-is to both the verification and the reset calls.
     */
    public String account;

    public final void initView() {

        // hide password toggle
        seeLl.setVisibility(View.INVISIBLE);
        hideBtn.setBackground(getResources().getDrawable(R.drawable.login_see1));
        // obtain user name
        SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
        account = preferences.getString("account", "");

        // verification code count down event
        mCountdownButton
                .setOnClickListener(v -> requestVerifyCode());

        // listen if password input done
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the eye toggle as soon as there is text and hides it again when the field
                // is emptied; while text is present and the toggle is already visible, nothing
                // changes.
                if (pwdEt.getText().toString().length() > 0 && seeLl.getVisibility() == View.INVISIBLE) {
                    seeLl.setVisibility(View.VISIBLE);
                } else if (pwdEt.getText().toString().length() == 0) {
                    seeLl.setVisibility(View.INVISIBLE);
                }
            }
        });

        // password display
        seeLl.setOnClickListener(v -> {

            // The current flag decides which transformation is applied, then the flag and the icon
            // are updated to match.
            if (passwordVisible) {
                pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordVisible = false;
                hideBtn.setBackground(getResources().getDrawable(R.drawable.login_see2));
            } else {
                pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordVisible = true;
                hideBtn.setBackground(getResources().getDrawable(R.drawable.login_see1));
            }

            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            pwdEt.setSelection(pwdEt.getText().length());

        });

    }


    @OnClick({R.id.main_close, R.id.me_account_confirm_btn})
    public void onClick(View view) {
        // Only the close and confirm views are bound to this handler; close finishes the screen,
        // confirm runs the validation and reset.
        switch (view.getId()) {
            case R.id.main_close:
                finish();
                break;
            case R.id.me_account_confirm_btn:
                submitReset();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_account_pwd_reset);
        StatusBarUtil.setTransparentStatusBar(getWindow());
        ButterKnife.bind(this);
        initView();

    }

    /**
     * Checks run in order and stop at the first failure, each showing a hint on pwdEt: code
     * present, code exactly 6 characters after trimming, password present, password matching the
     * pattern.
     */
    public final void submitReset() {
        String password = pwdEt.getText().toString().trim();
        String verifyCode = verifyEt.getText().toString().trim();

        if (verifyCode.equals("")) {
            showHint("验证码不能为空", false, pwdEt);
            return;
        }
        if (verifyCode.length() != 6) {
            showHint("验证码格式错误", false, pwdEt);
            return;
        }

        if (password.equals("")) {
            showHint("用户密码不能为空", false, pwdEt);
            return;
        }

        // Accepts 8 to 20 ASCII letters or digits only: abc12345 passes, abc1234 is too short and
        // abc_12345 fails on the underscore; spaces at the ends were already trimmed.
        String pwdRegex = "^[a-zA-Z0-9]{8,20}$";
        Pattern patternPwd = Pattern.compile(pwdRegex);
        Matcher matcherPwd = patternPwd.matcher(password);
        if (!matcherPwd.matches()) {
            showHint("密码格式错误", false, pwdEt);
            return;
        }

        // Only the digest from Md5Util goes over the network; the plain password is kept for the
        // local store below.
        String pwdMd5 = Md5Util.getStringMd5(password);

        HttpClient.getInstance()
                .getRetrofit()
                .create(LoginRegisterService.class)
                .resetPassword(account, verifyCode, pwdMd5)
                .enqueue(new Callback<HttpData>() {
                    @Override
                    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                        // A non-null body is enough to take the success path: the credentials are
                        // saved and the logout dialog is shown.
                        if (response.body() != null) {
                            SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            // The password is stored after DES.getDES with the des_key string
                            // resource; if any call in this block throws, the stack trace is
                            // printed, the edit is not committed, and the dialog is still shown.
                            try {
                                editor.putString("account", account);
                                editor.putString("password", DES.getDES(password, getString(R.string.des_key)));
                                editor.commit();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            MainConfirmDialog.showLogout(MeAccountPwdResetActivity.this, "修改密码成功，请重新登录", true);

                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData> call, Throwable t) {
                        Logger.error("error in" + t.getMessage());
                        // The throwable's message becomes the hint text.
                        showResetError(MeAccountPwdResetActivity.this, t.getMessage(), false, pwdEt);
                    }
                });

    }

    /**
     * Static forwarder that takes the activity explicitly and passes its arguments straight to
     * showHint.
     */
    public static void showResetError(MeAccountPwdResetActivity meAccountPwdResetActivity, String message, boolean b, EditText pwdEt) {
        meAccountPwdResetActivity.showHint(message, b, pwdEt);
    }

    /**
     * The countdown starts before the request is sent, so it runs whether or not a code is
     * delivered.
     */
    public final void requestVerifyCode() {

        mCountdownButton.start();

        // SETPWD_P is passed as the second argument to getVerification, together with the stored
        // account.
        HttpClient.getInstance()
                .getRetrofit()
                .create(LoginRegisterService.class)
                .getVerification(account, "SETPWD_P")
                .enqueue(new Callback<HttpData>() {
                    @Override
                    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                        // Only result code 10000 means the code was sent.
                        if (response.body() == null || response.body().getCode() != 10000) {
                            return;
                        }
                        showSuccessHint(MeAccountPwdResetActivity.this, "验证码已发送至该手机，请注意查收", true, pwdEt);
                    }

                    @Override
                    public void onFailure(Call<HttpData> call, Throwable t) {
                        Logger.error("error in " + t.getMessage());
                        showVerifyError(MeAccountPwdResetActivity.this, t.getMessage(), false, pwdEt);
                    }
                });

    }

    /**
     * Same forwarding to showHint as showResetError, used for the code-sent message.
     */
    public static void showSuccessHint(MeAccountPwdResetActivity meAccountPwdResetActivity, String message, boolean b, EditText pwdEt) {
        meAccountPwdResetActivity.showHint(message, b, pwdEt);
    }

    public static void showVerifyError(MeAccountPwdResetActivity meAccountPwdResetActivity, String message, boolean b, EditText pwdEt) {
        meAccountPwdResetActivity.showHint(message, b, pwdEt);
    }

    /**
     * Returns the account field as last read in initView.
     */
    public static String getAccount(MeAccountPwdResetActivity meAccountPwdResetActivity) {
        return meAccountPwdResetActivity.account;
    }

}
