/*
 * Plain holder of three strings (action, picture path and theme) with getter/setter pairs over
 * public fields, no logic or validation, and null defaults.
 */
package com.garveno.utreeparent.model.bean;

public class LunbotuModel {
    public String action;
    public String picPath;
    public String theme;

    public String getAction() {
        return action;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getTheme() {
        return theme;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
