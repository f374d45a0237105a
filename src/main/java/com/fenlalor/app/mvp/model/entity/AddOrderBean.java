package com.fenlalor.app.mvp.model.entity;


/** Reply of the shop backend (YetitoolApiService): errorCode 0 is success, errorInfo the message. */
public class AddOrderBean {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String addOrderId;

        public String getAddOrderId() { return addOrderId; }
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }
}
