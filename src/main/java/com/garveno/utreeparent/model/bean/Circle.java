/*
 * Holds one campus circle post: the author as a Teacher, an optional picture path and video
 * FileDo, text, like and comment counts, a hasLike flag, a push role code and a share path. Every
 * field is public with plain getters and setters. Nothing here keeps likeCount in step with
 * hasLike, so code that toggles hasLike must update likeCount itself.
 */
package com.garveno.utreeparent.model.bean;

import java.io.Serializable;

/**
 * 校园圈
 */
public class Circle implements Serializable {
    public String schoolCircleId;
    public Teacher teacherDo;
    public String picPath;
    public FileDo video;
    public String content;
    /**
     * Kept as a string, unlike the long millisecond times in ChatMessage, so this class does no
     * date arithmetic on it.
     */
    public String createTime;
    public int likeCount;
    public int commentCount;
    public boolean hasLike;
    /**
     * An int code with no mapping to meanings in this class.
     */
    public int pushRole;
    public String sharePath;

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getPushRole() {
        return pushRole;
    }

    public String getSchoolCircleId() {
        return schoolCircleId;
    }

    public String getSharePath() {
        return sharePath;
    }

    public Teacher getTeacherDo() {
        return teacherDo;
    }

    public FileDo getVideo() {
        return video;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setPushRole(int pushRole) {
        this.pushRole = pushRole;
    }

    public void setSchoolCircleId(String schoolCircleId) {
        this.schoolCircleId = schoolCircleId;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public void setTeacherDo(Teacher teacherDo) {
        this.teacherDo = teacherDo;
    }

    public void setVideo(FileDo video) {
        this.video = video;
    }

    @Override
    public String toString() {
        // Prints every field except pushRole and sharePath. teacherDo and video appear through
        // their own toString.
        return "Circle{" +
                "schoolCircleId='" + schoolCircleId + '\'' +
                ", teacherDo=" + teacherDo +
                ", picPath='" + picPath + '\'' +
                ", video=" + video +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                ", hasLike=" + hasLike +
                '}';
    }
}
