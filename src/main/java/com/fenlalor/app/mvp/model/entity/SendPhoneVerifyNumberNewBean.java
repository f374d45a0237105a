package com.fenlalor.app.mvp.model.entity;

/** Reply of the SMS code request; data.smUuid names the sending (bind phone sends it back with the code). */
public class SendPhoneVerifyNumberNewBean {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String smUuid;

        public String getSmUuid() { return smUuid; }
    }
}
