/*
 * Reads the credential reply: Gson's @SerializedName maps the capitalised JSON keys onto
 * DataBean's lower-camel fields.
 */
package com.fenlalor.app.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

/** Reply of the shop backend (YetitoolApiService): the STS credentials for uploading to OSS. */
public class GetAliyunStsTokenAdminBean {
    private int errorCode;
    private String errorInfo;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Under Gson's default naming policy, removing these annotations would make it look for
         * keys spelled like the field names, and all three values would stay null.
         */
        @SerializedName("AccessKeyId") private String accessKeyId;
        @SerializedName("AccessKeySecret") private String accessKeySecret;
        @SerializedName("SecurityToken") private String securityToken;

        public String getAccessKeyId() { return accessKeyId; }

        public String getAccessKeySecret() { return accessKeySecret; }

        public String getSecurityToken() { return securityToken; }
    }
}
