/*
 * Holds the outcome of a drop: its int type and amount plus a medal's current and maximum counts,
 * with getter/setter pairs. Nothing checks that medalNow stays within medalMax.
 */
package com.garveno.utreeparent.model.bean;

public class ResponseDrop {

    /**
     * dropType : 1
     * medalMax : 20
     * medalNow : 20
     * amount : 20
     */

    public int dropType;
    public int medalMax;
    public int medalNow;
    /**
     * amount is stored separately from medalNow; setting one does not update the other.
     */
    public int amount;

    public int getAmount() {
        return amount;
    }

    public int getDropType() {
        return dropType;
    }

    public int getMedalMax() {
        return medalMax;
    }

    public int getMedalNow() {
        return medalNow;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDropType(int dropType) {
        this.dropType = dropType;
    }

    public void setMedalMax(int medalMax) {
        this.medalMax = medalMax;
    }

    public void setMedalNow(int medalNow) {
        this.medalNow = medalNow;
    }
}
