/*
 * Holds the data of one pushed message: class, student and sender account ids, a message id, an
 * int kind and a system-message flag. All are public fields with getter/setter pairs.
 */
package com.garveno.utreeparent.model.bean;

public class MiPushMessageData {

    public String classId;
    public String fromAccount;
    public String id;
    /**
     * The field has the same name as its getter isSYSMSG(), while the setter drops the prefix as
     * setSYSMSG. The setter assigns without this because its parameter name differs.
     */
    public boolean isSYSMSG;
    public int kind;
    public String studentId;

    public String getClassId() {
        return classId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getId() {
        return id;
    }

    public int getKind() {
        return kind;
    }

    public String getStudentId() {
        return studentId;
    }

    public boolean isSYSMSG() {
        return isSYSMSG;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setSYSMSG(boolean SYSMSG) {
        isSYSMSG = SYSMSG;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
