/*
 * Pairs a medal name string with an int type, exposed through getters only.
 */
package com.garveno.utreeparent.model.bean;

public class MedalName {
    public String medalName;
    public int type;

    public String getMedalName() {
        return medalName;
    }

    public int getType() {
        return type;
    }
}
