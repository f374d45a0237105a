/*
 * Holds the user info reply: data carries the account, nick name, head image url, phone with its
 * zone, and push alias, all as strings.
 */
package com.fenlalor.app.mvp.model.entity;

/** Reply of getUserInfo: the shop user's account, phone (with its zone), head image and push alias. */
public class GetUserInfoBean {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * phone_zone and phone are kept apart, so a full number has to join both, and either one
         * can be null when absent.
         */
        private String account, head_img_url, phone_zone, phone, jpush_alias, nick_name;

        public String getAccount() { return account; }

        public String getHead_img_url() { return head_img_url; }

        public String getPhone_zone() { return phone_zone; }

        public String getPhone() { return phone; }

        public String getJpush_alias() { return jpush_alias; }

        public String getNick_name() { return nick_name; }
    }
}
