/*
 * Subscription state of one student as sent in JSON, with plain accessors and no other logic.
 */
package com.garveno.utreeparent.model.bean;

public class StudentSubscribeStatuModel {


    /**
     * status : 0
     * studentId : 323b6402397249e3b8912f9d0d78a7bc
     * subId : 4eab76c5e38f4555bead48665e064fa7
     * type : 2
     */
    public String expireDate;
    /**
     * expireDate and createTime are kept as raw strings and not parsed; neither is in the sample,
     * so they stay null when a reply leaves them out.
     */
    public String createTime;
    /**
     * status and type are plain ints; when the key is missing they keep Java's default 0, which
     * looks the same as a sent 0.
     */
    public int status;
    public String studentId;
    public String subId;
    public int type;

    public String getCreateTime() {
        return createTime;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getStatus() {
        return status;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getSubId() {
        return subId;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
