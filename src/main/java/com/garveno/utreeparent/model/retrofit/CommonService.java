package com.garveno.utreeparent.model.retrofit;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Unread;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 功能：公用的Service接口<br>
 */
public interface CommonService {
    /** 是否有未读消息*/
    @POST("base/checkUnread")
    @FormUrlEncoded
    Call<HttpData<Unread>> checkUnread(@Field("token") String token);

    /** 获取最新版本信息 */
    @POST("base/getLastVersion")
    Call<HttpData> getLastVersion();

    /** 枚举评论理由 */
    @POST("base/selectCommentReason")
    Call<HttpData<List<String>>> selectCommentReason();
}
