/*
 * Holds one local conversation summary: the last message text, a creation time and a count of new
 * messages, plus the other party's profile fields copied from a ChatTecInfo. setInfo fills the
 * profile and also takes the chatter ID from the info, so it suits an entry that has no ID yet.
 * updateInfo refreshes the profile only when the IDs already match, so it suits an existing entry.
 * Neither method touches lastContent, createTime or newMessage, which change only through their
 * own setters or fields. Every field is a String, long or int.
 */
package com.garveno.utreeparent.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 本地 会话表
 */
public class ChatMessage implements Serializable {
    public String lastContent; // 最后一条消息
    public String chatterId; // 会话Id

    public long createTime; // 创建时间
    /**
     * Starts at zero unless the full constructor passes another count. The no-argument constructor
     * leaves every other field null or zero.
     */
    public int newMessage = 0; // 新消息数量

    // UserInfo 信息
    public String picPath; // 头像路径
    public String phone; // 老师电话
    public int headTeacher; // 级长
    public String teacherName; // 老师名字
    public String remark; // 老师备注
    public String companyName; // 机构名称
    public String subjectName; // 科目名称

    public ChatMessage() {
    }

    /**
     * chatterId comes first in this parameter list, although lastContent is declared first among
     * the fields. Arguments are assigned by name, so callers must follow this parameter order and
     * not the field order.
     */
    public ChatMessage(String chatterId, String lastContent, long createTime, int newMessage,
                       String picPath, String phone, int headTeacher, String teacherName, String remark, String companyName, String subjectName) {
        this.lastContent = lastContent;
        this.chatterId = chatterId;
        this.createTime = createTime;
        this.newMessage = newMessage;
        this.picPath = picPath;
        this.phone = phone;
        this.headTeacher = headTeacher;
        this.teacherName = teacherName;
        this.remark = remark;
        this.companyName = companyName;
        this.subjectName = subjectName;
    }

    public String getChatterId() {
        return chatterId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getHeadTeacher() {
        return headTeacher;
    }

    public String getLastContent() {
        return lastContent;
    }

    public int getNewMessage() {
        return newMessage;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getRemark() {
        return remark;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setChatterId(String chatterId) {
        this.chatterId = chatterId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHeadTeacher(int headTeacher) {
        this.headTeacher = headTeacher;
    }

    /**
     * A null info leaves the object unchanged. Otherwise chatterId is overwritten with the info's
     * teacher ID, so this call changes which conversation the object stands for.
     */
    public void setInfo(ChatTecInfo chatTecInfo) {
        if (chatTecInfo == null) {
            return;
        }
        this.chatterId = chatTecInfo.getTeacherId();
        this.picPath = chatTecInfo.getPath();
        this.phone = chatTecInfo.getPhone();
        this.headTeacher = chatTecInfo.getHeadTeacher();
        this.teacherName = chatTecInfo.getTeacherName();
        this.remark = chatTecInfo.getRemark();
        this.companyName = chatTecInfo.getCompanyName();
        this.subjectName = chatTecInfo.getSubjectName();
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public void setNewMessage(int newMessage) {
        this.newMessage = newMessage;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "lastContent='" + lastContent + '\'' +
                ", chatterId='" + chatterId + '\'' +
                ", createTime=" + createTime +
                ", newMessage=" + newMessage +
                ", picPath='" + picPath + '\'' +
                ", phone='" + phone + '\'' +
                ", headTeacher=" + headTeacher +
                ", teacherName='" + teacherName + '\'' +
                ", remark='" + remark + '\'' +
                ", companyName='" + companyName + '\'' +
                ", subjectName='" + subjectName + '\'' +
                '}';
    }

    /**
     * Copies the profile fields only when chatterId equals the info's teacher ID under
     * TextUtils.equals, which also counts two nulls as equal. For example, chatterId "t1" with an
     * info for "t2" changes nothing. Unlike setInfo, this method never changes chatterId itself.
     */
    public void updateInfo(ChatTecInfo info) {
        if (info == null) {
            return;
        }
        if (TextUtils.equals(chatterId,info.getTeacherId())) {
            this.picPath = info.getPath();
            this.phone = info.getPhone();
            this.headTeacher = info.getHeadTeacher();
            this.teacherName = info.getTeacherName();
            this.remark = info.getRemark();
            this.companyName = info.getCompanyName();
            this.subjectName = info.getSubjectName();
        }
    }
}
