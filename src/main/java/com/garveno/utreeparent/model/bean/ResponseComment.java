/*
 * Gson target for a circle comment list reply, carrying the comments together with a like count
 * and the viewer's like flag.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

/**
 * 圈子评论列表（schoolCircle/commentList）
 */
public class ResponseComment {
    public List<Comment> list;
    public int likeCount;
    /**
     * 1 = 我已点赞
     */
    public int isLike;

    public List<Comment> getList() {
        return list;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getIsLike() {
        return isLike;
    }
}
