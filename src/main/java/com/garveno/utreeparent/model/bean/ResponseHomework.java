/*
 * Holds a list of Homework entries, an unread count and a dPath string; the count is stored, not
 * computed from the list.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

public class ResponseHomework {
    public int unreadCount;
    public String dPath;
    public List<Homework> list;

    public List<Homework> getList() {
        return list;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getdPath() {
        return dPath;
    }
}
