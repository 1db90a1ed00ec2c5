package com.garveno.utreeparent.model.retrofit;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Parent;
import com.garveno.utreeparent.model.bean.Student;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 功能：与“我”相关的网络服务，包扩：修改头像，修改个人信息，修改手机号：<br>
 * 绑定微信，反馈建议<br>
 */
public interface MeRelateService {
    /**  个人中心
     * 每次时候个人中心界面时，请求网络获取最新的个人中心数据
     * */
    @POST("base/personalCenter")
    @FormUrlEncoded
    Call<HttpData<Parent>> personalCenter(@Field("token") String token);

    /** 更新头像 */
    @POST("base/updateAvatar")
    @FormUrlEncoded
    Call<HttpData> updateAvatar(
            @Field("token") String token,
            @Field("pid") int positionId,
            @Field("size") int size,
            @Field("fileType") String fileType,
            @Field("fileMD5") String md5,
            @Field("path") String path,
            @Field("fileName") String fileName
    );

    /** 修改手机之验证旧手机 */
    @POST("base/verifyOldPhone")
    @FormUrlEncoded
    Call<HttpData> verifyOldPhone(
            @Field("token") String token,
            @Field("verification") String verification
    );

    /** 修改手机之获取验证码 */
    @POST("base/getChangePhoneCode")
    @FormUrlEncoded
    Call<HttpData> getChangePhoneCode(
            @Field("token") String token,
            @Field("oldVerification") String oVerification,
            @Field("newPhone") String nPhone
    );

    /** 修改手机之修改新账号 */
    @POST("base/changePhoneNum")
    @FormUrlEncoded
    Call<HttpData> changePhoneNum(
            @Field("token") String token,
            @Field("oldVerification") String oVerification,
            @Field("newPhone") String nPhone,
            @Field("newVerification") String nVerification
    );

    /** 请求开通或关闭微信登录
     * - 默认是开通
     * - 关闭后，将无法使用微信登录
     * - 开通后将允许微信登录
     * */
    @POST("base/wxBindingSwitch")
    @FormUrlEncoded
    Call<HttpData> updateUseWechatLogin(@Field("token") String token);

    /** 绑定微信列表中选择绑定一个微信号 */
    @POST("base/bindingWechat")
    Call<HttpData> bindWechatLoginWithToken(
            @Header("signature") String signature,
            @Body RequestBody requestBody
    );

    /** 更新孩子头像
     * - filemd5：文件的md5
     * - path：上传的到服务器路径
     * - fileName：文件原始名称
     * -fileType：文件类别，如jpg
     * */
    @POST("base/updateChildAvatar")
    @FormUrlEncoded
    Call<HttpData> updateChildAvatar(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("pid") int pid,
            @Field("size") int size,
            @Field("fileType") String fileType,
            @Field("fileMD5") String fileMD5,
            @Field("path") String path,
            @Field("fileName") String fileName
    );

    /** 反馈建议
     * terminal
     * 反馈方发来源：如APP来源，对应我们系统的错误号
     * 0：未知；1：安卓手机；2：苹果手机；3：安卓平板；4：苹果平板；5::Windows手机
     * 6：Windows平板；7：后台系统；8：小程序手机；9：Windows电脑；10：Mac电脑
     * */
    @POST("base/suggestionFeedback")
    @FormUrlEncoded
    Call<HttpData> suggestionFeedback(
            @Field("token") String token,
            @Field("content") String content,
            @Field("terminal") int terminal
    );

    /** 删除脸谱 */
    @POST("student/removeChildFace")
    @FormUrlEncoded
    Call<HttpData> delStudentFace(
            @Field("token") String token,
            @Field("studentId") String studentId
    );

    /** 获取孩子脸谱  */
    @POST("student/getStudentFace")
    @FormUrlEncoded
    Call<HttpData<Student>> getStudentFace(
            @Field("token") String token,
            @Field("studentId") String studentId
    );

    /** 获取准考证二维码  */
    @POST("student/qrCodeInfo")
    @FormUrlEncoded
    Call<HttpData<String>> qrCodeInfo(
            @Field("token") String token,
            @Field("studentId") String studentId
    );

    /** 上报准考证丢失  */
    @POST("student/qrCodeLost")
    @FormUrlEncoded
    Call<HttpData<String>> qrCodeLost(
            @Field("token") String token,
            @Field("studentId") String studentId
    );

    /** 更新人脸  */
    @POST("student/uploadChildFace")
    @FormUrlEncoded
    Call<HttpData> uploadChildFace(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("path") String path,
            @Field("minPath") String minPath,
            @Field("size") int size,
            @Field("fileMD5") String fileMD5,
            @Field("fileName") String fileName,
            @Field("fileType") String fileType
    );

    /** 更新孩子信息
     * - studentId：孩子id
     * - gender：性别。0：女生；1：男生；3：未选择
     * - studentIdCard：学生身份证号
     * - studentName：学生姓名
     * - studentBorn：生日，2013-12-15
     * */
    @POST("student/updateStudentInfo")
    @FormUrlEncoded
    Call<HttpData> updateStudentInfo(
            @Field("token") String token,
            @Field("studentId") String studentId,
            @Field("studentName") String studentName,
            @Field("gender") int gender,
            @Field("studentIdCard") String studentIdCard,
            @Field("studentBorn") String studentBorn
    );
}
