/*
 * Carries a circle event code and, for some codes, the affected Circle, so receivers can tell a
 * full refresh from a change or a deletion.
 */
package com.garveno.utreeparent.model.eventbus;

import com.garveno.utreeparent.model.bean.Circle;

public class CircleRelateEvent {

	/**
	 * 动态数据有更新，eventMsg为1001
	 */
	public static final int CIRCLE_HAS_CHANGED = 1001;

	/**
	 * 刷新全部，eventMsg为1002
	 */
	public static final int REFRESH_CIRCLE_ALL = 1002;

	/**
	 * 已删除某个动态，eventMsg为1003
	 */
	public static final int DELETE_CIRCLE = 1003;

	/**
	 * Stays null when the one-argument constructor is used.
	 */
	public Circle data;

	public int eventMsg;

	public CircleRelateEvent(int eventMsg) {
		this.eventMsg = eventMsg;
	}

	public CircleRelateEvent(int eventMsg, Circle data) {
		this.eventMsg = eventMsg;
		this.data = data;
	}

	public Circle getData() {
		return data;
	}

	public int getEventMsg() {
		return eventMsg;
	}
}
