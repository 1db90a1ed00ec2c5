/*
 * Groups a list of DropRecord entries under one Date. The constructor stores the given list
 * reference, so later changes to that list also show here.
 */
package com.garveno.utreeparent.model.bean;

import java.util.Date;
import java.util.List;

public class DropInDay {

    public Date day;
    public List<DropRecord> list;

    public DropInDay(Date day, List<DropRecord> list) {
        this.day = day;
        this.list = list;
    }

    public Date getDay() {
        return day;
    }

    public List<DropRecord> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "DropInDay{" +
                "day=" + day +
                ", list=" + list +
                '}';
    }
}
