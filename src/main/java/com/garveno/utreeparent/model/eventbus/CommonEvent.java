/*
 * Event carrying one of the code constants below, plus an optional string payload and an optional
 * extra object of any type.
 */
package com.garveno.utreeparent.model.eventbus;

public class CommonEvent {

	public static final int UN_READ_NUM_CHANGE = 1001;

	public static final int USER_HEAD_HAS_CHANGED = 1002;

	public static final int CHILD_HEAD_HAS_CHANGED = 1003;

	/**
	 * 刷新班级列表，eventMsg为1004
	 */
	public static final int REFRESH_CLASS = 1004;

	/**
	 * 刷新学生列表，eventMsg为1005
	 */
	public static final int REFRESH_STU = 1005;

	/**
	 * 清除数据，eventMsg为1006
	 */
	public static final int CLEAR_DATA = 1006;

	/**
	 * 刷新单个学生信息，eventMsg为1008
	 */
	public static final int REFRESH_SINGLE_STU = 1008;

	/**
	 * Null when the code-only constructor is used.
	 */
	public String data;

	public int eventMsg;

	/**
	 * No constructor fills this, only setExtra, so receivers must handle null.
	 */
	public Object extra;

	public CommonEvent(int eventMsg) {
		this.eventMsg = eventMsg;
	}

	public CommonEvent(int eventMsg, String data) {
		this.eventMsg = eventMsg;
		this.data = data;
	}

	public String getData() {
		return data;
	}

	public int getEventMsg() {
		return eventMsg;
	}

	public Object getExtra() {
		return extra;
	}

	public void setExtra(Object extra) {
		this.extra = extra;
	}
}
