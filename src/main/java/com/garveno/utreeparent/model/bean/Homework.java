/*
 * Holds one homework task: an ID and times as strings, a link, an optional picture path, video and
 * audio FileDo objects, a subject, content, a topic, the posting Teacher, the student the task
 * belongs to, and several status flags. submit and unread can change through setters. uploadOnline
 * and unCheck have only getters, so in this class only their public fields can change them.
 */
package com.garveno.utreeparent.model.bean;

import java.io.Serializable;

/**
 * 作业实体类
 */
public class Homework implements Serializable {

    public String workId;          // 作业id
    public String createTime;      // 创建时间
    public String link;          // 链接
    /**
     * A plain string. This class never compares it with createTime or the clock.
     */
    public String deadline;        // 提交截止时间

    public String picPath;         // 作业图片地址
    public FileDo video;           // 作业视频
    public FileDo audio;           // 作业音频

    public String subjectName;     // 科目名称
    public String content;         // 内容
    public String topic;          // 主题

    public boolean uploadOnline; // 是否允许上传作业
    public boolean submit;         // 是否提交学生作业

    public Teacher teacherDo;      // 发布作业的老师

    /**
     * studentId and workId are the only ID fields here that have setters.
     */
    public String studentId;       // 完成作业的孩子Id
    public String studentName;     // 完成作业孩子的名字
    public boolean unread;         // 作业是否未读
    public boolean unCheck;        // 作业是否未检查

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public FileDo getAudio() {
        return audio;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getLink() {
        return link;
    }

    public String getPicPath() {
        return picPath;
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

    public String getTopic() {
        return topic;
    }

    public FileDo getVideo() {
        return video;
    }

    public String getWorkId() {
        return workId;
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    public boolean isUploadOnline() {
        return uploadOnline;
    }

    public boolean isUnread() {
        return unread;
    }

    /**
     * Named setUnRead with a capital R, while the getter is isUnread. Both work on the same unread
     * field.
     */
    public void setUnRead(boolean unread) {
        this.unread = unread;
    }

    public boolean isUnCheck() {
        return unCheck;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
