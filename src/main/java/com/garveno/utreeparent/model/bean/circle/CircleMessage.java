/*
 * Gson target for one like or comment on a post of the user's, with the actor's names, avatar,
 * time, and the text and media fields.
 */
package com.garveno.utreeparent.model.bean.circle;

/**
 * 我发的圈子收到的一条点赞或评论
 */
public class CircleMessage {
    public String id;
    /**
     * 被互动的圈子id
     */
    public String pid;
    public boolean parent;
    public String studentName;
    public String position;
    public String userName;
    /**
     * Named after the JSON key, so Gson maps it directly and the getter becomes isIs_like;
     * renaming the field breaks the mapping.
     */
    public boolean is_like;
    public String comment;
    public String headPath;
    public String createTime;
    public String picPath;
    public String videoPath;
    public String content;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public boolean isParent() {
        return parent;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getPosition() {
        return position;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public String getComment() {
        return comment;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getContent() {
        return content;
    }
}
