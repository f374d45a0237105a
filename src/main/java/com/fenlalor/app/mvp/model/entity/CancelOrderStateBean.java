package com.fenlalor.app.mvp.model.entity;


/** Reply of the shop backend (YetitoolApiService): errorCode 0 is success, errorInfo the message. */
public class CancelOrderStateBean {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String state;

        public String getState() { return state; }
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }
}
