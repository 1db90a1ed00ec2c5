/*
 * Describes a drop change with an ID, an amount, an isAdd flag and a numeric dropType, which
 * handleDropType turns into a text label.
 */
package com.garveno.utreeparent.model.bean;

public class DropWater {

    public String dropId;
    public int amount;
    public boolean isAdd;
    public int dropType;

    public int getAmount() {
        return amount;
    }

    public String getDropId() {
        return dropId;
    }

    public int getDropType() {
        return dropType;
    }

    /**
     * Maps codes 1 to 6 to their labels. Any other code, including the default 0, falls back to
     * 学习, the same label as code 1. For example, dropType 4 gives 品德.
     */
    public String handleDropType(){
        String type="学习";
        switch (dropType)
        {
            case 1:
                type="学习";
                break;
            case 2:
                type="劳卫";
                break;
            case 3:
                type="文体";
                break;
            case 4:
                type="品德";
                break;
            case 5:
                type="实践";
                break;
            case 6:
                type="家庭";
                break;
        }
        return type;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDropId(String dropId) {
        this.dropId = dropId;
    }

    public void setDropType(int dropType) {
        this.dropType = dropType;
    }
}
