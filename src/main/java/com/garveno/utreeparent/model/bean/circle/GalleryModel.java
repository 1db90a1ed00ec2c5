/*
 * Gson target for one student work, holding its file path, grade and class numbers, and text.
 */
package com.garveno.utreeparent.model.bean.circle;

/**
 * 学生作品（schoolCircle/worksDetail）
 */
public class GalleryModel {
    public String id;
    public String fixPath;
    public String studentName;
    public int classGrade;
    public int classCode;
    public String content;

    public String getId() {
        return id;
    }

    public String getFixPath() {
        return fixPath;
    }

    public String getStudentName() {
        return studentName;
    }

    /**
     * The only setter, so a screen can fill in or replace the student's name after the reply is
     * parsed.
     */
    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getClassGrade() {
        return classGrade;
    }

    public int getClassCode() {
        return classCode;
    }

    public String getContent() {
        return content;
    }
}
