package com.garveno.utreeparent.model.retrofit;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.LoginResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 功能：登录注册，包含修改密码<br>
 */
public interface LoginRegisterService {
    /** 注册 */
    @POST("base/register")
    @FormUrlEncoded
    Call<HttpData> registerAccount(
            @Field("account") String phoneNum,
            @Field("verification") String verification,
            @Field("password") String password
    );


    /* 验证码 method 字符释义
     * "0"重置密码；"1"注册；"2"验证码登录；"3"绑定手机-当前版本不提供
     * */
    @POST("base/getVerification")
    @FormUrlEncoded
    Call<HttpData> getVerification(
            @Field("account") String phoneNum,
            @Field("method") String method
    );

    /** 重置密码 */
    @POST("base/resetPassword")
    @FormUrlEncoded
    Call<HttpData> resetPassword(
            @Field("account") String phoneNum,
            @Field("verification") String verification,
            @Field("password") String newPass
    );

    /* 登录  */
    @POST("base/pwdLogin")
    @FormUrlEncoded
    Call<HttpData<LoginResponse>> loginWithPwd(
            @Field("account") String phoneNum,
            @Field("password") String password,
            @Field("phoneBrand") String phoneBrand,
            @Field("phoneModel") String phoneModel,
            @Field("os") String os
    );

    /* 验证码登录 */
    @POST("base/verificationLogin")
    @FormUrlEncoded
    Call<HttpData<LoginResponse>> loginWithVerification(
            @Field("account") String phoneNum,
            @Field("verification") String codeNum,
            @Field("phoneBrand") String phoneBrand,
            @Field("phoneModel") String phoneModel,
            @Field("os") String os
    );

    /** 刷新token */
    @POST("base/refreshToken")
    @FormUrlEncoded
    Call<HttpData<LoginResponse>> refreshToken(@Field("token") String token);

    /* 微信登录 */
    @POST("base/wxLogin")
    Call<HttpData<LoginResponse>> requestWeChatLogin(
            @Header("signature") String signature,
            @Body RequestBody requestBody
    );

    /** 请求绑定微信 */
    @POST("base/bindingWX")
    Call<HttpData<LoginResponse>> requestBindWechat(
            @Header("signature") String signature,
            @Body RequestBody requestBody
    );
}
