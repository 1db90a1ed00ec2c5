package com.garveno.utreeparent.model.retrofit;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Circle;
import com.garveno.utreeparent.model.bean.LunbotuModel;
import com.garveno.utreeparent.model.bean.ResponseCircle;
import com.garveno.utreeparent.model.bean.ResponseComment;
import com.garveno.utreeparent.model.bean.Teacher;
import com.garveno.utreeparent.model.bean.circle.CircleReminder;
import com.garveno.utreeparent.model.bean.circle.GalleryModel;
import com.garveno.utreeparent.model.bean.circle.WrapCircleMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 功能：班级圈相关服务接口<br>
 */
public interface CircleRelateService {
    /** <strong>班级圈列表</strong>
     * - refresh：下拉后，切换的时候，传空字符
     * - !refresh：再次加载，切换的时候，为当前列表最后一条数据的id
     * */
    @POST("schoolCircle/circleList")
    @FormUrlEncoded
    Call<HttpData<ResponseCircle>> circleList(
            @Field("token") String token,
            @Field("schoolCircleId") String lastId,
            @Field("limit") int limit,
            @Field("myself") boolean myself
    );

    /** 班级圈单条数据显示  */
    @POST("schoolCircle/circleSingle")
    @FormUrlEncoded
    Call<HttpData<Circle>> fetchCircleDetail(
            @Field("token") String token,
            @Field("schoolCircleId") String circleId
    );

    /** 点赞 */
    @POST("schoolCircle/clickLike")
    @FormUrlEncoded
    Call<HttpData> clickLike(
            @Field("token") String token,
            @Field("schoolCircleId") String circleId
    );

    /** 一级评论
     * - parentId：新的一级评论就传空字符
     * - parentId：回复某级评论的评论需要传这级评论的id
     * */
    @POST("schoolCircle/commentCircle")
    @FormUrlEncoded
    Call<HttpData> commentCircle(
            @Field("token") String token,
            @Field("schoolCircleId") String circleId,
            @Field("comment") String comment,
            @Field("commentId") String parentId
    );

    /** 评论列表
     * - refresh：下拉后，切换的时候，传空字符
     * - !refresh：再次加载，切换的时候，为当前列表最后一条数据的id
     * parentId：当前评论列表的所属的评论的id
     * */
    @POST("schoolCircle/commentList")
    @FormUrlEncoded
    Call<HttpData<ResponseComment>> commentList(
            @Field("token") String token,
            @Field("schoolCircleId") String circleId,
            @Field("commentId") String parentId,
            @Field("limit") int limit
    );

    /** 删除评论  */
    @POST("schoolCircle/delComment")
    @FormUrlEncoded
    Call<HttpData> delComment(
            @Field("token") String token,
            @Field("commentId") String commentId
    );

    /** 举报评论
     * - reason："1"：广告；"2"：淫秽色情；"3"：反动群信；"4"：骚扰谩骂；"5"：不实信息
     * */
    @POST("schoolCircle/applyComplaint")
    @FormUrlEncoded
    Call<HttpData> applyComplaint(
            @Field("token") String token,
            @Field("commentId") String commentId,
            @Field("reason") String reason
    );

    /** 举报班级圈 */
    @POST("schoolCircle/complaintSchoolCircle")
    @FormUrlEncoded
    Call<HttpData> complaintSchoolCircle(
            @Field("token") String token,
            @Field("schoolCircleId") String schoolCircleId,
            @Field("reason") String reason
    );

    /** 轮播图列表 */
    @POST("schoolCircle/carouselData")
    @FormUrlEncoded
    Call<HttpData<List<LunbotuModel>>> fetchBannerData(@Field("token") String token);

    /** 拉黑老师列表 */
    @POST("schoolCircle/circleExcludeList")
    @FormUrlEncoded
    Call<HttpData<List<Teacher>>> circleExcludeList(@Field("token") String token);

    /** 拉黑老师 */
    @POST("schoolCircle/circleExclude")
    @FormUrlEncoded
    Call<HttpData> circleExclude(
            @Field("token") String token,
            @Field("targetId") String teacherId
    );

    /** 取消拉黑 */
    @POST("schoolCircle/circleAccept")
    @FormUrlEncoded
    Call<HttpData> circleAccept(
            @Field("token") String token,
            @Field("targetId") String teacherId
    );

    /** 班级圈互动消息 */
    @POST("schoolCircle/interactiveList")
    @FormUrlEncoded
    Call<HttpData<WrapCircleMessage>> fetchCircleMessages(
            @Field("token") String token,
            @Field("id") String lastId,
            @Field("limit") int limit,
            @Field("kind") int kind
    );

    /** 班级圈提醒 */
    @POST("schoolCircle/interactiveReminder")
    @FormUrlEncoded
    Call<HttpData<List<CircleReminder>>> fetchCircleReminder(@Field("token") String token);

    /** 班级圈未读消息清除*/
    @POST("schoolCircle/interactiveCleared")
    @FormUrlEncoded
    Call<HttpData> clearCircleMessages(
            @Field("token") String token,
            @Field("kind") int kind
    );

    /** 班级圈圈子故事*/
    @POST("schoolCircle/worksDetail")
    @FormUrlEncoded
    Call<HttpData<GalleryModel>> detailForGallery(
            @Field("token") String token,
            @Field("usId") String usId
    );
}
