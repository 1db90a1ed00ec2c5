/*
 * Holds one homework submission before upload: ids, a text and local paths to a recording, photos
 * and a video. It implements Parcelable so it can pass between Android components in an Intent or
 * Bundle. writeToParcel and the Parcel constructor must handle the fields in the same order, and
 * CREATOR links the two.
 */
package com.garveno.utreeparent.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubmitTaskBean implements Parcelable {
    public String workId;// 作业ID
    public String studentId;// 学生ID
    public String content;// 文本描述
    public String recordPath;// 录音路径
    public List<String> photoPaths;// 照片路径
    public String videoPath;// 视频绝对路径

    /**
     * Arguments go studentId, workId, content, which swaps the declared order of the two ids;
     * media paths start null and are set afterwards.
     */
    public SubmitTaskBean(String studentId, String workId, String content) {
        this.studentId = studentId;
        this.workId = workId;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPhotoPaths() {
        return photoPaths;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getWorkId() {
        return workId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhotoPaths(List<String> photoPaths) {
        this.photoPaths = photoPaths;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is studentId, workId, content, recordPath, videoPath, photoPaths; the Parcel
     * constructor reads in exactly this order, so reordering or adding a field must change both
     * places or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(studentId);
        parcel.writeString(workId);
        parcel.writeString(content);
        parcel.writeString(recordPath);
        parcel.writeString(videoPath);
        parcel.writeStringList(photoPaths);
    }

    /**
     * Leaves every field null.
     */
    public SubmitTaskBean(){

    }

    /**
     * Android looks up this public static field named CREATOR to rebuild objects from a Parcel;
     * without it unparceling fails.
     */
    public static final Creator<SubmitTaskBean> CREATOR = new Creator<SubmitTaskBean>() {
        @Override
        public SubmitTaskBean createFromParcel(Parcel in) {
            return new SubmitTaskBean(in);
        }

        @Override
        public SubmitTaskBean[] newArray(int size) {
            return new SubmitTaskBean[size];
        }
    };

    public SubmitTaskBean(Parcel parcel){
        studentId = parcel.readString();
        workId = parcel.readString();
        content = parcel.readString();
        recordPath = parcel.readString();
        videoPath = parcel.readString();
        // createStringArrayList pairs with the writeStringList call above and rebuilds photoPaths
        // as a new ArrayList.
        photoPaths = parcel.createStringArrayList();
    }
}
