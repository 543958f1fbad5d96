/*
 * A fixed record of one path's size, modification time and directory flag. The values are set once
 * in the constructor and only read back through getters, and the class does no file access of its
 * own.
 */
package com.huawei.hwmfoundation.utils.file;

/**
 * Size and times of a file, as reported to web pages.
 */
public class FileInfo {
    private String path;
    private long size;
    private long lastModified;
    private boolean isDirectory;

    public FileInfo(String path, long size, long lastModified, boolean isDirectory) {
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
        this.isDirectory = isDirectory;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getLastModified() {
        return lastModified;
    }

    public boolean isDirectory() {
        return isDirectory;
    }
}
