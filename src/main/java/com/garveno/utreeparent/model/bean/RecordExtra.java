/*
 * Holds two ids and two int values as public fields, with no methods.
 */
package com.garveno.utreeparent.model.bean;

public class RecordExtra {
    public int effectiveTime;
    public String parentId;
    public String studentId;
    public int subType;
}
