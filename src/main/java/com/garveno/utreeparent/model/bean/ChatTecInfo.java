/*
 * Read-only holder of one teacher's profile for a chat partner; Gson fills the public fields by
 * name, and the getters only read them.
 */
package com.garveno.utreeparent.model.bean;

/**
 * 聊天对象老师的资料（task/teacherInfo）
 */
public class ChatTecInfo {
    public String teacherId;
    public String teacherName;
    public String path;
    public String phone;
    /**
     * An int here, unlike the boolean headTeacher in Teacher, so the two classes cannot share the
     * same JSON shape for this field.
     */
    public int headTeacher;
    public String remark;
    public String companyName;
    public String subjectName;

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getPath() {
        return path;
    }

    public String getPhone() {
        return phone;
    }

    public int getHeadTeacher() {
        return headTeacher;
    }

    public String getRemark() {
        return remark;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
