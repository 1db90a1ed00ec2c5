/*
 * Wraps one HomeworkSubmit in studentWorkDo plus a dPath string; that field's accessors are named
 * getHomeworkSubmit and setResult.
 */
package com.garveno.utreeparent.model.bean;

public class ResponseHomeworkSubmit {
    public String dPath;
    public HomeworkSubmit studentWorkDo;

    public HomeworkSubmit getHomeworkSubmit() {
        return studentWorkDo;
    }

    public String getdPath() {
        return dPath;
    }

    public void setResult(HomeworkSubmit result) {
        this.studentWorkDo = result;
    }

    public void setdPath(String dPath) {
        this.dPath = dPath;
    }
}
