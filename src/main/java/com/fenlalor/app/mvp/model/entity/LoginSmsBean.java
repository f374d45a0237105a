package com.fenlalor.app.mvp.model.entity;

/** Reply of the SMS login: the signed-in user's id and token. */
public class LoginSmsBean {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String user_id, token;

        public String getUser_id() { return user_id; }

        public String getToken() { return token; }
    }
}
