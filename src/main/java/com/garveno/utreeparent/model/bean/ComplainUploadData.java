/*
 * Bundles a complaint for upload: a picture list, a token, a reason, a remark and a target ID. The
 * constructor always sets parent to false, and only the public field can change it afterward.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

/**
 * 上传投诉数据
 */
public class ComplainUploadData {

    public List<OSSPicture> pics;          // 图片
    public String token;
    public String reason;
    public String remark;
    public String targetId;
    public boolean parent;

    public ComplainUploadData(List<OSSPicture> pics, String token, String reason, String remark, String targetId) {
        this.pics = pics;
        this.token = token;
        this.reason = reason;
        this.remark = remark;
        this.targetId = targetId;
        this.parent = false;
    }

}
