package com.fenlalor.app.mvp.model.entity;

/** Reply of getAndroidUpApp: whether updating means moving to a new Android app (is_on 1), its url and notes. */
public class GetAndroidUpAppBean {
    private int errorCode;
    private DataBean data;

    public int getErrorCode() { return errorCode; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private int is_on;
        private String upapp_url, upapp_content;

        public int getIs_on() { return is_on; }

        public String getUpapp_url() { return upapp_url; }

        public String getUpapp_content() { return upapp_content; }
    }
}
