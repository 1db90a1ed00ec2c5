/*
 * Holds a circle id, a dPath string and a list of Circle entries, each read through getters.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

public class ResponseCircle {
    /**
     * schoolCircleId : fakafgaf
     * list : []
     */

    public String schoolCircleId;
    public String dPath;
    public List<Circle> list;

    public List<Circle> getList() {
        return list;
    }

    public String getSchoolCircleId() {
        return schoolCircleId;
    }

    public String getdPath() {
        return dPath;
    }

    @Override
    public String toString() {
        // dPath is left out of this text, and list prints through the List's own toString, which
        // calls each Circle's toString.
        return "ResponseCircle{" +
                "schoolCircleId='" + schoolCircleId + '\'' +
                ", list=" + list +
                '}';
    }
}
