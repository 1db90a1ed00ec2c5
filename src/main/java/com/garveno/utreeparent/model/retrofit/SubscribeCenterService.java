package com.garveno.utreeparent.model.retrofit;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.ReportResult;
import com.garveno.utreeparent.model.bean.StudentSubscribeStatuModel;
import com.garveno.utreeparent.model.bean.SubsOrderModel;
import com.garveno.utreeparent.model.bean.SubscribeRecordModel;
import com.garveno.utreeparent.model.bean.WrapTaocanResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 功能：订阅中心接口<br>
 */
public interface SubscribeCenterService {
    /**
     * <strong>单个孩子的订阅状态</strong><br>
     * */
    @POST("student/subStatusSingle")
    @FormUrlEncoded
    Call<HttpData<StudentSubscribeStatuModel>> studentsSubStatu(
            @Field("token") String token,
            @Field("studentId") String studentId
    );

    /**
     * <strong>报告列表</strong><br>
     * 首次加载指定类型的报告
     * */
    @POST("student/subList")
    @FormUrlEncoded
    Call<HttpData<ReportResult>> fetchReportSummaryFirst(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("kind") int subCode
    );

    /**
     * <strong>报告列表</strong><br>
     * id：如果切换报告，第一次则为空字符，其他为列表最后一条的id；refresh时id空
     * */
    @POST("student/subList")
    @FormUrlEncoded
    Call<HttpData<ReportResult>> fetchReportSummaryMore(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("kind") int subCode,
            @Field("id") String id,
            @Field("limit") int limit
    );

    /**
     * <strong>读取了该报告</strong><br>
     * 标记当前subId的报告已读
     * */
    @POST("student/readSub")
    @FormUrlEncoded
    Call<HttpData> setReportRead(
            @Field("token") String token,
            @Field("subId") String subId
    );

    /**
     * <strong>报告套餐</strong><br>
     * 获取可订阅的套餐
     * */
    @POST("order/pullSubscription")
    @FormUrlEncoded
    Call<HttpData<WrapTaocanResult>> pullSubscription(
            @Field("token") String token,
            @Field("studentId") String studentId
    );

    /**
     * <strong>报告套餐</strong><br>
     * 创建订阅时的订单
     * */
    @POST("order/createSubOrder")
    @FormUrlEncoded
    Call<HttpData<SubsOrderModel>> createSubOrder(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("goodsId") String goodsId
    );

    /**
     * <strong>报告套餐</strong><br>
     * 订阅订单支付成功
     * */
    @POST("order/subOrderSuccess")
    @FormUrlEncoded
    Call<HttpData<SubsOrderModel>> subOrderSuccess(@Field("orderId") String orderId);

    /**
     * <strong>各类型订阅</strong><br>
     * 获取各孩子的订阅状态
     * */
    @POST("student/subStatusList")
    @FormUrlEncoded
    Call<HttpData<List<StudentSubscribeStatuModel>>> getStudentSubscribeStatus(@Field("token") String token);

    /**
     * <strong>全部类型报告列表</strong><br>
     * 首次加载全部类型的报告
     * */
    @POST("student/subList")
    @FormUrlEncoded
    Call<HttpData<ReportResult>> fetchAllKindReportSummaryFirst(
            @Field("token") String token,
            @Field("studentId") String studentId
    );

    /**
     * <strong>全部类型报告列表</strong><br>
     * id：列表最后一条的id；refresh时id空
     * */
    @POST("student/subList")
    @FormUrlEncoded
    Call<HttpData<ReportResult>> fetchAllKindReportSummaryMore(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("id") String id,
            @Field("limit") int limit
    );

    /** 订阅订单记录 */
    @POST("student/orderList")
    @FormUrlEncoded
    Call<HttpData<List<SubscribeRecordModel>>> getOrderList(
            @Field("token") String token,
            @Field("studentId") String studentId
    );
}
