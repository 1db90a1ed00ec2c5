/*
 * Holds one student's submission: body text, picture paths and optional audio and video files, a
 * parallel set of revise-prefixed fields for a revised version, and class, student, parent, reward
 * and result details. Every field is public and also has a plain getter/setter pair, so both ways
 * of access touch the same state with no validation or copying. It implements Serializable without
 * declaring serialVersionUID, so the default ID comes from the class shape. Adding, removing or
 * retyping a field therefore makes earlier serialized instances unreadable.
 */
package com.garveno.utreeparent.model.bean;

import java.io.Serializable;
import java.util.List;

public class HomeworkSubmit implements Serializable {
    /**
     * Object fields start as null and nothing here sets them, so getAudio, getVideo, getPicPath
     * and the revise getters can return null until a setter or a direct write assigns them.
     */
    public FileDo audio;
    public int classCode;
    public int classGrade;
    public String createTime;
    public String discussion;
    /**
     * hasRevise is stored on its own and is not derived from the revise fields, so filling those
     * in leaves it false unless setHasRevise is called.
     */
    public boolean hasRevise;
    public String mainBody;
    public String parentName;
    /**
     * setPicPath and setRevisePicPath keep the caller's list reference, so later changes to that
     * list show through the getters.
     */
    public List<String> picPath;
    /**
     * result, rewardAmount, classCode and classGrade are plain ints that default to 0, and this
     * class gives no meaning to particular values.
     */
    public int result;
    public FileDo reviseAudio;
    public String reviseMainBody;
    public List<String> revisePicPath;
    public FileDo reviseVideo;
    public int rewardAmount;
    public String studentId;
    public String studentName;
    public String submitId;
    public FileDo video;
    public String workId;

    public FileDo getAudio() {
        return audio;
    }

    public int getClassCode() {
        return classCode;
    }

    public int getClassGrade() {
        return classGrade;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDiscussion() {
        return discussion;
    }

    public String getMainBody() {
        return mainBody;
    }

    public String getParentName() {
        return parentName;
    }

    public List<String> getPicPath() {
        return picPath;
    }

    public int getResult() {
        return result;
    }

    public FileDo getReviseAudio() {
        return reviseAudio;
    }

    public String getReviseMainBody() {
        return reviseMainBody;
    }

    public List<String> getRevisePicPath() {
        return revisePicPath;
    }

    public FileDo getReviseVideo() {
        return reviseVideo;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getSubmitId() {
        return submitId;
    }

    public FileDo getVideo() {
        return video;
    }

    public String getWorkId() {
        return workId;
    }

    public boolean isHasRevise() {
        return hasRevise;
    }

    public void setAudio(FileDo audio) {
        this.audio = audio;
    }

    public void setClassCode(int classCode) {
        this.classCode = classCode;
    }

    public void setClassGrade(int classGrade) {
        this.classGrade = classGrade;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscussion(String discussion) {
        this.discussion = discussion;
    }

    public void setHasRevise(boolean hasRevise) {
        this.hasRevise = hasRevise;
    }

    public void setMainBody(String mainBody) {
        this.mainBody = mainBody;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPicPath(List<String> picPath) {
        this.picPath = picPath;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setReviseAudio(FileDo reviseAudio) {
        this.reviseAudio = reviseAudio;
    }

    public void setReviseMainBody(String reviseMainBody) {
        this.reviseMainBody = reviseMainBody;
    }

    public void setRevisePicPath(List<String> revisePicPath) {
        this.revisePicPath = revisePicPath;
    }

    public void setReviseVideo(FileDo reviseVideo) {
        this.reviseVideo = reviseVideo;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setSubmitId(String submitId) {
        this.submitId = submitId;
    }

    public void setVideo(FileDo video) {
        this.video = video;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
