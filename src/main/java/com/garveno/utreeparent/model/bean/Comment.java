/*
 * Holds one comment: its ID, text, author details (face path, name, student name, parent flag,
 * commentator, position) and creation time, plus matching details for the reply target. The class
 * declares no constructor, so only the implicit no-argument one exists. Every field stays null or
 * false until a setter or a direct field write fills it. Plain getters and setters wrap every
 * public field. The boolean targetParent is read through getTargetParent, while parent is read
 * through isParent.
 */
package com.garveno.utreeparent.model.bean;

/**
 * 评论实体
 */
public class Comment {

    public String commentId;           //评论ID
    public String comment;             //评论内容
    public String facePath;            //头像地址
    public String name;                //姓名
    public String studentName;         //学生姓名
    public String createTime;          //创建时间
    /**
     * parent describes the author and targetParent describes the reply target. They are separate
     * flags, so they can differ within one comment.
     */
    public boolean parent;             //是否家长
    public String commentator;         //评论者

    public String targetId;            //回复目标id
    public String targetName;          //目标姓名
    public String targetStudentName;   //目标学生姓名
    public boolean targetParent;       //是否目标家长
    /**
     * Holds the ID of another comment, while targetId, by the field comments, holds the ID of the
     * reply target.
     */
    public String toCommentId;         //回复评论Id

    public String position;             //老师职位
    public String targetPosition;       //目标老师职位

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentator() {
        return commentator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFacePath() {
        return facePath;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    /**
     * Uses the get prefix for a boolean, while parent uses isParent. Callers must use this exact
     * name.
     */
    public boolean getTargetParent() {
        return targetParent;
    }

    public String getTargetPosition() {
        return targetPosition;
    }

    public String getTargetStudentName() {
        return targetStudentName;
    }

    public String getToCommentId() {
        return toCommentId;
    }

    public boolean isParent() {
        return parent;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentator(String commentator) {
        this.commentator = commentator;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTargetParent(boolean targetParent) {
        this.targetParent = targetParent;
    }

    public void setTargetPosition(String targetPosition) {
        this.targetPosition = targetPosition;
    }

    public void setTargetStudentName(String targetStudentName) {
        this.targetStudentName = targetStudentName;
    }

    public void setToCommentId(String toCommentId) {
        this.toCommentId = toCommentId;
    }

    @Override
    public String toString() {
        // Prints only the author-side fields. targetId, targetName, targetStudentName,
        // targetParent, toCommentId, position and targetPosition are left out.
        return "Comment{" +
                "commentId='" + commentId + '\'' +
                ", comment='" + comment + '\'' +
                ", facePath='" + facePath + '\'' +
                ", name='" + name + '\'' +
                ", studentName='" + studentName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", parent=" + parent +
                ", commentator='" + commentator + '\'' +
                '}';
    }

}
