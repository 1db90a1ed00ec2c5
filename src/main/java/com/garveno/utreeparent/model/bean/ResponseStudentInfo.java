/*
 * Holds the details of one student: the Student record, profile strings for label, interest,
 * motto, introduction and award, a reward flag, three unread counters and a StudentTreeInfo. Each
 * field is public and has a getter/setter pair with no validation, so values are stored exactly as
 * given and nothing keeps them consistent with one another.
 */
package com.garveno.utreeparent.model.bean;

//用于孩子信息查找，只针对一个具体的孩子
public class ResponseStudentInfo {

    public Student studentDo;
    public String label;
    public String interest;
    public String motto;
    public String introduction;
    public String award;
    public boolean hasReward;
    /**
     * examUnread, letterUnread and subUnread are ints that default to 0. Nothing here keeps them
     * non-negative or in step with any list.
     */
    public int examUnread;
    public int letterUnread;
    /**
     * subUnread is the one counter left out of toString, so it never appears in that text.
     */
    public int subUnread;
    public StudentTreeInfo treeInfo;

    public String getAward() {
        return award;
    }

    public int getExamUnread() {
        return examUnread;
    }

    public String getInterest() {
        return interest;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLabel() {
        return label;
    }

    public int getLetterUnread() {
        return letterUnread;
    }

    public String getMotto() {
        return motto;
    }

    public Student getStudentDo() {
        return studentDo;
    }

    public int getSubUnread() {
        return subUnread;
    }

    public StudentTreeInfo getTreeInfo() {
        return treeInfo;
    }

    public boolean isHasReward() {
        return hasReward;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setExamUnread(int examUnread) {
        this.examUnread = examUnread;
    }

    public void setHasReward(boolean hasReward) {
        this.hasReward = hasReward;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLetterUnread(int letterUnread) {
        this.letterUnread = letterUnread;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setStudentDo(Student studentDo) {
        this.studentDo = studentDo;
    }

    public void setSubUnread(int subUnread) {
        this.subUnread = subUnread;
    }

    public void setTreeInfo(StudentTreeInfo treeInfo) {
        this.treeInfo = treeInfo;
    }

    @Override
    public String toString() {
        // studentDo and treeInfo print through their own toString methods. A null string field
        // shows as the word null inside the quotes, for example motto='null'.
        return "ResponseStudentInfo{" +
                "studentDo=" + studentDo +
                ", label='" + label + '\'' +
                ", interest='" + interest + '\'' +
                ", motto='" + motto + '\'' +
                ", introduction='" + introduction + '\'' +
                ", award='" + award + '\'' +
                ", hasReward=" + hasReward +
                ", examUnread=" + examUnread +
                ", letterUnread=" + letterUnread +
                ", treeInfo=" + treeInfo +
                '}';
    }
}
