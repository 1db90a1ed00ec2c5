/*
 * Plain state object whose setters let screens change a single flag, such as clearing one badge,
 * without refetching the others.
 */
package com.garveno.utreeparent.model.bean;

/**
 * 未读状态（base/checkUnread），保存在Common.UN_READ
 */
public class Unread {
    /**
     * circleUnread and versionNew are booleans, while the other indicators are ints.
     */
    public boolean circleUnread;
    public int contactUnread;
    public int noticeUnread;
    public int schoolMsgUnread;
    public int studentTaskUnread;
    public int systemUnread;
    public boolean versionNew;

    public boolean isCircleUnread() {
        return circleUnread;
    }

    public void setCircleUnread(boolean circleUnread) {
        this.circleUnread = circleUnread;
    }

    /**
     * 1 = 有未读聊天消息
     */
    public int getContactUnread() {
        return contactUnread;
    }

    public void setContactUnread(int contactUnread) {
        this.contactUnread = contactUnread;
    }

    /**
     * Boolean overload for callers that hold a flag: true stores 1 and false stores 0, matching
     * the int form that getContactUnread returns.
     */
    public void setContactUnread(boolean contactUnread) {
        this.contactUnread = contactUnread ? 1 : 0;
    }

    public int getNoticeUnread() {
        return noticeUnread;
    }

    public void setNoticeUnread(int noticeUnread) {
        this.noticeUnread = noticeUnread;
    }

    public int getSchoolMsgUnread() {
        return schoolMsgUnread;
    }

    public void setSchoolMsgUnread(int schoolMsgUnread) {
        this.schoolMsgUnread = schoolMsgUnread;
    }

    public int getStudentTaskUnread() {
        return studentTaskUnread;
    }

    public void setStudentTaskUnread(int studentTaskUnread) {
        this.studentTaskUnread = studentTaskUnread;
    }

    public int getSystemUnread() {
        return systemUnread;
    }

    public void setSystemUnread(int systemUnread) {
        this.systemUnread = systemUnread;
    }

    public boolean isVersionNew() {
        return versionNew;
    }

    public void setVersionNew(boolean versionNew) {
        this.versionNew = versionNew;
    }
}
