/*
 * Chat event holding a code and at most one payload, either a ChatMessage or a ChatMessageItem.
 * The constructor used decides which one is set, and the other stays null.
 */
package com.garveno.utreeparent.model.eventbus;

import com.garveno.utreeparent.model.bean.ChatMessage;
import com.garveno.utreeparent.model.bean.ChatMessageItem;

public class MessageChatEvent {

	public static final int RECEIVE_MSG = 1001;

	public static final int UPDATE_MSG_LIST = 1002;

	public static final int UPDATE_CHAT_MSG = 1003;

	public int eventMsg;

	public ChatMessage mChatMessage;

	public ChatMessageItem mMessageItem;

	public MessageChatEvent(int eventMsg) {
		this.eventMsg = eventMsg;
	}

	public MessageChatEvent(int eventMsg, ChatMessage chatMessage) {
		this.eventMsg = eventMsg;
		mChatMessage = chatMessage;
	}

	/**
	 * A literal null second argument matches both this constructor and the ChatMessage one, so the
	 * call needs a cast to compile.
	 */
	public MessageChatEvent(int eventMsg, ChatMessageItem queryMessageItem) {
		this.eventMsg = eventMsg;
		mMessageItem = queryMessageItem;
	}

	public int getEventMsg() {
		return eventMsg;
	}

	public ChatMessage getChatMessage() {
		return mChatMessage;
	}

	public ChatMessageItem getMessageItem() {
		return mMessageItem;
	}
}
