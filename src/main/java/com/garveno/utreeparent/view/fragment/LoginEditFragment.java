/*
 * Drives a login screen that signs a parent in three ways: by phone and password, by a WeChat
 * authorization code, or by a token saved from an earlier login. onCreateView binds the views and
 * registers the fragment on the default EventBus. onViewCreated then builds the policy link text,
 * refills the inputs from the "user_info" preferences, may start a token refresh, and wires the
 * input listeners. The login calls are Retrofit requests; when a reply carries a result, they pass
 * it through forwardLoginResponse to handleLoginSuccess. handleLoginSuccess fills the shared
 * Common fields, saves the token, starts the unread check and opens MainActivity. Results can also
 * arrive as bus events: an SDK BaseResp, a LoginResponse, or a registration-finished message.
 */
package com.garveno.utreeparent.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.application.UTreeApplication;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.DES;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.LoginResponse;
import com.garveno.utreeparent.model.bean.Unread;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.eventbus.LoginRelateEvent;
import com.garveno.utreeparent.model.retrofit.CommonService;
import com.garveno.utreeparent.model.retrofit.LoginRegisterService;
import com.garveno.utreeparent.view.activity.BindWechatPhoneActivity;
import com.garveno.utreeparent.view.activity.LoginForgetActivity;
import com.garveno.utreeparent.view.activity.MainActivity;
import com.garveno.utreeparent.view.activity.WebViewActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.dialog.ProgressDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.share.DeviceInfo;
import app.share.ToastHelper;
import app.share.SignatureHelper;
import app.share.ActivityCollector;
import app.share.Md5Util;

import logger.Logger;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import input.check.Validator;

import app.main.callback.BaseFragment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

public class LoginEditFragment extends BaseFragment {

    @BindView(R.id.login_phone_et) public EditText phoneEt;
    @BindView(R.id.login_pwd_et) public EditText pwdEt;
    @BindView(R.id.login_clear_ll) public LinearLayout clearLl;
    @BindView(R.id.login_see_ll) public LinearLayout seeLl;
    @BindView(R.id.login_hide_btn) public ImageView hideBtn;
    @BindView(R.id.login_ll) public LinearLayout loginLl;
    /**
     * Policy agreement box; the login button starts a password login only while it is checked.
     */
    @BindView(R.id.cb_private_policy)
    public CheckBox mCheckBox;
    @BindView(R.id.tv_private_policy_content)
    public TextView mTvPolicyContent;
    @BindView(R.id.login_login_btn)
    public TextView mLoginBtn;


    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView; onDestroy unbinds it, which
     * sets the bound view fields to null.
     */
    public Unbinder unbinder;
    /**
     * Whether the password is shown in plain text; false matches the masked default, and the seeLl
     * click flips it together with the transformation method.
     */
    public boolean showFlag = false;

    /**
     * One click handler for the five ids in the annotation, dispatching on the clicked view id.
     * The forget and verify links open the same activity and differ only in the "style" extra.
     */
    @OnClick({R.id.login_forget_tv, R.id.login_verify_tv, R.id.iv_weChat_login, R.id.login_ll, R.id.login_login_btn})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.iv_weChat_login:
                sendWeChatAuthRequest();
                break;
            case R.id.login_forget_tv:
                Intent forgetIt = new Intent(getContext(), LoginForgetActivity.class);
                forgetIt.putExtra("style", LoginForgetActivity.STYLE_FORGET);
                Objects.requireNonNull(getContext()).startActivity(forgetIt);
                break;
            case R.id.login_verify_tv:
                Intent verifyIt = new Intent(getContext(), LoginForgetActivity.class);
                verifyIt.putExtra("style", LoginForgetActivity.STYLE_LOGIN);
                Objects.requireNonNull(getContext()).startActivity(verifyIt);
                break;
            case R.id.login_ll:
                // Makes the container focusable and gives it focus, so tapping outside the inputs
                // pulls focus off the edit texts.
                loginLl.setFocusable(true);
                loginLl.setFocusableInTouchMode(true);
                loginLl.requestFocus();
                break;
            case R.id.login_login_btn:
                if (mCheckBox.isChecked()) {
                    attemptPasswordLogin();
                }else{
                    Toast.makeText(getContext(), "请先阅读并同意用户协议及隐私政策", Toast.LENGTH_SHORT).show();
                }
            break;
            default:
                break;
        }
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public LoginEditFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false; the fragment machinery adds the
        // returned view to the container itself.
        View view = inflater.inflate(R.layout.fragment_login_edit, null, false);
        // Binding must happen before onViewCreated, which reads the bound fields. Registering here
        // lets the three @Subscribe methods receive events until onDestroy unregisters.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Acts only on the FINISH_REGISTER message, refilling the inputs with the account and the
     * DES-decrypted password stored under "user_info". If decryption fails, the exception is only
     * printed and neither field is set, because both setText calls come after the decrypt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginEvent(LoginRelateEvent event) {
        if (event.getEventMsg() == LoginRelateEvent.FINISH_REGISTER) {
            try {
                SharedPreferences sp = Objects.requireNonNull(getContext())
                        .getSharedPreferences("user_info", Context.MODE_PRIVATE);
                String account = sp.getString("account", "");
                String des = sp.getString("password", "");
                String originPwd = DES.getDESOri(des, getString(R.string.des_key));
                phoneEt.setText(account);
                pwdEt.setText(originPwd);
            } catch (Exception pE) {
                pE.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        loginLl.setFocusable(true);
        // The spans cover [7,15) and [16,22) of this 22-character text. Index 7 is the first
        // opening bracket and 14 the matching closing one, so the first link spans the bracketed
        // service agreement. Likewise 16 to 21 is the bracketed privacy policy, brackets included.
        String s = "我已阅读并同意《用户服务协议》及《隐私政策》";
        SpannableStringBuilder ssb = new SpannableStringBuilder(s);
        ssb = setPolicySpans(ssb, 7, 15, 16, 22);
        // ClickableSpans receive taps only when the TextView uses LinkMovementMethod.
        mTvPolicyContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPolicyContent.setText(ssb);
        // The text is restored before any watcher exists, and setupInputListeners then hides both
        // buttons. Restored text therefore shows no clear or show-password button until the field
        // is edited.
        restoreSavedLogin();
        setupInputListeners();
    }

    /**
     * Handles an SDK response posted on the bus. Only the three listed error codes of a
     * SendAuth.Resp get a reaction, and any other code passes silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatLoginResponse(BaseResp response) {
        // 微信登录
        Logger.error("onWeChatLoginResponse className"+response.getClass().getName());
        // Compares class names rather than using instanceof, so only an exact SendAuth.Resp is
        // handled and any other BaseResp type is ignored.
        if (response.getClass().getName().equals(SendAuth.Resp.class.getName())) {
            SendAuth.Resp sendAuthResp = (SendAuth.Resp)response;
            switch (sendAuthResp.errCode){
                case BaseResp.ErrCode.ERR_AUTH_DENIED: //拒绝授权
                    // seeLl only serves as the view that posts the tip's delayed dismiss.
                    showTipDialog("用户拒绝授权", false, seeLl);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
                    showTipDialog("用户取消", false, seeLl);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    this.loginWithWeChatCode(sendAuthResp.code);
                    break;
            }
        }

    }

    /* *********************************密码登录********************************** */
    public final void attemptPasswordLogin() {
        Logger.debug("has clicked this btn");
        // Both inputs are trimmed, so surrounding spaces never reach validation or the server.
        String phone = phoneEt.getText().toString().trim();
        String pwd = pwdEt.getText().toString().trim();

        // cancel stays true unless every check passes. The checks run in order and only the first
        // failure is toasted; for example, a valid phone with an empty password shows only the
        // empty-password toast.
        boolean cancel = true;

        if (phone.equals("")) {
            ToastHelper.showToast(getContext(), "用户手机号不能为空");
        } else if (!Validator.isMobile(phone)) {
            ToastHelper.showToast(getContext(), "请输入正确手机号码");
        } else if (pwd.equals("")) {
            ToastHelper.showToast(getContext(), "用户密码不能为空");
        } else if (!Validator.isPassword(pwd)) {
            ToastHelper.showToast(getContext(), "密码格式错误");
        } else {
            cancel = false;
        }
        String pwdMd5 = "";

        if (!cancel) {
            // The server gets the digest from Md5Util rather than the typed password, plus the
            // device brand, model and OS.
            pwdMd5 = Md5Util.getStringMd5(pwd);
            // The progress dialog is dismissed in both callbacks, so it closes whether the call
            // answers or fails.
            final ProgressDialog dialog = new ProgressDialog(getContext(), "正在登录");
            dialog.show();
            HttpClient.getInstance().getRetrofit().create(LoginRegisterService.class)
                    .loginWithPwd(
                            phone,
                            pwdMd5,
                            DeviceInfo.getBrand(),
                            DeviceInfo.getModel(),
                            DeviceInfo.getOs())
                    .enqueue(new Callback<HttpData<LoginResponse>>() {
                        @Override
                        public void onResponse(@NonNull Call<HttpData<LoginResponse>> call,
                                               @NonNull Response<HttpData<LoginResponse>> response) {
                            dialog.dismiss();
                            // A non-null result counts as success whatever the reply code is; a
                            // null body, as Retrofit returns for non-2xx replies, yields no
                            // result.
                            LoginResponse loginResponse =
                                    (null != response.body() ?
                                            response.body().getResult() : null);
                            if (loginResponse != null) {
                                loginResponse = response.body().getResult();
                                forwardLoginResponse(LoginEditFragment.this, loginResponse);
                                // Saves the phone and the DES-encrypted password so
                                // restoreSavedLogin and the registration event can refill the
                                // form. If encryption throws, apply is never reached, so neither
                                // value is saved.
                                SharedPreferences sp = Objects.requireNonNull(getContext())
                                        .getSharedPreferences("user_info", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                try {
                                    editor.putString("account", phone);
                                    editor.putString("password",
                                            DES.getDES(pwd, getString(R.string.des_key)));
                                    editor.apply();
                                } catch (Exception pE) {
                                    pE.printStackTrace();
                                }

                            } else if (response.body() != null) {
                                MainConfirmDialog.showWithRemind(getContext(), response.body().getMsg(), "");
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<HttpData<LoginResponse>> call,
                                              @NonNull Throwable t) {
                            dialog.dismiss();
                            Logger.error("error in=" + t.getMessage());

                            // A network or parsing failure shows the throwable's message in a
                            // confirm dialog.
                            MainConfirmDialog.showWithRemind(getContext(), t.getMessage(), "");
                        }
                    });
        }

    }

    /**
     * Static pass-through used by the anonymous callbacks; it runs handleLoginSuccess on the given
     * fragment.
     */
    public static void forwardLoginResponse(LoginEditFragment self, LoginResponse loginResponse) {
        self.handleLoginSuccess(loginResponse);
    }

    /**
     * Reads Common.TOKEN, so it has to run after handleLoginSuccess sets the token. Only reply
     * code 10000 stores the result in Common.UN_READ and posts UN_READ_NUM_CHANGE so listeners can
     * refresh their counts; failures are only logged.
     */
    public final void checkUnreadMessages() {
        HttpClient.getInstance().getRetrofit().create(CommonService.class)
                .checkUnread(Common.TOKEN)
                .enqueue(new Callback<HttpData<Unread>>() {
                    @Override
                    public void onResponse(@NonNull Call<HttpData<Unread>> call,
                                           @NonNull Response<HttpData<Unread>> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 10000) {
                                Unread unread = response.body().getResult();
                                Common.UN_READ = unread;
                                EventBus
                                        .getDefault()
                                        .post(new CommonEvent(CommonEvent.UN_READ_NUM_CHANGE));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<HttpData<Unread>> call, @NonNull Throwable t) {
                        Logger.error("error in " + t.getMessage());
                    }
                });
    }

    /**
     * Starts both action buttons hidden; the watchers below then keep each button visible only
     * while its field holds text.
     */
    public final void setupInputListeners() {
        clearLl.setVisibility(View.INVISIBLE);
        seeLl.setVisibility(View.INVISIBLE);
        hideBtn.setBackground(Objects.requireNonNull(getContext()).getResources()
                .getDrawable(R.drawable.login_see1));

        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The visibility check avoids setting VISIBLE again on every keystroke; emptying
                // the field hides the button.
                if (phoneEt.getText().toString().length() > 0 &&
                        clearLl.getVisibility() == View.INVISIBLE) {
                    clearLl.setVisibility(View.VISIBLE);
                } else if (phoneEt.getText().toString().length() == 0) {
                    clearLl.setVisibility(View.INVISIBLE);
                }

            }
        });
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (pwdEt.getText().toString().length() > 0 &&
                        seeLl.getVisibility() == View.INVISIBLE) {
                    seeLl.setVisibility(View.VISIBLE);
                } else if (pwdEt.getText().toString().length() == 0) {
                    seeLl.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Clearing the phone text fires the phone watcher, which hides clearLl again.
        clearLl.setOnClickListener(v -> phoneEt.setText(""));

        // 切换密码明文/密文显示
        seeLl.setOnClickListener(v -> {
            // Switches between masked and plain display and swaps the eye icon to match the new
            // state.
            if (showFlag) {
                pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showFlag = false;
                hideBtn.setBackground(getContext().getResources().getDrawable(R.drawable.login_see2));

            } else {
                pwdEt.setTransformationMethod( HideReturnsTransformationMethod.getInstance());
                showFlag = true;
                hideBtn.setBackground(getContext().getResources().getDrawable(R.drawable.login_see1));
            }
            // Puts the cursor back at the end of the password after the display switch.
            pwdEt.setSelection(pwdEt.getText().length());
        });
    }

    /**
     * Does nothing, with no message, unless the token is non-empty. Otherwise it fills Common with
     * the token, parent info and head path, and saves the token so restoreSavedLogin can refresh
     * it next time. It then starts the unread check, opens MainActivity with a fade, and finishes
     * the activities ActivityCollector tracks.
     */
    public final void handleLoginSuccess(LoginResponse loginResponse) {
        if (!TextUtils.isEmpty(loginResponse.getToken())) {
            Common.TOKEN = loginResponse.getToken();
            Common.PARENT_INFO = loginResponse.getParentDo();
            Common.ALIYUN_HEAD = loginResponse.getdPath();
            Logger.error("token updated");
            Objects.requireNonNull(getContext())
                    .getSharedPreferences("user_info", Context.MODE_PRIVATE)
                    .edit()
                    .putString("token", Common.TOKEN)
                    .apply();
            // The unread reply reaches the app through Common and the bus, not through this
            // fragment's views, so finishing the activities next does not cut it off.
            checkUnreadMessages();

            Intent it_Main = new Intent(getContext(), MainActivity.class);
            Objects.requireNonNull(getContext()).startActivity(it_Main);
            Objects.requireNonNull(getActivity())
                    .overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            ActivityCollector.finishAll();
        }
    }

    /**
     * 使用微信授权码登录，未绑定手机号时跳转绑定页面
     */
    public final void loginWithWeChatCode(String code) {
        // 微信登录
        Map map=new HashMap();
        // The device fields and the code are turned into JSON by Gson and passed to
        // SignatureHelper. Its "encode" entry becomes the JSON request body and its "sign" entry
        // goes as the separate signature argument.
        map.put("phoneBrand", DeviceInfo.getBrand());
        map.put("phoneModel",DeviceInfo.getModel());
        map.put("os", DeviceInfo.getOs());
        map.put("code",code);//微信授权码
        Gson gson = new Gson();
        String contentInfo = gson.toJson(map);
        Map<String, String> encrypted = SignatureHelper.buildSignedParams(contentInfo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypted.get("encode"));
        HttpClient.getInstance().getRetrofit().create(LoginRegisterService.class).requestWeChatLogin(encrypted.get("sign"), body)
            .enqueue(new Callback<HttpData<LoginResponse>>() {
                @Override
                public void onResponse(@NonNull Call<HttpData<LoginResponse>> call, @NonNull Response<HttpData<LoginResponse>> response) {
                    Logger.warn("response body = " + response.body());
                    if (response.body() == null) {
                        return;
                    }
                    // Code 11003 carries the open id in the msg field and opens the bind-phone
                    // screen with it. Code 10000 forwards the result. Any other code, or a null
                    // body, does nothing.
                    if (response.body().getCode() == 11003) {
                        // 需要绑定手机号
                        String wxOpenId = response.body().getMsg();
                        Logger.warn("response wechat login openId" + wxOpenId);
                        Intent bindPhoneIt = new Intent(getActivity(), BindWechatPhoneActivity.class);
                        bindPhoneIt.putExtra("wxOpenId", wxOpenId);
                        startActivity(bindPhoneIt);

                    } else if (response.body().getCode() == 10000) {// 10000 登录成功
                        LoginResponse loginResponse =  response.body().getResult();
                        forwardLoginResponse(LoginEditFragment.this, loginResponse);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<HttpData<LoginResponse>> call, @NonNull Throwable t) {
                    Logger.warn("response wechat login onFailure" + t.getMessage());
                    // phoneEt only serves as the view that posts the failure tip's delayed
                    // dismiss.
                    showTipDialog(t.getMessage(), false, phoneEt);
                }
            });

    }


    /**
     * Refills the account and password from "user_info". If a token was saved, it also tries to
     * log in with that token before the user does anything.
     */
    public final void restoreSavedLogin() {
        SharedPreferences sp = Objects.requireNonNull(getContext())
                .getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String account = sp.getString("account", "");
        phoneEt.setText(account);

        if (sp.contains("password")) {
            String des = sp.getString("password", "");
            String originPwd  = "";

            try {
                // A failed decrypt leaves the password field empty instead of stopping the
                // restore.
                originPwd = DES.getDESOri(des, getString(R.string.des_key));
            } catch (Exception pE) {
                pE.printStackTrace();
            }

            pwdEt.setText(originPwd);
        }

        // A saved token triggers refreshToken. A reply with a result logs in through
        // handleLoginSuccess; a reply without one only closes the dialog and leaves the form for a
        // manual login.
        if (sp.contains("token")) {
            String localToken = sp.getString("token", "");

            final ProgressDialog dialog = new ProgressDialog(getContext(), "正在登录");
            dialog.show();
            HttpClient.getInstance().getRetrofit().create(LoginRegisterService.class)
                    .refreshToken(localToken)
                    .enqueue(new Callback<HttpData<LoginResponse>>() {
                        @Override
                        public void onResponse(@NonNull Call<HttpData<LoginResponse>> call,
                                               @NonNull Response<HttpData<LoginResponse>> response) {
                            dialog.dismiss();

                            LoginResponse loginResponse =
                                    (null != response.body() ?
                                            response.body().getResult() : null);
                            if (loginResponse != null) {
                                loginResponse = response.body().getResult();
                                // 验证成功
                                forwardLoginResponse(LoginEditFragment.this, loginResponse);
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<HttpData<LoginResponse>> call,
                                              @NonNull Throwable t) {
                            Logger.error("error in=" + t.getMessage());
                            dialog.dismiss();
                            // Failure closes the dialog and shows the throwable's message; the
                            // saved token is left in place.
                            MainConfirmDialog.showWithRemind(getContext(), t.getMessage(), "");
                        }
                    });
        }

    }
    /**
     * Attaches two clickable links over [size, len) and [size2, len2) of ssb and returns the same
     * builder. End indices are exclusive. Each link opens WebViewActivity with its page address in
     * the "href" extra.
     */
    public final SpannableStringBuilder setPolicySpans(SpannableStringBuilder ssb, int size, int len,
                                                  int size2, int len2) {
        ClickableSpan userServiceSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String url = "https://app.example/mobile/about/software_policy.html";
                Intent protocolIt = new Intent(getContext(), WebViewActivity.class);
                protocolIt.putExtra("href", url);
                startActivity(protocolIt);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去掉下滑线
                ds.setColor(Color.parseColor("#43D27F"));    //修改颜色
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String url = "https://app.example/mobile/about/private_policy.html";
                Intent protocolIt = new Intent(getContext(), WebViewActivity.class);
                protocolIt.putExtra("href", url);
                startActivity(protocolIt);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去掉下滑线
                ds.setColor(Color.parseColor("#43D27F"));    //修改颜色
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a span outside the link.
        ssb.setSpan(userServiceSpan, size, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacySpan, size2, len2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Shows a QMUI tip whose icon type isSuccess chooses, and dismisses it 2000 ms later. The
     * passed view is used only to post the delayed dismiss.
     */
    public void showTipDialog(String tip, boolean isSuccess, View view) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getContext());
        builder.setIconType(isSuccess?2:3);
        builder.setTipWord(tip);
        final QMUITipDialog dialog = builder.create();
        dialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000L);
    }
    /**
     * Sends an authorization request through the API object held by UTreeApplication.
     * onWeChatLoginResponse handles the resulting SendAuth.Resp when one is posted on the bus.
     */
    public final void sendWeChatAuthRequest() {
        // 微信登录
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "app_state";
        //向微信发送请求
        UTreeApplication.wxApi.sendReq(req);
    }

    /**
     * Overload of onReceiveLoginEvent for LoginResponse events. EventBus picks the method by event
     * type, so a posted LoginResponse goes straight to handleLoginSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginEvent(LoginResponse event) {
        handleLoginSuccess(event);
    }
}
