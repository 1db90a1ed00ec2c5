/*
 * Holder of one system or school message; being Serializable, it can travel in Intent extras
 * between screens.
 */
package com.garveno.utreeparent.model.bean;

import java.io.Serializable;

/**
 * 系统消息或学校消息
 */
public class SystemMessage implements Serializable {
    public String messageId;
    public String topic;
    public String createTime;
    public String content;
    public String sender;
    public boolean read;

    public String getMessageId() {
        return messageId;
    }

    public String getTopic() {
        return topic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getSender() {
        return sender;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * read is the only field with a setter, so a screen can flip it locally without touching the
     * other fields.
     */
    public void setRead(boolean read) {
        this.read = read;
    }
}
