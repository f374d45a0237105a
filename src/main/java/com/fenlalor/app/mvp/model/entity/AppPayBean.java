package com.fenlalor.app.mvp.model.entity;

/** Reply of the app payment request: errorCode "0000" is success, data.payinfo the payment query. */
public class AppPayBean {
    private String errorCode, errorInfo;
    private DataBean data;

    public String getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String payinfo;

        public String getPayinfo() { return payinfo; }
    }
}
