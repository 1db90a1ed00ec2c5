/*
 * Holds one report entry for a student: class grade and rank, a previous rank, a drop amount,
 * start and end times, a school year code, week, kind, an id, and class and unread flags. Fields
 * are public and most have getter/setter pairs.
 */
package com.garveno.utreeparent.model.bean;

public class ReportBean {
    public int classGrade;
    public int classRank;
    public int dropAmount;
    public String endTime;
    public boolean isClass;
    public int kind;
    /**
     * rankPre is stored apart from classRank; nothing here computes the change between them.
     */
    public int rankPre;
    /**
     * schoolYearCode has a getter but no setter, so only a direct field write changes it.
     */
    public String schoolYearCode;
    public String startTime;
    public String studentId;
    /**
     * subId is reached through getId and setId rather than accessors named after it.
     */
    public String subId;
    public boolean unread;
    public int week;

    public int getClassGrade() {
        return classGrade;
    }

    public int getClassRank() {
        return classRank;
    }

    public int getDropAmount() {
        return dropAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return subId;
    }

    public int getKind() {
        return kind;
    }

    public int getRankPre() {
        return rankPre;
    }

    public String getSchoolYearCode() {
        return schoolYearCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStudentId() {
        return studentId;
    }

    public int getWeek() {
        return week;
    }

    /**
     * Reads the isClass field; its getter is isClassTag and its setter is setIsClass, so all three
     * names differ.
     */
    public boolean isClassTag() {
        return isClass;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setClassGrade(int classGrade) {
        this.classGrade = classGrade;
    }

    public void setClassRank(int classRank) {
        this.classRank = classRank;
    }

    public void setDropAmount(int dropAmount) {
        this.dropAmount = dropAmount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String subId) {
        this.subId = subId;
    }

    public void setIsClass(boolean aClass) {
        this.isClass = aClass;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setRankPre(int rankPre) {
        this.rankPre = rankPre;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
