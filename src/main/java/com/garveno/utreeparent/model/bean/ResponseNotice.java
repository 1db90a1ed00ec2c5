/*
 * Holds a list of Notice entries with unread and check totals, a dPath string and a noticeId, each
 * read through getters. The totals are stored values, not derived from the list.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

public class ResponseNotice {
    public List<Notice> list;
    public int unreadCount;
    public int allCheckNum;
    public String dPath;
    public String noticeId;

    public int getAllCheckNum() {
        return allCheckNum;
    }

    public List<Notice> getList() {
        return list;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getdPath() {
        return dPath;
    }
}
