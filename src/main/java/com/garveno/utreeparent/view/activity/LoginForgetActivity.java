/*
 * One screen serves two flows chosen by the "style" intent extra: resetting a forgotten password,
 * or logging in with a phone number and an SMS code. onCreate binds the views and then calls
 * setupStyle. setupStyle shows the fields for the chosen flow and wires the main button to
 * validate input and send a Retrofit request. setupInputListeners wires the clear button, the
 * show-password control and the code button, which requests a code with a different purpose string
 * in each flow. The style field is set once in setupStyle and read later by the code button's
 * listener, and replies are handled by callback objects that receive this activity.
 */
package com.garveno.utreeparent.view.activity;

import android.content.Intent;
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Unread;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.retrofit.CommonService;
import com.garveno.utreeparent.model.retrofit.LoginRegisterService;
import com.garveno.utreeparent.view.widget.CountdownButton;

import app.share.ToastHelper;
import app.share.AppUtils;
import app.share.Md5Util;
import app.share.StatusBarUtil;
import app.share.DeviceInfo;

import app.callback.LoginCallback;
import app.callback.SmsCodeCallback;
import app.callback.SmsCodeRetryCallback;
import app.callback.PasswordChangeCallback;

import input.check.Validator;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logger.Logger;

/**
 * 亲代客户端登录、忘密界面
 */
public class LoginForgetActivity extends BaseActivity {

    @BindView(R.id.login_forget_ll)
    public LinearLayout forgetLl;
    @BindView(R.id.login_verify_ll)
    public LinearLayout verifyLl;  //短信验证码一栏（整体布局）
    @BindView(R.id.login_verify_see_ll)
    public LinearLayout verifySeeLl;
    @BindView(R.id.login_phone_et)
    public EditText phoneEt; //phone输入框
    @BindView(R.id.login_verify_et)
    public EditText verifyEt;  //短信验证码输入框
    @BindView(R.id.login_pwd_et)
    public EditText pwdEt;
    @BindView(R.id.login_see_ll)
    public LinearLayout seeLl;
    @BindView(R.id.login_hide_btn)
    public ImageView hideBtn;  //密码框内的眼睛按钮
    @BindView(R.id.login_clear_ll)
    public LinearLayout clearLl;
    @BindView(R.id.login_count_down)
    public CountdownButton mCountdownButton;
    @BindView(R.id.login_forget_btn)
    public TextView forgetBtn;
    @BindView(R.id.login_rl)
    public RelativeLayout loginRl;
    @BindView(R.id.login_pwd_ll)
    public LinearLayout pwdLl;
    @BindView(R.id.login_pwd_line)
    public ImageView pwdLine;
    @BindView(R.id.login_back_ll)
    public LinearLayout backLl;
    @BindView(R.id.ll_service_policy)
    public LinearLayout policyLayout;
    @BindView(R.id.cb_private_policy)
    public CheckBox mCheckBox;
    @BindView(R.id.tv_private_policy_content)
    public TextView mTvPolicyContent;

    /**
     * These are the two accepted values of the "style" intent extra; setupStyle and the code
     * button's listener compare style against them with ==.
     */
    public static int STYLE_FORGET = 1011;
    public static int STYLE_LOGIN = 1012;

    /**
     * Assigned only in setupStyle and 0 until then, which matches neither mode, so a click on the
     * code button before setupStyle would do nothing.
     */
    public int style; //判断是忘记密码，还是登录

    /**
     * 密码框内，密码是否可见，初始不可见
     */
    public boolean pwdVisible = false;

    /**
     * The back arrow and the password text both close the screen; tapping the root layout moves
     * focus off the text fields.
     */
    @OnClick({R.id.login_back_ll, R.id.login_pwd_tv, R.id.login_rl})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.login_back_ll:
            case R.id.login_pwd_tv:
                finish();break;
            case R.id.login_rl:
                //主要是用于取消editText中的焦点
                loginRl.setFocusable(true);
                loginRl.setFocusableInTouchMode(true);
                loginRl.requestFocus();
                break;
        }
    }

    /**
     * Asks the server for the unread count using the stored token. Only when a body arrives and
     * its code equals 10000 is Common.UN_READ replaced and an UN_READ_NUM_CHANGE event posted to
     * EventBus subscribers. A failure is only logged and leaves the old count in place.
     */
    public final void checkUnread(){

        HttpClient.getInstance().getRetrofit().create(CommonService.class)
                .checkUnread(Common.TOKEN)
                .enqueue(new Callback<HttpData<Unread>>() {
                    @Override
                    public void onResponse(Call<HttpData<Unread>> call, Response<HttpData<Unread>> response) {
                        if (response.body() != null && response.body().getCode() == 10000) {
                            Common.UN_READ = response.body().getResult();
                            EventBus.getDefault().post(new CommonEvent(CommonEvent.UN_READ_NUM_CHANGE));
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<Unread>> call, Throwable t) {
                        Logger.error("error in " + t.getMessage());
                    }
                });

    }

    /**
     * 根据进入界面的不同style，进行相应的设置
     */
    public void setupStyle() {
        // A missing extra falls back to STYLE_FORGET. Any value other than the two styles matches
        // neither branch, so the main button gets no listener.
        style = getIntent().getIntExtra("style", STYLE_FORGET);
        if (style == STYLE_FORGET) { //若是忘记密码界面
            forgetLl.setVisibility(View.VISIBLE);
            //设置短信验证码栏隐身
            verifyLl.setVisibility(View.INVISIBLE);
            verifySeeLl.setVisibility(View.INVISIBLE);
            //设置密码栏可见
            pwdLl.setVisibility(View.VISIBLE);
            pwdLine.setVisibility(View.VISIBLE);
            //确定按钮的监听
            forgetBtn.setText("确认");
            // Checks run in this order and stop at the first failure with a toast: phone empty,
            // phone format, code empty, code not 6 characters, password empty, password format.
            // For example, a code of "12345" passes the empty check but is rejected by the length
            // check.
            forgetBtn.setOnClickListener(view -> {
                String phone = phoneEt.getText().toString().trim();
                String password = pwdEt.getText().toString().trim();
                String verify = verifyEt.getText().toString().trim();
                if (phone.equals("")) {
                    ToastHelper.showToast(LoginForgetActivity.this,"用户手机号不能为空");
                    return;
                }
                if (!Validator.isMobile(phone)) {
                    ToastHelper.showToast(LoginForgetActivity.this,"请输入正确手机号码");
                    return;
                }
                if (verify.equals("")) {
                    ToastHelper.showToast(LoginForgetActivity.this,"验证码不能为空");
                    return;
                }
                if (verify.length() != 6) {
                    ToastHelper.showToast(LoginForgetActivity.this,"验证码格式错误");
                    return;
                }
                if (password.equals("")) {
                    ToastHelper.showToast(LoginForgetActivity.this,"用户密码不能为空");
                    return;
                }
                if (!Validator.isPassword(password)) {
                    ToastHelper .showToast(LoginForgetActivity.this,"密码格式错误");
                    return;
                }

                // Only the MD5 digest goes to resetPassword. The callback instead receives the
                // phone and the trimmed plain text read again from the field.
                password = Md5Util.getStringMd5(password);

                //开始提交 修改的信息
                // 修改密码
                HttpClient.getInstance().getRetrofit()
                        .create(LoginRegisterService.class)
                        .resetPassword(phone, verify, password)
                        .enqueue(new PasswordChangeCallback(LoginForgetActivity.this, phone, pwdEt.getText().toString().trim()));
            });

        } else if (style == STYLE_LOGIN) { //若是登录界面
            forgetLl.setVisibility(View.INVISIBLE);
            verifyLl.setVisibility(View.VISIBLE);
            verifySeeLl.setVisibility(View.VISIBLE);
            // The policy row is made visible only in login mode, and only login checks its
            // checkbox.
            policyLayout.setVisibility(View.VISIBLE);
            //设置密码栏隐身
            pwdLl.setVisibility(View.GONE);
            pwdLine.setVisibility(View.GONE);

            //service text
            String text = "我已阅读并同意《用户服务协议》及《隐私政策》";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            //设置部分文字点击事件
            setPolicyLinks(builder, 7, 15, 16, 22);
            // Without LinkMovementMethod the clickable spans are drawn but never receive taps.
            mTvPolicyContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPolicyContent.setText(builder);

            forgetBtn.setText("登录");
            forgetBtn.setOnClickListener(view -> {
                String phone = phoneEt.getText().toString().trim();
                String vefiry = verifyEt.getText().toString().trim();
                // The checkbox is tested before any field, so an unchecked box hides every input
                // error. The code must be exactly 6 characters, and this mode asks for no
                // password.
                if(!mCheckBox.isChecked()){
                    Toast.makeText(LoginForgetActivity.this, "请先阅读并同意用户协议及隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone.equals("")) {
                    ToastHelper.showToast(LoginForgetActivity.this,"用户手机号不能为空");
                    return;
                }
                if (!Validator.isMobile(phone)) {
                    ToastHelper.showToast(LoginForgetActivity.this,"请输入正确手机号码");
                    return;
                }
                if(vefiry.equals("")){
                    ToastHelper.showToast(LoginForgetActivity.this,"验证码不能为空");
                    return;
                }
                if(vefiry.length()!=6){
                    ToastHelper.showToast(LoginForgetActivity.this,"验证码格式错误");
                    return;
                }

                // 登录主流程

                HttpClient.getInstance().getRetrofit()
                        .create(LoginRegisterService.class)
                .loginWithVerification(phone, vefiry, DeviceInfo.getBrand(),DeviceInfo.getModel(),DeviceInfo.getOs())
                        .enqueue(new LoginCallback(LoginForgetActivity.this, phone));

            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_forget);
        StatusBarUtil.with(this).init();
        // Binding must come before setupStyle and setupInputListeners, which use the bound fields
        // immediately.
        ButterKnife.bind(this);

        setupStyle();
        setupInputListeners();  //设置各种EditText的监听器
        // offsetByStatusBar receives backLl, so this call must also come after binding.
        AppUtils.offsetByStatusBar(backLl);

    }


    /**
     * Wires the field helpers and the code button. The button reads style when clicked, so the
     * flow picked in setupStyle decides which code request it sends.
     */
    public final void setupInputListeners() {
        //输入框清空按钮初始设置为隐藏
        clearLl.setVisibility(View.INVISIBLE);
        seeLl.setVisibility(View.INVISIBLE);
        //眼睛图标设置为没可见时的图标
        hideBtn.setBackground(getResources().getDrawable(R.drawable.login_see1));
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                //输入文本，出现清空按钮
                if (phoneEt.getText().toString().length() > 0 && clearLl.getVisibility() == View.INVISIBLE) {
                    clearLl.setVisibility(View.VISIBLE);
                }else if(phoneEt.getText().toString().length() == 0){
                    clearLl.setVisibility(View.INVISIBLE);
                }

            }
        });
        // Clearing the text fires afterTextChanged above, which then hides this button.
        clearLl.setOnClickListener(view -> {
            phoneEt.setText("");
        });

        //按下获取验证码的按钮时
        mCountdownButton.setOnClickListener(v -> { // 点击后，随即调用接口，获取验证码。
            // Both branches validate the phone the same way and reset the countdown button before
            // each early return. They differ only in the purpose string sent ("SETPWD_P" or
            // "LOGIN_P") and in the callback class.
            if (style == STYLE_FORGET){ // 如果在重设密码，则：
                String phone = phoneEt.getText().toString().trim();
                if (phone.equals("")) { //检验phone用户名
                    ToastHelper .showToast(LoginForgetActivity.this,"用户手机号不能为空");
                    mCountdownButton.reset();
                    return;
                }
                if (!Validator.isMobile(phone)) {
                    ToastHelper .showToast(LoginForgetActivity.this,"请输入正确手机号码");
                    mCountdownButton.reset();
                    return;
                }
                HttpClient.getInstance().getRetrofit()
                        .create(LoginRegisterService.class)
                        .getVerification(phone, "SETPWD_P")
                        .enqueue(new SmsCodeCallback(LoginForgetActivity.this));

            }else if(style == STYLE_LOGIN) { // 如果是登录界面：

                String phone = phoneEt.getText().toString().trim();
                if (phone.equals("")) { //检验phone用户名
                    ToastHelper .showToast(LoginForgetActivity.this,"用户手机号不能为空");
                    mCountdownButton.reset();
                    return;
                }
                if (!Validator.isMobile(phone)) {
                    ToastHelper .showToast(LoginForgetActivity.this,"请输入正确手机号码");
                    mCountdownButton.reset();
                    return;
                }
                HttpClient.getInstance().getRetrofit()
                        .create(LoginRegisterService.class)
                        .getVerification(phone, "LOGIN_P")
                        .enqueue(new SmsCodeRetryCallback(LoginForgetActivity.this));
            }
        });

        //设置密码显示或者不显示
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入文本，出现可隐藏空间
                if (pwdEt.getText().toString().length() > 0 && seeLl.getVisibility() == View.INVISIBLE) {
                    seeLl.setVisibility(View.VISIBLE);
                }else if(pwdEt.getText().toString().length() == 0){
                    seeLl.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Switches between masked and plain text and swaps the eye icon; pwdVisible records which
        // transformation is currently applied.
        seeLl.setOnClickListener(view -> {
            if (pwdVisible) {
                //密码不可见
                pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                pwdVisible = false;
                hideBtn.setBackground(getResources().getDrawable(R.drawable.login_see2));
            } else {
                //密码可见
                pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                pwdVisible = true;
                hideBtn.setBackground(getResources().getDrawable(R.drawable.login_see1));
            }
            // Swapping the transformation method moves the cursor, so it is put back at the end of
            // the text.
            pwdEt.setSelection(pwdEt.getText().length());
        });
    }

    /**
     * Attaches two ClickableSpans to the given builder in place and returns that same builder.
     * Each range is start-inclusive and end-exclusive over the builder's text. Each span opens
     * WebViewActivity with its page address in the "href" extra, and updateDrawState keeps the
     * default link style but removes the underline and sets a fixed color.
     */
    public final SpannableStringBuilder setPolicyLinks(SpannableStringBuilder builder, int startUserPolicy, int endUserPolicy, int startPrivatePolicy, int endPrivatePolicy) {
        ClickableSpan clickableUserPolicy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginForgetActivity.this, WebViewActivity.class);
                intent.putExtra("href", "https://parent-app.example/mobile/about/software_policy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#43D27F"));
            }
        };
        ClickableSpan clickablePravatePolicy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginForgetActivity.this, WebViewActivity.class);
                intent.putExtra("href", "https://parent-app.example/mobile/about/private_policy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#43D27F"));
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing when text is inserted right at its
        // start or end.
        builder.setSpan(clickableUserPolicy, startUserPolicy, endUserPolicy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickablePravatePolicy, startPrivatePolicy, endPrivatePolicy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

}
