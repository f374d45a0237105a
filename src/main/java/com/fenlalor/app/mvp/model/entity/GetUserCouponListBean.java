/*
 * Holds the user's coupon list as plain objects: the reply wraps data, data wraps a list of
 * DataListBean, and DataListBean sits at the top level of the class rather than inside DataBean.
 */
package com.fenlalor.app.mvp.model.entity;

import java.util.List;

/** Reply of the shop backend (YetitoolApiService): the user's coupons. */
public class GetUserCouponListBean {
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
        private String title, end_time;
        /**
         * money and min_money are doubles, so comparing an order total against min_money can be
         * thrown off by rounding; for example, 0.1 + 0.2 is not exactly 0.3.
         */
        private double money, min_money;
        /**
         * state is an int and reads 0 when the reply omits it.
         */
        private int state;

        public String getTitle() { return title; }

        public String getEnd_time() { return end_time; }

        public double getMoney() { return money; }

        public double getMin_money() { return min_money; }

        public int getState() { return state; }
    }
}
