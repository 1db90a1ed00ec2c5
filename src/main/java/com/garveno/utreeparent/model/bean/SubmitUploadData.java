/*
 * Groups uploaded media results with the submission text into one object for sending; audio and
 * video share the OSSAudio type and pics is a list of OSSPicture.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

public class SubmitUploadData {
    public OSSAudio audio;
    public OSSAudio video;
    public List<OSSPicture> pics;

    public String content;
    public String workId;
    public String studentId;

    /**
     * Parameter order puts studentId before content and workId, unlike the field order.
     */
    public SubmitUploadData(OSSAudio audio, OSSAudio video, List<OSSPicture> pics, String studentId, String content, String workId) {
        this.audio = audio;
        this.video = video;
        this.pics = pics;
        this.studentId = studentId;
        this.content = content;
        this.workId = workId;
    }

    /**
     * The content field is printed under the label topic.
     */
    @Override
    public String toString() {
        return "SubmitUploadData{" +
                "audio=" + audio +
                ", video=" + video +
                ", pics=" + pics +
                ", studentId='" + studentId + '\'' +
                ", topic='" + content + '\'' +
                ", workId='" + workId + '\'' +
                '}';
    }
}
