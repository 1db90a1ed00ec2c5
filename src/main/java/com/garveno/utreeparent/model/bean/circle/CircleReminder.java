/*
 * Gson target for the circle interaction reminder: a kind code and one avatar path.
 */
package com.garveno.utreeparent.model.bean.circle;

/**
 * 圈子互动提醒，kind为1时显示，带第一条互动者的头像
 */
public class CircleReminder {
    public int kind;
    public String firstPicPath;

    public int getKind() {
        return kind;
    }

    public String getFirstPicPath() {
        return firstPicPath;
    }
}
