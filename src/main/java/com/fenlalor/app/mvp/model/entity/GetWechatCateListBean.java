/*
 * Holds the category reply: data is a list of categories, each an id, name and image url, all as
 * strings.
 */
package com.fenlalor.app.mvp.model.entity;

import java.util.List;

/** Reply of the shop backend (YetitoolApiService): the goods categories. */
public class GetWechatCateListBean {
    private int errorCode;
    private String errorInfo;
    /**
     * data is a plain list here, not wrapped in a dataList object as the paged replies are.
     */
    private List<DataBean> data;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id, name, img_url;

        public String getId() { return id; }

        public String getName() { return name; }

        public String getImg_url() { return img_url; }
    }
}
