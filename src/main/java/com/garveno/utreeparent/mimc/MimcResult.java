/*
 * Plain holder of one chat message body, which MimcUserManager decodes with Gson from each
 * incoming payload.
 */
package com.garveno.utreeparent.mimc;

/**
 * 聊天消息的内容，以JSON收发：version 为0；content 为文字，或图片、语音的文件路径
 */
public class MimcResult {
    /**
     * Gson maps JSON keys to these field names, so renaming a field changes the message format on
     * both sides.
     */
    public int version;
    public String content;
    public int width;
    public int height;
    public int duration;

    public MimcResult(int version, String content, int width, int height, int duration) {
        this.version = version;
        this.content = content;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public int getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }
}
