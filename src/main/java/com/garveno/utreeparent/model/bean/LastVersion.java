package com.garveno.utreeparent.model.bean;

import com.google.gson.internal.LinkedTreeMap;

//去更新apk时，apk版本的检索
public class LastVersion {

    /**
     * The fields are public, so they can still be changed after construction even though only
     * getters are offered.
     */
    public String filePath;
    public String description;
    public String apkId;
    public String versionName;
    public int versionCode;
    public String uploadTime;
    public String platform;

    /**
     * Each field is read from the map by key. A missing key leaves the field null (versionCode
     * stays 0), and a value that is not a String throws ClassCastException at the cast.
     */
    public LastVersion(LinkedTreeMap linkedTreeMap) {
        this.filePath = (String) linkedTreeMap.get("filePath");
        this.description = (String) linkedTreeMap.get("description");
        this.apkId = (String) linkedTreeMap.get("apkId");
        this.versionName = (String) linkedTreeMap.get("versionName");
        if (linkedTreeMap.get("versionCode") instanceof Number) this.versionCode = ((Number) linkedTreeMap.get("versionCode")).intValue();
        this.uploadTime = (String) linkedTreeMap.get("uploadTime");
        this.platform = (String) linkedTreeMap.get("platform");
    }

    public String getApkId() {
        return apkId;
    }

    public String getDescription() {
        return description;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

}
