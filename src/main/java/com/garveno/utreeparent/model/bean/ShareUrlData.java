/*
 * Plain value holder whose constructor fills three ids, while fromDevice keeps its "parent"
 * default unless reassigned.
 */
package com.garveno.utreeparent.model.bean;

/**
 * 生成分享链接的内容
 */
public class ShareUrlData {
    /**
     * 用户id，发动态的用户id
     */
    public String uid;
    /**
     * 动态id
     */
    public String momentId;
    /**
     * 时间戳
     */
    public String timeStamp;
    /**
     * 客户端信息
     */
    public String fromDevice = "parent";

    /**
     * Argument order is momentId, uid, timeStamp, which differs from the field order.
     */
    public ShareUrlData(String momentId, String uid, String timeStamp) {
        this.momentId = momentId;
        this.uid = uid;
        this.timeStamp = timeStamp;
    }

}
