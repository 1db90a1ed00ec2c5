/*
 * Describes one file: an ID, name, path, type, MD5 string, upload time and thumbnail path. The
 * only constructor sets path and fileMD5, so the other fields start null until their setters run.
 * Because that constructor is declared, the class has no no-argument constructor. All fields are
 * Strings, so Java serialization of a FileDo needs nothing more.
 */
package com.garveno.utreeparent.model.bean;

import java.io.Serializable;

/**
 * 文件实体
 */
public class FileDo implements Serializable {

    public String fileId;
    public String fileName;
    public String path;
    public String fileType;
    public String fileMD5;
    public String uploadTime;
    public String minPath;         // 缩略图地址

    /**
     * Neither argument is checked, so both may be null. The MD5 string is stored as given and is
     * not computed from the file here.
     */
    public FileDo(String path, String fileMD5) {
        this.path = path;
        this.fileMD5 = fileMD5;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMinPath() {
        return minPath;
    }

    public String getPath() {
        return path;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setMinPath(String minPath) {
        this.minPath = minPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    @Override
    public String toString() {
        return "FileDo{" +
                "fileId='" + fileId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", path='" + path + '\'' +
                ", fileType='" + fileType + '\'' +
                ", fileMD5='" + fileMD5 + '\'' +
                ", uploadTime='" + uploadTime + '\'' +
                ", minPath='" + minPath + '\'' +
                '}';
    }
}
