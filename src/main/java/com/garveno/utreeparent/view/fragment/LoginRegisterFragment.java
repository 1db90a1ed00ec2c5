/*
 * Runs the registration screen: the user enters a phone number, requests a verification code,
 * types that code and a password, and submits once the policy checkbox is ticked. ButterKnife
 * fills the view fields in onCreateView, and onViewCreated then builds the clickable policy text
 * and wires the input listeners, so binding must happen before either step. doClick sends the
 * register button to submitRegister. submitRegister checks the inputs in a fixed order and sends
 * the request. On a non-null reply it stores the account locally and posts a finish-register event
 * on EventBus.
 */
package com.garveno.utreeparent.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.DES;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.eventbus.LoginRelateEvent;
import com.garveno.utreeparent.model.retrofit.LoginRegisterService;
import com.garveno.utreeparent.view.activity.WebViewActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.widget.CountdownButton;

import app.share.Md5Util;
import app.share.ToastHelper;
import app.main.callback.VerifyCodeCallback;

import input.check.Validator;

import logger.Logger;

import me.yokeyword.fragmentation.SupportFragment;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginRegisterFragment extends SupportFragment {


    /**
     * Tracks whether the password field currently shows plain text. Only the seeLl click handler
     * flips it.
     */
    public boolean passwordVisible = false;

    /**
     * Holds the binding made in onCreateView so onDestroy can release it. It is null until the
     * view has been inflated.
     */
    public Unbinder unbinder;

    @BindView(R.id.login_phone_et)
    public EditText phoneEt;
    @BindView(R.id.login_pwd_et)
    public EditText pwdEt;
    @BindView(R.id.login_verify_et)
    public EditText verifyEt;

    @BindView(R.id.login_clear_ll)
    public LinearLayout clearLl;
    @BindView(R.id.login_count_down)
    public CountdownButton mCountdownButton;
    @BindView(R.id.login_ll)
    public LinearLayout loginLl;
    @BindView(R.id.login_see_ll)
    public LinearLayout seeLl;
    @BindView(R.id.login_hide_btn)
    public ImageView hideBtn;
    @BindView(R.id.cb_private_policy)
    public CheckBox mCheckBox;
    @BindView(R.id.tv_private_policy_content)
    public TextView mTvPolicyContent;
    @BindView(R.id.login_register_btn)
    public TextView mRegisterBtn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout params of the root are not resolved against container.
        // The fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_login_register, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets every bound view field to null and removes the two click listeners that the binding
        // added.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Makes the outer container focusable, so doClick can later move focus onto it.
        loginLl.setFocusable(true);
        SpannableStringBuilder surl = new SpannableStringBuilder()
                .append("我已阅读并同意《用户服务协议》及《隐私政策》");
        // Indexes count characters in the sentence. 《用户服务协议》 spans 7 to 14 with an exclusive end
        // of 15, and 《隐私政策》 spans 16 to 21 with an exclusive end of 22, the full length of the
        // text.
        setPolicyLinks(surl, 7, 15, 16, 22);
        // The ClickableSpans react to taps only with LinkMovementMethod set. Without it the links
        // would be coloured but inert.
        mTvPolicyContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPolicyContent.setText(surl);

        setupViews();
    }

    /**
     * Needs the bound fields, so it runs from onViewCreated after binding. Both helper buttons
     * start hidden until their field has text.
     */
    public final void setupViews() {
        //初始化清除与显示密码按钮状态
        clearLl.setVisibility(View.INVISIBLE);
        seeLl.setVisibility(View.INVISIBLE);
        hideBtn.setBackground(getResources().getDrawable(R.drawable.login_see1));

        //设置输入框监听
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button as soon as the phone field holds any text and hides it
                // when the field is emptied. The visibility test skips re-showing it on every
                // keystroke.
                if (phoneEt.getText().toString().length() > 0 && clearLl.getVisibility() == View.INVISIBLE) {
                    clearLl.setVisibility(View.VISIBLE);
                } else if (phoneEt.getText().toString().length() == 0) {
                    clearLl.setVisibility(View.INVISIBLE);
                }
            }
        });

        // 清除手机号输入
        clearLl.setOnClickListener(view -> phoneEt.setText(""));

        //发送验证码
        mCountdownButton.setOnClickListener(view -> {
            // The countdown starts before the number is checked, so each rejecting branch below
            // calls resetCountdown to undo it.
            mCountdownButton.startCountdown();
            String phone = phoneEt.getText().toString().trim();
            //用户手机合法性判定
            if (phone.equals("")) {
                ToastHelper.showToast(getContext(), "用户手机号不能为空");
                mCountdownButton.resetCountdown();
            } else if (!Validator.isMobile(phone)) {
                ToastHelper.showToast(getContext(), "请输入正确手机号码");
                mCountdownButton.resetCountdown();
            } else {
                //生成网络请求，并调用
                LoginRegisterService loginRegisterService = HttpClient.getInstance().getRetrofit().create(LoginRegisterService.class);
                // Only a non-empty number that passes Validator.isMobile reaches here. The reply
                // is handled asynchronously by VerifyCodeCallback, which receives this fragment.
                loginRegisterService.getVerification(phone, "REGISTER_P").enqueue(new VerifyCodeCallback(this));
            }
        });

        //添加字段改变监听
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same show-when-non-empty rule to the password-visibility button.
                if (pwdEt.getText().toString().length() > 0 && seeLl.getVisibility() == View.INVISIBLE) {
                    seeLl.setVisibility(View.VISIBLE);
                } else if (pwdEt.getText().toString().length() == 0) {
                    seeLl.setVisibility(View.INVISIBLE);
                }
            }
        });

        //显示密碼
        seeLl.setOnClickListener(view -> {
            // Each tap switches between masked and plain text and swaps the eye icon to match.
            if (passwordVisible) { //输入框显示密码
                pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
                passwordVisible = false;
                hideBtn.setBackground(getResources().getDrawable(R.drawable.login_see2));
            } else { //输入框隐藏密码
                pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示
                passwordVisible = true;
                hideBtn.setBackground(getResources().getDrawable(R.drawable.login_see1));
            }
            //设置光标紧随文字尾
            pwdEt.setSelection(pwdEt.getText().length());
        });
    }

    /**
     * 设置隐私政策文字颜色段落
     *
     * @param i1   文字起始颜色标记
     * @param i3   跳转段落起始标识
     */
    public final SpannableStringBuilder setPolicyLinks(SpannableStringBuilder surl, int i1, int i2, int i3, int i4) {
        //设置要点击的内容spannableStringBuilder
        ClickableSpan clickableSpan = new ClickableSpan() {
            // Opens WebViewActivity and passes the service-terms page address as the "href" extra.
            @Override
            public void onClick(@NonNull View widget) {
                //点击后的触发事件
                // 跳转到协议界面
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("href", "https://app.example/mobile/about/software_policy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call applies the default link styling first. The next two lines then
                // remove the underline and set the shared green colour.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#43D27F"));
            }
        };
        //设置要点击的内容spannableStringBuilder
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //点击后的触发事件
                // 跳转到协议界面
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("href", "https://app.example/mobile/about/private_policy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#43D27F"));
            }
        };
        //将点击的spannableStringBuilder设置成ClickableSpan
        surl.setSpan(clickableSpan,
                i1,
                i2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays outside the link. The
        // builder passed in is changed in place.
        surl.setSpan(clickableSpan1,
                i3,
                i4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Returns the same builder it received. The caller ignores the return value and uses its
        // own reference.
        return surl;
    }

    /**
     * Reads all three fields trimmed and checks them in order: phone, then code, then password. It
     * stops at the first rule that fails, so each attempt shows at most one toast.
     */
    public final void submitRegister() {
        String phone = phoneEt.getText().toString().trim();
        String pwd = pwdEt.getText().toString().trim();
        String verifyCode = verifyEt.getText().toString().trim();

        //用户手机合法性判定
        if (phone.equals("")) {
            ToastHelper.showToast(getContext(), "用户手机号不能为空");
            return;
        }
        if (!Validator.isMobile(phone)) {
            ToastHelper.showToast(getContext(), "请输入正确手机号码");
            return;
        }
        //验证码合法性判定
        if (verifyCode.equals("")) {
            ToastHelper.showToast(getContext(), "验证码不能为空");
            return;
        }
        // Only the length is tested. "123456" passes, while "12345" gets the format-error toast.
        if (verifyCode.length() != 6) {
            ToastHelper.showToast(getContext(), "验证码格式错误");
            return;
        }
        //用户密码合法性判定
        if (pwd.equals("")) {
            ToastHelper.showToast(getContext(), "用户密码不能为空");
            return;
        }
        if (!Validator.isPassword(pwd)) {
            ToastHelper.showToast(getContext(), "密码格式错误");
            return;
        }

        //调用注册应答
        String encryptedPwd = Md5Util.getStringMd5(pwd);
        //生成网络请求，并调用
        LoginRegisterService loginRegisterService = HttpClient.getInstance().getRetrofit().create(LoginRegisterService.class);
        // 应答到达时页面可能已离开，保存和提示用应用的 context
        Context appContext = requireContext().getApplicationContext();
        // Sends the MD5 digest from Md5Util in place of the typed password. enqueue runs the call
        // asynchronously and delivers the result to the callback below.
        loginRegisterService.registerAccount(phone, verifyCode, encryptedPwd)
                .enqueue(new Callback<HttpData>() {
                    @Override
                    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                        // Retrofit gives a null body for a non-success status, and then nothing is
                        // saved, posted or shown.
                        HttpData responseResult = response.body();
                        if (responseResult != null) {
                            //保存账号与加密后的密码
                            SharedPreferences.Editor editor = appContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
                            // Saves the phone number and a DES form of the raw password, keyed by
                            // the des_key string resource. commit writes synchronously. Any
                            // exception is printed and swallowed, so the event and toast below
                            // still follow.
                            try {
                                editor.putString("account", phone);
                                editor.putString("password", DES.getDES(pwd, appContext.getString(R.string.des_key)));
                                editor.commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Subscribers to LoginRelateEvent receive FINISH_REGISTER whether or
                            // not the save above succeeded.
                            EventBus.getDefault().post(new LoginRelateEvent(LoginRelateEvent.FINISH_REGISTER));
                            ToastHelper.showToast(appContext, "用户注册成功，请登录");
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData> call, Throwable t) {
                        Logger.error("error in " + t.getMessage());
                        // The fragment may be detached by the time the failure arrives.
                        // getContext() is then null, so the dialog is skipped and only the log
                        // entry remains.
                        if (getContext() != null) {
                            MainConfirmDialog.showWithRemind(getContext(), t.getMessage(), "");
                        }
                    }
                });
    }

    /**
     * The binding class routes clicks on both ids here.
     */
    @OnClick({R.id.login_ll, R.id.login_register_btn})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.login_ll:
                // Making the container focusable in touch mode and requesting focus pulls focus
                // away from the edit fields.
                loginLl.setFocusable(true);
                loginLl.setFocusableInTouchMode(true);
                loginLl.requestFocus();
                break;
            case R.id.login_register_btn:
                // An unticked checkbox stops registration before any input is validated.
                if (!mCheckBox.isChecked()) {
                    Toast.makeText(getContext(), "请先阅读并同意用户协议及隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitRegister();
                break;
        }
    }
}
