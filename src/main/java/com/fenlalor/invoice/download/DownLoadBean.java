/*
 * Plain holder for one download's id with its current and total byte counts; the setters store
 * values as given, with no check that current stays within total.
 */
package com.fenlalor.invoice.download;

public class DownLoadBean {
    private String id;
    private long currentBytes;
    private long totalBytes;

    public String getId() {
        return id;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
