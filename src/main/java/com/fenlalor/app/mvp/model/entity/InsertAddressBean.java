package com.fenlalor.app.mvp.model.entity;

/** Reply of the shop backend (YetitoolApiService): errorCode 0 is success, errorInfo the message. */
public class InsertAddressBean {
    private int errorCode;
    private String errorInfo;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }
}
