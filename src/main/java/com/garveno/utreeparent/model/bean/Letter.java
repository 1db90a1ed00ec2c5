/*
 * Holds one letter: its content, creation time, optional file path, letter id, the student's id
 * and name, and a read flag.
 */
package com.garveno.utreeparent.model.bean;

import java.io.Serializable;

public class Letter implements Serializable {
    public String content;
    public String createTime;
    public String filePath;
    public String letterId;
    /**
     * read starts false and is the only field with a setter; every other field changes only by a
     * direct field write.
     */
    public boolean read;
    public String studentId;
    public String studentName;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getLetterId() {
        return letterId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
