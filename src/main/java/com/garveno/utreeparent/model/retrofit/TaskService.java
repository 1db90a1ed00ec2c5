package com.garveno.utreeparent.model.retrofit;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.ChatTecInfo;
import com.garveno.utreeparent.model.bean.ResponseHomework;
import com.garveno.utreeparent.model.bean.ResponseHomeworkDetail;
import com.garveno.utreeparent.model.bean.ResponseHomeworkSubmit;
import com.garveno.utreeparent.model.bean.ResponseNotice;
import com.garveno.utreeparent.model.bean.ResponseSystemMessage;
import com.garveno.utreeparent.model.bean.SystemMessage;
import com.garveno.utreeparent.model.bean.Teacher;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 功能：任务中心，系统通知，家园交流相关的接口<br>
 */
public interface TaskService {
    /** 作业详情 */
    @POST("task/taskWorkDetail")
    @FormUrlEncoded
    Call<HttpData<ResponseHomeworkDetail>> taskWorkDetail(
            @Field("token") String token,
            @Field("workId") String taskId,
            @Field("studentId") String studentId
    );

    /** 作业推送详情 */
    @POST("task/taskPushDetail")
    @FormUrlEncoded
    Call<HttpData> taskPushDetail(
            @Field("token") String token,
            @Field("workId") String taskId,
            @Field("studentId") String studentId
    );

    /** 通知列表，刚点进入时为空字符，下拉加载refresh时，为空字符，上拉时为列表最后一条（最大的）noticeId*/
    @POST("task/noticeList")
    @FormUrlEncoded
    Call<HttpData<ResponseNotice>> noticeList(
            @Field("token") String token,
            @Field("noticeId") String noticeId,
            @Field("studentId") String studentId,
            @Field("limit") int limit
    );

    /** 通知推送详情 */
    @POST("task/noticePushDetail")
    @FormUrlEncoded
    Call<HttpData> noticePushDetail(
            @Field("token") String token,
            @Field("noticeId") String taskId,
            @Field("studentId") String studentId
    );

    /** 通知详情 */
    @POST("task/noticeDetail")
    @FormUrlEncoded
    Call<HttpData<ResponseHomeworkDetail>> noticeDetail(
            @Field("token") String token,
            @Field("noticeId") String taskId,
            @Field("studentId") String sid
    );

    /** 孩子作业列表 */
    @POST("task/studentTaskList")
    @FormUrlEncoded
    Call<HttpData<ResponseHomework>> studentTaskList(
            @Field("token") String token,
            @Field("workId") String workId,
            @Field("studentId") String studentId,
            @Field("limit") int limit
    );

    /** 提交作业
     * */
    @POST("task/submitWork")
    @FormUrlEncoded
    Call<HttpData> submitWork(
            @Field("token") String token,
            @Field("submitParam") String submitParam
    );

    /** 家园交流可联系老师列表 */
    @POST("task/chatBook")
    @FormUrlEncoded
    Call<HttpData<List<Teacher>>> chatBook(
            @Field("token") String token,
            @Field("studentId") String studentId
    );

    /** 老师备注  */
    @POST("task/editRemark")
    @FormUrlEncoded
    Call<HttpData> editRemark(
            @Field("token") String token,
            @Field("teacherId") String teacherId,
            @Field("remark") String remark
    );

    /** 老师信息  */
    @POST("task/teacherInfo")
    @FormUrlEncoded
    Call<HttpData<ChatTecInfo>> teacherInfo(
            @Field("token") String token,
            @Field("teacherId") String teacherId
    );

    /** 投诉家长对于老师的情况 */
    @POST("task/complaintChat")
    @FormUrlEncoded
    Call<HttpData> complaintChat(@Field("param") String param);

    /** 取得作业具体提交详情 */
    @POST("task/getSubmitDetail")
    @FormUrlEncoded
    Call<HttpData<ResponseHomeworkSubmit>> getSubmitDetail(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("workId") String workId
    );

    /** 标记圈阅 */
    @POST("task/doCheckNotice")
    @FormUrlEncoded
    Call<HttpData> doCheckNotice(
            @Field("token") String token,
            @Field("noticeId") String noticeId,
            @Field("studentId") String studentId
    );

    /** 系统通知列表 */
    @POST("task/msgList")
    @FormUrlEncoded
    Call<HttpData<ResponseSystemMessage>> msgList(
            @Field("token") String token,
            @Field("messageId") String lastId,
            @Field("limit") int limit,
            @Field("isSYSMSG") boolean isSysMsg
    );

    /** 删除消息 */
    @POST("task/msgDel")
    @FormUrlEncoded
    Call<HttpData> msgDel(
            @Field("token") String token,
            @Field("messageId") String messageId
    );

    /** 消息详情*/
    @POST("task/msgDetail")
    @FormUrlEncoded
    Call<HttpData<SystemMessage>> msgDetail(
            @Field("token") String token,
            @Field("messageId") String messageId
    );
}
