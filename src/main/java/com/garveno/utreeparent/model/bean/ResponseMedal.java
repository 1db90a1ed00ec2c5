/*
 * Holds a company id, a list of Medal values, a MedalNameList and a term kept as a String.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

public class ResponseMedal {
    public String companyId;
    /**
     * Medal is Comparable, so Collections.sort on this list orders medals from highest to lowest
     * medalNow.
     */
    public List<Medal> medalDo;
    public MedalNameList medalName;
    public String term;

    public String getCompanyId() {
        return companyId;
    }

    public List<Medal> getMedalDo() {
        return medalDo;
    }

    public MedalNameList getMedalName() {
        return medalName;
    }

    public String getTerm() {
        return term;
    }
}
