/*
 * Holds two Student lists, list and unbindList, read through getters; either is null unless
 * assigned.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

public class ResponseChildren {
    public List<Student> list;
    public List<Student> unbindList;

    public List<Student> getList() {
        return list;
    }

    public List<Student> getUnbindList() {
        return unbindList;
    }
}
