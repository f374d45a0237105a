/*
 * Holds the reply to binding a phone: data carries the bound user's id, phone and nick name.
 */
package com.fenlalor.app.mvp.model.entity;

/** Reply of loginUserRelationBdingPhone: the user the login is now bound to. */
public class LoginUserRelationBdingPhoneBean {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The id is a long, while UserBean stores its id as a String, so it has to be converted,
         * for example with String.valueOf, before it is stored there.
         */
        private long id;
        private String phone, nick_name;

        public long getId() { return id; }

        public String getPhone() { return phone; }

        public String getNick_name() { return nick_name; }
    }
}
