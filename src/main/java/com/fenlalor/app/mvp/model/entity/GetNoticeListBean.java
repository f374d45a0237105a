package com.fenlalor.app.mvp.model.entity;

import java.util.List;

/** Reply of the shop backend (YetitoolApiService): a page of the user's notices of one category. */
public class GetNoticeListBean {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() { return dataList; }

        /** One notice; type_id says what a tap opens, type_link_url/type_link_id what it links to. */
        public static class DataListBean {
            private int id, cat_id, type_id, is_read;
            private String title, content, add_time, type_link_url, type_link_id;

            public int getId() { return id; }

            public int getCat_id() { return cat_id; }

            public int getType_id() { return type_id; }

            public int getIs_read() { return is_read; }

            public void setIs_read(int is_read) { this.is_read = is_read; }

            public String getTitle() { return title; }

            public String getContent() { return content; }

            public String getAdd_time() { return add_time; }

            public String getType_link_url() { return type_link_url; }

            public String getType_link_id() { return type_link_id; }
        }
    }
}
