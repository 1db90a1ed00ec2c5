/*
 * Progress record of one student's tree for a term and school year, holding current and maximum
 * drop counts and a level. It only stores and prints values, and StudentTreeInfo embeds it as its
 * tree field.
 */
package com.garveno.utreeparent.model.bean;

public class StudentTree {


    /**
     * treeId : 51d0c60bd7774b6bb18a26b8bf19c03c
     * term : 2
     * dropNow : 15
     * dropMax : 50
     * schoolYearCode : 2018-2019
     * studentId : a7d4dd183bea4d94bda61473f78e5a76
     * treeLevel : 4
     */

    public String treeId;
    public int term;
    /**
     * dropNow and dropMax are separate ints; nothing here checks that dropNow stays at or below
     * dropMax, as in the sample where it is 15 of 50.
     */
    public int dropNow;
    public int dropMax;
    /**
     * Free-form string; it is neither parsed nor validated here.
     */
    public String schoolYearCode;
    public String studentId;
    public int treeLevel;

    public int getDropMax() {
        return dropMax;
    }

    public int getDropNow() {
        return dropNow;
    }

    public String getSchoolYearCode() {
        return schoolYearCode;
    }

    public String getStudentId() {
        return studentId;
    }

    public int getTerm() {
        return term;
    }

    public String getTreeId() {
        return treeId;
    }

    public int getTreeLevel() {
        return treeLevel;
    }

    public void setDropMax(int dropMax) {
        this.dropMax = dropMax;
    }

    public void setDropNow(int dropNow) {
        this.dropNow = dropNow;
    }

    public void setSchoolYearCode(String schoolYearCode) {
        this.schoolYearCode = schoolYearCode;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public void setTreeId(String treeId) {
        this.treeId = treeId;
    }

    public void setTreeLevel(int treeLevel) {
        this.treeLevel = treeLevel;
    }

    /**
     * Prints all seven fields and quotes the three String ones, so a null string shows as 'null'
     * inside quotes.
     */
    @Override
    public String toString() {
        return "StudentTree{" +
                "treeId='" + treeId + '\'' +
                ", term=" + term +
                ", dropNow=" + dropNow +
                ", dropMax=" + dropMax +
                ", schoolYearCode='" + schoolYearCode + '\'' +
                ", studentId='" + studentId + '\'' +
                ", treeLevel=" + treeLevel +
                '}';
    }
}
