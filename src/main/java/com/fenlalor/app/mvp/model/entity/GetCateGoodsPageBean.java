package com.fenlalor.app.mvp.model.entity;

import java.util.List;

/** Reply of the shop backend (YetitoolApiService): a page of one category's goods. */
public class GetCateGoodsPageBean {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<GetcommondListBean.DataBean> dataList;

        public List<GetcommondListBean.DataBean> getDataList() { return dataList; }
    }
}
