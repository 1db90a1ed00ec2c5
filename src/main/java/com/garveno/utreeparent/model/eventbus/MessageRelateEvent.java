/*
 * Message-area event holding a code plus one payload chosen by the constructor: a SystemMessage, a
 * Student, a boolean or a content string. Every field the chosen constructor does not set keeps
 * its default of null or false.
 */
package com.garveno.utreeparent.model.eventbus;

import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.model.bean.SystemMessage;

public class MessageRelateEvent {

	/**
	 * 聊天通讯录选择学生，eventMsg为1001
	 */
	public static final int CHAT_BOOK_SELECT_STUDENT = 1001;

	/**
	 * 系统消息、论文有变化，eventMsg为1002
	 */
	public static final int MESSAGE_HAS_CHANGE = 1002;

	/**
	 * 点击某条消息，eventMsg为1003
	 */
	public static final int CLICK_MESSAGE_WORD = 1003;

	public static final int MESSAGE_REFRESH = 1004;

	public SystemMessage data;

	public int eventMsg;

	public String content;

	public Student mStudent;

	/**
	 * False unless the boolean constructor sets it.
	 */
	public boolean isSYSMSG;

	public MessageRelateEvent(int eventMsg) {
		this.eventMsg = eventMsg;
	}

	public MessageRelateEvent(int eventMsg, SystemMessage data) {
		this.eventMsg = eventMsg;
		this.data = data;
	}

	public MessageRelateEvent(int eventMsg, Student student) {
		this.eventMsg = eventMsg;
		mStudent = student;
	}

	public MessageRelateEvent(int eventMsg, boolean b) {
		this.eventMsg = eventMsg;
		isSYSMSG = b;
	}

	/**
	 * A literal null second argument would match the SystemMessage, Student and String
	 * constructors, so callers must cast it.
	 */
	public MessageRelateEvent(int eventMsg, String content) {
		this.eventMsg = eventMsg;
		this.content = content;
	}

	public SystemMessage getData() {
		return data;
	}

	public int getEventMsg() {
		return eventMsg;
	}

	public String getContent() {
		return content;
	}

	public Student getStudent() {
		return mStudent;
	}

	public boolean isSYSMSG() {
		return isSYSMSG;
	}
}
