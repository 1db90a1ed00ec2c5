/*
 * Holds one drop record: an ID, an int amount, a description and a createTime string. There are
 * only getters, so values reach an instance through its public fields.
 */
package com.garveno.utreeparent.model.bean;

/**
 * 学生水滴记录
 */
public class DropRecord {
    public String dropId;
    public int amount;
    public String description;
    public String createTime;

    public int getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDropId() {
        return dropId;
    }

    @Override
    public String toString() {
        return "DropRecord{" +
                "dropId='" + dropId + '\'' +
                ", amount=" + amount +
                ", description='" + description + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
