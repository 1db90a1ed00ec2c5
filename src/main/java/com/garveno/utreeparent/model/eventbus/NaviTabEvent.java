/*
 * Event carrying the code of the tapped bottom tab in tabIndex. The circle double-tap code is
 * 2003, which is its single-tap code 1003 plus 1000.
 */
package com.garveno.utreeparent.model.eventbus;

public class NaviTabEvent {

	/**
	 * 点击文档按钮，tabIndex为1001
	 */
	public static final int ON_DOC_TAB = 1001;

	/**
	 * 点击消息首页按钮，tabIndex为1002
	 */
	public static final int ON_MSG_HOME_TAB = 1002;

	/**
	 * 点击圈首页按钮，tabIndex为1003
	 */
	public static final int ON_CIRCLE_TAB = 1003;

	/**
	 * 点击我按钮，tabIndex为1004
	 */
	public static final int ON_MINE_TAB = 1004;

	/**
	 * 双击圈首页按钮，tabIndex为2003
	 */
	public static final int ON_CIRCLE_DOUBLE_TAP = 2003;

	public int tabIndex;

	public NaviTabEvent(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public int getTabIndex() {
		return tabIndex;
	}
}
