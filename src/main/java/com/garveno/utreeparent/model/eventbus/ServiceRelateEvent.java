/*
 * Service-area event holding a code and up to two strings, data and stuId. Each string is null
 * unless a constructor receives it. The code constants are not declared in numeric order (1023
 * comes before 1021 and 1022), so match on the names.
 */
package com.garveno.utreeparent.model.eventbus;

public class ServiceRelateEvent {

	/**
	 * 编辑特色成长/品德/日志，eventMsg为1001
	 */
	public static final int RECORD_MSG = 1001;

	/**
	 * 完成提交，eventMsg为1002
	 */
	public static final int FINISH_EDIT_SUBMIT = 1002;

	/**
	 * 回执提交，eventMsg为1011
	 */
	public static final int NOTICE_FEEDBACK_SUBMIT = 1011;

	/**
	 * 已读某一考试/成绩报告，eventMsg为1023
	 */
	public static final int EXAM_READING = 1023;

	/**
	 * 已读某一通知，eventMsg为1021
	 */
	public static final int NOTICE_READING = 1021;

	/**
	 * 已读某一作业，eventMsg为1022
	 */
	public static final int WORK_READING = 1022;

	/**
	 * 服务有通知，eventMsg为1024
	 */
	public static final int NOTICE_ARRIVE = 1024;

	/**
	 * 服务有作业，eventMsg为1025
	 */
	public static final int WORK_ARRIVE = 1025;

	public String data;

	/**
	 * Set only by the three-argument constructor.
	 */
	public String stuId;

	public int eventMsg;

	public ServiceRelateEvent(int eventMsg) {
		this.eventMsg = eventMsg;
	}

	public ServiceRelateEvent(int eventMsg, String data) {
		this.eventMsg = eventMsg;
		this.data = data;
	}

	public ServiceRelateEvent(int eventMsg, String data, String stuId) {
		this.eventMsg = eventMsg;
		this.data = data;
		this.stuId = stuId;
	}

	public String getData() {
		return data;
	}

	public int getEventMsg() {
		return eventMsg;
	}

	public String getStuId() {
		return stuId;
	}
}
