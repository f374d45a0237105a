package com.fenlalor.app.mvp.model.entity;

/** Reply of the shop backend (YetitoolApiService) to addCartGoods: errorCode 0 is success; data says whether to warn of a mixed order. */
public class AddCartGoodsBean {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int is_hunhe_order_tip;
        private String is_hunhe_order_tipmsg;

        public int getIs_hunhe_order_tip() { return is_hunhe_order_tip; }
        public String getIs_hunhe_order_tipmsg() { return is_hunhe_order_tipmsg; }
    }
}
