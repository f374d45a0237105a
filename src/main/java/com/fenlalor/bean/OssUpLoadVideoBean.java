/*
 * Serializable holder for an upload's host, path and file name strings, each with a plain getter
 * and setter; all are null until set.
 */
package com.fenlalor.bean;

import java.io.Serializable;

public class OssUpLoadVideoBean implements Serializable {
    private String host;
    private String path;
    private String fileName;

    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
}
