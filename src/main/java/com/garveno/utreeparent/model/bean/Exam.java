package com.garveno.utreeparent.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 学生考试信息
 */
public class Exam implements Serializable {

    public String score;           // 成绩
    public String examId;           // 考试id
    public String examTime;          // 考试时间
    public String uploadTime;          // 上传时间
    public String examMax;             // 最高分
    public String examAverage;             // 平均分
    public String subjectName;             // 科目名称
    public String examType;             // 考试类型
    public String studentName;             // 学生姓名
    public String publisher;           // 发布者（老师）
    public Teacher teacherDo;            // 老师信息

    public boolean unread;                 // 是否未读

    /**
     * Strips a trailing ".0", so 90.0 becomes 90. examAverage must not be null here.
     */
    public String getExamAverage() {
        return examAverage.replaceAll("\\.0$","");
    }

    public String getExamId() {
        return examId;
    }

    /**
     * Same trimming as getExamAverage. examMax must not be null.
     */
    public String getExamMax() {
        return examMax.replaceAll("\\.0$","");
    }

    public String getExamTime() {
        return examTime;
    }

    public String getExamType() {
        return examType;
    }

    public String getPublisher() {
        return publisher;
    }

    /**
     * A null or empty score returns 缺考. Otherwise a trailing ".0" is removed, so 85.0 becomes 85.
     */
    public String getScore() {
        if (!TextUtils.isEmpty(score))
            return score.replaceAll("\\.0$","");
        else
            return "缺考";
    }

    public String getStudentName() {
        return studentName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public Teacher getTeacherDo() {
        return teacherDo;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
