/*
 * Holds the favourites reply: data wraps a list of DataListBean, which sits at the top level of
 * the class rather than nested in DataBean.
 */
package com.fenlalor.app.mvp.model.entity;

import java.util.List;

/** Reply of the shop backend (YetitoolApiService): the user's favourite goods. */
public class GetlikeListBean {
    private int errorCode;
    private String errorInfo;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() { return dataList; }
    }

    public static class DataListBean {
        private String gid, goods_name;
        /**
         * price is a double here, while goods detail keeps price as a string, so the two cannot be
         * compared without converting one.
         */
        private double price;

        public String getGid() { return gid; }

        public String getGoods_name() { return goods_name; }

        public double getPrice() { return price; }
    }
}
