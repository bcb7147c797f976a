/*
 * Describes one file to download and its local progress: name, size, attribute, url, id,
 * modification time and total size, plus a download id, status, bytes done so far and local path.
 * Each method only stores or returns a field. Nothing checks the values or relates size, totalSize
 * and currentSize.
 */
package com.allalix.yxrequest.exam.entity;

import java.io.Serializable;

public class DownloadFile implements Serializable {

    /**
     * Each status is a distinct power of two, so several can share one int through bitwise OR and
     * be tested with AND; for example PENDING | PAUSED = 5, and 5 & PAUSED is non-zero. setStatus
     * stores whatever int it is given.
     */
    public static final int STATUS_PENDING= 1;
    public static final int STATUS_RUNNING= 2;
    public static final int STATUS_PAUSED= 4;
    public static final int STATUS_SUCCESSFUL= 8;
    public static final int STATUS_FAILED = 16;
    public static final int STATUS_INIT = 32;

    private String name; // 文件名称
    private long size; // 文件大小
    private int attribute; // 文件属性
    private String url;
    private String id;
    private long lastModifyTime;
    private long totalSize;

    private long downloadId; // 下载id
    /**
     * A new instance holds 0 here, which matches none of the constants until setStatus is called.
     */
    private int status; // 1：等待 2：下载中 4：暂停 8：已完成 16：失败 32：初始
    private long currentSize; // 已下载的大小
    private String localPath; // 本地地址path

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public int getStatus() {
        return status;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public int getAttribute() {
        return attribute;
    }

    public String getUrl() {
        return url;
    }
}
