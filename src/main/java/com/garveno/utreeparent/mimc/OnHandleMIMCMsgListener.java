/*
 * Callback that MimcUserManager calls once for each decoded incoming message.
 */
package com.garveno.utreeparent.mimc;

/**
 * 收到聊天消息：flag 为消息类型（TEXT、PIC、AUDIO）
 */
public interface OnHandleMIMCMsgListener {
    void handleMessage(MimcResult result, String fromAccount, String flag, long timestamp);
}
