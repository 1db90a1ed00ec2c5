/*
 * Event wrapping a single login-flow code such as FINISH_REGISTER, with no payload.
 */
package com.garveno.utreeparent.model.eventbus;

public class LoginRelateEvent {

	/**
	 * 完成注册或修改密码，eventMsg为1011
	 */
	public static final int FINISH_REGISTER = 1011;

	public int eventMsg;

	public LoginRelateEvent(int eventMsg) {
		this.eventMsg = eventMsg;
	}

	public int getEventMsg() {
		return eventMsg;
	}
}
