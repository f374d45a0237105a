/*
 * Holds the list of coupons usable for an order: data wraps dataList, and each entry is a coupon
 * id, name and amount.
 */
package com.fenlalor.app.mvp.model.entity;

import java.util.List;

/** Reply of the shop backend (YetitoolApiService): errorCode 0 is success, errorInfo the message. */
public class GetIsCanCouponListBeam {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() { return dataList; }

        public static class DataListBean {
            /**
             * id stays a string, so comparisons need equals.
             */
            private String id, name;
            /**
             * amount is a double, so a total after subtracting it can show rounding; for example,
             * 10.0 - 9.9 gives 0.0999… rather than 0.1.
             */
            private double amount;

            public String getId() { return id; }

            public String getName() { return name; }

            public double getAmount() { return amount; }
        }
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }
}
