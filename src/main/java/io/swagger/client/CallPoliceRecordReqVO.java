/*
 * Carries the two fields of an emergency alarm request, callMode and orderid, as a Serializable
 * bean.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * 发送 紧急报警
 */
public class CallPoliceRecordReqVO implements Serializable {

    private String callMode;//类型
    /**
     * Boxed Long, so null means no order was set.
     */
    private Long orderid; //订单编号

    public String getCallMode() {
        return callMode;
    }

    public Long getOrderid() {
        return orderid;
    }

    public void setCallMode(String callMode) {
        this.callMode = callMode;
    }

    public void setOrderid(Long orderid) {
        this.orderid = orderid;
    }
}
