/*
 * Holds an exam id string, an int limit and a list of Exam entries. They are read through getters
 * but writable as public fields.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

public class ResponseExam {

    /**
     * examId : 1
     * limit : 30
     * list : []
     */

    public String examId;
    public int limit;
    public List<Exam> list;

    public String getExamId() {
        return examId;
    }

    public int getLimit() {
        return limit;
    }

    public List<Exam> getList() {
        return list;
    }
}
