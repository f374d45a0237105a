package com.fenlalor.app.mvp.model.entity;

/** Reply of the shop backend (YetitoolApiService): errorCode 0 is success, data the coupon given for the order. */
public class GetOrderGiveCouponBean {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String amount, expire_date_start, expire_date_end, name, use_type_name;

        public String getAmount() { return amount; }
        public String getExpire_date_start() { return expire_date_start; }
        public String getExpire_date_end() { return expire_date_end; }
        public String getName() { return name; }
        public String getUse_type_name() { return use_type_name; }
    }
}
