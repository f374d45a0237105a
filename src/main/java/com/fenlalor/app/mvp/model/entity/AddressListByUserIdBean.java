/*
 * Its data list reuses GetAddressBean.DataBean, so a field added there also appears on every entry
 * here.
 */
package com.fenlalor.app.mvp.model.entity;

import java.util.List;

/** Reply listing the user's delivery addresses. */
public class AddressListByUserIdBean {
    private int errorCode;
    private String errorInfo;
    private List<GetAddressBean.DataBean> data;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public List<GetAddressBean.DataBean> getData() { return data; }
}
