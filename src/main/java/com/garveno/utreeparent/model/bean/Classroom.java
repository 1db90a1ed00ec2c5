/*
 * Models one class with an ID, grade and code numbers, student and drop counts, a head-teacher
 * flag, a subject, and an isSelect flag for selection state. The constructor is the only place
 * that reads outside data, and it reads just classId from a Gson LinkedTreeMap. Every other field
 * starts at its default and must be filled through setters.
 */
package com.garveno.utreeparent.model.bean;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;

/**
 * 班级
 */
public class Classroom implements Serializable {
    public String classId;
    public int classGrade;
    public int classCode;
    public int studentCount;
    public int dropCount;
    public boolean headTeacher = false; // 是否是级长，默认不是
    public String subjectId; // 科目ID
    public String subject; // 科目名
    /**
     * toString leaves this flag out.
     */
    public boolean isSelect; // 是否被选中

    /**
     * Throws NullPointerException on a null map and ClassCastException if the classId entry is not
     * a String. A missing key leaves classId null. After this call the counts stay 0, headTeacher
     * stays false and the subject fields stay null.
     */
    public Classroom(LinkedTreeMap classroom_map) {
        this.classId = (String) classroom_map.get("classId");
    }

    public int getClassCode() {
        return classCode;
    }

    public int getClassGrade() {
        return classGrade;
    }

    public String getClassId() {
        return classId;
    }

    public int getDropCount() {
        return dropCount;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public boolean isHeadTeacher() {
        return headTeacher;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setClassCode(int classCode) {
        this.classCode = classCode;
    }

    public void setClassGrade(int classGrade) {
        this.classGrade = classGrade;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setDropCount(int dropCount) {
        this.dropCount = dropCount;
    }

    public void setHeadTeacher(boolean headTeacher) {
        this.headTeacher = headTeacher;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public String toString() {
        return "Classroom{" +
                "classId='" + classId + '\'' +
                ", classGrade=" + classGrade +
                ", classCode=" + classCode +
                ", studentCount=" + studentCount +
                ", dropCount=" + dropCount +
                ", headTeacher=" + headTeacher +
                ", subjectId='" + subjectId + '\'' +
                ", subject='" + subject + '\'' +
                '}';
    }
}
