// Stand-in for XUpdate (not served): the description of an available app update.
package com.xuexiang.xupdate.entity;

/**
 * Plain holder with chainable setters; a new one reports no update and version code 0.
 */
public class UpdateEntity {
    private boolean hasUpdate, force;
    private String updateContent, versionName, downloadUrl;
    private int versionCode;

    public boolean isHasUpdate() { return hasUpdate; }
    public UpdateEntity setHasUpdate(boolean v) { hasUpdate = v; return this; }
    public boolean isForce() { return force; }
    public UpdateEntity setForce(boolean v) { force = v; return this; }
    public String getUpdateContent() { return updateContent; }
    public UpdateEntity setUpdateContent(String v) { updateContent = v; return this; }
    public int getVersionCode() { return versionCode; }
    public UpdateEntity setVersionCode(int v) { versionCode = v; return this; }
    public String getVersionName() { return versionName; }
    public UpdateEntity setVersionName(String v) { versionName = v; return this; }
    public String getDownloadUrl() { return downloadUrl; }
    public UpdateEntity setDownloadUrl(String v) { downloadUrl = v; return this; }
}
