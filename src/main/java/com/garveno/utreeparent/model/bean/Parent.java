/*
 * Holds a parent's profile: ids, name, phone, a list of student picture paths, a file path, and
 * two int settings named acceptZB and wxBinding. The only constructor fills the five identity
 * fields, while the two ints start at 0 and change only through their setters or direct field
 * writes.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

public class Parent {
    public int acceptZB;
    public String filePath;
    public String parentId;
    public String parentName;
    public String phone;
    public List<String> studentPic;
    public int wxBinding;

    /**
     * The argument order differs from the field declarations, with filePath last, so positional
     * calls must pass it fifth. The studentPic list reference is kept as given, not copied.
     */
    public Parent(String parentId, String parentName, String phone, List<String> studentPic, String filePath) {
        this.parentId = parentId;
        this.parentName = parentName;
        this.filePath = filePath;
        this.phone = phone;
        this.studentPic = studentPic;
    }

    public int getAcceptZB() {
        return acceptZB;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getStudentPic() {
        return studentPic;
    }

    public int getWxBinding() {
        return wxBinding;
    }

    public void setAcceptZB(int acceptZB) {
        this.acceptZB = acceptZB;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStudentPic(List<String> studentPic) {
        this.studentPic = studentPic;
    }

    public void setWxBinding(int wxBinding) {
        this.wxBinding = wxBinding;
    }
}
