package com.garveno.utreeparent.model.bean;

/**
 * One face in a face-check reply's Results, keys as the reply writes them: {"Sex":0,"Age":22,"Beauty":100,"Glass":false,"Score":100}
 */
public class TencentFace {
    public int Sex;
    public int Age;
    public int Beauty;
    public boolean Glass;
    public int Score;

    @Override
    public String toString() {
        return "TencentFace{Sex=" + Sex + ", Age=" + Age + ", Beauty=" + Beauty + ", Glass=" + Glass + ", Score=" + Score + '}';
    }
}
