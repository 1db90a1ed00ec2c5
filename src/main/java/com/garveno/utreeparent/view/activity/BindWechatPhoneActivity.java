/*
 * Verifies the phone number of a WeChat user during WeChat login. The WeChat openId comes from the
 * launching intent. The countdown button checks the typed number and asks the server for an SMS
 * code. The next button checks the entered code and sends a signed JSON request with device info,
 * openId, code and phone. On result code 10000 it posts the returned LoginResponse on the default
 * EventBus and closes. The phone field is assigned only when a code is requested, so a code must
 * be requested before binding; otherwise the empty initial value is sent.
 */
package com.garveno.utreeparent.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.LoginResponse;
import com.garveno.utreeparent.model.retrofit.LoginRegisterService;
import com.garveno.utreeparent.view.widget.CountdownButton;

import app.share.DeviceInfo;
import app.share.SignatureHelper;
import app.share.StatusBarUtil;
import app.share.ToastHelper;

import input.check.Validator;

import logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微信登录流程中微信用户的手机号验证页面
 */
public class BindWechatPhoneActivity extends BaseActivity
{

	@BindView(R.id.wx_login_phone_et)
	public EditText phoneEt;

	@BindView(R.id.wx_login_verify_et)
	public EditText verifyEt;


	@BindView(R.id.wx_login_describe)
	public TextView describeTv;

	@BindView(R.id.wx_login_down)
	public CountdownButton mCountdownButton;


	/**
	 * Read from the "wxOpenId" intent extra in onCreate, so it is null when the extra is absent.
	 * It is sent as "open_token".
	 */
	public String openId;//微信 openId
	/**
	 * Holds the number captured at the last code request, not the current text. Editing the box
	 * afterwards does not change what bindWechat sends.
	 */
	public String phone = "";//用户输入的手机号码


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_wechat_phone);

		StatusBarUtil.setupStatusBar(getWindow());

		ButterKnife.bind(this);
		openId = getIntent().getStringExtra("wxOpenId");

		initView();
	}

	public final void initView()
	{
		// Rejected input stops the countdown and sends no request. Valid input goes to
		// requestVerificationCode, which starts the countdown only after the server confirms.
		mCountdownButton.setOnClickListener(view -> {
			// This local shadows the phone field, which is assigned only in
			// requestVerificationCode.
			String phone = phoneEt.getText().toString().trim();
			if (phone.equals(""))
			{
				ToastHelper.showToast(BindWechatPhoneActivity.this, "用户手机号不能为空");
				mCountdownButton.stopCountdown();
			}
			else if (!Validator.isMobile(phone))
			{
				ToastHelper.showToast(BindWechatPhoneActivity.this, "请输入正确手机号码");
				mCountdownButton.stopCountdown();
			}
			else
			{
				requestVerificationCode();
			}
		});
	}


	//请求服务器获取短信验证码
	public final void requestVerificationCode()
	{

		// Re-reads and trims the box, storing the number for the later bindWechat call.
		phone = phoneEt.getText().toString().trim();

		// The request is asynchronous; the callbacks below run once the call completes.
		HttpClient.getInstance().getRetrofit().create(LoginRegisterService.class).getVerification(phone, "BINDING_WECHAT_P_")
				.enqueue(new Callback<HttpData>()
				{

					@Override
					public void onResponse(Call<HttpData> call, Response<HttpData> response)
					{
						// A response without a body, or with a result code other than 10000, ends
						// here with no message, and the countdown is not started.
						if (response.body() == null || response.body().getCode() != 10000)
						{
							return;
						}

						showMessage("验证码发送成功", true, describeTv);
						mCountdownButton.startCountdown();

					}

					@Override
					public void onFailure(Call<HttpData> call, Throwable t)
					{
						// On a network failure the throwable's message is logged and toasted, and
						// the countdown is not started.
						Logger.error("error in " + t.getMessage());
						ToastHelper.showToast(BindWechatPhoneActivity.this, t.getMessage());
					}
				});
	}


	//登录并绑定微信
	public final void bindWechat()
	{
		// The payload is serialized to JSON, then passed to SignatureHelper, whose result supplies
		// the "encode" body text and the "sign" value used in the request.
		Map<String, Object> data = new HashMap<>();
		data.put("phoneBrand", DeviceInfo.getBrand());
		data.put("phoneModel", DeviceInfo.getModel());
		data.put("os", DeviceInfo.getOs());
		data.put("open_token", openId);
		// The code is sent trimmed, as onClick trims it before checking its
		// length.
		data.put("verification", verifyEt.getText().toString().trim());
		// Uses the field captured at code request time, "" if no code was requested.
		data.put("phone", phone);
		String data2String = new Gson().toJson(data);
		Map<String, String> result = SignatureHelper.buildSignedParams(data2String);

		RequestBody body = RequestBody.create
				(MediaType.parse("application/json; charset=utf-8"), result.get("encode"));

		HttpClient.getInstance().getRetrofit().create(LoginRegisterService.class).requestBindWechat(result.get("sign"), body)
				.enqueue(new Callback<HttpData<LoginResponse>>()
				{

					@Override
					public void onResponse(Call<HttpData<LoginResponse>> call, Response<HttpData<LoginResponse>> response)
					{
						Logger.warn("response body = " + response.body());

						// Only result code 10000 counts as success. Any other code, or a missing
						// body, leaves the page open and shows nothing.
						if (response.body() != null && response.body().getCode() == 10000)
						{
							LoginResponse body = response.body().getResult();
							// Subscribers on the default bus receive the LoginResponse; this page
							// then closes.
							EventBus.getDefault().post(body);
							finish();
						}

					}

					@Override
					public void onFailure(Call<HttpData<LoginResponse>> call, Throwable t)
					{
						Logger.warn("loginAndBindWechat onFailure" + t.getMessage());
						// Shows the failure message through showMessage, anchored to the phone
						// box.
						showMessage(t.getMessage(), false, phoneEt);
					}
				});
	}


	@OnClick({R.id.main_close, R.id.wx_login_next_btn, R.id.login_clear_ll})
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.main_close:

				finish();

				break;
			case R.id.wx_login_next_btn:

				String ver = verifyEt.getText().toString().trim();

				// Only empty input and length are checked: "12345" gives the format error, and any
				// six characters such as "123456" go to bindWechat.
				if (ver.equals(""))
				{
					ToastHelper.showToast(BindWechatPhoneActivity.this, "验证码不能为空");
				}
				else if (ver.length() != 6)
				{
					ToastHelper.showToast(BindWechatPhoneActivity.this, "验证码格式错误");
				}
				else
				{
					bindWechat();
				}

				break;
			case R.id.login_clear_ll:

				// Clears only the text box; the phone captured for binding keeps its value.
				phoneEt.setText("");

				break;
		}

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Stops the countdown when the page is destroyed, after super.onDestroy.
		mCountdownButton.stopCountdown();

	}
}
