package com.fenlalor.app.mvp.model.entity;

import java.util.List;

/** Reply of the shop backend (YetitoolApiService): the newest notices shown on the home page. */
public class GetNoticeListTopNewBean {
    private int errorCode;
    private String errorInfo;
    private List<DataBean> data;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int cat_id;
        private String title;

        public int getCat_id() { return cat_id; }

        public String getTitle() { return title; }
    }
}
