/*
 * Holds a list of SystemMessage entries and a messageId string, both read through getters.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

public class ResponseSystemMessage {

    public List<SystemMessage> list;
    public String messageId;

    public List<SystemMessage> getList() {
        return list;
    }

    public String getMessageId() {
        return messageId;
    }
}
