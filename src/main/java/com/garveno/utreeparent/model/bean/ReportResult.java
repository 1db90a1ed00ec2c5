/*
 * Pairs a list of ReportBean entries with an int subUnread count.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

public class ReportResult {
    public int subUnread;
    public List<ReportBean> list;
}
