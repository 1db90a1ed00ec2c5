/*
 * Describes one picture file by kind, MD5 string, file name, MIME type, path and byte size. The
 * only constructor sets all of these, and getters expose them with no setters.
 */
package com.garveno.utreeparent.model.bean;

public class OSSPicture {

    /**
     * fileKind : 0
     * fileMD5 : e73054f9c95974c48f7ee52d5ce3be5f
     * fileName : e73054f9c95974c48f7ee52d5ce3be5f.jpg
     * fileType : image/jpeg
     * path :
     * size : 989238
     */

    public int fileKind;
    public String fileMD5;
    public String fileName;
    public String fileType;
    public String path;
    /**
     * Being an int, size caps at Integer.MAX_VALUE bytes, just under 2 GiB; larger files cannot be
     * represented.
     */
    public int size;

    /**
     * Arguments match the field declaration order and are stored as given. No default constructor
     * exists, so callers must supply all six values up front.
     */
    public OSSPicture(int fileKind, String fileMD5, String fileName, String fileType, String path, int size) {
        this.fileKind = fileKind;
        this.fileMD5 = fileMD5;
        this.fileName = fileName;
        this.fileType = fileType;
        this.path = path;
        this.size = size;
    }

    public int getFileKind() {
        return fileKind;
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

    public String getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String toString() {
        // size is printed quoted the way the strings are, so a 2048-byte picture shows as
        // size='2048'.
        return "OSSPicture{" +
                "fileKind=" + fileKind +
                ", fileMD5='" + fileMD5 + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileType='" + fileType + '\'' +
                ", path='" + path + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}
