/*
 * Groups a list of MedalName entries with an int term; list stays null unless assigned.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

public class MedalNameList {
    public List<MedalName> list;
    public int term;

    public List<MedalName> getList() {
        return list;
    }

    public int getTerm() {
        return term;
    }
}
