/*
 * Holds one address in data. AddressListByUserIdBean reuses the nested DataBean for its list
 * entries, so changing DataBean's fields changes what both replies can carry.
 */
package com.fenlalor.app.mvp.model.entity;


/** Reply of the shop backend (YetitoolApiService): errorCode 0 is success, errorInfo the message. */
public class GetAddressBean {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * All six values are kept as Strings, including id and the phone, so callers compare them
         * as text.
         */
        private String id, name, send_phone, address, address_detail, identify_num;

        public String getId() { return id; }

        public String getName() { return name; }

        public String getSend_phone() { return send_phone; }

        public String getAddress() { return address; }

        public String getAddress_detail() { return address_detail; }

        public String getIdentify_num() { return identify_num; }
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }
}
