/*
 * Tracks one medal type with its current count and maximum, and orders medals by current count
 * from highest to lowest.
 */
package com.garveno.utreeparent.model.bean;

public class Medal implements Comparable<Medal> {
    public int medalType;
    public int medalNow;
    public int medalMax;

    public Medal(int medalType, int medalNow, int medalMax) {
        this.medalType = medalType;
        this.medalNow = medalNow;
        this.medalMax = medalMax;
    }

    public int getMedalMax() {
        return medalMax;
    }

    public int getMedalNow() {
        return medalNow;
    }

    public int getMedalType() {
        return medalType;
    }

    public void setMedalNow(int medalNow) {
        this.medalNow = medalNow;
    }

    @Override
    public String toString() {
        return "Medal{" +
                "medalType=" + medalType +
                ", medalNow=" + medalNow +
                ", medalMax=" + medalMax +
                '}';
    }

    /**
     * Returns o.medalNow minus this.medalNow, so higher counts sort first: with this at 3 and o at
     * 7 the result is 4, which puts this after o. Type and maximum are ignored, so equal counts
     * compare as 0.
     */
    @Override
    public int compareTo(Medal o) {
        return o.getMedalNow() - this.getMedalNow();
    }
}
