/*
 * Holds one notice's reply: data carries its title, content and add time, all as strings, so any
 * date handling has to parse add_time first.
 */
package com.fenlalor.app.mvp.model.entity;

/** Reply of the shop backend (YetitoolApiService): one notice. */
public class GetNoticeInfoBean {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String title, content, add_time;

        public String getTitle() { return title; }

        public String getContent() { return content; }

        public String getAdd_time() { return add_time; }
    }
}
