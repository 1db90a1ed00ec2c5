/*
 * Teacher entry for contact and class lists: Gson fills the server fields, while letters, namePy
 * and sortLevel are set locally so lists can be grouped by initial and ordered by subject.
 */
package com.garveno.utreeparent.model.bean;

import java.io.Serializable;

/**
 * 老师（通讯录、班级老师列表、屏蔽列表）
 */
public class Teacher implements Serializable {
    public String teacherId;
    public String teacherName;
    public String path;
    public String subjectName;
    public boolean headTeacher;
    /**
     * 通讯录分组字母和姓名拼音，由页面按拼音填入
     */
    public String letters;
    public String namePy;
    /**
     * Stays 0 until setSortLevel runs; after that it is between 1 and 4.
     */
    public int sortLevel;

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getPath() {
        return path;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public boolean isHeadTeacher() {
        return headTeacher;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getNamePy() {
        return namePy;
    }

    public void setNamePy(String namePy) {
        this.namePy = namePy;
    }

    public int getSortLevel() {
        return sortLevel;
    }

    /**
     * 按科目排序：语文、数学、英语在前，其他科目在后
     */
    public void setSortLevel() {
        // subjectName must be non-null, since a switch on a null String throws
        // NullPointerException. Example: 数学 gives 2, and any subject outside the three listed
        // gives 4.
        switch (subjectName) {
            case "语文":
                sortLevel = 1;
                break;
            case "数学":
                sortLevel = 2;
                break;
            case "英语":
                sortLevel = 3;
                break;
            default:
                sortLevel = 4;
                break;
        }
    }
}
