/*
 * Holds a list of Classroom entries and a checkOrSubmit flag that defaults to false, both read
 * through getters.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

public class ResponseHomeworkDetail {
    public boolean checkOrSubmit;
    public List<Classroom> classList;

    public List<Classroom> getClassList() {
        return classList;
    }

    public boolean isCheckOrSubmit() {
        return checkOrSubmit;
    }
}
