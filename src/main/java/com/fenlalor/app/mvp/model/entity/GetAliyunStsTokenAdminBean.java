package com.fenlalor.app.mvp.model.entity;

/** Reply of the shop backend (YetitoolApiService): the STS credentials for uploading to OSS. */
public class GetAliyunStsTokenAdminBean {
    private int errorCode;
    private String errorInfo;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String accessKeyId, accessKeySecret, securityToken;

        public String getAccessKeyId() { return accessKeyId; }

        public String getAccessKeySecret() { return accessKeySecret; }

        public String getSecurityToken() { return securityToken; }
    }
}
