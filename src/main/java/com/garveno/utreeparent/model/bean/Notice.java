/*
 * Holds one notice for a student: topic, content, optional link, picture and audio, the sending
 * Teacher, and flags for gift, receipt, check and unread state. Only check and unread change
 * through methods; other fields are read by getters or written directly. It is Serializable with
 * no declared serialVersionUID, so changing the fields changes the default stream ID.
 */
package com.garveno.utreeparent.model.bean;

import java.io.Serializable;

public class Notice implements Serializable {
    /**
     * check and unread are independent; setting one leaves the other as it was.
     */
    public boolean check;
    public String content;
    public String createTime;
    public boolean hasGift;
    public String link;
    public boolean needReceipt;
    public String noticeId;
    public String picPath;
    public int readType;
    public String studentId;
    public String studentName;
    public Teacher teacherDo;
    public String topic;
    public boolean unread;
    public FileDo audio;

    public FileDo getAudio() {
        return audio;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLink() {
        return link;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getReadType() {
        return readType;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public Teacher getTeacherDo() {
        return teacherDo;
    }

    public String getTopic() {
        return topic;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isHasGift() {
        return hasGift;
    }

    public boolean isNeedReceipt() {
        return needReceipt;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * The argument is stored into unread unchanged, so setUnRead(true) marks the notice unread and
     * setUnRead(false) marks it read.
     */
    public void setUnRead(boolean read) {
        unread = read;
    }
}
