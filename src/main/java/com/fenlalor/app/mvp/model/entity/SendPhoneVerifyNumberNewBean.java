package com.fenlalor.app.mvp.model.entity;

/** Reply of the SMS code request. */
public class SendPhoneVerifyNumberNewBean {
    private int errorCode;
    private String errorInfo;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }
}
