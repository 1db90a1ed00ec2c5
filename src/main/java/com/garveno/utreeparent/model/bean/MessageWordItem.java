/*
 * One quick-reply phrase with a fixed id and editable text.
 */
package com.garveno.utreeparent.model.bean;

import java.util.UUID;

/**
 * 一条聊天常用语
 */
public class MessageWordItem {
    public String id;
    public String content;

    public MessageWordItem(String id, String content) {
        this.id = id;
        this.content = content;
    }

    /**
     * 新建的常用语生成唯一id
     */
    public MessageWordItem(String content) {
        this(UUID.randomUUID().toString(), content);
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    /**
     * Only the text has a setter, so editing a phrase keeps its id.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
