package com.fenlalor.app.mvp.model.entity;


/** Reply of the shop backend (YetitoolApiService): errorCode 0 is success, errorInfo the message. */
public class AliPayH5PayBean {
    private int errorCode;
    private String errorInfo;
    private String data;

    public String getData() { return data; }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }
}
