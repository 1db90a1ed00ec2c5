package com.garveno.utreeparent.model.retrofit;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.HttpResponse;
import com.garveno.utreeparent.model.bean.DropInDay;
import com.garveno.utreeparent.model.bean.DropWater;
import com.garveno.utreeparent.model.bean.Letter;
import com.garveno.utreeparent.model.bean.ResponseChildren;
import com.garveno.utreeparent.model.bean.ResponseDrop;
import com.garveno.utreeparent.model.bean.ResponseExam;
import com.garveno.utreeparent.model.bean.ResponseMedal;
import com.garveno.utreeparent.model.bean.ResponseStudentInfo;
import com.garveno.utreeparent.model.bean.Teacher;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 功能：首页主要列表及围绕学生操作的接口<br>
 */
public interface MainStudentService {
    /** 家长已绑定孩子列表  */
    @POST("student/childrenList")
    @FormUrlEncoded
    Call<HttpData<ResponseChildren>> childrenList(@Field("token") String token);

    /** 绑定新生  */
    @POST("student/bindChild")
    @FormUrlEncoded
    Call<HttpData> bindChild(
            @Field("token") String token,
            @Field("studentId") String studentId
    );


    /** 更新LSI指数 */
    @POST("student/updateLSI")
    @FormUrlEncoded
    Call<HttpData> updateLSI(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("LSI") int lsi,
            @Field("content") String content
    );

    /** 获取孩子信息  */
    @POST("student/studentInfo")
    @FormUrlEncoded
    Call<HttpData<ResponseStudentInfo>> studentInfo(
            @Field("token") String token,
            @Field("studentId") String studentId
    );

    /** 获取老师信息 */
    @POST("student/getTeacherInfoInClass")
    @FormUrlEncoded
    Call<HttpData<List<Teacher>>> getTeacherInfoInClass(
            @Field("token") String token,
            @Field("studentId") String studentId
    );

    /** 给老师寄语 */
    @POST("student/giveSuggestion")
    @FormUrlEncoded
    Call<HttpData> giveTecSuggestion(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("toId") String toId,
            @Field("content") String content,
            @Field("evaluate") int evaluate
    );

    /** 给学校寄语 */
    @POST("student/giveSuggestion")
    @FormUrlEncoded
    Call<HttpData> giveSchoolSuggestion(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("content") String content
    );

    /** 入园考试  */
    @POST("student/examList")
    @FormUrlEncoded
    Call<HttpData<ResponseExam>> examList(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("examId") String examId,
            @Field("limit") int limit
    );

    /** 入园考试公告 已读 */
    @POST("student/readExam")
    @FormUrlEncoded
    Call<HttpData> readExam(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("examId") String examId
    );

    /** 奖牌列表  */
    @POST("student/medalList")
    @FormUrlEncoded
    Call<HttpData<ResponseMedal>> medalList(
            @Field("token") String token,
            @Field("studentId") String studentId
    );

    /** 打赏孩子  */
    @POST("student/rewardChild")
    @FormUrlEncoded
    Call<HttpData> rewardChild(
            @Field("token") String token,
            @Field("studentId") String studentId
    );

    /** 收集掉落   */
    @POST("student/collectDrop")
    @FormUrlEncoded
    Call<HttpData<ResponseDrop>> collectDrop(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("dropId") String dropId
    );

    /** 掉落足迹  */
    @POST("student/dropList")
    @FormUrlEncoded
    Call<HttpData<HttpResponse<DropWater>>> getDropList(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("dropId") String dropId,
            @Field("limit") int limit
    );

    /** 悄悄话
     * - limit：一次加载的条数；上拉时不能改变这个值
     * - letterId：表示上拉加载时，最后一条的id；下拉刷新可赋值空字符
     * */
    @POST("student/letterFromChild")
    @FormUrlEncoded
    Call<HttpData<HttpResponse<Letter>>> letterFromChild(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("letterId") String letterId,
            @Field("limit") int limit
    );

    /** 悄悄话读过标识 */
    @POST("student/readLetter")
    @FormUrlEncoded
    Call<HttpData> readLetter(
            @Field("token") String token,
            @Field("letterId") String letterId
    );

    /**
     * 获取孩子给家长的掉落记录
     * - dropId：选中的掉落足迹的条目id
     * - limit：一次加载数量
     * */
    @POST("student/getStudentRewardRecord")
    @FormUrlEncoded
    Call<HttpData<DropInDay>> fetchAllStudentRewardRecord(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("dropId") String dropId,
            @Field("limit") int limit
    );

    /** 按时间范围获取孩子给家长的掉落记录 */
    @POST("student/getStudentRewardRecord")
    @FormUrlEncoded
    Call<HttpData<DropInDay>> getStudentRewardRecord(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("timeFrame") int timeFrame,
            @Field("dropId") String dropId,
            @Field("limit") int limit
    );
}
