package com.garveno.utreeparent.model.bean;

/**
 * Holds a faceId string together with a FileDo file record, both in public fields.
 */
public class FaceDo {
    public FileDo fileDo;
    public String faceId;

    public String getFaceId() {
        return faceId;
    }

    public FileDo getFileDo() {
        return fileDo;
    }
}
