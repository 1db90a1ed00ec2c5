/*
 * Serializable record of one student that links to a Classroom and a FaceDo, with public fields
 * and accessors that only read and write them. Java serialization writes the whole object graph,
 * so a Student serializes only while classDo and faceDo are null or their classes are serializable
 * too.
 */
package com.garveno.utreeparent.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * removing a field changes it, and copies serialized earlier then fail to read back.
 */
public class Student implements Serializable {


    public String studentId;

    public Classroom classDo;
    /**
     * Gender is held twice, as this boolean and as the int studentGender; each is set on its own
     * and nothing here keeps them in step.
     */
    public boolean gender;

    public FaceDo faceDo;
    public String studentName;
    public int studentStatus = 0;
    public String birthday;
    public String companyId;
    public String path;
    public int studentGender;
    /**
     * Accessors are named isBind() and setBind(), so bean-style tools see a property called bind
     * rather than isBind.
     */
    public boolean isBind;
    public String companyName;
    public String cardId;

    public String getBirthday() {
        return birthday;
    }

    public String getCardId() {
        return cardId;
    }

    public Classroom getClassDo() {
        return classDo;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public FaceDo getFaceDo() {
        return faceDo;
    }

    public String getPath() {
        return path;
    }

    public int getStudentGender() {
        return studentGender;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public int getStudentStatus() {
        return studentStatus;
    }

    public boolean isBind() {
        return isBind;
    }

    public boolean isGender() {
        return gender;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setClassDo(Classroom classDo) {
        this.classDo = classDo;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setFaceDo(FaceDo faceDo) {
        this.faceDo = faceDo;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStudentGender(int studentGender) {
        this.studentGender = studentGender;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentStatus(int studentStatus) {
        this.studentStatus = studentStatus;
    }
}
