/*
 * Event carrying the id and kind of a report that has been read.
 */
package com.garveno.utreeparent.model.eventbus;

public class ReportWasReadEvent {

	public String reportId;

	public int reportKind;

	public ReportWasReadEvent(String reportId, int reportKind) {
		this.reportId = reportId;
		this.reportKind = reportKind;
	}
}
