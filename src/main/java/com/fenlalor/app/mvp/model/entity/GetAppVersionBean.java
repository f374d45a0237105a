package com.fenlalor.app.mvp.model.entity;

/** Reply of getAppVersion: the shop app's newest version (number, name, notes, apk url, whether it is a must). */
public class GetAppVersionBean {
    private int errorCode;
    private DataBean data;

    public int getErrorCode() { return errorCode; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String apkUrl, remark, version;
        private boolean isMust;
        private int versionNum;

        public String getApkUrl() { return apkUrl; }

        public boolean isIsMust() { return isMust; }

        public String getRemark() { return remark; }

        public int getVersionNum() { return versionNum; }

        public String getVersion() { return version; }
    }
}
