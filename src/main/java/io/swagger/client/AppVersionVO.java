/*
 * Holds one app version record as a mutable bean with a getter and setter per field and no other
 * logic. Every value passes through unchanged, and nothing here validates, parses or links fields,
 * so versionCode and versionName, or bundleVersion and bundleVersions, may disagree without error.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the runtime derives one from the class
 * shape. Adding, removing or retyping a field changes it, and instances serialized before the
 * change then fail to deserialize.
 */
public class AppVersionVO implements Serializable {
    private Integer id;
    private String createTime;
    private Integer type;
    /**
     * Boxed Boolean, so null means unset, and unboxing getForceUpdate() straight into a boolean
     * throws NullPointerException.
     */
    private Boolean forceUpdate;
    private String versionCode;
    private String updateContent;
    private String apk;
    private String bundleVersion;
    private String bundleVersions;
    private String versionName;

    public String getApk() {
        return apk;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }

    public String getBundleVersions() {
        return bundleVersions;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    public Integer getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    public void setBundleVersion(String bundleVersion) {
        this.bundleVersion = bundleVersion;
    }

    public void setBundleVersions(String bundleVersions) {
        this.bundleVersions = bundleVersions;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
