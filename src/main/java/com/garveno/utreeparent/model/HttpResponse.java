/*
 * Holds a decoded response body: a list of T items and a dPath string, both public and mirrored by
 * plain getters and setters.
 */
package com.garveno.utreeparent.model;

import java.util.List;

public class HttpResponse<T> {

    public List<T> list;

    public List<T> getList() {
        return list;
    }

    public String getdPath() {
        return dPath;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setdPath(String dPath) {
        this.dPath = dPath;
    }

    public String dPath;

}
