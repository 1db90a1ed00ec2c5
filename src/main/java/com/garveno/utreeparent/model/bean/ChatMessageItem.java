/*
 * Describes one stored chat message: text, optional picture and audio paths with picture size and
 * audio length, a timestamp and an isLeft side marker, tied to a conversation by chatterId. The
 * three constructors differ in what they fill. The two shorter ones stamp createTime with the
 * current clock, while the longest takes createTime from the caller.
 */
package com.garveno.utreeparent.model.bean;

/**
 * 本地 会话记录
 */
public class ChatMessageItem {
    public String chatterId; // 聊天id
    public String content; // 消息内容
    public String photo; // 图片路径
    public String audio; // 声音路径
    public int width = 0; // 图片宽度
    public int height = 0; // 图片高度
    public int duration = 0; // 声音时长
    public long createTime; // 创建时间
    /**
     * Only the int is stored. This class gives it no named constants and does no range check.
     */
    public int isLeft; // 消息在左边还是右边

    /**
     * Leaves width, height and duration at 0, so a picture or audio made through this constructor
     * carries no size or length.
     */
    public ChatMessageItem(String chatterId, String content, String photo, String audio, int isLeft) {
        this.chatterId = chatterId;
        this.content = content;
        this.photo = photo;
        this.audio = audio;
        this.isLeft = isLeft;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Same as the shorter constructor but also sets the size and length. createTime is still read
     * from System.currentTimeMillis at construction.
     */
    public ChatMessageItem(String chatterId, String content, String photo, String audio, int width, int height, int duration, int isLeft) {
        this.chatterId = chatterId;
        this.content = content;
        this.photo = photo;
        this.audio = audio;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.isLeft = isLeft;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Unlike the other two constructors, this one uses whatever createTime the caller passes.
     * Values taken from System.currentTimeMillis are milliseconds since the epoch, matching the
     * other constructors.
     */
    public ChatMessageItem(String chatterId, String content, String photo, String audio, int width, int height, int duration, long createTime, int isLeft) {
        this.chatterId = chatterId;
        this.content = content;
        this.photo = photo;
        this.audio = audio;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.isLeft = isLeft;
        this.createTime = createTime;
    }

    public String getAudio() {
        return audio;
    }

    public String getChatterId() {
        return chatterId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public int getIsLeft() {
        return isLeft;
    }

    public String getPhoto() {
        return photo;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        return "ChatMessageItem{" +
                "chatterId='" + chatterId + '\'' +
                ", content='" + content + '\'' +
                ", photo='" + photo + '\'' +
                ", audio='" + audio + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                ", createTime=" + createTime +
                ", isLeft=" + isLeft +
                '}';
    }
}
